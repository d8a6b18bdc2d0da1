/*
 * Drives the list and item view managers under Robolectric. The setup starts the app and takes
 * both managers it registers. It adds twenty item views, each 100 px tall, to a list laid out 450
 * px tall, then lets the main looper run. Each test then changes the list through the managers or
 * by scrolling, idles the looper again, and reads back what a row shows, where it sits, or the
 * last call recorded for JavaScript. The item index, not the child index, decides which row an
 * item view appears in.
 */
package com.obvara.recyclerViewList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dramevex.rewind.StartTest;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import d.e.m.o0;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewBackedScrollViewTest {
    /**
     * Rows are this tall in a 450 px list, so four and a half rows fit; the expected visible range
     * and the centred tops below are derived from it.
     */
    private static final int ITEM_HEIGHT = 100;
    private ReactApplicationContext reactContext;
    private RecyclerViewBackedScrollViewManager listManager;
    private RecyclerViewItemViewManager itemManager;
    private RecyclerViewBackedScrollView list;
    private ThemedReactContext themed;

    /** Item views for indexes 0..19, laid out as the host would. */
    @Before
    public void renderList() {
        o0 host = StartTest.startApp();
        reactContext = host.getReactContext();
        Activity activity = reactContext.getCurrentActivity();
        themed = new ThemedReactContext(reactContext, activity);
        listManager = (RecyclerViewBackedScrollViewManager) host.getViewManagers().get("RecyclerViewBackedScrollView");
        itemManager = (RecyclerViewItemViewManager) host.getViewManagers().get("RecyclerViewItemView");
        list = listManager.createView(themed);
        for (int i = 0; i < 20; i++) {
            listManager.addView(list, item(i), i);
        }
        // The row count is set apart from the children, so rows with no item view of their index
        // can exist and show an empty container.
        listManager.setItemCount(list, 20);
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 450));
        idle();
    }

    private ItemView item(int index) {
        ItemView item = itemManager.createView(themed);
        itemManager.setItemIndex(item, index);
        item.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ITEM_HEIGHT, View.MeasureSpec.EXACTLY));
        item.layout(0, 0, 200, ITEM_HEIGHT);
        return item;
    }

    private static void idle() {
        // Runs main-thread work due within two seconds of clock time, so posted layout and scrolls
        // have settled before anything is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private View shown(int position) {
        // The position must be laid out, or findViewByPosition gives null; a row's first child is
        // its bound item view, and null means the row shows none.
        ViewGroup container = (ViewGroup) list.getLayoutManager().findViewByPosition(position);
        return container.getChildCount() == 0 ? null : container.getChildAt(0);
    }

    private int top(int position) {
        return list.getLayoutManager().findViewByPosition(position).getTop();
    }

    /**
     * Answers each getter from the values by position; getInt casts to Integer, so an index must
     * be passed as an int, while getDouble accepts any Number.
     */
    private static ReadableArray args(Object... values) {
        return new ReadableArray() {
            public int getInt(int index) {
                return (Integer) values[index];
            }

            public double getDouble(int index) {
                return ((Number) values[index]).doubleValue();
            }

            public boolean getBoolean(int index) {
                return (Boolean) values[index];
            }
        };
    }

    @Test
    public void eachPositionShowsItsItemViewAndIndexChangesRebind() {
        for (int position = 0; position < 4; position++) {
            assertEquals(position, ((ItemView) shown(position)).getItemIndex());
        }
        ItemView moved = (ItemView) shown(2);
        itemManager.setItemIndex(moved, 12);
        idle();
        // Once re-indexed to 12, the view leaves row 2, whose container is then empty.
        assertEquals(null, shown(2));
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(12, 0);
        idle();
        assertEquals(moved, shown(12));
    }

    @Test
    public void itemViewsAddedAfterTheirRowsWereBoundShowThere() {
        listManager.setItemCount(list, 30);
        // Row 22 lies past the twenty item views, so its container is empty until an item view
        // with index 22 is added.
        listManager.receiveCommand(list, "scrollToIndex", args(22, false, false, 0.0));
        idle();
        assertEquals(null, shown(22));
        ItemView added = item(22);
        // Child index 20 only appends after the existing children; item index 22 decides the row.
        listManager.addView(list, added, 20);
        idle();
        assertEquals(added, shown(22));
    }

    @Test
    public void scrollingSendsVisibleItemsChange() {
        list.scrollBy(0, 250);
        idle();
        // The recorded arguments are read as view tag, event name and payload, so index 1 is the
        // name and index 2 the map.
        List<Object> last = reactContext.getJSCalls().get(reactContext.getJSCalls().size() - 1);
        assertEquals("visibleItemsChange", last.get(1));
        // Scrolled 250 px, the window spans 250 to 700: row 2 (200 to 300) is the first partly
        // shown and row 6 (600 to 700) the last, since row 7 starts at 700.
        assertEquals(Map.of("firstIndex", 2, "lastIndex", 6), ((ReadableMap) last.get(2)).toHashMap());
    }

    @Test
    public void scrollToIndexBringsItemToStartOrCentre() {
        listManager.receiveCommand(list, "scrollToIndex", args(10, true, false, 5.0));
        idle();
        // Without the centring flag the row is brought to the list's top, so its top is 0.
        assertEquals(0, top(10));
        listManager.receiveCommand(list, "scrollToIndex", args(15, true, true, 5.0));
        idle();
        // (450 - 100) / 2 = 175: a centred row's top sits 175 px down, leaving an equal gap below
        // it.
        assertEquals((450 - ITEM_HEIGHT) / 2, top(15));
        listManager.receiveCommand(list, "scrollToIndex", args(4, false, true, 0.0));
        idle();
        assertEquals((450 - ITEM_HEIGHT) / 2, top(4));
    }
}
