/*
 * Callback for a tap on an artist, given its list position.
 */
package ir.qualerix.stars.helpers.listeners;

public interface ArtistClickListener {
    void onArtistClick(int position);
}
