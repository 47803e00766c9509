/*
 * Small whole-file helpers: a path existence check, a read of a file into a byte array, and a
 * write of a byte array that replaces a file's contents.
 */
package com.brinetec.android.plugin.device;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileUtils {

  public static boolean exists2(String path) {
      return new File(path).exists();
  }
  
  /**
   * Returns null rather than throwing when the file does not exist. Otherwise it copies the file
   * in 1024-byte chunks into memory, so the whole file must fit in the heap.
   */
  public static byte[] readBytes(String path) throws IOException {
    byte[] bytes = null;
    File file = new File(path);
    if (file.exists()) {
      ByteArrayOutputStream byteStream = null;
      BufferedInputStream inputStream = null;
      try {
        byteStream = new ByteArrayOutputStream();
        inputStream = new BufferedInputStream(new FileInputStream(file));
        byte[] buffer = new byte[1024];
       
        int i;
        // read returns -1 at end of stream, which ends the loop. It never returns 0 here, because
        // the buffer is not empty.
        while ((i = inputStream.read(buffer)) > 0) {
          byteStream.write(buffer, 0, i);
        }
        byteStream.flush();
        bytes = byteStream.toByteArray();
      }finally {
        if (byteStream != null) {
          byteStream.close();
        }
        if (inputStream != null) {
          inputStream.close();
        }
      }
    }
    
    return bytes;
  }
  
  /**
   * FileOutputStream truncates an existing file, so any earlier contents are replaced, not
   * appended to. The createNewFile call only makes sure the file exists first.
   */
  public static void writeBytes(String filename, byte[] w) throws IOException
  {
    File file = new File(filename);
    if (!file.exists()) {
     file.createNewFile();
    }
    OutputStream stream = null;
    try {
      stream = new BufferedOutputStream(new FileOutputStream(file));
      stream.write(w);
      stream.flush();
    } finally {
      if (stream != null) {
        stream.close();
      } 
    } 
  }
}
