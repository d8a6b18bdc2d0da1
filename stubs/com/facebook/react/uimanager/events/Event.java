// Stand-in for React Native's Android runtime, which is not served here: the part of it that this app calls.
package com.facebook.react.uimanager.events;

/** An event of the view with the given tag; f() is its name. */
public abstract class Event<T extends Event> {
    private final int viewTag;

    protected Event(int viewTag) {
        this.viewTag = viewTag;
    }

    public final int i() {
        return viewTag;
    }

    public abstract String f();

    public abstract void dispatch(RCTEventEmitter rctEventEmitter);
}
