/*
 * Dagger members injector that sets FollowingPresenter.userService from its provider on each
 * injectMembers call; a null target throws NullPointerException before the provider is consulted.
 */
package ir.qualerix.stars.mvp.presenters;

import dagger.MembersInjector;
import ir.qualerix.stars.api.UserService;
import javax.inject.Provider;

public final class FollowingPresenterMembersInjector
implements MembersInjector<FollowingPresenter> {
    private final Provider<UserService> userService;

    public FollowingPresenterMembersInjector(Provider<UserService> userServiceProvider) {
        // Checked only when JVM assertions are enabled; otherwise a null provider is stored and
        // surfaces as a NullPointerException in injectMembers.
        assert (userServiceProvider != null);
        this.userService = userServiceProvider;
    }

    public static MembersInjector<FollowingPresenter> create(Provider<UserService> userServiceProvider) {
        return new FollowingPresenterMembersInjector(userServiceProvider);
    }

    @Override
    public void injectMembers(FollowingPresenter followingPresenter) {
        if (followingPresenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        followingPresenter.userService = this.userService.get();
    }
}
