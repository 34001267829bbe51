package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;
import ir.qualerix.stars.model.response.ItemListResponse;

/**
 * Success handler for the following request. onFollowingLoaded shows the artists, or the empty
 * state when the list is empty.
 */
final class FollowingSuccessConsumer
implements Consumer<ItemListResponse> {
    private final FollowingPresenter presenter;

    private FollowingSuccessConsumer(FollowingPresenter followingPresenter) {
        this.presenter = followingPresenter;
    }

    public static Consumer<ItemListResponse> create(FollowingPresenter followingPresenter) {
        return new FollowingSuccessConsumer(followingPresenter);
    }

    @Override
    public void accept(ItemListResponse itemListResponse) throws Exception {
        this.presenter.onFollowingLoaded(itemListResponse);
    }
}
