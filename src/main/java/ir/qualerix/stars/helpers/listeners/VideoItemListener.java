package ir.qualerix.stars.helpers.listeners;

/**
 * Row callbacks of a video item: a tap on its artist, a tap on the video and a long press.
 */
public interface VideoItemListener {
    void onArtistClick(int position);
    void onVideoClick(int position);
    void onVideoLongClick(int position);
}
