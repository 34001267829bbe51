/*
 * Callbacks for the actions on a video screen, each given the position of the affected item.
 */
package ir.qualerix.stars.helpers.listeners;

public interface VideoActionListener {
    void onArtistClicked(int position);
    void onShareClicked(int position);
    void onReactClicked(int position);
    void onPlayClicked(int position);
    void onRecentVideoClick(int position);
    void onRelatedVideoClick(int position);
}
