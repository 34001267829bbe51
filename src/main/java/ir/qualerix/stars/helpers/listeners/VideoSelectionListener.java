/*
 * Callbacks for a tap and a long press on a list item, by position.
 */
package ir.qualerix.stars.helpers.listeners;

public interface VideoSelectionListener {
    void onItemClick(int position);
    void onItemLongClick(int position);
}
