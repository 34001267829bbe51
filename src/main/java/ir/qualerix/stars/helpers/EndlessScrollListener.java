package ir.qualerix.stars.helpers;

import android.support.v7.widget.GridLayoutManager;

/**
 * EndlessScrollListener2 for a grid: the distance to the end is counted in rows of the grid.
 */
public abstract class EndlessScrollListener extends EndlessScrollListener2 {
    private static final int VISIBLE_ROWS_THRESHOLD = 5;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        super(layoutManager, VISIBLE_ROWS_THRESHOLD * layoutManager.getSpanCount());
    }
}
