// Stand-in for the image compressor library the app calls by its short obfuscated names
// (not served by a registry): hears how one compression ended, a(file) with the new file or
// a(error) with what went wrong.
package a.a.a;

import java.io.File;

public interface d {
    void a(File file);

    void a(Throwable e);
}
