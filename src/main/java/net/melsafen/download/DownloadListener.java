/*
 * Receives each status change a Downloader reports for its request.
 */
package net.melsafen.download;

public interface DownloadListener {
    void onStatusChanged(DownloadRequest request, DownloadStatus status);
}
