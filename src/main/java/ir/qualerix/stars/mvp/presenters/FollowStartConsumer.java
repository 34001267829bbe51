package ir.qualerix.stars.mvp.presenters;

/**
 * Passes its argument, cast to org.a.c_2, to onLoadMoreStart on the presenter it was created with.
 */
final class FollowStartConsumer implements io.reactivex.c.f {
    private final TimelinePresenter presenter;

    private FollowStartConsumer(TimelinePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.f create(TimelinePresenter presenter) {
        return new FollowStartConsumer(presenter);
    }

    @Override
    public void a(Object object) throws Exception {
        presenter.onLoadMoreStart((org.a.c_2) object);
    }
}
