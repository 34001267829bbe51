package ir.qualerix.stars.mvp.presenters;

/**
 * Passes its argument, cast to org.reactivestreams.Subscription, to onLoadMoreStart on the presenter it was created with.
 */
final class LoadMoreStartConsumer implements io.reactivex.functions.Consumer {
    private final TimelinePresenter presenter;

    private LoadMoreStartConsumer(TimelinePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(TimelinePresenter presenter) {
        return new LoadMoreStartConsumer(presenter);
    }

    @Override
    public void accept(Object object) throws Exception {
        presenter.onLoadMoreStart((org.reactivestreams.Subscription) object);
    }
}
