// Stand-in for React Native's Android runtime, which is not served here: the part of it that this app calls.
package com.facebook.react.modules.core;

public final class DeviceEventManagerModule {
    private DeviceEventManagerModule() {
    }

    /** The JavaScript module that receives events that are not a view's. */
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
