package ir.qualerix.stars.mvp.presenters;

/**
 * Passes its argument, cast to org.a.c_2, to showVerifyLoading. Any other type fails the cast.
 */
final class VerifyStartConsumer implements io.reactivex.c.f {
    private final MarketPresenter presenter;

    private VerifyStartConsumer(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.f create(MarketPresenter presenter) {
        return new VerifyStartConsumer(presenter);
    }

    @Override
    public void a(Object object) throws Exception {
        presenter.showVerifyLoading((org.a.c_2) object);
    }
}
