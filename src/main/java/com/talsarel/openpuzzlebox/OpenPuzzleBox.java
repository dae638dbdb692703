/*
 * Hosts the native game engine and bridges it to ads, in-app billing, game-service achievements,
 * analytics and bundled SQLite files. onCreate wires everything in order: it sets up billing,
 * which queries the inventory once setup succeeds, then sign-in, banner, interstitial and
 * rewarded-video ads, analytics, and copies database assets. Native code drives most features by
 * calling public methods here, and results go back through the static native methods. Purchases
 * run launch, then consume, then a native callback, with the product index in inappCodeList as the
 * identifier shared with native code. Owned items found at inventory time are held in
 * recoveryPurchase until native code polls for them and restores them.
 */
package com.talsarel.openpuzzlebox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.android.vending.billing.IabBroadcastReceiver;
import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabHelper.IabAsyncInProgressException;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Inventory;
import com.android.vending.billing.Purchase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.talsarel.openpuzzlebox.gamehelper.GameHelper;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenPuzzleBox extends Cocos2dxActivity implements IabBroadcastReceiver.IabBroadcastListener {
	public static final int ANDROID_BUILD_GINGERBREAD = Build.VERSION_CODES.GINGERBREAD;
	public static final int SCREEN_ORIENTATION_SENSOR_LANDSCAPE = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

	public static String PACKAGE_NAME = "com.talsarel.openpuzzlebox";

	public static Activity actInstance;

	static {
		// Loaded in the static initializer so the library is in memory before any native method of
		// this class is called.
		System.loadLibrary("cocos2dcpp");
	}

	public enum TrackerName {
		APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER
	}

	private static final String TAG = "openpuzzlebox";

	/**
	 * These native methods are implemented in the loaded library; the Java side only calls them.
	 */
	public native static String getLocalNotificationTitle();
	public native static String getLocalNotificationMessage();
	/**
	 * Despite its name, this is called from the rewarded-video reward callback below.
	 */
	public native static void closeUnityAds();
	public native static void completeCloseWebView();

	private final static String PROPERTY_ID = "YOUR_GA_PROPERTY_ID";

	private AdView _adView;
	private LinearLayout _adViewLayout;
	private InterstitialAd _interstitial;
	private RewardedVideoAd _videoAd;
	/**
	 * Set when a rewarded video finishes loading and cleared on close or load failure;
	 * showUnityAds and isCanShowUnityAds both read it.
	 */
	private boolean _isLoadVideoAd = false;
	/**
	 * Set when the user earns a reward and cleared by the next close callback, so it marks a close
	 * that follows a reward.
	 */
	private boolean _isCloseVideoAd = false;

	private final String ADMOB_ID = "YOUR_ADMOB_APP_ID";
	private final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	private final String INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private final String VIDEO_UNIT_ID = "YOUR_REWARDED_VIDEO_AD_UNIT_ID";

	private static boolean _isUseNetwork = false;
	private boolean _isInitIabHelper = false;
	/**
	 * Static so native or other code can tell if this activity is between onStart and onStop.
	 */
	public static boolean isRunningActivity = false;
	private boolean _isConnectGoogleGameService = false;
	/**
	 * Records that showBanner was called, so a banner that loads later is made visible by
	 * onAdLoaded.
	 */
	private boolean _isViewBanner = false;
	private boolean _isShowCrossBanner = false;
	private IabHelper mHelper;

	public native static String getPublicKey();
	GoogleApiClient mGoogleClient;
	/**
	 * The order of SKUs matters: a product's position in this list is the item number exchanged
	 * with native code in BuyInAppPurchase and the purchase callbacks.
	 */
	ArrayList<String> inappCodeList;
	IabBroadcastReceiver mBroadcastReceiver;

	// The helper object
	GameHelper mGameHelper;


	/**
	 * Index into inappCodeList of the item being bought; the purchase listeners report failure
	 * against this index.
	 */
	int iBuyItem = 0;
	/**
	 * True while a consume started by the inventory query is pending, so the consume listener
	 * stores the purchase for restore instead of reporting a new purchase.
	 */
	boolean isRestore = false;
	/**
	 * Holds one consumed, previously owned purchase until native code calls RestorePurchase.
	 */
	Purchase recoveryPurchase = null;

	Map<String, String> mapInappTitle = new HashMap<String, String>();
	Map<String, String> mapInappDescription = new HashMap<String, String>();
	Map<String, String> mapInappPrice = new HashMap<String, String>();
	Map<String, String> mapCurrencyCode = new HashMap<String, String>();

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isRunningActivity = true;

		// Native code numbers these products 0 to 4 in this order.
		inappCodeList = new ArrayList<String>();
		inappCodeList.add("141219_gp1");
		inappCodeList.add("141219_gp2");
		inappCodeList.add("141219_gp3");
		inappCodeList.add("141219_gp4");
		inappCodeList.add("141219_gp5");

		// The billing public key comes from native code rather than from a Java constant.
		String base64EncodedPublicKey = getPublicKey();

		mHelper = new IabHelper(this, base64EncodedPublicKey);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				// On failed setup the method returns without registering the receiver or querying
				// the inventory, so no restore can happen this session.
				if (!result.isSuccess()) {
					return;
				}
				// Have we been disposed of in the meantime? If so, quit.
				if (mHelper == null) return;

				// Register for broadcast messages about updated purchases once
				// IabHelper is set up, before the inventory is queried.
				mBroadcastReceiver = new IabBroadcastReceiver(OpenPuzzleBox.this);
				IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
				registerReceiver(mBroadcastReceiver, broadcastFilter);

				// IAB is fully set up. Now, let's get an inventory of stuff we own.
				Log.d("", "Setup successful. Querying inventory.");
				try {
					mHelper.queryInventoryAsync(mGotInventoryListener);
				} catch (IabAsyncInProgressException e) {
				}
			}
		});

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		actInstance = this;

		// Create the helper for the Games client
		mGameHelper = new GameHelper(this, 1);

		// Configure the GameHelper and initialize the Google Games API	    	
		GameHelper.GameHelperListener gameHelperListener = new GameHelper.GameHelperListener() {
			@Override
			public void onSignInSucceeded() {
				_isConnectGoogleGameService = true;
				Log.d(TAG, "LOGIN SUCCESS" );
			}

			@Override
			public void onSignInFailed() {
				_isConnectGoogleGameService = false;
				Log.d(TAG, "LOGIN FAILED" );
			}
		};

		mGameHelper.setup(gameHelperListener);

		DeviceManager.setContext(this);
		DeviceManager.setMainActivity(this);

		// Each ad loader is started once here; later loads happen in the ad callbacks or in the
		// show methods.
		this._loadBanner();
		this._loadInterstitial();
		this._initVideoAd();

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The tracker is created on first use by getTracker and reused afterwards.
		Tracker t = getTracker(TrackerName.APP_TRACKER);
		t.setScreenName("MainActivity");
		t.send(new HitBuilders.AppViewBuilder().build());

		//Database
		SqliteManager.setContext(this);
		// The database folder must exist before any file is copied into it, so this order is
		// required.
		SqliteManager.setInfiniteSafe(this);
		makeDatabaseFolder();
		makeDatabaseFile(SqliteManager.DB_SAVE);
		makeDatabaseFile(SqliteManager.DB_GAME);
		makeDatabaseFile(SqliteManager.DB_GAME1);
		makeDatabaseFile(SqliteManager.DB_GAME2);
		makeDatabaseFile(SqliteManager.DB_GAME3);
		// The text database is copied with force set to true, so it is overwritten on every
		// launch; the others are copied only when missing, which keeps saved data.
		makeDatabaseFile(SqliteManager.DB_TEXT, SqliteManager.DB_TEXT, true);

		// Registers the app with the mobile ads SDK.
		MobileAds.initialize( this, ADMOB_ID );

	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}


	/**
	 * Sends one analytics event through the app tracker; any of the strings may be used as the
	 * grouping labels in reports.
	 */
	public void sendGoogleAnalyticsEvent(String category, String action, String label) {
		Tracker tracker = getTracker( TrackerName.APP_TRACKER );
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory( category )
				.setAction( action )
				.setLabel( label )
				.build());
	}

	public int getVersionCode() {
		// Falls back to 1 if the package lookup fails.
		int code = 1;
		try {
			code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return code;
	}

	/**
	 * Lazily creates one tracker per enum value and caches it; synchronized so two threads cannot
	 * both create and store a tracker for the same key.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t = null;
			// APP_TRACKER uses the property ID string, GLOBAL_TRACKER an XML config, and any other
			// value the ecommerce XML config.
			if( trackerId ==  TrackerName.APP_TRACKER ) {
				t = analytics.newTracker(PROPERTY_ID);
			}
			else if( trackerId == TrackerName.GLOBAL_TRACKER ) {
				t = analytics.newTracker(R.xml.global_tracker);
			}
			else {
				t = analytics.newTracker(R.xml.ecommerse_tracker);
			}
			mTrackers.put(trackerId, t);
		}
		return mTrackers.get(trackerId);
	}

	/**
	 * Reads a flag that stays true until _setAppExecute writes false under the same preferences
	 * file and key.
	 */
	private boolean _checkIsFirstExecute() {
		SharedPreferences prefs = getSharedPreferences( "userInfo", Context.MODE_PRIVATE);
		return prefs.getBoolean("IsFirstExecute", true);
	}

	private void _setAppExecute() {
		SharedPreferences settings = getSharedPreferences( "userInfo", Context.MODE_PRIVATE );
		SharedPreferences.Editor edit = settings.edit();
		edit.putBoolean("IsFirstExecute", false );
		// commit writes synchronously, so the flag is stored before the method returns.
		edit.commit();
	}

	private void _loadBanner() {
		// Views may only be changed on the UI thread, and native code may call in from the GL
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LinearLayout layout = new LinearLayout(actInstance);
				// The layout fills the screen and pins its child to the bottom center, overlaying
				// the banner on the game view without changing its size.
				LinearLayout.LayoutParams adParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				layout.setVerticalGravity(Gravity.BOTTOM);
				layout.setHorizontalGravity(Gravity.CENTER);
				addContentView( layout, adParam );
				_adViewLayout = layout;
				_makeAdBanner();

				// The banner starts loading at once but stays hidden until showBanner is called.
				_adView.setVisibility( View.GONE );
			}
		});
	}

	/**
	 * Must run on the UI thread with _adViewLayout already set; it is called from _loadBanner and
	 * again from the banner close callback.
	 */
	private void _makeAdBanner() {
		_adView = new AdView( actInstance );
		_adView.setAdSize(AdSize.SMART_BANNER);
		_adView.setAdUnitId(AD_UNIT_ID);
		_adView.setAdListener(mAdListener);
		_adViewLayout.addView(_adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		_adView.loadAd(adRequest);
	}

	/**
	 * Besides making the view visible, it sets _isViewBanner so a banner that finishes loading
	 * later is also shown.
	 */
	public void showBanner() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_adView.setVisibility( View.VISIBLE );
				_isViewBanner = true;
			}
		});
	}

	/**
	 * Creates one interstitial and keeps it loaded: the first request is sent here and a new one
	 * after each close, so the next show usually has an ad ready.
	 */
	private void _loadInterstitial() {
		_interstitial = new InterstitialAd(this);
		_interstitial.setAdUnitId(INTERSTITIAL_UNIT_ID);
		_interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
			@Override
			public void onAdClosed() {
				_interstitial.loadAd(new AdRequest.Builder().build());
			}
		});
		_interstitial.loadAd(new AdRequest.Builder().build());
	}
	/**
	 * If no ad is ready, nothing is shown and a new load is requested instead, so a later call can
	 * succeed.
	 */
	public void showInterstitial() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (_interstitial.isLoaded()){
					_interstitial.show();
				} else {
					_interstitial.loadAd(new AdRequest.Builder().build());
				}
			}
		});
	}

	private void _initVideoAd() {
		// The rewarded-video object is a single SDK-wide instance bound to this activity.
		_videoAd = MobileAds.getRewardedVideoAdInstance(this);
		_videoAd.setRewardedVideoAdListener( new RewardedVideoAdListener() {
			@Override
			public void onRewardedVideoAdLoaded() {
				_isLoadVideoAd = true;
				Log.d("", "REWARDED VIDEO LOADED" );
			}

			@Override
			public void onRewardedVideoAdOpened() {
				Log.d("", "REWARDED VIDEO OPENED" );
			}

			@Override
			public void onRewardedVideoStarted() {
				Log.d("", "REWARDED VIDEO STARTED" );
			}

			@Override
			public void onRewardedVideoAdClosed() {
				// Clearing the flag first keeps showUnityAds from showing a used ad while the next
				// one loads.
				_isLoadVideoAd = false;

				// 광고를 닫은 경우 다시 광고를 로드
				_loadVideoAd();

				Log.d("", "REWARDED VIDEO CLOSE" );
				if( _isCloseVideoAd ) {
					_isCloseVideoAd = false;

				}
			}
			@Override
			public void onRewardedVideoCompleted() {
			}

			@Override
			public void onRewarded(RewardItem reward) {
				Log.d( "", "REWARDED VIDEO REWARD = "+reward );

				// The reward is handed to native code before the close callback runs.
				closeUnityAds();
				_isCloseVideoAd = true;
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {
				Log.d("", "REWARDED VIDEO LEFT APPLICATION" );
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode) {
				Log.d("", "REWARDED VIDEO ERROR = "+errorCode );
				_isLoadVideoAd = false;
			}
		});


		// 광고 로드
		_loadVideoAd();
	}

	/**
	 * Each call issues a new request; the listener above reports the outcome through
	 * _isLoadVideoAd.
	 */
	private void _loadVideoAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		_videoAd.loadAd( VIDEO_UNIT_ID, adRequest );

	}

	/**
	 * The flag is checked on the calling thread and again on the UI thread, since the ad may have
	 * closed or failed between the two.
	 */
	public void showUnityAds() {
		if(isCanShowUnityAds())
		{
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if( _isLoadVideoAd ) {
						_videoAd.show();
					}
				}
			});
		}
	}

	public boolean isCanShowUnityAds() {
		return _isLoadVideoAd;
	}

	/**
	 * Builds a support mail intent whose subject is "OpenPuzzleBox ver" followed by the version
	 * name, with device model and OS release in the body.
	 */
	public void sendEMail() {
		String timeStamp = Long.toString( System.currentTimeMillis() ) + "_" + UUID.randomUUID().toString().replaceAll("-", "");
		String deviceModel = Build.MODEL;  
		String deviceOSVersion = Build.VERSION.RELEASE;
		String versionCode="";
		PackageInfo packageInfo=null;
		try {
			packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			if(packageInfo!=null)
				versionCode=packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String strVersionCode = "OpenPuzzleBox ver" + versionCode;
		String strBody = "";  
		strBody+="";  
		strBody+="\n\n";  
		strBody+="Model : "+deviceModel+"\n";  
		strBody+="OsVersion : "+deviceOSVersion+"\n";

		String[] recipient = {"help@support.example"};  
		Intent intent = new Intent(Intent.ACTION_SEND);        // 메일 앱을 호출하기 위한 암시적 인텐트
		intent.setType("plain/text");                        // 메일을 구분 짓는 MimeType

		intent.putExtra(Intent.EXTRA_EMAIL, recipient);        // 수신 메일 listing 배열을 이용하여 넣음
		intent.putExtra(Intent.EXTRA_SUBJECT, strVersionCode);    //제목 넣기
		intent.putExtra(Intent.EXTRA_TEXT, strBody);            // 내용 넣기  

		// Starts the chooser-free send intent; it needs an app on the device that handles
		// ACTION_SEND.
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The banner is created asynchronously on the UI thread, so it may still be null here; the
		// video ad is created synchronously in onCreate and needs no check.
		if( _adView != null ) {
			_adView.resume();
		}
		_videoAd.resume(this);
	}

	@Override
	public void onPause() {
		// The banner is paused before the activity pauses and the video ad after.
		if( _adView != null ) {
			_adView.pause();
		}
		super.onPause();
		_videoAd.pause(this);
	}

	@Override
	public void onDestroy() {
		if( _adView != null ) {
			// The banner reference is cleared so later callbacks see null.
			_adView.removeAllViews();
			_adView.destroy();
			_adView = null;
		}
		super.onDestroy();
		_videoAd.destroy(this);
	}


	@Override
	public void onStart() {
		super.onStart();
		// GameHelper connects the games client when the activity starts.
		mGameHelper.onStart(this);

		isRunningActivity = true;
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
		// Disconnects the games client before the activity stops.
		mGameHelper.onStop();
		super.onStop();
		isRunningActivity = false;
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	public void showAchievementBoard() {
		// Without sign-in this starts the interactive sign-in flow instead of showing the board;
		// the user must call again afterwards.
		if (mGameHelper.isSignedIn()) {
			startActivityForResult(Games.Achievements.getAchievementsIntent(mGameHelper.getApiClient()), 0);
		} else {
			mGameHelper.beginUserInitiatedSignIn();
		}
	}

	/**
	 * Does nothing unless signed in; game IDs 1 to 16 map to achievement strings 1 to 16, and IDs
	 * 19, 20 and 21 map to strings 17, 18 and 19.
	 */
	public void setAchievement(final int achievementID) {
		if (mGameHelper.isSignedIn()) {
			int idAchievement=0;
			switch (achievementID) {
				case 1:
					idAchievement = R.string.achievement_1;
					break;
				case 2:
					idAchievement = R.string.achievement_2;
					break;
				case 3:
					idAchievement = R.string.achievement_3;
					break;
				case 4:
					idAchievement = R.string.achievement_4;
					break;
				case 5:
					idAchievement = R.string.achievement_5;
					break;
				case 6:
					idAchievement = R.string.achievement_6;
					break;
				case 7:
					idAchievement = R.string.achievement_7;
					break;
				case 8:
					idAchievement = R.string.achievement_8;
					break;
				case 9:
					idAchievement = R.string.achievement_9;
					break;
				case 10:
					idAchievement = R.string.achievement_10;
					break;
				case 11:
					idAchievement = R.string.achievement_11;
					break;
				case 12:
					idAchievement = R.string.achievement_12;
					break;
				case 13:
					idAchievement = R.string.achievement_13;
					break;
				case 14:
					idAchievement = R.string.achievement_14;
					break;
				case 15:
					idAchievement = R.string.achievement_15;
					break;
				case 16:
					idAchievement = R.string.achievement_16;
					break;
				case 19:
					idAchievement = R.string.achievement_17;
					break;
				case 20:
					idAchievement = R.string.achievement_18;
					break;
				case 21:
					idAchievement = R.string.achievement_19;
					break;
			}
			Games.Achievements.unlock(mGameHelper.getApiClient(), getString(idAchievement) );
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// GameHelper always sees the result first, even when the request belongs to billing.
		mGameHelper.onActivityResult(requestCode, resultCode, intent);
		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, intent)) {
			// not handled by the billing helper, so pass it on
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	public native static void FailedPurchased(int iItem);
	public native static void CompletePurchased(int iItem, String strCurrencyCode, String strPrice, String strJson, String mSignature);
	public native static void ResumePurchased(int iItem, String strCurrencyCode, String strPrice, String strJson, String mSignature);

	/**
	 * Request code for the purchase flow; handleActivityResult uses it to recognize the billing
	 * result in onActivityResult.
	 */
	static final int RC_REQUEST = 10001;

	public void igaworksFirstTimeEvent(String strTargetEvent) {

	}

	public void igaworksRetentionEvent(String strTargetEvent) {

	}

	public void postToWall(final String[] strResult) {

	}

	public void purchaseItem(String strItemID) {

	}

	/**
	 * iItem is an index into inappCodeList, for example 2 buys the third SKU; an index outside 0
	 * to 4 throws from get.
	 */
	public void BuyInAppPurchase(int iItem) {
		iBuyItem = iItem;

		Log.d(TAG, "BUY ITEM = "+inappCodeList.get( iBuyItem ));

		try {
			// If another billing operation is running the exception is swallowed, so no purchase
			// starts and no failure is reported to native code.
			mHelper.launchPurchaseFlow(this, inappCodeList.get(iBuyItem), RC_REQUEST,
					mPurchaseFinishedListener, "");
		} catch (IabAsyncInProgressException e) {
		}
	}

	/**
	 * Native code polls this after startup; it becomes true only after the inventory query
	 * consumed an owned item.
	 */
	public boolean isRestorePurchase()
	{
		return (recoveryPurchase!=null);
	}

	/**
	 * Requires a stored recoveryPurchase, so it should be called only after isRestorePurchase
	 * returns true.
	 */
	public void RestorePurchase()
	{
		Log.d("RestorePurchase", mHelper.toString());

		for(int i=0;i<inappCodeList.size();i++)
		{
			// The SKU is matched back to its list position so native code receives the same item
			// number used for buying.
			if(recoveryPurchase.getSku().equals(inappCodeList.get(i)))
			{
				ResumePurchased(i, mapCurrencyCode.get(recoveryPurchase.getSku()), mapInappPrice.get(recoveryPurchase.getSku()), recoveryPurchase.getOriginalJson(), recoveryPurchase.getSignature());
				break;
			}
		}
		// Cleared after reporting so each restored purchase is delivered once.
		recoveryPurchase = null;
	}

	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			// mHelper being null means billing was torn down while the query ran.
			if (mHelper == null) return;

			// Is it a failure?
			if (result.isFailure()) {
				return;
			}

			// check for packages
			for(int i=0;i<inappCodeList.size();i++)
			{
				Purchase PackagePurchase = inventory.getPurchase(inappCodeList.get(i));
				if( PackagePurchase != null && verifyDeveloperPayload(PackagePurchase) )
				{
					Log.d("mGotInventoryListener", inappCodeList.get(i).toString());

					// Set before consuming so the consume listener treats this as a restore rather
					// than a new purchase.
					isRestore = true;

					try {
						mHelper.consumeAsync(inventory.getPurchase(inappCodeList.get(i)), mConsumeFinishedListener);
					} catch (IabAsyncInProgressException e) {
						complain("Error consuming gas. Another async operation in progress.");
					}
					break;
				}
			}
		}
	};

	/**
	 * Logs the message and also shows it to the user in a dialog.
	 */
	void complain(String message) {
		Log.e("", "**** InApp Error: " + message);
		alert("Error: " + message);
	}

	/**
	 * Must run on the UI thread, since it builds and shows a dialog.
	 */
	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d("", "Showing alert dialog: " + message);
		bld.create().show();
	}

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		{
			// Native code learns of failure through the index stored in iBuyItem, not through the
			// returned purchase.
			if (mHelper == null || result.isFailure()) {
				FailedPurchased(iBuyItem);
				Log.d(TAG, "BUY FAILED !!!");
				return;
			}

			if (!verifyDeveloperPayload(purchase)) {
				return;
			}

			try {
				// The item is consumed immediately, so it can be bought again; native code is only
				// told of success after consumption succeeds.
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			} catch (IabAsyncInProgressException e) {
				complain("Error consuming gas. Another async operation in progress.");
			}
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result)
		{
			// If billing was torn down, only a new purchase is reported as failed; a pending
			// restore is dropped silently.
			if (mHelper == null)
			{
				if(!isRestore)
					FailedPurchased(iBuyItem);
				return;
			}

			// A failed consume reports nothing, for either a new purchase or a restore.
			if (result.isSuccess()) {
				if(!isRestore) {
					for(int i=0;i<inappCodeList.size();i++) {
						if(purchase.getSku().equals(inappCodeList.get(i))) {
							// Price and currency are looked up by SKU in the maps, together with
							// the raw JSON and signature for native code.
							CompletePurchased(i, mapCurrencyCode.get(purchase.getSku()), mapInappPrice.get(purchase.getSku()), purchase.getOriginalJson(), purchase.getSignature());
							break;
						}
					}
				} else {
					// The flag is reset here, so a later purchase is reported normally, and the
					// purchase waits for RestorePurchase.
					isRestore = false;
					recoveryPurchase = purchase;
				}
			}
		}
	};

	BroadcastReceiver mPromocodeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("", "PROMO CODE CALL BROADCAST RECEIVER");
			if (_isInitIabHelper) {
				try {
					mHelper.queryInventoryAsync(mGotInventoryListener);
				} catch (IabAsyncInProgressException e) {
				}
			}
		}
	};

	@Override
	public void receivedBroadcast() {
		// Received a broadcast notification that the inventory of items has changed
		try {
			mHelper.queryInventoryAsync(mGotInventoryListener);
		} catch (IabAsyncInProgressException e) {
			complain("Error querying inventory. Another async operation in progress.");
		}
	}

	/** Accepts every purchase; the developer payload is not checked. */
	boolean verifyDeveloperPayload(Purchase p) {
		return true;
	}

	/**
	 * Returns the current locale's language code, such as "en", rather than a region; it needs
	 * actInstance set by onCreate.
	 */
	public static String getCountryCode() {
		Locale systemLocale = actInstance.getResources().getConfiguration().locale;
		String strLanguage = systemLocale.getLanguage();

		Log.d(TAG, "COUNTRY CODE = " +strLanguage);

		return strLanguage;
	}

	/**
	 * Checks Wi-Fi first, then lets a connected or connecting mobile network also make the result
	 * true; if the connectivity service or Wi-Fi info is null the result is false.
	 */
	public static boolean getIsUseNetwork() {
		boolean result;

		try {
			ConnectivityManager cm = (ConnectivityManager) actInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
			final NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			// For example, Wi-Fi disconnected but mobile connecting gives false here and true
			// after the mobile check.
			result = ( wifi.getState() == NetworkInfo.State.CONNECTED || wifi.getState() == NetworkInfo.State.CONNECTING );

			try {
				NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (mobile.getState() == NetworkInfo.State.CONNECTED || mobile.getState() == NetworkInfo.State.CONNECTING) {
					result = true;
				}
			}
			catch (NullPointerException ex) {
				// no mobile network info; keep the wifi result
			}
		}
		catch (NullPointerException ex) {
			result = false;
		}

		// The result is also cached in _isUseNetwork.
		_isUseNetwork = result;
		return result;
	}

	/**
	 * Returns the version name, or an empty string if the package lookup fails.
	 */
	public static String getGameVer() {
		Log.d("JniCall", "getGameVer ~~~~~~");
		String strVersion = "";
		try {
			PackageInfo info = actInstance.getPackageManager().getPackageInfo(actInstance.getPackageName(), 0);
			strVersion = info.versionName;
		} catch (Exception e) {
			Log.d("javaError", "getPackageInfo ~~~~~~");
		}
		return strVersion;
	}

	/**
	 * Lets native code get the activity as a plain Object.
	 */
	public static Object getJavaActivity() {
		return actInstance;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private AdListener mAdListener = new AdListener() {
		// A closed banner is fully rebuilt and hidden again; it is only shown if onAdLoaded runs
		// while _isViewBanner is set.
		public void onAdClosed() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					_adViewLayout.removeAllViews();
					_adView.removeAllViews();
					_makeAdBanner();

					_adView.setVisibility( View.GONE );
				}
			});
		};
		public void onAdLoaded() {
			// Load callbacks can still arrive after onDestroy set _adView to null, hence the
			// check.
			if( _adView != null ) {
				if( OpenPuzzleBox.this._isViewBanner ) {
					_adView.setVisibility(View.VISIBLE);
				}
			}
		}
	};

	private void _showPackageHashKey() {
	}

	// 디비파일을 만드는 폴더를 만든다.
	private void makeDatabaseFolder() {
		// DB_PATH is used as a directory here and as a prefix in makeDatabaseFile, so it must end
		// with a separator.
		File outDbFolder = new File(SqliteManager.DB_PATH);
		if (outDbFolder.exists()) {
			Log.d("SQLITE", "EXIST DB FOLDER");
		} else {
			outDbFolder.mkdirs();
			Log.d("SQLITE", "NOT EXIST DB FOLDER");
		}
	}

	/**
	 * The single-argument form copies an asset of the same name without forcing.
	 */
	public void makeDatabaseFile(String fileName) {
		this.makeDatabaseFile(fileName, fileName);
	}

	public void makeDatabaseFile(String toNewFileName, String assets) {
		this.makeDatabaseFile(toNewFileName, assets, false);
	}

	/**
	 * Copies an asset into DB_PATH under a new name; an existing file is kept unless force is
	 * true, and IO errors are only logged.
	 */
	public void makeDatabaseFile(String toNewFileName, String assets, boolean force) {
		AssetManager am = getResources().getAssets();
		File outFile = new File(SqliteManager.DB_PATH + toNewFileName);

		try (InputStream is = am.open(assets, AssetManager.ACCESS_BUFFER)) {
			// The whole asset is read into one buffer whose size comes from available(), so the
			// copy is done in a single write.
			long FileSize = is.available();

			// copy the asset only when the file is missing or a copy is forced
			if (!outFile.exists() || force) {
				// The size is cast to int, so the asset must be smaller than 2 GB.
				byte[] tempdata = new byte[(int) FileSize];
				new DataInputStream(is).readFully(tempdata);
				is.close();
				try (FileOutputStream fos = new FileOutputStream(outFile)) {
					fos.write(tempdata);
				}
			}
		} catch (IOException e) {
			String errMsg = e.getMessage();
			Log.d("SQLITE", errMsg);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static JSONObject getJsonObjectFromMap(Map params) throws JSONException {
		//iterator used to loop through all the entries of the map
		Iterator iter = params.entrySet().iterator();
		//Stores JSON
		JSONObject holder = new JSONObject();
		//While there is another entry
		Log.i("getJsonObjectFromMap", "Start While");
		while (iter.hasNext()) {
			//gets an entry in the params
			Map.Entry pairs = (Map.Entry)iter.next();
			//creates a key for Map
			String key = (String)pairs.getKey();

			// Values are stored as they are, so nested maps or lists are not converted first.
			holder.put(key, pairs.getValue());
		}
		return holder;
	}
}
