/*
 * Presenter whose user service, Gson and session fields are filled by the API component during
 * construction. Its only behaviour is disposing its subscription container when the view detaches.
 */
package ir.qualerix.stars.mvp.views;

import ir.qualerix.stars.App;
import ir.qualerix.stars.api.UserService;
import ir.qualerix.stars.model.response.UserSession;

public class UserPresenter extends com.hannesdorfmann.mosby3.mvp.MvpBasePresenter<PresenterView> {

    UserService userService;
    com.google.gson.Gson gson;
    UserSession sessionStore;

    public UserPresenter(App app) {
        app.getApiComponent().inject(this);
    }

    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void detachView(boolean retainInstance) {
        // Disposes the container before the base class detaches the view.
        disposables.dispose();
        super.detachView(retainInstance);
    }
}
