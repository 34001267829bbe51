/*
 * Marker view with no methods, used as UserPresenter's view type.
 */
package ir.qualerix.stars.mvp.views;

public interface PresenterView extends com.hannesdorfmann.mosby3.mvp.MvpView {
}
