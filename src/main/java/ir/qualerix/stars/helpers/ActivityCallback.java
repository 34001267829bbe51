package ir.qualerix.stars.helpers;

/**
 * An action that a dialog or another screen runs back on the activity that created it.
 */
public interface ActivityCallback {
    void call();
}
