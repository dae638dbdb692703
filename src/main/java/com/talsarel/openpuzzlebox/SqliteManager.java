/*
 * Static entry point over one shared DatabaseControl, with the query first and the slot index
 * second. It also holds the database file names under the app's databases directory. openDB logs
 * an SQLiteException and reports false instead of throwing. The context and the main activity are
 * kept in static fields set by their setters.
 */
package com.talsarel.openpuzzlebox;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.util.Log;

public class SqliteManager {

	private static Context myContext;
	private static OpenPuzzleBox _openPuzzleBox;
	/**
	 * Each file opens at DB_PATH followed by one of the names below.
	 */
	public static String DB_PATH = "/data/data/" + OpenPuzzleBox.PACKAGE_NAME + "/databases/";
	public static String DB_GAME = "gameData.database";
	public static String DB_GAME1 = "gameData1.database";
	public static String DB_GAME2 = "gameData2.database";
	public static String DB_GAME3 = "gameData3.database";
	public static String DB_SAVE = "saveDB.database";
	public static String DB_TEXT = "gameText.database";
	/**
	 * One instance for the process, so every static method below works on the same open slots.
	 */
	private static DatabaseControl myDBControl = new DatabaseControl();
		
	public static String purchaseID = "";
	
	/**
	 * 
	 * 컨텍스트 설정
	 * @param context
	 */
	public static void setContext(Context context){
		myContext = context;
	}	
	/**
	 * 
	 * 메인 액티비티 설정
	 * @param infiniteSafe
	 */
	public static void setInfiniteSafe(OpenPuzzleBox infiniteSafe){
		_openPuzzleBox = infiniteSafe;
	}
	
	/**
	 * True means no exception was thrown, including the DB_MAX case where nothing is opened.
	 */
	public static boolean openDB(int target)
	{
		try{
			myDBControl.openDB(target);
			return true;
		}catch(SQLiteException e){
			Log.d("SQLITE", e.getMessage());
			return false;
		}
	}
	
	/**
	 * 쿼리 결과를 2차원 문자열 배열로 반환
	 * @param query
	 * 		DB 쿼리문
	 * @param target
	 * 		DB 번호
	 */
	
	public static String[][] returnDataFromDB(String query, int target){
		return myDBControl.returnDataFromDB(target, query);
	}
	
	public static void nonReturnQueryFromDB(String query, int target){
		
		myDBControl.nonReturnQueryFromDB(target, query);
	}
	
	/**
	 * Forwards the whole array as one transaction on whichever slot index is given.
	 */
	public static void nonReturnQuerysFromGameDB(String[] query, int target){
		
		myDBControl.nonReturnQuerysFromDB(target, query);
	}
	
	public static void closeDB(int target){
		
		myDBControl.closeDB(target);
	}
	
	
}
