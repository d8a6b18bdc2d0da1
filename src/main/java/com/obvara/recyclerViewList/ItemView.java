/*
 * Item view that records which list index it stands for.
 */
package com.obvara.recyclerViewList;

import android.content.Context;
import android.view.ViewGroup;

public class ItemView extends ViewGroup {

  private int itemIndex;
  private boolean laidOut;

  public ItemView(final Context context) {
    super(context);
  }

  @Override protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
  }

  public int getItemIndex() {
    return itemIndex;
  }

  /**
   * The first call only stores the index. A later call with a different index notifies the
   * parent's callback for the old index and then the new one (3 to 7 notifies 3, then 7); the
   * parent must be an ItemContainerView, or the cast throws.
   */
  public void setItemIndex(int itemIndex) {
    if (laidOut && this.itemIndex != itemIndex) {
      int oldIndex = this.itemIndex;
      this.itemIndex = itemIndex;
      if (getParent() != null) {
        ((ItemContainerView) getParent()).getCallback().notifyItemChanged(oldIndex);
        ((ItemContainerView) getParent()).getCallback().notifyItemChanged(itemIndex);
      }
    } else {
      this.itemIndex = itemIndex;
    }
    laidOut = true;
  }
}
