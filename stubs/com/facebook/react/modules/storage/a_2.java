// Stand-in for React Native's Android runtime, which is not served here: the part of it that this app calls.
package com.facebook.react.modules.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Reads the key-value store. */
public final class a_2 {
    private a_2() {
    }

    /** The value stored under the key, or null. */
    public static String d(SQLiteDatabase db, String key) {
        try (Cursor cursor = db.query(c_2.TABLE, new String[]{"value"}, "key = ?",
                new String[]{key}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
