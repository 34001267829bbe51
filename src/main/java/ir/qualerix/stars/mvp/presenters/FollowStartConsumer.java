package ir.qualerix.stars.mvp.presenters;

/**
 * Passes its argument, cast to org.reactivestreams.Subscription, to onLoadMoreStart on the presenter it was created with.
 */
final class FollowStartConsumer implements io.reactivex.functions.Consumer {
    private final TimelinePresenter presenter;

    private FollowStartConsumer(TimelinePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(TimelinePresenter presenter) {
        return new FollowStartConsumer(presenter);
    }

    @Override
    public void accept(Object object) throws Exception {
        presenter.onLoadMoreStart((org.reactivestreams.Subscription) object);
    }
}
