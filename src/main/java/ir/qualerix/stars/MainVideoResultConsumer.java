package ir.qualerix.stars;

import io.reactivex.functions.Consumer;

final class MainVideoResultConsumer implements Consumer {

    private final MainActivity activity;

    private MainVideoResultConsumer(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Expects HomeResponse items; the cast throws ClassCastException for any other type, so
     * onVideoResult never sees them.
     */
    @Override
    public void accept(Object response) throws Exception {
        activity.onVideoResult((ir.qualerix.stars.model.response.HomeResponse) response);
    }

    public static Consumer create(MainActivity activity) {
        return new MainVideoResultConsumer(activity);
    }
}
