/*
 * Opens the log SQLite database through SQLiteOpenHelper and passes context, name, factory and
 * version straight on. Tables are created and upgraded by the native onCreate and onUpgrade.
 */
package ad.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.util.AI6ZPD;

import androidx.annotation.Nullable;

public class LogDbHelper extends SQLiteOpenHelper {
    static {
        AI6ZPD.classesInit0(531);
    }

    /**
     * SQLiteOpenHelper calls onCreate the first time the database file is opened.
     */
    public LogDbHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    native public void onCreate(SQLiteDatabase db);

    @Override
    native public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
