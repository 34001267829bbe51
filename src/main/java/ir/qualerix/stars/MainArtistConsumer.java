/*
 * Connects the artist subject to MainActivity: each emitted item is cast to Artist and passed to
 * onArtistRequest on the activity fixed at creation, which pushes the artist page.
 */
package ir.qualerix.stars;

import io.reactivex.functions.Consumer;

final class MainArtistConsumer implements Consumer {

    private final MainActivity activity;

    private MainArtistConsumer(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Expects Artist items; any other type throws ClassCastException before onArtistRequest runs.
     */
    @Override
    public void accept(Object artist) throws Exception {
        activity.onArtistRequest((ir.qualerix.stars.model.Artist) artist);
    }

    public static Consumer create(MainActivity activity) {
        return new MainArtistConsumer(activity);
    }
}
