package ir.qualerix.stars.helpers.listeners;

/**
 * The widest listener here; each callback receives only the item position.
 */
public interface VideoActionListener {
    void onItemClick(int position);
    void onItemLongClick(int position);
    void onItemAction(int position);
    void onItemShare(int position);
    void onItemRemove(int position);
    void onItemDownload(int position);
}
