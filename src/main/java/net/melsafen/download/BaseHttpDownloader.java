/*
 * Shared base for HttpURLConnection downloaders: it copies response headers and a server-sent CRC
 * into the request, and closes the connection on disconnect.
 */
package net.melsafen.download;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseHttpDownloader extends Downloader {

    protected HttpURLConnection connection;
    /**
     * Static, so one setting applies to every downloader; HttpDownloader reads it to choose the
     * Connection header.
     */
    protected static boolean keepAlive;

    public BaseHttpDownloader(DownloadRequest request, DownloadListener listener) {
        super(request, listener);
    }

    protected void readHeaders(HttpURLConnection c) {
        String crc = c.getHeaderField("download-crc");
        if (crc != null && crc.length() > 0) {
            // A non-numeric header value throws NumberFormatException out of readHeaders.
            request.crc = Long.parseLong(crc);
        }
        // Use lowercase of header names as keys
        Map<String, String> responseHeaders = new HashMap<String, String>();

        Map<String, List<String>> responses = c.getHeaderFields();
        for (String key : responses.keySet()) {
            // HttpURLConnection lists the status line under a null key; for repeated headers only
            // the first value is kept.
            if (key != null) {
                responseHeaders.put(key.toLowerCase(), responses.get(key).get(0));
            }
        }
        request.responseHeaders = responseHeaders;
    }

    @Override
    protected void disconnect() {
        try {
            if (connection != null)
                connection.disconnect();
        } catch (Exception e) {
        }
    }


}
