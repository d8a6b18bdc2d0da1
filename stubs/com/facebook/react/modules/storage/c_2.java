// Stand-in for React Native's Android runtime, which is not served here: the part of it that this app calls.
package com.facebook.react.modules.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The database of the key-value store that the app's JavaScript writes. */
public class c_2 extends SQLiteOpenHelper {
    static final String TABLE = "catalystLocalStorage";

    private c_2(Context context) {
        super(context, "RKStorage", null, 1);
    }

    public static c_2 g0(Context context) {
        return new c_2(context.getApplicationContext());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, value TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
