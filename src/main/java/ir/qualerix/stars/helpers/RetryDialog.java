package ir.qualerix.stars.helpers;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.qualerix.stars.R;

/**
 * Tells that a user is needed first; its retry button runs the callback, which tries again.
 */
public class RetryDialog extends MaterialDialog {

    public RetryDialog(Context context, ActivityCallback callback) {
        super(new MaterialDialog.Builder(context)
                .content(R.string.login_required)
                .positiveText(R.string.retry)
                .onPositive((dialog, which) -> callback.call()));
    }
}
