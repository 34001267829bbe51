/*
 * Status report handed to DownloadListener: code identifies the state, and the other fields carry
 * progress figures for progress reports.
 */
package net.melsafen.download;

import java.io.Serializable;

public class DownloadStatus implements Serializable, Cloneable {

    /**
     * Shared constants; Downloader builds fresh instances from their codes, so listeners should
     * compare with equals rather than ==.
     */
    public static final DownloadStatus STATE_STARTED = new DownloadStatus(0);
    public static final DownloadStatus STATE_COMPLETED = new DownloadStatus(1);
    public static final DownloadStatus STATE_FAILED = new DownloadStatus(2);
    public static final DownloadStatus STATE_PROGRESS = new DownloadStatus(3);
    public static final DownloadStatus STATE_CANCELLED = new DownloadStatus(4);
    public static final DownloadStatus STATE_CHECK_FAILED = new DownloadStatus(
            5);

    public int code;
    public int percent;
    public long totalSize;
    public long speed;
    public long bytesDone;

    public DownloadStatus(int code) {
        this.code = code;
    }

    public DownloadStatus(int code, long totalSize) {
        this.code = code;
        this.totalSize = totalSize;
    }

    /**
     * Mutates and returns this, so Downloader reuses one progress object across reads; a listener
     * that keeps it sees later values.
     */
    public DownloadStatus update(int percent, long speed, long bytesDone) {
        this.percent = percent;
        this.speed = speed;
        this.bytesDone = bytesDone;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Only code is compared, so any progress report equals STATE_PROGRESS whatever its
        // figures.
        return o instanceof DownloadStatus && ((DownloadStatus) o).code == code;
    }

}
