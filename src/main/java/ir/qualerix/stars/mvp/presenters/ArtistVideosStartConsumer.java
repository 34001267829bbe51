package ir.qualerix.stars.mvp.presenters;

/**
 * Passes its argument, cast to org.a.c_2, to showLoading on the ArtistVideosPresenter it was
 * created with.
 */
final class ArtistVideosStartConsumer implements io.reactivex.c.f {
    private final ArtistVideosPresenter presenter;

    private ArtistVideosStartConsumer(ArtistVideosPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.f create(ArtistVideosPresenter presenter) {
        return new ArtistVideosStartConsumer(presenter);
    }

    @Override
    public void a(Object object) throws Exception {
        presenter.showLoading((org.a.c_2) object);
    }
}
