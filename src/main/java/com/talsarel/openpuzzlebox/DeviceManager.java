/*
 * Static bridge the game calls for platform services. setContext must run before the intent and
 * alarm methods, which use the stored context. setMainActivity must run before the methods that
 * forward to OpenPuzzleBox for analytics, achievements, ads, e-mail and purchases. Some of these
 * skip the call or return a default when no activity is set, while the analytics, e-mail and event
 * methods call it directly.
 */
package com.talsarel.openpuzzlebox;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.util.Calendar;

public class DeviceManager {

	private static Context _context;
	private static OpenPuzzleBox _openPuzzleBox;
	
	public static void setContext(Context context){
		_context = context;
	}
	
	public static void setMainActivity(OpenPuzzleBox main){
		_openPuzzleBox = main;
	}
	public static void setBadgeNumber(int number){
	}
	
	public static void moveReviewPage(){
		Intent i = new Intent(Intent.ACTION_VIEW);
		// A market: URI asks the installed store app to open this package's listing.
		i.setData(Uri.parse("market://details?id="+OpenPuzzleBox.PACKAGE_NAME));
		_context.startActivity(i);
	}
	
	public static void openWebPage(String url){
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		_context.startActivity(i);
	}
	
	public static void sendEMail(){
		_openPuzzleBox.sendEMail();
		
	}
	
	public static void sendAnalyticsOpenStage(String stage)
    {
    	// Stage "3" becomes "stage3", sent with "stage_open" and "stage".
    	String eStage = "stage"+stage;
    	
    	_openPuzzleBox.sendGoogleAnalyticsEvent("stage_open", "stage", eStage);
    }
    
    public static void sendAnalyticsUseGem(String levelAndStage)
    {
    	// Expects a one-character level, one separator character, then the stage: "2_15" yields
    	// "level2" and "stage15".
    	String eLevel = "level" + levelAndStage.substring(0, 1);
    	String eStage = "stage" + levelAndStage.substring(2);
    	
    	_openPuzzleBox.sendGoogleAnalyticsEvent("stage_use_gem", eLevel, eStage);
    }
    
    public static void sendAnalyticsHintOpen(String levelAndStage)
    {
    	// Uses the same split as sendAnalyticsUseGem.
    	String eLevel = "level" + levelAndStage.substring(0, 1);
    	String eStage = "stage" + levelAndStage.substring(2);
    	
    	_openPuzzleBox.sendGoogleAnalyticsEvent("stage_hint_open", eLevel, eStage);
    }
	public static void closeWebView(){
	}
	
	public static void playVibrator(){
	}

	public static String getDeviceID(){
		return "";
	}
	
	public static void setAchievement(int index){
		if(_openPuzzleBox!=null)
			_openPuzzleBox.setAchievement(index);
	}
	public static void showAchievementBoard(){
		if(_openPuzzleBox!=null)
			_openPuzzleBox.showAchievementBoard();
	}
	
	public static void setLTVP(String tag){
		if(_openPuzzleBox!=null){
		}
	}
	
	public static void setLTVPBegin(String tag){
		if(_openPuzzleBox!=null){
		}
	}
	public static void setLTVPEnd(String tag){
		if(_openPuzzleBox!=null){
		}
	}
	
	public static void setNotification(int seconds){
		// Cancelling first leaves at most one pending reminder, since both methods build the same
		// pending intent.
		clearAlarm();
		
		AlarmManager alarmManager = (AlarmManager)_context.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(_context, AlarmReceive.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(_context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		Calendar calendar = Calendar.getInstance();
		// The delay is in seconds, so 3600 fires about an hour from now.
		calendar.setTimeInMillis(System.currentTimeMillis() + seconds * 1000);
		
		// RTC_WAKEUP uses wall-clock time and wakes the device to deliver the broadcast to
		// AlarmReceive.
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

	}
	
	public static void sendFirstTimeEvent(String eventTag){
		_openPuzzleBox.igaworksFirstTimeEvent(eventTag);
	}
	
	public static void sendRetensionEvent(String eventTag){
		_openPuzzleBox.igaworksRetentionEvent(eventTag);
	}
	
	public static void clearAlarm() {
		AlarmManager mAlarmMgr;
		PendingIntent mPendingIntent;

		mAlarmMgr = (AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);
		
		Intent intent = new Intent(_context, AlarmReceive.class);
		// AlarmManager.cancel matches by an equal pending intent, so this rebuilds the one
		// setNotification used: same component and request code 0.
		mPendingIntent = PendingIntent.getBroadcast(_context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		mAlarmMgr.cancel(mPendingIntent);

	}
	
	public static void showInterstitial(){
		if(_openPuzzleBox!=null){
			_openPuzzleBox.showInterstitial();
		}
	}

	public static void showUnityAds(){
		if(_openPuzzleBox!=null){
			_openPuzzleBox.showUnityAds();
		}
	}
	public static boolean isCanShowUnityAds(){
		if(_openPuzzleBox!=null)
			return _openPuzzleBox.isCanShowUnityAds();
		else
			return false;
	}
	public static void showBottomBanner(){
		if(_openPuzzleBox!=null){
			_openPuzzleBox.showBanner();
		}
	}

	public static void postToWall(String[] message){
		if(_openPuzzleBox!=null)
			_openPuzzleBox.postToWall(message);
	}
	
	public static boolean getIsRestoreItem(){
		if(_openPuzzleBox != null){
			// Returns true only when an activity is set and it reports a restored purchase;
			// otherwise returns false.
			if(_openPuzzleBox.isRestorePurchase()){
				return _openPuzzleBox.isRestorePurchase();
			}
		}
		
		return false;
	}
	
	public static String getStoragePath(){
		// Returns the root of shared external storage as an absolute path string.
		return Environment.getExternalStorageDirectory().toString();
	}
	
	public static int getVersionCode(){

		// Without an activity, the version code falls back to 1.
		if(_openPuzzleBox != null)
			return _openPuzzleBox.getVersionCode();
		
		return 1;
	}
	
	public static void restorePurchase() {
		if(_openPuzzleBox != null)
			_openPuzzleBox.RestorePurchase();
	}
}
