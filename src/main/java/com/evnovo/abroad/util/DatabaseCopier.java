/*
 * Seeds an app database on first use by copying a bundled raw resource into the databases folder,
 * leaving any existing file untouched.
 */
package com.evnovo.abroad.util;

import android.content.Context;

import com.evnovo.abroad.common.App;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import xy.yj.appchina.R;

public final class DatabaseCopier {

    /**
     * 拷贝数据库
     */
    public static void copyDatabase(String dbName) {
        InputStream is = null;
        OutputStream os = null;
        Context context = App.Companion.getInstance();
        try {
            // The folder SQLiteOpenHelper opens databases from (/data/data/<package>/databases for
            // the main user).
            String outFileName = context.getDatabasePath(dbName).getParent();
            File file = new File(outFileName);
            if (!file.exists()) {
                file.mkdirs();
            }
            outFileName += "/" + dbName;
            file = new File(outFileName);
            // The copy happens only when no file exists, so an existing database is never
            // overwritten by the bundled one.
            if (!file.exists()) {
                is = context.getResources().openRawResource(R.raw.a);
                os = new FileOutputStream(file.getAbsolutePath());
                byte[] buff = new byte[1024];
                int length;
                // Copies in 1 KB chunks until read returns -1 at end of stream; for example, a
                // 2500-byte resource is written as 1024, 1024 and 452 bytes.
                while ((length = is.read(buff)) > 0) {
                    os.write(buff, 0, length);
                }
                os.flush();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // A non-null output stream means the target file was already created, so the partial
            // copy is deleted and a later call will copy again.
            if (os != null) {
                context.getDatabasePath(dbName).delete();
            }
        } finally {
            // Closes whichever streams were opened, on success and failure alike.
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
