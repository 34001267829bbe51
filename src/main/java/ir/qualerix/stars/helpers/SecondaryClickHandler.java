package ir.qualerix.stars.helpers;

import android.view.View;

/**
 * Receives the clicks that SecondaryClickDelegate forwards.
 */
public interface SecondaryClickHandler {
    void handleClick(View view);
}
