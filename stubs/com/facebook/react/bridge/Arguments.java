// Stand-in for React Native's Android runtime, which is not served here: the part of it that this app calls.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;

/** Makes the maps and arrays that cross to JavaScript, held here as plain Java collections. */
public final class Arguments {
    private Arguments() {
    }

    public static WritableMap createMap() {
        return new Map();
    }

    public static WritableArray createArray() {
        return new Array();
    }

    private static final class Map implements WritableMap {
        private final HashMap<String, Object> values = new HashMap<>();

        @Override
        public boolean hasKey(String name) {
            return values.containsKey(name);
        }

        @Override
        public String getString(String name) {
            return (String) values.get(name);
        }

        @Override
        public boolean getBoolean(String name) {
            // A missing key throws NullPointerException here from unboxing null, where React
            // Native's map throws its own exception for a missing key.
            return (Boolean) values.get(name);
        }

        @Override
        public void putString(String key, String value) {
            values.put(key, value);
        }

        @Override
        public void putInt(String key, int value) {
            values.put(key, value);
        }

        @Override
        public void putDouble(String key, double value) {
            values.put(key, value);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            values.put(key, value);
        }

        @Override
        public void putArray(String key, WritableArray value) {
            values.put(key, value.toArrayList());
        }

        @Override
        public HashMap<String, Object> toHashMap() {
            return new HashMap<>(values);
        }

        @Override
        public String toString() {
            return values.toString();
        }
    }

    private static final class Array implements WritableArray {
        private final ArrayList<Object> values = new ArrayList<>();

        @Override
        public void pushMap(WritableMap map) {
            values.add(map.toHashMap());
        }

        @Override
        public ArrayList<Object> toArrayList() {
            return new ArrayList<>(values);
        }

        @Override
        public String toString() {
            return values.toString();
        }
    }
}
