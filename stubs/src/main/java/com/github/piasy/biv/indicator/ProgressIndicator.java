package com.github.piasy.biv.indicator;

import android.view.View;

import com.github.piasy.biv.view.BigImageView;

/**
 * Stand-in for BigImageViewer's progress indicator: the view shown over the image while it loads.
 */
public interface ProgressIndicator {
    View getView(BigImageView parent);
}
