package ir.qualerix.stars;

import io.reactivex.functions.Consumer;

final class MainStateConsumer implements Consumer {

    private final MainActivity activity;

    private MainStateConsumer(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Expects Artist items; any other type throws ClassCastException before onStarRequest runs.
     */
    @Override
    public void accept(Object artist) throws Exception {
        activity.onStarRequest((ir.qualerix.stars.model.Artist) artist);
    }

    public static Consumer create(MainActivity activity) {
        return new MainStateConsumer(activity);
    }
}
