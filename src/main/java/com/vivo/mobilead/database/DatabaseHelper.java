/*
 * Opens an SQLite database for the SDK and manages one table whose creation and drop statements
 * are built from strings decoded at runtime. The constructors chain down to SQLiteOpenHelper,
 * which calls onCreate on first open and onUpgrade or onDowngrade when the stored version differs.
 * Both version paths drop the table and build it again, so stored rows are discarded rather than
 * migrated. Create and drop failures are caught and logged instead of thrown.
 */
package com.vivo.mobilead.database;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.util.VADLog;

public class DatabaseHelper extends SQLiteOpenHelper {


    /**
     * Passes the application context instead of the given one, so a short-lived context is not
     * what the helper holds; the database name comes from a decoded string.
     */
    public DatabaseHelper(final Context context) {
        this(context.getApplicationContext(),
                StringDecoder2.decryptString(new byte[]{},
                        149));
    }

    /**
     * Sets the schema version to 4 by default; raising it makes the next open run onUpgrade, which
     * wipes the table and rebuilds it.
     */
    public DatabaseHelper(final Context context, final String name) {
        this(context, name, 4);
    }

    /**
     * Passes a null cursor factory, so queries use SQLite's default cursors.
     */
    public DatabaseHelper(final Context context, final String name, final int version) {
        this(context, name, null, version);
    }

    public DatabaseHelper(final Context context, final String name, final SQLiteDatabase.CursorFactory factory, final int version) {
        super(context, name, factory, version);
    }

    // Builds the table creation statement for the given table name.
    private String createTableSql(String tableName) {
        // The table name is joined to the fragments by plain concatenation with no quoting, so it
        // must already be a valid SQL identifier.
        return StringDecryptor.decryptString(new byte[]{},
                173) +
                tableName +
                StringDecryptor.decryptString(new byte[]{},
                        164) +
                StringDecoder2.decryptString(new byte[]{},
                        122) +
                StringDecryptor.decryptString(new byte[]{},
                        4) +
                StringDecoder2.decryptString(new byte[]{},
                        7) +
                StringDecryptor.decryptString(new byte[]{},
                        205) +
                StringDecryptor.decryptString(new byte[]{},
                        193) +
                StringDecoder2.decryptString(new byte[]{},
                        70) +
                StringDecryptor.decryptString(new byte[]{},
                         234)
                +StringDecoder2.decryptString(new byte[]{},
                137) +
                StringDecoder2.decryptString(new byte[]{},
                        229) + StringDecryptor.decryptString(new byte[]{},
                208) + StringDecryptor.decryptString(new byte[]{},
                99) + StringDecryptor.decryptString(new byte[]{},
                221) + StringDecoder2.decryptString(new byte[]{},
                144) + StringDecoder2.decryptString(new byte[]{},
                230) + StringDecoder2.decryptString(new byte[]{},
                72) + StringDecryptor.decryptString(new byte[]{},
                71) + StringDecryptor.decryptString(new byte[]{},
                55) + StringDecryptor.decryptString(new byte[]{},
                162) + StringDecryptor.decryptString(new byte[]{},
                142) + StringDecoder2.decryptString(new byte[]{},
                192)+ StringDecryptor.decryptString(new byte[]{},
                86)+StringDecoder2.decryptString(new byte[]{},
                152);
    }

    /**
     * Any exception is logged with its message and swallowed, so onCreate returns normally even
     * when the table was not made.
     */
    private void createTable(final SQLiteDatabase db) {
        try {
            final String sql = this.createTableSql(StringDecryptor.decryptString(new byte[]{}, 141));
            db.execSQL(sql);
        } catch (final Exception e) {
            final String cError = StringDecoder2.decryptString(new byte[]{}, 166) + e.getMessage();
            VADLog.e(StringDecryptor.decryptString(new byte[]{}, 77), cError);
        }
    }

    // Builds the table removal statement for the given table name.
    private String dropTableSql(final String tableName) {
        return StringDecryptor.decryptString(new byte[]{}, 185) +
                tableName;
    }

    /**
     * Like createTable, it logs a failure instead of rethrowing it, so the version handlers still
     * go on to onCreate after a failed drop.
     */
    private void dropTable(final SQLiteDatabase db) {
        try {
            // This table name comes from its own decode call, separate from the one createTable
            // uses.
            final String sql = this.dropTableSql(StringDecryptor.decryptString(new byte[]{}, 158));
            db.execSQL(sql);
        } catch (final Exception e) {
            final String cError = StringDecryptor.decryptString(new byte[]{}, 240) + e.getMessage();
            VADLog.e(StringDecoder2.decryptString(new byte[]{}, 131), cError);
        }
    }

    /**
     * SQLiteOpenHelper calls this when the database has no version yet; the version handlers also
     * call it after dropping the table.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        try {
            this.createTable(db);
        } catch (final Exception e) {
            final String cException = StringDecoder2.decryptString(new byte[]{}, 54) + e;
            VADLog.e(StringDecryptor.decryptString(new byte[]{}, 80), cException);
        }
    }

    // Any version change drops the table and creates it again.
    @Override
    public void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Example: a database stored at version 5 and opened with version 4 passes this test,
        // loses its table, and gets a fresh empty one.
        if (newVersion < oldVersion) {
            this.dropTable(db);
            this.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        if (newVersion > oldVersion) {
            // Dropping first means the rebuilt table comes from the current creation statement
            // instead of the old table staying in place.
            this.dropTable(db);
            this.onCreate(db);
        }
    }




}
