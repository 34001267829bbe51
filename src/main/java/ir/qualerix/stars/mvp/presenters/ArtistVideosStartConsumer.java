package ir.qualerix.stars.mvp.presenters;

/**
 * Passes its argument, cast to org.reactivestreams.Subscription, to showLoading on the ArtistVideosPresenter it was
 * created with.
 */
final class ArtistVideosStartConsumer implements io.reactivex.functions.Consumer {
    private final ArtistVideosPresenter presenter;

    private ArtistVideosStartConsumer(ArtistVideosPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(ArtistVideosPresenter presenter) {
        return new ArtistVideosStartConsumer(presenter);
    }

    @Override
    public void accept(Object object) throws Exception {
        presenter.showLoading((org.reactivestreams.Subscription) object);
    }
}
