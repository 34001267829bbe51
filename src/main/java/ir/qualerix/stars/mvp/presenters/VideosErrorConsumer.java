/*
 * Error consumer that casts its value to Throwable and passes it to onRefreshError on the
 * TimelinePresenter it was created with. Any other type fails the cast first.
 */
package ir.qualerix.stars.mvp.presenters;

final class VideosErrorConsumer implements io.reactivex.functions.Consumer {
    private final TimelinePresenter presenter;

    private VideosErrorConsumer(TimelinePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(TimelinePresenter presenter) {
        return new VideosErrorConsumer(presenter);
    }

    @Override
    public void accept(Object object) throws Exception {
        presenter.onRefreshError((Throwable) object);
    }
}
