/*
 * Runs one download on the calling thread. start guards against re-entry and calls run, which
 * reports STARTED, opens the stream through the subclass, and copies it into request.output in 10
 * KB chunks, reporting PROGRESS after each read. It then reports COMPLETED, CHECK_FAILED, FAILED
 * or CANCELLED from the byte count, content length, decoding flag and CRC. Subclasses supply
 * openStream, disconnect and onCancelled. cancelled and running are volatile so another thread can
 * stop the copy loop or see whether a run is active.
 */
package net.melsafen.download;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

import net.melsafen.jhub.SdkApplication;

public abstract class Downloader implements Runnable {

    protected volatile boolean cancelled;
    /**
     * Set only by start; when it is false, run logs every failure instead of rethrowing.
     */
    protected volatile boolean throwOnError;
    protected volatile boolean running = false;

    protected DownloadRequest request;
    protected DownloadListener listener;

    public Downloader(DownloadRequest request, DownloadListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void start() {
        // Ignores the call while a run is active; run's finally block clears running, so the
        // downloader can be started again.
        if(running) return;
        throwOnError = true;
        running = true;
        cancelled = false;
        // run executes on the calling thread, so start blocks until the download ends.
        this.run();
    }

    @Override
    public void run() {
        listener.onStatusChanged(request, new DownloadStatus(DownloadStatus.STATE_STARTED.code));

        InputStream stream = null;
        try {
            try {
                stream = openStream(request);
                // Without a stream from the caller, the body is buffered in memory.
                if (request.output == null)
                    request.output = new ByteArrayOutputStream();

                // The return still passes through the finally block, which disconnects and clears
                // running.
                if (stream == null) {
                    listener.onStatusChanged(request, new DownloadStatus(DownloadStatus.STATE_FAILED.code));
                    return;
                }
                byte buf[] = new byte[10240];
                long totalBytes = 0, intervalReadBytes = 0;
                int progress;
                long speed;
                long startTime = System.currentTimeMillis() / 1000;
                long endTime;
                DownloadStatus downloadStatus = new DownloadStatus(DownloadStatus.STATE_PROGRESS.code, request.contentLength);
                int unknownProgress = 0;
                // A resumed download counts the bytes already held, so progress and the final
                // length check include rangeStart.
                totalBytes += request.rangeStart == -1 ? 0 : request.rangeStart;

                int bytesRead = 0;
                while (!cancelled && (bytesRead = stream.read(buf)) != -1) {
                    Thread.yield();
                    // Interruption is treated the same as cancel.
                    if (Thread.currentThread().isInterrupted()) {
                        cancelled = true;
                        break;
                    }

                    totalBytes += bytesRead;
                    intervalReadBytes += bytesRead;

                    request.output.write(buf, 0, bytesRead);
                    endTime = System.currentTimeMillis() / 1000;
                    if(request.contentLength > 0){
                        // For example, 2,500 of 10,000 bytes gives 25.
                        progress = (int) (totalBytes * 100 / request.contentLength);
                    } else {
                        // With an unknown length, progress cycles from 0 to 98, one step per read.
                        progress = unknownProgress % 99;
                        unknownProgress++;
                    }
                    // Average bytes per second since start, counted in whole seconds and excluding
                    // resumed bytes; the +1 avoids division by zero within the first second. For
                    // example, 30,000 bytes after 2 s gives 30,000/3 = 10,000.
                    speed = intervalReadBytes / (endTime - startTime + 1);

                    listener.onStatusChanged(request, downloadStatus.update(progress, speed, totalBytes));
                }
                if (!cancelled) {
                    request.output.flush();
                    request.output.close();

                    // The byte count is compared with Content-Length only when the body was not
                    // decoded; HttpDownloader sets acceptGzip when it inflates the stream.
                    if (!request.acceptGzip && request.contentLength > 0) {
                        // If server didn't send gzip
                        if (totalBytes == request.contentLength) {
                            // Everything is ok
                            if (verifyChecksum())
                                listener.onStatusChanged(request, new DownloadStatus(DownloadStatus.STATE_COMPLETED.code));
                            else
                                listener.onStatusChanged(request, new DownloadStatus(DownloadStatus.STATE_CHECK_FAILED.code));
                        } else if (totalBytes > request.contentLength) {
                            // more data was received than the content length
                            // sth is wrong.

                            listener.onStatusChanged(request, new DownloadStatus(DownloadStatus.STATE_CHECK_FAILED.code));
                        } else if (totalBytes < request.contentLength) {
                            // A short body is a plain failure rather than a checksum failure.
                            listener.onStatusChanged(request, new DownloadStatus(DownloadStatus.STATE_FAILED.code));
                        }
                    } else if (!request.acceptGzip && request.contentLength == -1) {
                        // An unknown length on a plain body counts as completed, with no checksum.
                        listener.onStatusChanged(request, new DownloadStatus(DownloadStatus.STATE_COMPLETED.code));
                    } else {

                        // Decoded bodies, and a length of zero or another negative value, rely on
                        // the CRC alone.
                        if (verifyChecksum()) {
                            listener.onStatusChanged(request, new DownloadStatus(DownloadStatus.STATE_COMPLETED.code));
                        } else {
                            listener.onStatusChanged(request, new DownloadStatus(DownloadStatus.STATE_CHECK_FAILED.code));
                        }
                    }
                } else {
                    // The subclass hook runs before listeners hear about the cancel.
                    onCancelled();
                    listener.onStatusChanged(request, new DownloadStatus(DownloadStatus.STATE_CANCELLED.code));
                }
            } finally {
                try {
                    if (stream != null)
                        stream.close();
                } catch (IOException e) {
                }
                disconnect();
                running = false;
            }
        } catch (Throwable e) {
            // Exceptions thrown by a listener in any callback above also land here and produce a
            // FAILED report.
            request.error = e;
            // Only a DownloadException escapes, and only after start; everything else is logged
            // and reported as FAILED.
            if (throwOnError && e instanceof DownloadException)
                throw (RuntimeException) e;
            else
                Log.e(SdkApplication.logTag, "#Downloader Unable to Download ", e);
            listener.onStatusChanged(request, new DownloadStatus(DownloadStatus.STATE_FAILED.code));
        }
    }

    protected abstract InputStream openStream(DownloadRequest request);
    protected abstract void disconnect();
    protected abstract void onCancelled();

    protected boolean verifyChecksum() {
        // verify checksum
        if (request.file != null && request.crc != 0) {
            // Reads request.file, not the output stream, so the check passes only when that file
            // holds the downloaded bytes; without a file, or with crc 0, it returns true.
            Long serverCrc = request.crc;
            Long clientCrc = computeChecksum(request.file);

            if (clientCrc == null || !clientCrc.equals(serverCrc)) {
                return false;
            }
        }
        return true;
    }

    private Long computeChecksum(File file) {

        // Stays null on any read error, which verifyChecksum treats as a mismatch.
        Long verifiedCrc = null;
        FileInputStream fis = null;

        try {
            Checksum checksum = new CRC32();

            fis = new FileInputStream(file);

            byte[] byteArray = new byte[10240];
            int n;

            while (-1 != (n = fis.read(byteArray, 0, 10240))) {
                checksum.update(byteArray, 0, n);
            }

            verifiedCrc = checksum.getValue();
        } catch (Exception e) {
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
            }
        }

        return verifiedCrc;
    }

    protected String readToString(InputStream response) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte buf[] = new byte[1024];
        int len;
        // Stops early on cancel or interrupt and returns what was read so far; bytes are decoded
        // with the platform default charset.
        while (!cancelled && (len = response.read(buf)) != -1) {
            Thread.yield();
            if (Thread.currentThread().isInterrupted()) {
                cancelled = true;
                break;
            }

            output.write(buf, 0, len);
        }
        return new String(output.toByteArray());
    }
}
