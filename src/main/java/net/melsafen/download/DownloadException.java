package net.melsafen.download;

/**
 * A download failure that Downloader.start passes on to its caller instead of reporting it.
 */
public class DownloadException extends RuntimeException {
}
