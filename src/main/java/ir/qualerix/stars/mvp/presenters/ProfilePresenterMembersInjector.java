/*
 * Dagger members injector for ProfilePresenter that fills userService, gson and session from three
 * providers; session comes from the provider stored as repository. Construction only keeps the
 * providers, and their get() calls happen inside injectMembers.
 */
package ir.qualerix.stars.mvp.presenters;

import com.google.gson.Gson;

import dagger.MembersInjector;
import ir.qualerix.stars.api.UserService;
import ir.qualerix.stars.model.response.UserSession;
import javax.inject.Provider;

public final class ProfilePresenterMembersInjector
implements MembersInjector<ProfilePresenter> {
    private final Provider<UserService> userService;
    private final Provider<Gson> gson;
    private final Provider<UserSession> repository;

    public ProfilePresenterMembersInjector(Provider<UserService> userServiceProvider, Provider<Gson> gsonProvider, Provider<UserSession> repositoryProvider) {
        // These asserts are active only with JVM assertions enabled; otherwise a null provider
        // passes here and fails when injectMembers calls get() on it.
        assert (userServiceProvider != null);
        this.userService = userServiceProvider;
        assert (gsonProvider != null);
        this.gson = gsonProvider;
        assert (repositoryProvider != null);
        this.repository = repositoryProvider;
    }

    public static MembersInjector<ProfilePresenter> create(Provider<UserService> userServiceProvider, Provider<Gson> gsonProvider, Provider<UserSession> repositoryProvider) {
        return new ProfilePresenterMembersInjector(userServiceProvider, gsonProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(ProfilePresenter profilePresenter) {
        if (profilePresenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in this order, so a provider that throws leaves the earlier fields
        // set and the later ones untouched.
        profilePresenter.userService = this.userService.get();
        profilePresenter.gson = this.gson.get();
        profilePresenter.session = this.repository.get();
    }
}
