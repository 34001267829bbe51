package ir.qualerix.stars.helpers.listeners;

/**
 * Has the same methods as VideoActionListener except onItemDownload.
 */
public interface ArtistsVideoListener {
    void onItemClick(int position);
    void onItemLongClick(int position);
    void onItemAction(int position);
    void onItemShare(int position);
    void onItemRemove(int position);
}
