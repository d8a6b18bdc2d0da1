/*
 * Shows a vertical list whose rows are filled from ItemViews that JavaScript added as children.
 * The manager feeds it through addItemView and setItemCount, and the adapter binds each position
 * to the ItemView whose item index matches, moving that view between containers as rows are
 * recycled. scrollToIndex scrolls either smoothly through a smooth scroller or at once with an
 * offset. Each scroll that changes the first or last visible position sends one
 * VisibleItemsChangeEvent to JavaScript.
 */
package com.obvara.recyclerViewList;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list backed by a RecyclerView. JavaScript renders a window of ItemViews as children;
 * each position shows the ItemView whose itemIndex is that position.
 */
public class RecyclerViewBackedScrollView extends RecyclerView {

  /** Lets an item view ask for its position to be bound again. */
  public interface ScrollCallback {
    void notifyItemChanged(int position);
  }

  private final List<ItemView> itemViews = new ArrayList<>();
  /**
   * Handed to every ItemContainerView, so a container can ask for its position to be bound again;
   * each call goes straight to the adapter.
   */
  private final ScrollCallback callback = position -> getAdapter().notifyItemChanged(position);
  /**
   * Read by getItemCount; it stays zero until the manager sets it, so the list shows no rows
   * before that.
   */
  private int itemCount;
  /**
   * Both bounds start at NO_POSITION, so the first scroll that finds a visible row always differs
   * and sends an event.
   */
  private int firstVisibleIndex = NO_POSITION;
  private int lastVisibleIndex = NO_POSITION;

  public RecyclerViewBackedScrollView(Context context) {
    super(context);
    setLayoutManager(new LinearLayoutManager(context));
    setAdapter(new ItemAdapter());
  }

  void addItemView(ItemView itemView, int index) {
    // index is the child order given by the manager, not a list position; the ItemView's own item
    // index decides which row is bound again.
    itemViews.add(index, itemView);
    callback.notifyItemChanged(itemView.getItemIndex());
  }

  void setItemCount(int itemCount) {
    this.itemCount = itemCount;
    // Rebinds every row, so rows past the new count disappear and new ones are bound through
    // findItemView.
    getAdapter().notifyDataSetChanged();
  }

  /**
   * A linear search in child order. If two ItemViews share an item index, the earlier child wins;
   * null means no ItemView is known for that position.
   */
  private ItemView findItemView(int position) {
    for (ItemView itemView : itemViews) {
      if (itemView.getItemIndex() == position) {
        return itemView;
      }
    }
    return null;
  }

  /**
   * Scrolls until the item is at the start of the list, or centred, at millisecondsPerInch when
   * animated, at once otherwise.
   */
  void scrollToIndex(int index, boolean animated, boolean centered, float millisecondsPerInch) {
    LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
    if (animated) {
      LinearSmoothScroller scroller = centered
          ? new CenterSmoothScroller(this, getContext(), millisecondsPerInch)
          : new ItemSmoothScroller(this, getContext(), millisecondsPerInch);
      scroller.setTargetPosition(index);
      layoutManager.startSmoothScroll(scroller);
    } else {
      ItemView itemView = findItemView(index);
      // Centring at once needs the row's measured height: a 1000-pixel list and a 200-pixel row
      // give (1000 - 200) / 2 = 400. With no matching ItemView the offset is 0, which puts the row
      // at the top.
      int offset = centered && itemView != null ? (getHeight() - itemView.getMeasuredHeight()) / 2 : 0;
      layoutManager.scrollToPositionWithOffset(index, offset);
    }
  }

  @Override
  public void onScrolled(int dx, int dy) {
    super.onScrolled(dx, dy);
    LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
    int first = layoutManager.findFirstVisibleItemPosition();
    int last = layoutManager.findLastVisibleItemPosition();
    // Only a change in either bound sends an event, so scrolling within the same rows sends
    // nothing.
    if (first != firstVisibleIndex || last != lastVisibleIndex) {
      firstVisibleIndex = first;
      lastVisibleIndex = last;
      // The cast needs a ReactContext, which createViewInstance supplies as a ThemedReactContext;
      // the event carries the view id, the uptime and both bounds.
      new VisibleItemsChangeEvent(getId(), SystemClock.uptimeMillis(), first, last)
          .dispatch(((ReactContext) getContext()).getJSModule(RCTEventEmitter.class));
    }
  }

  private class ItemAdapter extends Adapter<ItemViewHolder> {
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Containers start empty and are filled only in onBindViewHolder.
      return new ItemViewHolder(new ItemContainerView(getContext(), callback));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
      ItemContainerView container = (ItemContainerView) holder.itemView;
      ItemView itemView = findItemView(position);
      // The right view is already in this container, so nothing is removed and the row is not
      // rebuilt.
      if (itemView != null && itemView.getParent() == container) {
        return;
      }
      // Clears whatever the recycled container held before, so a position without an ItemView
      // shows an empty row.
      container.removeAllViews();
      if (itemView != null) {
        // A view can have only one parent, so the ItemView is detached from its previous container
        // first; otherwise addView would throw.
        if (itemView.getParent() != null) {
          ((ViewGroup) itemView.getParent()).removeView(itemView);
        }
        container.addView(itemView);
      }
    }

    @Override
    public int getItemCount() {
      return itemCount;
    }
  }
}
