/*
 * The constructor fills the service, session and subject through the app component. show opens an
 * input dialog whose submit calls register, and the request's success or failure lands in
 * onRegistered or onRegisterFailed.
 */
package ir.qualerix.stars.helpers;

import android.content.Context;
import android.text.InputType;

import com.afollestad.materialdialogs.MaterialDialog;

import es.dmoral.toasty.Toasty;

import ir.qualerix.stars.App;
import ir.qualerix.stars.R;
import ir.qualerix.stars.api.UserService;
import ir.qualerix.stars.model.User;
import ir.qualerix.stars.model.response.UserSession;

import timber.log.Timber;

/**
 * Asks for a phone number and registers it for the Irancell subscription. The reply is a session:
 * its user becomes the session's user and goes out on the user subject, as a login does.
 */
public class IrancellDialog {
    /**
     * Package-private so that the generated members injector can set them.
     */
    UserService userService;
    UserSession session;
    io.reactivex.subjects.PublishSubject<User> userSubject;

    private final Context context;

    public IrancellDialog(Context context) {
        this.context = context;
        // This must run before show, because register and onRegistered read these fields.
        App.getInstance(context).getApiComponent().inject(this);
    }

    public void show() {
        // The input is required, since the false argument disallows an empty entry, and the
        // callback gets the text as entered, with no format check before it is sent.
        new MaterialDialog.Builder(context)
                .title(R.string.irancell_register)
                .inputType(InputType.TYPE_CLASS_PHONE)
                .input(context.getString(R.string.mobile_no), null, false,
                        (dialog, phone) -> register(phone.toString()))
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .show();
    }

    void register(String phone) {
        userService.irancellReg(phone)
                .compose(DeviceUtils.<UserSession>identityTransformer())
                .subscribe(this::onRegistered, this::onRegisterFailed);
    }

    void onRegistered(UserSession userSession) {
        // The session is updated before the emission, so subscribers that read the session see the
        // new user.
        session.setUser(userSession.getData());
        userSubject.onNext(userSession.getData());
    }

    void onRegisterFailed(Throwable throwable) {
        Timber.e(throwable, "Irancell registration failed");
        // Failure only logs and shows a toast; the number is not kept, so a retry means entering
        // it again.
        Toasty.error(context, context.getString(R.string.login_failed)).show();
    }
}
