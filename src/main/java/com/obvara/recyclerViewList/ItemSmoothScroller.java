/*
 * Smooth scroller that lines a target item up with the top of the list, as SNAP_TO_START selects,
 * using the default LinearSmoothScroller fit. Speed is milliseconds per inch divided by screen
 * dpi, so 100 at 400 dpi gives 0.25 ms per pixel; a value of zero or less keeps the library
 * default.
 */
package com.obvara.recyclerViewList;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

class ItemSmoothScroller extends LinearSmoothScroller {

  final float millisecondsPerInch;
  final RecyclerViewBackedScrollView scrollView;

  ItemSmoothScroller(RecyclerViewBackedScrollView scrollView, Context context, float millisecondsPerInch) {
    super(context);
    this.scrollView = scrollView;
    this.millisecondsPerInch = millisecondsPerInch;
  }

  @Override
  protected int getVerticalSnapPreference() {
    return SNAP_TO_START;
  }

  @Override
  public PointF computeScrollVectorForPosition(int targetPosition) {
    // Throws ClassCastException unless getLayoutManager() returns a LinearLayoutManager.
    return ((LinearLayoutManager) getLayoutManager()).computeScrollVectorForPosition(targetPosition);
  }

  @Override
  protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
    if (millisecondsPerInch > 0) {
      return millisecondsPerInch / displayMetrics.densityDpi;
    } else {
      return super.calculateSpeedPerPixel(displayMetrics);
    }
  }
}
