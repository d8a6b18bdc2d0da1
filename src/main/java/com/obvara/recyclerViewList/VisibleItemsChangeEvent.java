/*
 * Event that carries a first and a last item index to JavaScript for the view with the given tag.
 * dispatch sends both as a map with the keys firstIndex and lastIndex under the name
 * "visibleItemsChange", the same name that f returns.
 */
package com.obvara.recyclerViewList;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class VisibleItemsChangeEvent extends Event<VisibleItemsChangeEvent> {

  private final int firstIndex;
  private final int lastIndex;

  public VisibleItemsChangeEvent(int viewTag, long timestampMs, int firstIndex, int lastIndex) {
    super(viewTag);
    this.firstIndex = firstIndex;
    this.lastIndex = lastIndex;
  }

  @Override
  public String f() {
    return "visibleItemsChange";
  }

  @Override
  public void dispatch(RCTEventEmitter rctEventEmitter) {
    WritableMap event = Arguments.createMap();
    event.putInt("firstIndex", firstIndex);
    event.putInt("lastIndex", lastIndex);
    rctEventEmitter.receiveEvent(i(), "visibleItemsChange", event);
  }
}
