/*
 * Shows a screen with three options: a payment through IrancellDialog, a direct purchase in
 * MarketActivity, and a jump to the login. onCreateView injects the session and the presenter and
 * binds the views. It then hides the options that do not apply: the login option once a user
 * exists, and the irancellPayment option when the session data already reports that subscription.
 * A single click handler switches on the view id to choose the action.
 */
package ir.qualerix.stars.mvp.controllers;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.qualerix.stars.App;
import ir.qualerix.stars.MarketActivity;
import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.IrancellDialog;
import ir.qualerix.stars.model.response.UserSession;
import ir.qualerix.stars.mvp.presenters.PresenterInjector;
import ir.qualerix.stars.mvp.views.SimpleView;

import javax.inject.Inject;

public class NewPaymentController extends com.hannesdorfmann.mosby3.mvp.conductor.MvpController implements SimpleView {

    @Inject UserSession session;

    @BindView(R.id.irancellPayment)
    LinearLayout irancellPayment;
    @BindView(R.id.directPayment)
    LinearLayout directPayment;
    @BindView(R.id.justLogin)
    LinearLayout justLogin;

    @Inject PresenterInjector presenter;
    private Unbinder unbinder;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Must run before session is read below, because the injected fields are null until then.
        App.getApiComponent(getActivity()).inject(this);
        View view = inflater.inflate(R.layout.controller_new_payment, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (session.hasUser()) {
            justLogin.setVisibility(View.GONE);
        }

        // getData is checked for null first, so a session without data keeps this option visible.
        if (session.getData() != null && session.getData().hasIrancellSubscription()) irancellPayment.setVisibility(View.GONE);

        return view;

    }

    public PresenterInjector getPresenter() {
        return presenter;
    }

    @Override
    public com.hannesdorfmann.mosby3.mvp.MvpPresenter createPresenter() {
        // Returns whatever injection put into presenter, so it is null if Mosby asks for it before
        // onCreateView has injected.
        return getPresenter();
    }

    @Override
    protected void onDestroyView(View view) {
        unbinder.unbind();
        // Cleared after use; the next onCreateView stores a fresh binding.
        unbinder = null;
        super.onDestroyView(view);
    }

    @OnClick({R.id.irancellPayment, R.id.directPayment, R.id.justLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.irancellPayment:
                new IrancellDialog(getActivity()).show();
                break;
            case R.id.directPayment:
                // "indep" lets the user pick the payment method.
                startActivity(new Intent(getActivity(), MarketActivity.class).putExtra("market", "indep"));
                break;
            case R.id.justLogin:
                // The login is on the profile tab: back to the home page, on that tab.
                getRouter().popToRoot();
                // After popToRoot only the root entry is left on the backstack. The cast assumes
                // that root is a HomeController and throws ClassCastException otherwise.
                HomeController home = (HomeController) getRouter().getBackstack().get(0).controller();
                // Reuses HomeController's own click handler with its userBtn, so the tab switch
                // follows the same path as a real tap.
                home.onClick(home.userBtn);
                break;
            default:
                // Only the three ids above are wired to this handler, so any other view does
                // nothing.
                return;
        }
    }
}
