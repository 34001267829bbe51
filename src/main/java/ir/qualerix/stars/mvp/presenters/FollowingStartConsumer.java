/*
 * Adapts FollowingPresenter.onFollowingStart to the Consumer of Subscription that doOnSubscribe
 * expects, passing the upstream subscription through; loadFollowing uses it so progress shows as
 * the request is subscribed.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;

final class FollowingStartConsumer
implements Consumer<Subscription> {
    private final FollowingPresenter presenter;

    private FollowingStartConsumer(FollowingPresenter followingPresenter) {
        this.presenter = followingPresenter;
    }

    public static Consumer<Subscription> create(FollowingPresenter followingPresenter) {
        return new FollowingStartConsumer(followingPresenter);
    }

    @Override
    public void accept(Subscription subscription) throws Exception {
        this.presenter.onFollowingStart(subscription);
    }
}
