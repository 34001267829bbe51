package com.hannesdorfmann.mosby3.mvp.conductor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.bluelinelabs.conductor.Controller;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Stand-in for Mosby's Conductor plugin: a Controller that is its presenter's view. Each view
 * gets a presenter of its own: created and attached after the view is created, detached and
 * destroyed before the view is destroyed (the app's presenters dispose their requests then).
 */
public abstract class MvpController<V extends MvpView, P extends MvpPresenter<V>> extends Controller
        implements MvpView {

    protected P presenter;

    public MvpController() {
        addLifecycleListener(new PresenterListener());
    }

    public MvpController(Bundle args) {
        super(args);
        addLifecycleListener(new PresenterListener());
    }

    @NonNull
    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    private class PresenterListener extends LifecycleListener {
        @Override
        @SuppressWarnings("unchecked")
        public void postCreateView(@NonNull Controller controller, @NonNull View view) {
            presenter = createPresenter();
            presenter.attachView((V) MvpController.this);
        }

        @Override
        public void preDestroyView(@NonNull Controller controller, @NonNull View view) {
            presenter.destroy();
        }
    }
}
