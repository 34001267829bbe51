package com.github.piasy.biv.indicator.progresspie;

import android.view.View;
import android.widget.ProgressBar;

import com.github.piasy.biv.indicator.ProgressIndicator;
import com.github.piasy.biv.view.BigImageView;

/**
 * Stand-in for BigImageViewer's pie indicator: a plain indeterminate ProgressBar.
 */
public class ProgressPieIndicator implements ProgressIndicator {
    @Override
    public View getView(BigImageView parent) {
        return new ProgressBar(parent.getContext());
    }
}
