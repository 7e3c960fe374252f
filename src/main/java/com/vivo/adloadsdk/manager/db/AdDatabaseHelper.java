/*
 * SQLite helper at schema version 2: a new database runs two creation statements. Any upgrade or
 * downgrade runs two further statements and then onCreate to rebuild the schema. It then deletes a
 * directory under the app's files dir, so the stored files go away together with the rebuilt
 * schema.
 */
package com.vivo.adloadsdk.manager.db;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.cache2.FileUtils2;

import java.io.File;

/**
 * SQLite数据库帮助类
 */
public class AdDatabaseHelper extends SQLiteOpenHelper {

    private Context context;

    public AdDatabaseHelper(Context context) {
        super(context, StringDecoderA.decode(new byte[]{},217), null, 2);
        this.context= context;
    }


    /**
     * Errors while deleting are swallowed so that a schema reset still completes.
     */
    private void deleteDbFiles() {
        try {

            File f = new File(context.getFilesDir(), StringDecryptor.decryptString(new byte[]{},131));
            FileUtils2.deleteRecursively(f);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(StringDecryptor.decryptString(new byte[]{},93));
        database.execSQL(StringDecryptor.decryptString(new byte[]{},241));
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(StringDecryptor.decryptString(new byte[]{},116));
        db.execSQL(StringDecryptor.decryptString(new byte[]{},59));
        // The schema is rebuilt before the files are removed. If deletion fails, the new tables
        // stay in place.
        onCreate(db);
        deleteDbFiles();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL(StringDecoderA.decode(new byte[]{},90));
        database.execSQL(StringDecryptor.decryptString(new byte[]{},235));
        onCreate(database);
        deleteDbFiles();
    }

}
