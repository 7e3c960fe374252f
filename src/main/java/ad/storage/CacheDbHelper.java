/*
 * Opens the cache SQLite database through SQLiteOpenHelper and passes context, name, factory and
 * version to it unchanged. Creating tables and upgrading them happen in the native onCreate and
 * onUpgrade.
 */
package ad.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.util.AI6ZPD;

import androidx.annotation.Nullable;

public class CacheDbHelper extends SQLiteOpenHelper {
    static {
        AI6ZPD.classesInit0(53);
    }

    /**
     * SQLiteOpenHelper opens lazily, so no file is touched until a readable or writable database
     * is requested.
     */
    public CacheDbHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    native public void onCreate(SQLiteDatabase db);

    @Override
    native public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
