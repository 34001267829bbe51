/*
 * Marker view type that adds nothing to Mosby's MvpView.
 */
package ir.qualerix.stars.mvp.views;

public interface SimpleView extends com.hannesdorfmann.mosby3.mvp.MvpView {
}
