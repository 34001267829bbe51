/*
 * A button that, whether built from code or XML, takes the app-wide typeface from
 * App.getInstance(...).getTypeface().
 */
package ir.qualerix.stars.helpers.views;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import ir.qualerix.stars.App;

public class StyledButton extends AppCompatButton {
    public StyledButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public StyledButton(Context context) {
        super(context);
        applyTypeface();
    }

    private void applyTypeface() {
        // Skipped in a layout editor preview, where isInEditMode() is true, so App is not queried
        // there.
        if (!isInEditMode()) {
            this.setTypeface(App.getInstance(getContext()).getTypeface());
        }
    }
}
