/*
 * Connects RecyclerViewBackedScrollView to React Native: it creates the view, treats each child
 * JavaScript adds as an ItemView at the given child index, forwards the itemCount prop, and runs
 * the scrollToIndex command.
 */
package com.obvara.recyclerViewList;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class RecyclerViewBackedScrollViewManager extends ViewGroupManager<RecyclerViewBackedScrollView> {
    /**
     * The JS side must use this same name to render the view.
     */
    private static String REACT_CLASS = "RecyclerViewBackedScrollView";

    /**
     * Arguments: index, animated, centered, milliseconds per inch.
     */
    public static final String COMMAND_SCROLL_TO_INDEX = "scrollToIndex";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected RecyclerViewBackedScrollView createViewInstance(ThemedReactContext themedReactContext) {
        return new RecyclerViewBackedScrollView(themedReactContext);
    }

    @Override
    public void addView(RecyclerViewBackedScrollView parent, View child, int index) {
        // Every child is cast to ItemView; a child of any other type fails here with a
        // ClassCastException.
        parent.addItemView((ItemView) child, index);
    }

    @com.facebook.react.uimanager.c3.a_2(name = "itemCount")
    public void setItemCount(final RecyclerViewBackedScrollView view, int itemCount) {
        // Storing the count also rebinds the whole list.
        view.setItemCount(itemCount);
    }

    @Override
    public void receiveCommand(RecyclerViewBackedScrollView view, String commandId, ReadableArray args) {
        if (COMMAND_SCROLL_TO_INDEX.equals(commandId)) {
            // The four arguments are read by position, and the last one arrives as a double and is
            // narrowed to float. Any other command id is ignored.
            view.scrollToIndex(args.getInt(0), args.getBoolean(1), args.getBoolean(2), (float) args.getDouble(3));
        }
    }
}
