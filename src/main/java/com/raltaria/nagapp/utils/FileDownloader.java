/*
 * Streams an HTTP response body into a local file in 8 KB chunks and, if asked, hands the finished
 * file to another app. The three nested try/finally blocks release the output stream, then the
 * input stream, then the connection, even when copying throws. The viewer is only started after
 * all three are released.
 */
package com.raltaria.nagapp.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

    /**
     * Writes what fileUrl serves into file; it blocks, so it runs off the main thread. With
     * openFile the PDF is then opened in a viewer through the app's FileProvider. A failure is
     * only logged.
     */
    public static void downloadFile(String fileUrl, File file, Context context, boolean openFile) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            try {
                // The request is made here, and an error status makes this throw an IOException,
                // so the target file is neither created nor truncated.
                InputStream inputStream = connection.getInputStream();
                try {
                    OutputStream outputStream = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int length;
                        // The loop ends when read returns -1; only length bytes are written, so a
                        // short last chunk (say 1000 of 8192) adds no stale buffer bytes.
                        while ((length = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, length);
                        }
                    } finally {
                        outputStream.close();
                    }
                } finally {
                    inputStream.close();
                }
            } finally {
                connection.disconnect();
            }
            if (openFile) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(FileProvider.getUriForFile(context,
                        context.getPackageName() + ".provider", file), "application/pdf");
                // NEW_TASK lets a non-activity context start the viewer, and the read grant lets
                // that app open the content URI.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            }
        } catch (IOException | ActivityNotFoundException e) {
            // ActivityNotFoundException means no installed app handles application/pdf.
            e.printStackTrace();
        }
    }
}
