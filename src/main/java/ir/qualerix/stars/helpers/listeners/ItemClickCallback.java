/*
 * Callback for a tap on a list item, given its position.
 */
package ir.qualerix.stars.helpers.listeners;

public interface ItemClickCallback {
    void onItemClick(int position);
}
