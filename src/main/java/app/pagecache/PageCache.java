/*
 * Process-wide holder of one SQLiteOpenHelper, created lazily by getInstance and reused
 * afterwards. queryById reads the database field that open() sets, so the calls must go open(),
 * query, close(). Each tbl_main row matching an id becomes a PageRecord.
 */
package app.pagecache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class PageCache {

	public SQLiteOpenHelper helper ;
	public SQLiteDatabase database ;
	public static PageCache instance ;

	public static PageCache getInstance(Context context){
		// Not synchronized. The Context from the first call is the one kept; Contexts passed on
		// later calls are ignored.
		if(instance == null){
			instance = new PageCache(context);
		}
		return instance ;
	}

	public PageCache(Context context){
		helper = new PageDbHelper(context);
	}
	public SQLiteDatabase open(){
		database = helper.getWritableDatabase();
		return database ;
	}


	/**
	 * Does nothing if open() was never called. The field still refers to the closed database
	 * afterwards, so open() must run again before the next query.
	 */
	public void close(){
		if(database != null){
			database.close();
		}
	}


	//========================queries=========================

	public ArrayList<PageRecord> queryById(String recordId){
		// The id is bound as an argument. A null recordId passes through String.valueOf(Object)
		// and becomes the text "null".
		Cursor cursor = database.rawQuery("SELECT * FROM tbl_main WHERE id = ?", new String[]{String.valueOf(recordId)});
		ArrayList<PageRecord> pageRecords = new ArrayList<PageRecord>();

		// No match yields an empty list, never null.
		if(cursor.getCount() == 0){
			cursor.close();
			return pageRecords ;
		}
		// Every matching row becomes a PageRecord, in cursor order.
		if(cursor.moveToFirst()){
			do {
				PageRecord record = new PageRecord();
				record.recordId = cursor.getString(cursor.getColumnIndex("id"));
				record.title = cursor.getString(cursor.getColumnIndex("title"));
				record.images = cursor.getString(cursor.getColumnIndex("images"));
				cursor.getString(cursor.getColumnIndex("folder"));

				pageRecords.add(record);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return pageRecords ;
	}

}
