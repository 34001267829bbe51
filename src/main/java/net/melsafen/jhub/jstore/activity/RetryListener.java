package net.melsafen.jhub.jstore.activity;

/**
 * Told when a failed step may be tried again.
 */
public interface RetryListener {
    void onRetry();
}
