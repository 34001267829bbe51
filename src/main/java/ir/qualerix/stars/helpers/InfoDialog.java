package ir.qualerix.stars.helpers;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.qualerix.stars.R;

/**
 * Tells the user that the credit is not enough for the follow that the server refused.
 */
public class InfoDialog extends MaterialDialog {

    public InfoDialog(Context context) {
        super(new MaterialDialog.Builder(context)
                .content(R.string.not_enough_credit)
                .positiveText(android.R.string.ok));
    }
}
