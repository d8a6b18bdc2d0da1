/*
 * View group that wraps one item of the backed scroll view and carries the ScrollCallback that its
 * ItemView child reaches through getParent. It takes its size from its first child, keeping the
 * last size it saw (10 by 10 at the start) while it has no child, and it lays nothing out itself.
 * It consumes every touch it receives and attaches its layout-change listener to each child on
 * add, removing it on removal.
 */
package com.obvara.recyclerViewList;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class ItemContainerView extends ViewGroup {

  private RecyclerViewBackedScrollView.ScrollCallback callback;

  private View.OnLayoutChangeListener layoutChangeListener = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
  };

  private int width;

  private int height;

  public ItemContainerView(Context context, RecyclerViewBackedScrollView.ScrollCallback callback) {
    super(context);
    this.callback = callback;
    this.width = 10;
    this.height = 10;
  }

  public RecyclerViewBackedScrollView.ScrollCallback getCallback() {
    return callback;
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (getChildCount() > 0) {
      View child = getChildAt(0);
      // The child is not measured here; the size read is whatever the child was last measured at.
      this.width = child.getMeasuredWidth();
      this.height = child.getMeasuredHeight();
      setMeasuredDimension(width, height);
    } else {
      setMeasuredDimension(width, height);
    }
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {

  }

  // Consumes every touch event.
  @Override public boolean onTouchEvent(final MotionEvent event) {
    return true;
  }

  @Override public void onViewAdded(final View child) {
    super.onViewAdded(child);
    child.addOnLayoutChangeListener(layoutChangeListener);
  }

  @Override public void onViewRemoved(final View child) {
    super.onViewRemoved(child);
    child.removeOnLayoutChangeListener(layoutChangeListener);
  }
}
