package ir.qualerix.stars;

import io.reactivex.functions.Consumer;

final class MainResultConsumer implements Consumer {

    private final MainActivity activity;

    private MainResultConsumer(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Expects HomeResponse items; the cast throws ClassCastException for any other type, so
     * onImageResult never sees them.
     */
    @Override
    public void accept(Object response) throws Exception {
        activity.onImageResult((ir.qualerix.stars.model.response.HomeResponse) response);
    }

    public static Consumer create(MainActivity activity) {
        return new MainResultConsumer(activity);
    }
}
