/*
 * Reads the watermark configuration from the SQLite file "watermark.db". The first time the file
 * is opened, the table is created and seeded with the asset watermark_config.json. The first
 * stored row's JSON is then parsed with Gson, and the helper is closed on every path.
 */
package com.dratavia.camera.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dratavia.camera.bean.WaterMarkConfigInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class WaterMarkHelper {

    public static WaterMarkConfigInfo getWaterMarkConfigInfoFromDB(final Context context) {
        // SQLiteOpenHelper runs onCreate only when the database does not exist yet, so later edits
        // to the asset do not reach an existing file.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, "watermark.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE watermark_config (_id INTEGER PRIMARY KEY, json TEXT)");
                try (InputStream in = context.getAssets().open("watermark_config.json")) {
                    // The \A delimiter makes the whole stream one token; an empty asset makes
                    // next() throw NoSuchElementException.
                    String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                    db.execSQL("INSERT INTO watermark_config (json) VALUES (?)", new Object[]{json});
                } catch (IOException e) {
                    // onCreate runs inside the helper's transaction, so throwing rolls back the
                    // new table and the next call tries again.
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT json FROM watermark_config", null)) {
            if (!cursor.moveToFirst()) {
                // An existing table whose rows were deleted ends up here, since onCreate will not
                // run again.
                throw new IllegalStateException("No watermark configuration stored");
            }
            // Gson leaves fields that have no matching key as null and ignores keys that have no
            // field.
            return new Gson().fromJson(cursor.getString(0), WaterMarkConfigInfo.class);
        } finally {
            // The cursor is already closed by try-with-resources when this runs.
            helper.close();
        }
    }
}
