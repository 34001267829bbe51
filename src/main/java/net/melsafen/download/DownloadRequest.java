/*
 * Carries a download's inputs and collects its results. The caller fills url, params, method and
 * options, and the downloader writes back headers, length, CRC, response code and errors.
 */
package net.melsafen.download;

import java.io.File;
import java.io.OutputStream;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public class DownloadRequest {

    public enum HttpMethod {
        POST, GET
    }

    public DownloadRequest(String url, Map<String, ?> params,
                           DownloadRequest.HttpMethod method) {
        this.url = url;
        this.params = params;
        this.method = method;
    }

    public String url;
    public Map<String, ?> params;
    /**
     * The constructor always overwrites this default.
     */
    public HttpMethod method = HttpMethod.POST;
    public boolean acceptGzip;
    public SSLSocketFactory sslSocketFactory;
    public Map<String, String> responseHeaders;
    public int responseCode;
    public String errorMessage;
    public OutputStream output;
    /**
     * -1 means no range; HttpDownloader rejects any other value.
     */
    public long rangeStart = -1;
    public File file;
    /**
     * Zero skips checksum verification.
     */
    public long crc;
    public long contentLength;
    public Throwable error;

    public void setOutput(OutputStream output) {

        this.output = output;
    }

    @Override
    public boolean equals(Object o) {
        // Identity is url, params and method only; the compared object's url and params must be
        // non-null.
        return o instanceof DownloadRequest
                && ((DownloadRequest) o).url.equals(url)
                && ((DownloadRequest) o).params.equals(params)
                && ((DownloadRequest) o).method.equals(method);
    }
}
