package ir.qualerix.stars.helpers.listeners;

/**
 * A single callback that carries just the position of the item.
 */
public interface ProgressCallback {
    void onItemClick(int position);
}
