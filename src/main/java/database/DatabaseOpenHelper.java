/*
 * Names the packaged SQLite file and its version for SQLiteAssetHelper, which copies the file from
 * the app's assets on first open.
 */
package database;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper {
    private static final String DATABASE_NAME="sqlitedatabase.db";
    private static final int DATABASE_VERSION=1;

    public DatabaseOpenHelper(Context context)
    {
        super(context, DATABASE_NAME,null, DATABASE_VERSION);
    }

}
