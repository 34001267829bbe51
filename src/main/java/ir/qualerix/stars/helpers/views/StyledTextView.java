/*
 * A text view that, whether built from code or XML, takes the app-wide typeface from
 * App.getInstance(...).getTypeface().
 */
package ir.qualerix.stars.helpers.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import ir.qualerix.stars.App;

public class StyledTextView extends AppCompatTextView {
    public StyledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public StyledTextView(Context context) {
        super(context);
        applyTypeface();
    }

    /**
     * Set font of this application as default for this element.
     *
     */
    private void applyTypeface() {
        // Skipped in a layout editor preview, where isInEditMode() is true, so App is not queried
        // there and the preview keeps the default font.
        if (!isInEditMode()) {
            this.setTypeface(App.getInstance(getContext()).getTypeface());
        }
    }
}
