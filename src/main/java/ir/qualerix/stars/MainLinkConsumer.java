/*
 * Consumer that casts each item to DataWrapper and passes it to the captured MainActivity's
 * onVideoLink; an item of any other type throws ClassCastException inside accept.
 */
package ir.qualerix.stars;

import io.reactivex.functions.Consumer;

final class MainLinkConsumer implements Consumer {

    private final MainActivity activity;

    private MainLinkConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object wrapper) throws Exception {
        activity.onVideoLink((ir.qualerix.stars.model.DataWrapper) wrapper);
    }

    public static Consumer create(MainActivity activity) {
        return new MainLinkConsumer(activity);
    }
}
