package ir.qualerix.stars.helpers;

import android.content.Context;
import android.support.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * An indeterminate progress dialog shown while a request runs, with an optional message.
 */
public class LoadingDialog extends MaterialDialog {

    public LoadingDialog(Context context) {
        super(new MaterialDialog.Builder(context)
                .progress(true, 0));
    }

    public LoadingDialog(Context context, @StringRes int message) {
        super(new MaterialDialog.Builder(context)
                .content(message)
                .progress(true, 0));
    }
}
