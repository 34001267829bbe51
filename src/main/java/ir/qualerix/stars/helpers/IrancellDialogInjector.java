package ir.qualerix.stars.helpers;

import android.view.View;

import ir.qualerix.stars.model.User;
import ir.qualerix.stars.model.response.UserSession;

/**
 * Receives the clicks that ClickDelegate forwards. DependencyInjector fills the user subject and
 * the session through AppComponent.inject(IrancellDialogInjector) before the first click.
 */
public abstract class IrancellDialogInjector {
    io.reactivex.subjects.PublishSubject<User> userSubject;
    UserSession session;

    public abstract void handleClick(View view);
}
