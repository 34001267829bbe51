/*
 * Presenter whose only work is having the application's API component inject into it during
 * construction.
 */
package ir.qualerix.stars.mvp.presenters;

import ir.qualerix.stars.App;
import ir.qualerix.stars.mvp.views.SimpleView;

public class PresenterInjector extends com.hannesdorfmann.mosby3.mvp.MvpBasePresenter<SimpleView> {

    public PresenterInjector(App app) {
        app.getApiComponent().inject(this);
    }

}
