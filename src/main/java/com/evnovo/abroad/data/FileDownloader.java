/*
 * Downloads a file over HTTP with Retrofit and writes the response body to a directory on disk.
 * The private constructor builds the shared Retrofit service and runs only when getInstance()
 * first loads InstanceHolder, so getInstance() must be called before the static startDownload uses
 * that service. Results arrive on a DownloadCallback, which streams the body to disk through
 * saveBody and reports whether the write completed.
 */
package com.evnovo.abroad.data;

import com.evnovo.abroad.sdk.http.FileDownloadService;
import com.evnovo.abroad.sdk.http.config.ConfigClient;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 文件下载
 */
public final class FileDownloader {

    private static FileDownloadService service;

    private FileDownloader() {
        try {

            // The base URL comes from the api.base.url system property with a fixed path appended,
            // or from a built-in default when the property is unset. A build failure is only
            // logged and leaves service null.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(new ConfigClient().getOkHttpClient())
                    .baseUrl(System.getProperty("api.base.url") == null ? "https://api.downloads.example" : System.getProperty("api.base.url") + "/api.downloads.example/")
                    .build();
            service = retrofit.create(FileDownloadService.class);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    // Inner class to implement thread safe singleton.
    private static final class InstanceHolder {
        private static final FileDownloader instance = new FileDownloader();
    }

    public static FileDownloader getInstance() {
        return FileDownloader.InstanceHolder.instance;
    }

    public static void startDownload(String downloadUrl, DownloadCallback callback) {
        // enqueue returns at once; on Android, Retrofit's default executor runs the callback, and
        // so the disk write, on the main thread.
        Call fileResponseCall = service.download(downloadUrl);

        // Asynchronous call to download response.
        fileResponseCall.enqueue(callback);
    }

    /**
     * Subclasses give the target directory and file name up front and get onSuccess only for a 2xx
     * response, with false when writing failed; other statuses are only logged.
     */
    public static abstract class DownloadCallback implements Callback<ResponseBody> {

        // DownloadCallback Specific Data Members.
        private String mDir;
        private String mFileName;

        public DownloadCallback(String dir, String fileName) {
            mDir = dir;
            mFileName = fileName;
        }

        public abstract void onSuccess(boolean isSavedToDisk);

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (response.isSuccessful()) {
                Logger.d("server contacted and has file");

                boolean writtenToDisk = saveBody(response.body(), mDir, mFileName);
                Logger.d("file download was a success? " + writtenToDisk);

                onSuccess(writtenToDisk);
            } else {
                Logger.d("server contact failed");
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
        }
    }

    /**
     * Copies the body in 4096-byte chunks into dir/name, truncating any existing file, and logs
     * the bytes so far against contentLength, which is -1 when the length is unknown. Any
     * IOException, such as a missing directory, gives false.
     */
    static boolean saveBody(ResponseBody body, String dir, String name) {
        InputStream is = null;
        FileOutputStream fo = null;
        try {
            File file = new File(dir + File.separator + name);

            try {
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                is = body.byteStream();
                fo = new FileOutputStream(file);

                while (true) {
                    int read = is.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    fo.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Logger.d("file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                fo.flush();
            } finally {
                // A failure while closing counts as a failed download.
                if (is != null) {
                    is.close();
                }

                if (fo != null) {
                    fo.close();
                }
            }

            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
