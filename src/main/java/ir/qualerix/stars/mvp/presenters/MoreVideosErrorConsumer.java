/*
 * Error handler that hands the Throwable to ArtistVideosPresenter.onMoreVideosError. The value
 * must be a Throwable, or the cast throws ClassCastException.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

final class MoreVideosErrorConsumer implements Consumer {

    private final ArtistVideosPresenter presenter;

    private MoreVideosErrorConsumer(ArtistVideosPresenter presenter) {
        this.presenter = presenter;
    }

    static Consumer create(ArtistVideosPresenter presenter) {
        return new MoreVideosErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onMoreVideosError((Throwable) o);
    }
}
