/*
 * Action used in loadMarketProducts' doFinally step. Each run calls hideMarketLoading, which hides
 * the progress that showMarketLoading showed, after success, failure or disposal.
 */
package ir.qualerix.stars.mvp.presenters;

final class MarketCompleteAction implements io.reactivex.functions.Action {
    private final MarketPresenter presenter;

    private MarketCompleteAction(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Action create(MarketPresenter presenter) {
        return new MarketCompleteAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.hideMarketLoading();
    }
}
