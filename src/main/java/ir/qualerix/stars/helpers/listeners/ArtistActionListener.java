package ir.qualerix.stars.helpers.listeners;

/**
 * Row callbacks of an artist search result: the follow button, or the row itself.
 */
public interface ArtistActionListener {
    void onFollowClick(int position);
    void onArtistSelected(int position);
}
