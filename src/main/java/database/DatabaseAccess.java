/*
 * Gives the app one shared handle on the SQLite database built by DatabaseOpenHelper. It reads and
 * writes quotes, prayers, their favourites, daily verses, pilgrim places and rosary entries. open
 * must run before any query, because every method uses the database field it sets, and close
 * releases it. Each reader walks a raw SELECT cursor from first row to last and copies columns by
 * position into lists of strings or of DailyVerse, Pilgrim and Rosary objects. The instance fields
 * quotes, id, title and the like serve only as scratch space that each loop overwrites.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import pilgrim.Pilgrim;

import pojo.DailyVerse;
import pojo.Rosary;

public class DatabaseAccess {
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;
    private static DatabaseAccess instance;
    private static String QUOTESTBL = "quotes";
    String quotes,description,image,place,text,category,title;
    int id,value;
    private DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);

    }


    /**
     * The instance is built on the first call and then reused, so the first Context passed is the
     * one kept and later ones are ignored.
     */
    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    public void open() {
        // getWritableDatabase opens the database. With SQLiteAssetHelper, the first call copies
        // the packaged file into place.
        this.database = openHelper.getWritableDatabase();
    }


    public void close() {
        // Guards the case where open was never called and database is still null.
        if (database != null) {
            this.database.close();
        }
    }

    public ArrayList<String> getallQuotes(){
        ArrayList<String> array_list = new ArrayList<String>();
        Cursor cursor = database.rawQuery( "SELECT * FROM quotes", null );
        // moveToFirst on an empty result leaves the cursor past the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while(cursor.isAfterLast() == false){
            quotes = cursor.getString(0);
            array_list.add(quotes);
            cursor.moveToNext();
        }
        cursor.close();
        return array_list;
    }

    /**
     * getallid, getallfavid, getallidPrayer and getallfavidPrayer each repeat a sibling's query
     * but keep the second column of each row instead of the first.
     */
    public ArrayList<String> getallid(){
        ArrayList<String> array_list = new ArrayList<String>();
        Cursor cursor = database.rawQuery( "SELECT * FROM quotes", null );
        cursor.moveToFirst();
        while(cursor.isAfterLast() == false){
            quotes = cursor.getString(1);
            array_list.add(quotes);
            cursor.moveToNext();
        }
        cursor.close();
        return array_list;
    }

    public ArrayList<String> getallfav(){
        ArrayList<String> array_list = new ArrayList<String>();
        Cursor cursor = database.rawQuery( "SELECT * FROM fav", null );
        cursor.moveToFirst();
        while(cursor.isAfterLast() == false){
            quotes = cursor.getString(0);
            array_list.add(quotes);
            cursor.moveToNext();
        }
        cursor.close();
        return array_list;
    }

    public ArrayList<String> getallfavid(){
        ArrayList<String> array_list = new ArrayList<String>();
        Cursor cursor = database.rawQuery( "SELECT * FROM fav", null );
        cursor.moveToFirst();
        while(cursor.isAfterLast() == false){
            quotes = cursor.getString(1);
            array_list.add(quotes);
            cursor.moveToNext();
        }
        cursor.close();
        return array_list;
    }

    public long addquotes(String Quotes,int id){
        ContentValues values = new ContentValues();
        values.put("quote",Quotes);
        values.put("id", id);
        // insert returns the new row id, or -1 if the row could not be written.
        return database.insert(QUOTESTBL, null, values);
    }

    public long addfav(String Quotes,int id){
        ContentValues values = new ContentValues();
        values.put("quote", Quotes);
        values.put("id", id);
        return database.insert("fav", null, values);
    }

    public void dropTable(){
        // A null where clause deletes every row of the quotes table but keeps the table itself.
        database.delete(QUOTESTBL, null, null);

    }

    public void deletefav(String id){
        // Rows are matched on the quote column, so the argument must be the quote text, and every
        // row with that text is removed.
        database.delete("fav", "quote=?", new String[]{id});
    }


    //Prayers
    public ArrayList<String> getallPrayer(){
        ArrayList<String> array_list = new ArrayList<String>();
        Cursor cursor = database.rawQuery( "SELECT * FROM prayer", null );
        cursor.moveToFirst();
        while(cursor.isAfterLast() == false){
            quotes = cursor.getString(0);
            array_list.add(quotes);
            cursor.moveToNext();
        }
        cursor.close();
        return array_list;
    }

    public ArrayList<String> getallidPrayer(){
        ArrayList<String> array_list = new ArrayList<String>();
        Cursor cursor = database.rawQuery( "SELECT * FROM prayer", null );
        cursor.moveToFirst();
        while(cursor.isAfterLast() == false){
            quotes = cursor.getString(1);
            array_list.add(quotes);
            cursor.moveToNext();
        }
        cursor.close();
        return array_list;
    }

    public ArrayList<String> getallfavPrayer(){
        ArrayList<String> array_list = new ArrayList<String>();
        Cursor cursor = database.rawQuery( "SELECT * FROM fav_prayer", null );
        cursor.moveToFirst();
        while(cursor.isAfterLast() == false){
            quotes = cursor.getString(0);
            array_list.add(quotes);
            cursor.moveToNext();
        }
        cursor.close();
        return array_list;
    }

    public ArrayList<String> getallfavidPrayer(){
        ArrayList<String> array_list = new ArrayList<String>();
        Cursor cursor = database.rawQuery( "SELECT * FROM fav_prayer", null );
        cursor.moveToFirst();
        while(cursor.isAfterLast() == false){
            quotes = cursor.getString(1);
            array_list.add(quotes);
            cursor.moveToNext();
        }
        cursor.close();
        return array_list;
    }


    //Daily Verse
    public ArrayList<DailyVerse> getDailyVerse(){
        ArrayList<DailyVerse> array_list = new ArrayList<DailyVerse>();
        // Only unused verses (value 0) are returned; updateDailyVerse sets value to 1 once a verse
        // is used. Columns are read by position as id, title, text and value.
        Cursor cursor = database.rawQuery( "SELECT * FROM DailyVerse WHERE value=0", null );
        cursor.moveToFirst();
        while(cursor.isAfterLast() == false){
            id = cursor.getInt(0);
            title = cursor.getString(1);
            text = cursor.getString(2);
            value = cursor.getInt(3);
            array_list.add(new DailyVerse(id,title,text,value));
            cursor.moveToNext();
        }
        cursor.close();
        return array_list;
    }

    public long addfavPrayer(String Quotes,int id){
        ContentValues values = new ContentValues();
        values.put("quote", Quotes);
        values.put("id", id);
        return database.insert("fav_prayer", null, values);
    }

    public void deletefavPrayer(String id){
        // Like deletefav, this matches on the quote column, here in fav_prayer.
        database.delete("fav_prayer", "quote=?", new String[]{id});
    }


    //For Places
    public ArrayList<Pilgrim> getallPlaces(){
        ArrayList<Pilgrim> places = new ArrayList<Pilgrim>();
        // Columns are taken by position as id, place name, description and image.
        Cursor cursor = database.rawQuery( "SELECT * FROM pilgrim_info", null );
        cursor.moveToFirst();
        while(cursor.isAfterLast() == false){
            id = cursor.getInt(0);
            place = cursor.getString(1);
            description = cursor.getString(2);
            image = cursor.getString(3);
            places.add(new Pilgrim(id,place,description,image));
            cursor.moveToNext();
        }
        cursor.close();
        return places;
    }

    //Information Get
    public ArrayList<Pilgrim> getInfo(String Name){
        ArrayList<Pilgrim> info = new ArrayList<Pilgrim>();
        // Filters on pilgrim_name with a bound argument. String.valueOf turns a null Name into the
        // text "null", and that text is what gets searched for.
        Cursor cursor = database.rawQuery( "SELECT * FROM pilgrim_info WHERE pilgrim_name=?", new String[]{String.valueOf(Name)} );
        cursor.moveToFirst();
        while(cursor.isAfterLast() == false){
            id = cursor.getInt(0);
            place = cursor.getString(1);
            description = cursor.getString(2);
            image = cursor.getString(3);
            info.add(new Pilgrim(id,place,description,image));
            cursor.moveToNext();
        }
        cursor.close();
        return info;
    }


    public void updateDailyVerse(int ID){
        int count;
        ContentValues cv = new ContentValues();
        cv.put("value",1);
        // Marks one verse used; count is the number of rows changed, 0 when no row has that id.
        // With three verses, updating ids 1, 2 and 3 in turn leaves none at value 0 after the
        // third call, so all three are reset below.
        count = database.update("DailyVerse",cv, "id = "+ID,null);
        System.out.println("Update Success : "+count);
        // Once every verse has been used, all are unused again, so a day always has one to draw.
        if (getDailyVerse().isEmpty()) {
            database.execSQL("UPDATE DailyVerse SET value=0");
        }
    }


    public ArrayList<Rosary> getRosaryData(String Name){
        ArrayList<Rosary> array_list = new ArrayList<Rosary>();
        // The table is named Rosery. Rows are filtered by category and read by position as id,
        // title, text and category.
        Cursor cursor = database.rawQuery( "SELECT * FROM Rosery WHERE category = ?", new String[]{String.valueOf(Name)} );
        cursor.moveToFirst();
        while(cursor.isAfterLast() == false){
            id = cursor.getInt(0);
            title = cursor.getString(1);
            text = cursor.getString(2);
            category = cursor.getString(3);
            array_list.add(new Rosary(id,title,text,category));
            cursor.moveToNext();
        }
        cursor.close();
        return array_list;
    }

}
