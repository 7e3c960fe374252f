/*
 * Stores ad request records in a SQLite table and reads them back. Inserts, updates and deletes
 * are posted to one background HandlerThread, so they run one after another off the caller's
 * thread, while queryAll runs on the caller's thread. Every path shares a single SQLiteDatabase
 * through openDatabase and closeDatabase, which count open calls: the first open gets the writable
 * database and the last close closes it. init must run before any write, or writes are dropped
 * silently. The static helpers let other code use the same counted connection and row conversion.
 */
package com.vivo.mobilead.database;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AdRecordStore {

    /**
     * Number of openDatabase calls not yet matched by closeDatabase; it decides when the shared
     * connection is opened and closed.
     */
    private AtomicInteger openCount = new AtomicInteger();
    private DatabaseHelper helper;
    /**
     * Connection opened when the count goes from 0 to 1, and set back to null when a close brings
     * the count to 0.
     */
    private SQLiteDatabase database;
    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * half-built store.
     */
    private static volatile AdRecordStore instance;

    /**
     * Lazily builds the single shared store; the second null check inside the lock stops two
     * racing threads from each creating one.
     */
    public static AdRecordStore getInstance() {
        if (instance == null) {
            synchronized (AdRecordStore.class) {
                if (instance == null) {
                    instance = new AdRecordStore();
                }
            }
        }
        return instance;
    }

    /**
     * Uses the application context so the helper does not hold on to a short-lived context; it
     * starts the worker thread whose looper runs every posted write.
     */
    public synchronized void init(Context context) {
        helper = new DatabaseHelper(context.getApplicationContext());
        handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 200));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public void insertRecord(final AdRequest record) {
        // Before init there is no handler, so the write is dropped without error.
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                String insertTimeLog = StringDecryptor.decode(new byte[]{}, 21) + System.currentTimeMillis();
                VADLog.w(StringDecoder.decode(new byte[]{}, 45), insertTimeLog);
                if (record == null) {
                    return;
                }
                try {
                    SQLiteDatabase database = openDatabase();
                    // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails,
                    // and that value is what gets stored on the record.
                    long ret = database.insert(StringDecoder.decode(new byte[]{}, 214), null, toContentValues(record));
                    // 把数据库中的id当前
                    record.setExpireTime(ret);
                    VADLog.w(StringDecryptor.decode(new byte[]{}, 32),
                            StringDecoder.decode(new byte[]{}, 130) + System.currentTimeMillis());
                } catch (Exception e) {
                    VADLog.e(StringDecryptor.decode(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 225) + e);
                } finally {
                    // Runs even when the insert throws, so each openDatabase is matched by a close
                    // and the count stays balanced.
                    closeDatabase();
                }
            }
        });
    }

    public void deleteRecord(final AdRequest record) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {

            @Override
            public void safelyRun() {
                if (record == null) {
                    return;
                }
                try {
                    SQLiteDatabase database = openDatabase();
                    ContentValues values = new ContentValues();
                    // 更新添加状态为完成
                    values.put(StringDecryptor.decode(new byte[]{}, 152), 2);
                    // The where clause ends with the record's expire-time value, which holds the
                    // row id set by insertRecord; ret is the number of rows deleted, so the log
                    // shows whether any row matched.
                    int ret = database.delete(StringDecoder.decode(new byte[]{}, 127),
                            StringDecryptor.decode(new byte[]{}, 168) + record.getExpireTime(), null);
                    VADLog.d(StringDecryptor.decode(new byte[]{}, 170),
                            StringDecryptor.decode(new byte[]{}, 185) + record.getExpireTime()
                                    + StringDecryptor.decode(new byte[]{}, 47) + (ret > 0));
                } catch (Exception e) {
                    VADLog.e(StringDecoder.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 198) + e);
                } finally {
                    closeDatabase();
                }
            }
        });
    }

    public List<AdRequest> queryAll() {
        Cursor cursor = null;
        List<AdRequest> result = new ArrayList<AdRequest>();
        try {
            try {
                SQLiteDatabase database = openDatabase();
                cursor = queryRecords(database);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // A negative stored value becomes 5 and is then incremented, so -1 gives 6
                        // and a stored 2 gives 3.
                        int retryCount = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 2)));
                        if (retryCount < 0) {
                            retryCount = 5;
                        }
                        retryCount++;
                        long expireTime = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 43)));
                        String url = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 176)));
                        String requestId = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 202)));
                        long requestTime = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 69)));
                        int status = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 2)));
                        String adId = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 154)));
                        String sessionId = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 55)));
                        String traceId = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 184)));
                        int retry = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 150)));
                        int pageIndex = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 32)));
                        // Each row becomes one AdRequest, and rows are added in the order the
                        // cursor returns them.
                        AdRequest request = new AdRequest(url, requestId, requestTime, status, retryCount, expireTime);
                        request.setAdId(adId);
                        request.setSessionId(sessionId);
                        request.setTraceId(traceId);
                        request.setPageIndex(retry);
                        request.setRetryCount(pageIndex);
                        result.add(request);
                    }
                } else {
                    // With a null cursor the result stays empty, and the empty list is still
                    // returned.
                    VADLog.e(StringDecryptor.decode(new byte[]{}, 51), StringDecryptor.decode(new byte[]{}, 208));
                }
            } catch (Exception e) {
                // Exceptions are logged and swallowed here, so callers get the rows read so far,
                // or an empty list, and never an exception.
                VADLog.e(StringDecoder.decode(new byte[]{}, 189), StringDecoder.decode(new byte[]{}, 9), e);
            }
        } catch (Throwable t) {
            // an escaping error still releases the cursor and the database before propagating
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    VADLog.e(StringDecryptor.decode(new byte[]{}, 41), StringDecryptor.decode(new byte[]{}, 101), e);
                }
            }
            closeDatabase();
            throw t;
        }
        // Normal path: the cursor is closed before the database, since a cursor reads through its
        // connection.
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                VADLog.e(StringDecoder.decode(new byte[]{}, 232), StringDecoder.decode(new byte[]{}, 135), e);
            }
        }
        closeDatabase();
        VADLog.d(StringDecryptor.decode(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 143) + result.size());
        return result;
    }

    public void updateRecord(final AdRequest record) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {

            @Override
            public void safelyRun() {
                if (record == null) {
                    return;
                }

                try {
                    SQLiteDatabase database = openDatabase();
                    ContentValues values = new ContentValues();
                    // 更新状态
                    values.put(StringDecryptor.decode(new byte[]{}, 236), record.getStatus());
                    // Only the status column is written; the row is found by the same row-id where
                    // clause that deleteRecord uses.
                    int ret = database.update(StringDecoder.decode(new byte[]{}, 58), values,
                            StringDecoder.decode(new byte[]{}, 247) + record.getExpireTime(), null);
                    VADLog.d(StringDecryptor.decode(new byte[]{}, 75),
                            StringDecryptor.decode(new byte[]{}, 156) + record.getExpireTime()
                                    + StringDecoder.decode(new byte[]{}, 243) + (ret > 0));
                } catch (Exception e) {
                    VADLog.e(StringDecoder.decode(new byte[]{}, 173), StringDecryptor.decode(new byte[]{}, 216) + e);
                } finally {
                    closeDatabase();
                }
            }
        });
    }

    /**
     * Synchronized together with closeDatabase so that the count and the connection change as one
     * step when writes on the worker thread and queryAll on another thread overlap.
     */
    private synchronized SQLiteDatabase openDatabase() {
        if (helper == null) {
            VADLog.w(StringDecoder.decode(new byte[]{}, 134), StringDecryptor.decode(new byte[]{}, 194));
            // Callers then hit a NullPointerException inside their own try block; closeDatabase
            // also returns early without a helper, so the count is not touched.
            return null;
        }
        // Only the first opener gets the connection. With two overlapping users, the count goes 1
        // then 2, and both share the same database.
        if (openCount.incrementAndGet() == 1) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    private synchronized void closeDatabase() {
        if (helper == null) {
            VADLog.w(StringDecoder.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 29));
            return;
        }
        // This happens when getWritableDatabase threw after the count was raised; decrementing
        // here keeps the count equal to the number of open calls still outstanding.
        if (database == null) {
            VADLog.w(StringDecoder.decode(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 22));
            openCount.decrementAndGet();
            return;
        }
        try {
            // The connection is closed only when the last user releases it: with a count of 2, the
            // first close leaves 1 and the database open, and the second close reaches 0, closes
            // it and clears the field.
            if (openCount.decrementAndGet() == 0) {
                database.close();
                database = null;
            }

        } catch (Exception e) {

        }
    }

    /**
     * Maps the record's getters to column values; boxed getters that return null are stored as SQL
     * NULL.
     */
    private ContentValues toContentValues(AdRequest record) {
        ContentValues ret = new ContentValues();
        String requestUrl = record.getSourceUrl();
        ret.put(StringDecryptor.decode(new byte[]{}, 102), requestUrl);
        Integer needSize = record.getType();
        ret.put(StringDecryptor.decode(new byte[]{}, 33), needSize);
        Long downloadedSize = record.getTimestamp();
        ret.put(StringDecoder.decode(new byte[]{}, 18), downloadedSize);
        Integer state = record.getStatus();
        ret.put(StringDecryptor.decode(new byte[]{}, 214), state);
        String requestId = record.getSlotId();
        ret.put(StringDecoder.decode(new byte[]{}, 217), requestId);
        String adId = record.getAdId();
        ret.put(StringDecoder.decode(new byte[]{}, 13), adId);
        String sessionId = record.getSessionId();
        ret.put(StringDecoder.decode(new byte[]{}, 10), sessionId);
        Integer retry = record.getPageIndex();
        ret.put(StringDecryptor.decode(new byte[]{}, 172), retry);
        Integer pageIndex = record.getRetryCount();
        ret.put(StringDecryptor.decode(new byte[]{}, 161), pageIndex);
        // An empty or null trace id is not added at all, so the insert leaves that column out.
        if (!TextUtils.isEmpty(record.getTraceId())) {
            String traceId = record.getTraceId();
            ret.put(StringDecryptor.decode(new byte[]{}, 90), traceId);
        }
        return ret;
    }

    private Cursor queryRecords(SQLiteDatabase database) {
        // The selection is built by joining three decoded pieces, and no selection arguments are
        // passed.
        String where = new StringBuffer()
                .append(StringDecoder.decode(new byte[]{}, 81))
                .append(StringDecryptor.decode(new byte[]{}, 164))
                .append(StringDecoder.decode(new byte[]{}, 220))
                .toString();
        // A null column list selects every column, which queryAll needs because it looks up each
        // column by name.
        return database.query(StringDecoder.decode(new byte[]{}, 243), null, where, null, null, null, null);
    }

    /**
     * Each acquireDatabase must be matched by one releaseDatabase, or the shared connection is
     * never closed.
     */
    public static SQLiteDatabase acquireDatabase(AdRecordStore store) {
        return store.openDatabase();
    }

    public static void releaseDatabase(AdRecordStore store) {
        store.closeDatabase();
    }

    /**
     * Gives other code the same row mapping that insertRecord uses.
     */
    public static ContentValues buildContentValues(AdRecordStore store, AdRequest record) {
        return store.toContentValues(record);
    }
}
