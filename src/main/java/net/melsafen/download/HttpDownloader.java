/*
 * Opens a POST connection described by a DownloadRequest and returns its body stream. It applies
 * timeouts, headers and an optional socket factory, then writes a RequestParam body when one is
 * given. On 200 it returns the body, decoded according to Content-Encoding, and sets acceptGzip so
 * run knows whether the byte count can match contentLength. Any other status stores the code and
 * error body and returns null, which run reports as FAILED; setup errors are rethrown as
 * RuntimeException.
 */
package net.melsafen.download;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HttpsURLConnection;

public class HttpDownloader extends BaseHttpDownloader {

    public HttpDownloader(DownloadRequest request, DownloadListener listener) {
        super(request, listener);
    }

    @Override
    protected InputStream openStream(DownloadRequest request) {
        // Ranged and GET requests throw; since this is not a DownloadException, run logs it and
        // reports FAILED.
        if (request.rangeStart != -1)
            throw new RuntimeException("Not Implemented");

        if (DownloadRequest.HttpMethod.GET.equals(request.method)) {
            throw new RuntimeException("Not Implemented");
        } else {
            return connect(request);
        }
    }

    @Override
    protected void onCancelled() {

    }

    protected InputStream connect(DownloadRequest request) {
        URL url;
        HttpURLConnection connection;
        InputStream error;
        int responseCode;

        try {
            url = new URL(request.url);
            connection = (HttpURLConnection) url.openConnection();
            // The custom socket factory applies only to https URLs.
            if ("https".equals(url.getProtocol()) && request.sslSocketFactory != null)
                ((HttpsURLConnection) connection)
                        .setSSLSocketFactory(request.sslSocketFactory);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("POST");
            // gzip is offered only when the caller set acceptGzip; deflate is always offered.
            connection.setRequestProperty("Accept-Encoding",
                    request.acceptGzip ? "gzip, deflate" : "deflate");
            connection.setRequestProperty("Content-Type",
                    "application/json;charset=UTF-8");
            connection.setDoInput(true);
            connection.setUseCaches(false);
            if (keepAlive)
                connection.setRequestProperty("Connection", "Keep-Alive");
            else
                connection.setRequestProperty("Connection", "close");

            connection.setRequestProperty("User-Agent", "Melsafen/Mobile FW");

            // responseHeaders doubles as outgoing headers here, and readHeaders replaces it after
            // the response, so reusing a request resends the previous response's headers.
            if (request.responseHeaders != null) {
                for (String key : request.responseHeaders.keySet()) {
                    connection.setRequestProperty(key,
                            request.responseHeaders.get(key));
                }
            }

            RequestParam param = null;

            // The body comes from the "param" entry, which must be a RequestParam; its prefix, if
            // any, is written first, all in UTF-8. Without that entry no body is sent.
            if (request.params != null && (param = (RequestParam) request.params.get("param")) != null){
                connection.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(
                        connection.getOutputStream(), "UTF-8");
                if (param.getPrefix() != null)
                    wr.write(param.getPrefix());
                wr.write(param.getBody());
                wr.flush();
            }

            // getResponseCode sends the request; headers and any download-crc are stored for every
            // status, not only 200.
            responseCode = connection.getResponseCode();
            readHeaders(connection);

            switch (responseCode) {
                case HttpURLConnection.HTTP_OK: {
                    // -1 when the server sends no length.
                    request.contentLength = connection.getContentLength();
                    String contentEncoding = connection.getContentEncoding();
                    // gzip bodies keep acceptGzip as the caller set it, which is true whenever
                    // gzip was offered.
                    if ("gzip".equals(contentEncoding)) {
                        return new GZIPInputStream(connection.getInputStream());
                    } else if ("deflate".equals(contentEncoding)) {
                        // Deflate bodies are inflated here too; setting acceptGzip tells run that
                        // the length no longer matches.
                        request.acceptGzip = true;
                        return new InflaterInputStream(connection.getInputStream());
                    } else {
                        // Plain bodies clear acceptGzip so run compares the raw byte count with
                        // contentLength.
                        request.acceptGzip = false;
                        return connection.getInputStream();
                    }
                }
                default:
                    // Only non-200 codes are stored.
                    request.responseCode = responseCode;
                    break;
            }
            try {
                // The error body becomes errorMessage; when it cannot be read, including when
                // there is no error stream, null is returned without a message. Either way run
                // reports FAILED.
                error = connection.getErrorStream();
                request.errorMessage = readToString(error);
            } catch (Exception e) {
                return null;
            }
        } catch (Exception e) {
            // Setup and I/O failures are recorded as text and rethrown carrying only the message.
            request.errorMessage = String.valueOf(e);
            throw new RuntimeException(e.getMessage());
        }
        return null;
    }
}
