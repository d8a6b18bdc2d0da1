/*
 * Smooth scroller that brings a target item to the middle of the list instead of its edge.
 * calculateDtToFit is replaced with a center-to-center offset, and speed is set per instance in
 * milliseconds per inch, falling back to the library default when that value is not positive.
 */
package com.obvara.recyclerViewList;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

class CenterSmoothScroller extends LinearSmoothScroller {

  final float millisecondsPerInch;
  final RecyclerViewBackedScrollView scrollView;

  CenterSmoothScroller(RecyclerViewBackedScrollView scrollView, Context context, float millisecondsPerInch) {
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

  // Offset that moves the center of the view to the center of the box.
  @Override
  public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
    // For example, a view spanning 300..400 in a box 0..1000: the box center 500 minus the view
    // center 350 gives +150, moving the view down 150 so the centers meet; snapPreference is
    // ignored.
    return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
  }

  @Override
  protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
    if (millisecondsPerInch > 0) {
      // Dividing by screen dots per inch turns the rate into milliseconds per pixel, so 50 ms per
      // inch at 400 dpi gives 0.125 ms per pixel.
      return millisecondsPerInch / displayMetrics.densityDpi;
    } else {
      return super.calculateSpeedPerPixel(displayMetrics);
    }
  }
}
