package ir.qualerix.stars.helpers;

import android.support.v7.widget.GridLayoutManager;

/**
 * An EndlessScrollListener for a grid: the distance to the end is counted in rows of the grid.
 */
public abstract class GridEndlessScrollListener extends EndlessScrollListener {
    private static final int VISIBLE_ROWS_THRESHOLD = 5;

    public GridEndlessScrollListener(GridLayoutManager layoutManager) {
        super(layoutManager, VISIBLE_ROWS_THRESHOLD * layoutManager.getSpanCount());
    }
}
