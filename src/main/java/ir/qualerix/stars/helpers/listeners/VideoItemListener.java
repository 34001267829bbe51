package ir.qualerix.stars.helpers.listeners;

/**
 * A subset of VideoActionListener, without share, remove or download.
 */
public interface VideoItemListener {
    void onItemClick(int position);
    void onItemLongClick(int position);
    void onItemAction(int position);
}
