/*
 * Shows a simple alert with a title, a message and one close button. showDialog posts the work to
 * a Handler on the context's main looper, so it can be called from any thread and returns before
 * the dialog appears. The look comes from the static theme and layout resource ids.
 */
package net.melsafen.jhub.session;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import net.melsafen.jhub.res.R;

public class DialogHelper {
	private static Context context = null;

	protected static int theme = R.style.dialogpal_theme;
	private static int layout = R.layout.dialogpal_alert;

	public static void show(Context context, String title, String message,
			DialogInterface.OnDismissListener onDismissListener) {
		// Passes null for the button text and for cancelability, so the layout's own button text
		// is kept and the dialog cannot be cancelled.
		showDialog(context, title, message, null, null, onDismissListener);
	}

	public static void showDialog(final Context context, final String title, final String message,
			final String buttonText, final Boolean isCancelable,
			final DialogInterface.OnDismissListener onDismissListener) {
		Handler handler = handler(context);
		handler.post(new Runnable() {
			public void run() {
				final Dialog dialog = new Dialog(new ContextThemeWrapper(context, theme));

				// Window features must be requested before content is set, so this runs before
				// show and setContentView.
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

				try {
					// If show throws, the error is printed and nothing else is built.
					dialog.show();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}

				dialog.setContentView(layout);
				// A null isCancelable means the dialog cannot be cancelled, so back presses do not
				// close it.
				if (isCancelable != null) {
					dialog.setCancelable(isCancelable);
				} else {
					dialog.setCancelable(false);
				}

				TextView titleView = (TextView) dialog.findViewById(R.id.dialogpal_title);
				titleView.setText(title);
				TextView messageView = (TextView) dialog.findViewById(R.id.dialogpal_message);
				messageView.setText(message);

				Button btnClose = (Button) dialog.findViewById(android.R.id.button1);
				if (buttonText != null)
					btnClose.setText(buttonText);
				btnClose.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The caller's listener runs before dismiss, while the dialog is still
						// showing.
						if (onDismissListener != null)
							onDismissListener.onDismiss(dialog);
						if (dialog != null)
							dialog.dismiss();
					}
				});
			}
		});
	}

	private static Handler handler(Context context) {
		// Keeps the latest caller's application context in a static field, so no closed screen
		// stays reachable through it.
		DialogHelper.context = context.getApplicationContext();
		return new Handler(context.getMainLooper());
	}
}
