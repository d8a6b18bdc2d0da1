/*
 * Exposes ItemView to React Native as "RecyclerViewItemView". Each instance is created on the
 * themed context, and the itemIndex prop goes straight to ItemView.setItemIndex, which notifies
 * the parent container on later changes.
 */
package com.obvara.recyclerViewList;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class RecyclerViewItemViewManager extends ViewGroupManager<ItemView> {
    private static String REACT_CLASS = "RecyclerViewItemView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected ItemView createViewInstance(ThemedReactContext themedReactContext) {
        return new ItemView(themedReactContext);
    }

    @com.facebook.react.uimanager.c3.a_2(name = "itemIndex")
    public void setItemIndex(final ItemView view, int index) {
        view.setItemIndex(index);
    }
}
