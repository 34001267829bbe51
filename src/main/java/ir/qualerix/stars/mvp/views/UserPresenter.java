package ir.qualerix.stars.mvp.views;

import ir.qualerix.stars.App;
import ir.qualerix.stars.api.UserService;
import ir.qualerix.stars.model.response.UserSession;

/**
 * Holds only injected fields. Its override below disposes its subscriptions before delegating to
 * the superclass.
 */
public class UserPresenter extends com.d.a.a.b_2<PresenterView> {

    UserService userService;
    com.google.gson.f gson;
    UserSession sessionStore;

    public UserPresenter(App app) {
        app.getApiComponent().inject(this);
    }

    private io.reactivex.b.a_2 disposables = new io.reactivex.b.a_2();

    @Override
    public void a(boolean retainInstance) {
        disposables.a();
        super.a(retainInstance);
    }
}
