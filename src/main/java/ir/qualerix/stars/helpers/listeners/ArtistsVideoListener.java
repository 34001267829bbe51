package ir.qualerix.stars.helpers.listeners;

/**
 * Timeline row callbacks; each receives an index into the artists or the videos list.
 */
public interface ArtistsVideoListener {
    void onArtistClick(int position);
    void onVideoArtistClick(int position);
    void onVideoClick(int position);
    void onVideoLikeClick(int position);
    void onVideoShareClick(int position);
}
