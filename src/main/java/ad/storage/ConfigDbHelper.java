/*
 * Opens the config SQLite database through SQLiteOpenHelper and passes every constructor argument
 * to it unchanged. Schema creation and upgrades happen in the native onCreate and onUpgrade.
 */
package ad.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.util.AI6ZPD;

import androidx.annotation.Nullable;

public class ConfigDbHelper extends SQLiteOpenHelper {
    static {
        AI6ZPD.classesInit0(501);
    }

    /**
     * SQLiteOpenHelper calls onUpgrade when the stored version is lower than the version given
     * here.
     */
    public ConfigDbHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    native public void onCreate(SQLiteDatabase db);

    @Override
    native public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
