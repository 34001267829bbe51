package ir.qualerix.stars.helpers;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.qualerix.stars.R;

/**
 * Tells the user to log in (from the profile tab) before doing what needs a user.
 */
public class LoginRequiredDialog extends MaterialDialog {

    public LoginRequiredDialog(Context context) {
        super(new MaterialDialog.Builder(context)
                .content(R.string.login_required)
                .positiveText(android.R.string.ok));
    }
}
