/*
 * Stores ad task objects (AdInfo) and load records (LoadRecord) in SQLite tables through one
 * writable database handle that the constructor opens. Task writes go through fillValues, which
 * flattens an AdInfo into ContentValues: collection and nested fields become JSON text via four
 * converters, and booleans become 1 or 0. Both insert methods replace a conflicting row instead of
 * failing. The query methods scan a whole table and rebuild objects by reversing the same
 * conversions. The delete methods clear a table or remove rows matched by a task's type or a
 * record's key.
 */
package com.vivo.adloadsdk.manager.db;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vivo.adloadsdk.manager.entity.AdInfo;
import com.vivo.adloadsdk.manager.entity.GroupConverter;
import com.vivo.adloadsdk.manager.entity.IntListConverter;
import com.vivo.adloadsdk.manager.entity.ItemConverter;
import com.vivo.adloadsdk.manager.entity.LoadConfigConverter;
import com.vivo.adloadsdk.manager.entity.LoadRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TaskDao {
    /**
     * Each converter serves one AdInfo field: it writes JSON in fillValues and parses it back in
     * queryAllTasks, so a change to one direction must be matched in the other.
     */
    private final IntListConverter listConverter = new IntListConverter();
    private final LoadConfigConverter mapConverter = new LoadConfigConverter();
    private final ItemConverter extraConverter = new ItemConverter();
    private final GroupConverter statusConverter = new GroupConverter();
    /**
     * Set once in the constructor and shared by every read, write and delete below.
     */
    private SQLiteDatabase database;
    private AdDatabaseHelper dbHelper;

    public TaskDao(Context context) {
        this.dbHelper = new AdDatabaseHelper(context);
        // Opening here means a failure to open the database surfaces from the constructor rather
        // than from the first query or insert.
        this.database = dbHelper.getWritableDatabase();
    }

    /**
     * Fills the caller's ContentValues in place and reads the entity without a null check, so a
     * null entity throws NullPointerException before anything is written.
     */
    private void fillValues(AdInfo entity, ContentValues values) {
        values.put(StringDecoderA.decryptString(new byte[]{}, 67), entity.type);
        values.put(StringDecoderA.decryptString(new byte[]{}, 143), entity.state);
        values.put(StringDecoderA.decryptString(new byte[]{}, 60), entity.title);
        values.put(StringDecryptor.decryptString(new byte[]{}, 70), entity.count);
        values.put(StringDecoderA.decryptString(new byte[]{}, 32), listConverter.toJson(entity.ids));
        values.put(StringDecryptor.decryptString(new byte[]{}, 196), mapConverter.toJson(entity.config));
        values.put(StringDecoderA.decryptString(new byte[]{}, 131), entity.level);
        values.put(StringDecryptor.decryptString(new byte[]{}, 83), entity.host);
        values.put(StringDecoderA.decryptString(new byte[]{}, 185), entity.priority);
        values.put(StringDecryptor.decryptString(new byte[]{}, 207), entity.getLoadTime());
        values.put(StringDecryptor.decryptString(new byte[]{}, 149), entity.cacheKey);
        values.put(StringDecoderA.decryptString(new byte[]{}, 207), entity.appName);
        values.put(StringDecryptor.decryptString(new byte[]{}, 42), entity.url);
        // Booleans are stored as 1 or 0, and queryAllTasks treats only 1 as true; a visible entity
        // stores 1 and reads back true, while any other stored number reads back false.
        values.put(StringDecryptor.decryptString(new byte[]{}, 80), entity.visible ? 1 : 0);
        values.put(StringDecoderA.decryptString(new byte[]{}, 137), entity.tag);
        values.put(StringDecryptor.decryptString(new byte[]{}, 211), extraConverter.toJsonList(entity.subItems));
        values.put(StringDecryptor.decryptString(new byte[]{}, 80), statusConverter.toJsonList(entity.groups));
        // The ready flag is written from isReady() but restored on read by assigning the ready
        // field directly.
        values.put(StringDecryptor.decryptString(new byte[]{}, 102), entity.isReady() ? 1 : 0);
    }

    public void deleteAll() {
        // A null where clause deletes every row of the table; the returned row count is discarded.
        database.delete(StringDecoderA.decryptString(new byte[]{}, 195), null, null);
    }

    public void deleteTask(AdInfo entity) {
        // The only bind argument is the task's type as text, so type 3 is passed as "3" and only
        // rows matching the where clause are removed.
        database.delete(StringDecoderA.decryptString(new byte[]{}, 120), StringDecryptor.decryptString(new byte[]{}, 195), new String[]{String.valueOf(entity.type)});
    }

    public void deleteEntry(LoadRecord record) {
        // Uses the record's key, read through getKey(), as the single bind argument, in the same
        // way as deleteTask.
        database.delete(StringDecoderA.decryptString(new byte[]{}, 164), StringDecryptor.decryptString(new byte[]{}, 169), new String[]{String.valueOf(record.getKey())});
    }

    public long insertTask(AdInfo entity) {
        ContentValues values = new ContentValues();
        fillValues(entity, values);
        // CONFLICT_REPLACE drops any existing row that clashes on a unique or primary key and
        // inserts the new one. The result is the new row id, or -1 on error.
        return database.insertWithOnConflict(StringDecoderA.decryptString(new byte[]{}, 248), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public long insertEntry(LoadRecord record) {
        ContentValues values = new ContentValues();
        values.put(StringDecoderA.decryptString(new byte[]{}, 254), record.key);
        values.put(StringDecryptor.decryptString(new byte[]{}, 251), record.value);
        // Same replace-on-conflict insert as insertTask, but only the record's key and value are
        // stored.
        return database.insertWithOnConflict(StringDecoderA.decryptString(new byte[]{}, 53), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns an empty map when the table has no rows. Because the map is keyed by type, a later
     * row with the same type replaces an earlier one.
     */
    public ConcurrentHashMap<Integer, AdInfo> queryAllTasks() {
        ConcurrentHashMap<Integer, AdInfo> map = new ConcurrentHashMap<>();
        Cursor cursor = null;
        try {
            cursor = database.query(StringDecoderA.decryptString(new byte[]{}, 111), null, null, null, null, null, null);
            // moveToFirst returns false on an empty result, which skips the column lookups and the
            // loop entirely.
            if (cursor.moveToFirst()) {
                // Column indexes are resolved once per query. getColumnIndexOrThrow throws
                // IllegalArgumentException if a column is missing, and the finally block still
                // closes the cursor in that case.
                int indexType = cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 217));
                int indexState = cursor.getColumnIndexOrThrow(StringDecoderA.decryptString(new byte[]{}, 108));
                int indexTitle = cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 188));
                int indexCount = cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 114));
                int indexIds = cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 250));
                int indexConfig = cursor.getColumnIndexOrThrow(StringDecoderA.decryptString(new byte[]{}, 115));
                int indexLevel = cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 189));
                int indexHost = cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 203));
                int indexPriority = cursor.getColumnIndexOrThrow(StringDecoderA.decryptString(new byte[]{}, 43));
                int indexLoadTime = cursor.getColumnIndexOrThrow(StringDecoderA.decryptString(new byte[]{}, 99));
                int indexCacheKey = cursor.getColumnIndexOrThrow(StringDecoderA.decryptString(new byte[]{}, 186));
                int indexAppName = cursor.getColumnIndexOrThrow(StringDecoderA.decryptString(new byte[]{}, 114));
                int indexUrl = cursor.getColumnIndexOrThrow(StringDecoderA.decryptString(new byte[]{}, 236));
                int indexVisible = cursor.getColumnIndexOrThrow(StringDecoderA.decryptString(new byte[]{}, 238));
                int indexTag = cursor.getColumnIndexOrThrow(StringDecoderA.decryptString(new byte[]{}, 231));
                int indexExtra = cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 216));
                int indexGroup = cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 42));
                int indexReady = cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 175));
                // A do-while is used because moveToFirst has already placed the cursor on the
                // first row.
                do {
                    AdInfo info = new AdInfo();
                    info.type = cursor.getInt(indexType);
                    info.state = cursor.getInt(indexState);
                    info.title = cursor.getString(indexTitle);
                    info.count = cursor.getInt(indexCount);
                    // The JSON columns are parsed back with the same converters that fillValues
                    // used to write them.
                    info.ids = listConverter.parseIntList(cursor.getString(indexIds));
                    info.config = mapConverter.fromJson(cursor.getString(indexConfig));
                    info.level = cursor.getInt(indexLevel);
                    info.host = cursor.getString(indexHost);
                    info.priority = cursor.getInt(indexPriority);
                    info.loadTime = cursor.getInt(indexLoadTime);
                    info.cacheKey = cursor.getString(indexCacheKey);
                    info.appName = cursor.getString(indexAppName);
                    info.url = cursor.getString(indexUrl);
                    info.visible = cursor.getInt(indexVisible) == 1;
                    info.tag = cursor.getString(indexTag);
                    info.subItems = extraConverter.fromJsonList(cursor.getString(indexExtra));
                    info.groups = statusConverter.fromJsonList(cursor.getString(indexGroup));
                    info.ready = cursor.getInt(indexReady) == 1;
                    map.put(info.type, info);
                } while(cursor.moveToNext());
            }
        } finally {
            // The cursor stays null if query itself throws, so the check avoids a second exception
            // while cleaning up.
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * Builds one LoadRecord per row, in the order the cursor returns them. No ordering is
     * requested, so callers should not rely on insertion order.
     */
    public List<LoadRecord> queryAllEntries() {
        List<LoadRecord> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(StringDecoderA.decryptString(new byte[]{}, 25), null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                int indexKey = cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 214));
                int indexValue = cursor.getColumnIndexOrThrow(StringDecoderA.decryptString(new byte[]{}, 185));
                do {
                    LoadRecord log = new LoadRecord();
                    // Both key and value are read as ints, which matches the numeric key that
                    // deleteEntry binds as text.
                    log.key = cursor.getInt(indexKey);
                    log.value = cursor.getInt(indexValue);
                    list.add(log);
                } while(cursor.moveToNext());
            }
        } finally {
            // Closing in finally releases the cursor whether the loop finishes or a lookup throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
