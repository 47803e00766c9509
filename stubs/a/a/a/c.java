// Stand-in for the image compressor library the app calls by its short obfuscated names
// (not served by a registry): c.a(context).a(file).a().a(targetDir).a(listener).b() decodes the
// image with BitmapFactory (scaled down so its longer side is at most 1280 px when a() was
// called), re-encodes it as JPEG into the target directory on a worker thread, and hands the new
// file, or the error, to the listener on the main thread.
package a.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class c {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private File file;
    private boolean scale;
    private String targetDir;
    private d listener;

    private c(Context context) {
        this.context = context;
    }

    public static c a(Context context) {
        return new c(context);
    }

    /** The image to compress. */
    public c a(File file) {
        this.file = file;
        return this;
    }

    /** Scale the image down so that its longer side is at most 1280 px. */
    public c a() {
        this.scale = true;
        return this;
    }

    /** The directory the compressed file is written to (the cache directory when null). */
    public c a(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public c a(d listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the compression. */
    public void b() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.a(result);
                        }
                    });
                } catch (final Throwable e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.a(e);
                        }
                    });
                }
            }
        }, "image-compress").start();
    }

    private File compress() throws IOException {
        if (file == null || !file.isFile()) {
            throw new IOException("no image file to compress: " + file);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a decodable image: " + file);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (scale) {
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            while (longer / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not a decodable image: " + file);
        }
        if (scale && Math.max(bitmap.getWidth(), bitmap.getHeight()) > MAX_SIDE) {
            float ratio = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * ratio)), Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                throw new IOException("JPEG encoding failed for " + file);
            }
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
