/*
 * Keeps one SQLite handle per DBType slot and runs SQL against a slot chosen by its integer index.
 * The database file for each slot is picked by type. A slot must be opened with openDB before it
 * is queried, since the other methods use dbList[target] directly. Write statements run inside a
 * transaction, which is rolled back after an SQLiteException is logged. Read queries come back as
 * a String[][] where null cells become empty strings.
 */
package com.talsarel.openpuzzlebox;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class DatabaseControl {

	public enum DBType
	{
		DB_SAVE,
		DB_GAME,
		DB_GAME1,
		DB_GAME2,
		DB_GAME3,
		DB_TEXT,
		DB_MAX
	}
	
	/**
	 * Sized by the DB_MAX ordinal, 6, so only indices 0 to 5 hold handles and DB_MAX has no slot
	 * of its own.
	 */
	private SQLiteDatabase[] dbList = new SQLiteDatabase[DBType.DB_MAX.ordinal()];
	
	DatabaseControl()
	{
		
	}
	
	public void openDB(int target) throws SQLException
	{
		
		// An index outside the enum's range throws here; DB_MAX (6) falls to default and leaves
		// tpath as the empty literal.
		DBType ntype = DBType.values()[target];
		String tpath = "";

		switch (ntype) {
		case DB_SAVE:
			tpath = SqliteManager.DB_SAVE;
			break;
		case DB_GAME:
			tpath = SqliteManager.DB_GAME;
			break;
		case DB_GAME1:
			tpath = SqliteManager.DB_GAME1;
			break;
		case DB_GAME2:
			tpath = SqliteManager.DB_GAME2;
			break;
		case DB_GAME3:
			tpath = SqliteManager.DB_GAME3;
			break;
		case DB_TEXT:
			tpath = SqliteManager.DB_TEXT;
			break;
		default:
			break;
		}
		
		
		
		Log.d("SQLITE", "ANDROID DEBUG OPEN DB = " + tpath.toString());
		
		// Opens only when the switch chose a file name, so DB_MAX opens nothing.
		if(tpath != ""){
			// Without CREATE_IF_NECESSARY the file must already exist under DB_PATH, or an
			// SQLiteException propagates to the caller.
			dbList[target] = SQLiteDatabase.openDatabase(SqliteManager.DB_PATH + tpath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		}
	}
	
	public void closeDB(int target){
		// Skips slots never opened; closing does not reset the slot to null.
		if( dbList[target] != null )
			dbList[target].close();
	}
	
	public void nonReturnQueryFromDB(int target, String query)
	{
		dbList[target].beginTransaction();
		try{
			dbList[target].execSQL(query);
			// Reached only if execSQL did not throw, so endTransaction commits; otherwise it rolls
			// back.
			dbList[target].setTransactionSuccessful();
		}catch( SQLiteException e) {
			Log.d("SQLITE", e.getMessage());
		}finally{
			dbList[target].endTransaction();
		}
	}
	
	public void nonReturnQuerysFromDB(int target, String[] query )
	{		
		dbList[target].beginTransaction();
		try{
			// All statements share one transaction, so one failure discards the earlier ones too.
			for( int i = 0; i < query.length; i++ )
			{
				dbList[target].execSQL(query[i]);
			}
					
			dbList[target].setTransactionSuccessful();
		}catch( SQLiteException e) {
			Log.d("SQLITE", e.getMessage());
		}finally{
			dbList[target].endTransaction();
		}
	}
	
	public String[][] returnDataFromDB(int target, String query)
	{
		return returnDataFromDB( dbList[target], query );
	}
	
	public String[][] returnDataFromDB(SQLiteDatabase dbi, String query)
	{
		String[][] returnValue;
		ArrayList<ArrayList<String>> tempArray = new ArrayList<ArrayList<String>>();
		String tempStr = "";
		
		Cursor c = dbi.rawQuery(query, null);
		c.moveToFirst();
		
		// For an empty result, isAfterLast is already true after moveToFirst, and no rows are
		// collected.
		for(int i=0;!c.isAfterLast();i++){
			tempArray.add(new ArrayList<String>());
			
			for(int j=0;j<c.getColumnCount();j++){
				tempStr = c.getString(j);
				tempArray.get(i).add(tempStr);
			}
			
			c.moveToNext();
		}
		
		c.close();
		// Three rows of two columns give a 3 by 2 array.
		int[] dimensions = {c.getCount(), c.getColumnCount()};
		
		returnValue = (String[][]) Array.newInstance(String.class, dimensions);
		
		for(int i=0;i<tempArray.size();i++){
			for(int j=0;j<tempArray.get(i).size();j++){
				if(tempArray.get(i).get(j)==null) returnValue[i][j] = "";
				else returnValue[i][j] = tempArray.get(i).get(j).toString();
			}
		}
		
		tempArray.clear();

		
		return returnValue;
	}
}
