package ir.qualerix.stars.mvp.presenters;

/**
 * Takes no value. Each call runs hideVerifyLoading on the presenter it was created with.
 */
final class VerifyCompleteAction implements io.reactivex.c.a_2 {
    private final MarketPresenter presenter;

    private VerifyCompleteAction(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.a_2 create(MarketPresenter presenter) {
        return new VerifyCompleteAction(presenter);
    }

    @Override
    public void a() throws Exception {
        presenter.hideVerifyLoading();
    }
}
