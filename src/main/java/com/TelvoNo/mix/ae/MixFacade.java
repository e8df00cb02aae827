/*
 * Static entry point that loads a JSON asset of encoded settings, passes each value through MixDB,
 * decodes it, and then starts Umeng and TalkingData analytics and MixAd. It also forwards banner,
 * interstitial, lifecycle and quit calls. ReadData must run before OnC, because initInternal quits
 * the process unless pkn, filled by ReadData, equals the running package name. All state is static
 * and is shared with the quit listeners and the notification receiver. mC is the host Activity;
 * most calls post their work to its UI thread and do nothing while it is null. A missing JSON key,
 * a failed decode and a package mismatch all end in forceQuit.
 */
package com.TelvoNo.mix.ae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.util.Random;

import org.json.JSONObject;

public class MixFacade {

	/**
	 * Set by ReadData and OnC. destroyAds clears it only when no MixAd instance exists. While it
	 * is null, toast, log, the lifecycle forwards, destroyAds and showQuitDialog do nothing.
	 */
	public static Activity mC = null;
	/**
	 * Filled from the default display's pixel metrics in initAds, and zero until OnC has run.
	 */
	public static int screenW = 0, screenH = 0;
	public static String cbk = "";
	public static String cbs = "";
	public static String bid = "";
	public static String iid = "";
	public static String rcbk = "";
	public static String rcbs = "";
	public static String rbid = "";
	public static String riid = "";
	public static String r2bid = "";
	public static String r2iid = "";
	public static String pkn = "";
	/**
	 * A non-empty value makes initInternal start PushService; ShowNotificationReceiver uses it as
	 * the notification title and ticker.
	 */
	public static String scheduleTipDesc = null;
	
	/**
	 * Set as soon as initInternal starts, so a second OnC is ignored. destroyAds and the confirm
	 * listener reset it, which lets OnC run again.
	 */
	static boolean hasInit = false;
	/**
	 * Set when a quit dialog is queued and cleared by the Yes, No and dismiss handlers, so at most
	 * one dialog is pending at a time.
	 */
	static boolean quitShowed = false;
	private static String channel = "GooglePlay";
	
	/**
	 * Compared with System.currentTimeMillis() in SetRr, so it holds an epoch-millisecond time.
	 * Before that time, MixAd.useRid is forced to -1. It must be set before the ReadData runnable
	 * runs, because that runnable hands the current value to MixDB and replaces it with the
	 * result.
	 */
	private static long delayMillions = 0l;

	public static void setDelayMillions(long mis) {
		delayMillions = mis;
	}

	private static String umengKey = "";
	private static String rUmengKey = "";
	private static String talkingDataKey = "";
	private static String moreU = "";

	// 寄存 encoded content
	private static String encodedRate1 = "";
	private static String encodedRate2 = "";
	private static String encodedUmengKey = "";
	private static String encodedRUmengKey = "";
	private static String encodedTalkingDataKey = "";
	private static String encodedChartboostAppId = "";
	private static String encodedChartboostAppSignature = "";
	private static String encodedBannerAdId = "";
	private static String encodedInterstitialAdId = "";
	private static String encodedRChartboostAppId = "";
	private static String encodedRChartboostAppSignature = "";
	private static String encodedRBannerAdId = "";
	private static String encodedRInterstitialAdId = "";
	private static String encodedR2BannerAdId = "";
	private static String encodedR2InterstitialAdId = "";
	private static String eMoreU = "0";

	/**
	 * When called from the UI thread, runOnUiThread runs the body at once; from another thread the
	 * body is queued, and OnC must not run before it. The body parses the asset as UTF-8 JSON into
	 * the encoded fields, lets MixDB return the value actually used for each one, then decodes
	 * them all through the Set methods.
	 */
	public static void ReadData(final Activity context) {
		MixFacade.mC = context;
		mC.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					MixDB.init();
					// The buffer is sized with is.available() and filled by a single read call.
					InputStream is = context.getAssets().open("bin/Data/mix");
					byte[] srcByte = new byte[is.available()];
					is.read(srcByte);
					is.close();
					String srcStr = new String(srcByte, "UTF-8");

					JSONObject jsonData = new JSONObject(srcStr);
					pkn = jsonData.getString("pkg");
					encodedRate1 = jsonData.getString("r1");
					encodedRate2 = jsonData.getString("r2");

					encodedUmengKey = jsonData.getString("uk");
					encodedRUmengKey = jsonData.getString("ruk");
					encodedTalkingDataKey = jsonData.getString("tk");
					encodedChartboostAppId = jsonData.getString("cbk");
					encodedChartboostAppSignature = jsonData.getString("cbs");
					encodedRChartboostAppId = jsonData.getString("rcbk");
					encodedRChartboostAppSignature = jsonData.getString("rcbs");
					encodedBannerAdId = jsonData.getString("bid");
					encodedInterstitialAdId = jsonData.getString("iid");
					encodedRBannerAdId = jsonData.getString("rbid");
					encodedRInterstitialAdId = jsonData.getString("riid");
					encodedR2BannerAdId = jsonData.getString("r2bid");
					encodedR2InterstitialAdId = jsonData.getString("r2iid");
					eMoreU = jsonData.getString("moreurl");

				} catch (Exception e) {
					Log.d(MixAd.tag, "ReadData failed, msg as follow:");
					e.printStackTrace();
					forceQuit();
				}

				// Each MixDB getter receives the value read from the asset; its return value is
				// what the Set calls below decode.
				pkn = MixDB.getPkn(pkn);
				encodedRate1 = MixDB.getER1(encodedRate1);
				encodedRate2 = MixDB.getER2(encodedRate2);
				encodedUmengKey = MixDB.getEUk(encodedUmengKey);
				encodedRUmengKey = MixDB.getERuk(encodedRUmengKey);
				encodedTalkingDataKey = MixDB.getETk(encodedTalkingDataKey);
				encodedChartboostAppId = MixDB.getECbk(encodedChartboostAppId);
				encodedChartboostAppSignature = MixDB.getECbs(encodedChartboostAppSignature);
				encodedRChartboostAppId = MixDB.getERcbk(encodedRChartboostAppId);
				encodedRChartboostAppSignature = MixDB.getERcbs(encodedRChartboostAppSignature);
				encodedBannerAdId = MixDB.getEBid(encodedBannerAdId);
				encodedInterstitialAdId = MixDB.getEIid(encodedInterstitialAdId);
				encodedRBannerAdId = MixDB.getERbid(encodedRBannerAdId);
				encodedRInterstitialAdId = MixDB.getERiid(encodedRInterstitialAdId);
				encodedR2BannerAdId = MixDB.getER2bid(encodedR2BannerAdId);
				encodedR2InterstitialAdId = MixDB.getER2iid(encodedR2InterstitialAdId);
				eMoreU = MixDB.getEMoreUrl(eMoreU);
				
				// Long.valueOf throws NumberFormatException if MixDB returns a string that is not
				// a decimal long, and the try block above does not cover this line.
				delayMillions = Long.valueOf(MixDB.getDelayMillionTime(String.valueOf(delayMillions)));

				// SetRr has to come after delayMillions is assigned above, because it compares the
				// clock against that value.
				SetPkn(pkn);
				SetRr(encodedRate1, encodedRate2);
				SetUk(encodedUmengKey);
				SetRuk(encodedRUmengKey);
				SetTk(encodedTalkingDataKey);
				SetCbi(encodedChartboostAppId, encodedChartboostAppSignature);
				SetRcbi(encodedRChartboostAppId, encodedRChartboostAppSignature);
				SetAi(encodedBannerAdId, encodedInterstitialAdId);
				SetRai(encodedRBannerAdId, encodedRInterstitialAdId);
				SetR2ai(encodedR2BannerAdId, encodedR2InterstitialAdId);
				SetMoreU(eMoreU);
			}
		});
	}
	
	/**
	 * Ignored once hasInit is true, so a later activity calling it does not replace mC. This form
	 * clears the tip text, so no notification service is started.
	 */
	public static void OnC(Activity context) {
		if (!hasInit) {
			mC = context;
			scheduleTipDesc = null;
			initInternal();
		}
	}
	
	/**
	 * Same as the one-argument form, but it keeps the tip text; a non-empty text starts
	 * PushService and with it the daily alarm.
	 */
	public static void OnC(Activity context, String scheduleTipDesc) {
		if (!hasInit) {
			mC = context;
			MixFacade.scheduleTipDesc = scheduleTipDesc;
			initInternal();
		}
	}

	/**
	 * hasInit is set before the runnable is queued, so repeated OnC calls made in the meantime are
	 * ignored even though nothing has started yet.
	 */
	private static void initInternal() {
		hasInit = true;
		
		mC.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				String pkg = MixFacade.mC.getPackageName();
				// check integrity
				if (!pkg.equals(pkn)) {
					forceQuit();
				} else {
					// A null or empty tip text skips PushService, so no daily notification alarm
					// is scheduled.
					if (scheduleTipDesc != null && scheduleTipDesc.length() > 0) {
						Intent intent = new Intent(mC, PushService.class);
						mC.startService(intent);
					}
					
					// set key and channel before send
					if(MixAd.useRid > 0)
						AnalyticsConfig.setAppkey(rUmengKey);
					else
						AnalyticsConfig.setAppkey(umengKey);
					// The key chosen just above follows SetRr's draw: rUmengKey when useRid is
					// positive, otherwise umengKey. The channel is always the constant GooglePlay.
					AnalyticsConfig.setChannel(channel);
					AnalyticsConfig.enableEncrypt(true);
					TCAgent.LOG_ON = false;
					// Uses the key decoded by SetTk; initAds must run last because it hands
					// control to MixAd.init.
					TCAgent.init(MixFacade.mC, talkingDataKey, channel);
					TCAgent.setReportUncaughtExceptions(true);
					initAds();
				}
			}
		});
	}
	
	/**
	 * Records the screen size, then, when useR2id is negative, copies the r ids into the r2 slots
	 * before MixAd.init, so both slots hold the same pair.
	 */
	private static void initAds() {
		// update online config
		MobclickAgent.updateOnlineConfig(mC);
		
		WindowManager manager = (WindowManager) mC.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(dm);

		screenW = dm.widthPixels;
		screenH = dm.heightPixels;

		// SetRr assigns useR2id only when its first draw set useRid to 1; otherwise the field
		// keeps whatever value MixAd holds.
		if (MixAd.useR2id < 0) {
			MixAd.r2bid = MixAd.rbid;
			MixAd.r2iid = MixAd.riid;
		}

		MixAd.init();
	}

	/**
	 * usecb gates the Chartboost calls in onResume, onPause, onStart and onStop.
	 */
	public static void SetUsecb() {
		MixAd.usecb = true;
	}

	public static void SetNotUsecb() {
		MixAd.usecb = false;
	}

	/**
	 * Decoded with trimAtPercent false, so the whole decoded text must equal the package name for
	 * the check in initInternal to pass.
	 */
	public static void SetPkn(String pk) {
		pkn = getDecodeStr(pk, false);
	}

	/**
	 * randNum is an integer from 0 to 99, and useRid becomes 1 when randNum < r1Num; only then
	 * does a second, independent draw against r2Num set useR2id to 1 or -1. Example: r1 = 30 and
	 * r2 = 50 give useRid 1 on about 30% of runs and useR2id 1 on about 15%. A rate of 0 or less
	 * never matches, and 100 or more always does.
	 */
	public static void SetRr(String r1, String r2) {
		encodedRate1 = r1;
		encodedRate2 = r2;
		// Before the delayMillions time the rates are not decoded at all, so they only need to be
		// valid numbers after that time.
		if (System.currentTimeMillis() < delayMillions) {
			MixAd.useRid = -1;
		} else {
			// The decoded text before the first % must parse as an int; a NumberFormatException
			// here is not caught.
			int r1Num = Integer.parseInt(getDecodeStr(r1, true));
			int r2Num = Integer.parseInt(getDecodeStr(r2, true));
			Log.d(MixAd.tag, "randRate1: " + r1Num);
			Log.d(MixAd.tag, "randRate2: " + r2Num);
			
			int randNum = (int) ((float) Math.random() * 100.0f);
			if (randNum < r1Num) {
				MixAd.useRid = 1;
				randNum = (int) ((float) Math.random() * 100.0f);
				if (randNum < r2Num) {
					MixAd.useR2id = 1;
				} else {
					MixAd.useR2id = -1;
				}
			} else {
				MixAd.useRid = -1;
			}	
		}
		
		Log.d(MixAd.tag, "useRid: " + MixAd.useRid);
		Log.d(MixAd.tag, "useR2id: " + MixAd.useR2id);
	}

	/**
	 * Each Set method keeps the encoded input and stores the text decoded up to the first %.
	 * umengKey is used only when useRid is not positive.
	 */
	public static void SetUk(String key) {
		encodedUmengKey = key;
		umengKey = getDecodeStr(key, true);
	}

	public static void SetRuk(String key) {
		encodedRUmengKey = key;
		rUmengKey = getDecodeStr(key, true);
	}

	public static void SetTk(String key) {
		encodedTalkingDataKey = key;
		talkingDataKey = getDecodeStr(key, true);
	}

	public static void SetCbi(String key, String signature) {
		encodedChartboostAppId = key;
		encodedChartboostAppSignature = signature;
		MixAd.cbk = getDecodeStr(key, true);
		MixAd.cbs = getDecodeStr(signature, true);
	}

	public static void SetRcbi(String key, String signature) {
		encodedRChartboostAppId = key;
		encodedRChartboostAppSignature = signature;
		MixAd.rcbk = getDecodeStr(key, true);
		MixAd.rcbs = getDecodeStr(signature, true);
	}

	public static void SetAi(String b, String i) {
		encodedBannerAdId = b;
		encodedInterstitialAdId = i;
		MixAd.bid = getDecodeStr(b, true);
		MixAd.iid = getDecodeStr(i, true);
	}

	public static void SetRai(String b, String i) {
		encodedRBannerAdId = b;
		encodedRInterstitialAdId = i;
		MixAd.rbid = getDecodeStr(b, true);
		MixAd.riid = getDecodeStr(i, true);
	}
	
	/**
	 * When useR2id is negative, initAds overwrites these values with the r pair, so they matter
	 * only after a positive second draw in SetRr.
	 */
	public static void SetR2ai(String b, String i) {
		encodedR2BannerAdId = b;
		encodedR2InterstitialAdId = i;
		MixAd.r2bid = getDecodeStr(b, true);
		MixAd.r2iid = getDecodeStr(i, true);
	}

	public static void SetMoreU(String mu) {
		eMoreU = mu;
		moreU = getDecodeStr(mu, true);
	}

	/**
	 * 在UI线程中打印日志并显示短Toast
	 */
	public static void toast(final String message) {
		if(mC != null) {
			mC.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.d(MixAd.tag, message);
					Toast.makeText(mC, message, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * 在UI线程中按指定tag打印日志并显示短Toast
	 */
	public static void log (final String tag, final String msg) {
		if(mC != null) {
			mC.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.d(tag, msg);
					Toast.makeText(mC, msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * 显示Banner
	 */
	public static void showBanner () {
		if(MixAd.instance != null) {
			MixAd.instance.showB();
		}
	}
	
	/**
	 * pos indexes BannerPos in declaration order. An index at or past the end falls back to
	 * MIDDLE_TOP, but a negative index throws ArrayIndexOutOfBoundsException.
	 */
	public static void showBanner (int pos) {
		if(MixAd.instance != null) {
			MixAd.BannerPos bp = MixAd.BannerPos.MIDDLE_TOP;
			MixAd.BannerPos[] poses = MixAd.BannerPos.values();
			if (pos < poses.length) {
				bp = poses[pos];
			}
			MixAd.instance.setBannerPos(bp);
			MixAd.instance.showB();
		}
	}
	
	public static void showBanner(MixAd.BannerPos pos) {
		if(MixAd.instance != null) {
			MixAd.instance.setBannerPos(pos);
			MixAd.instance.showB();
		}
	}

	/**
	 * 隐藏Banner
	 */
	public static void hideBanner () {
		if(MixAd.instance != null) {
			MixAd.instance.hideB();
		}
	}

	/**
	 * 显示插屏
	 */
	public static void showInterstitial () {
		if (MixAd.instance != null) {
			// Passes 10.0f, whereas the rate helpers below pass fractions.
			MixAd.instance.showI(10.0f);
		}
	}
	
	public static void showInterstitial (float rate) {
		if (MixAd.instance != null) {
			MixAd.instance.showI(rate);
		}
	}
	
	/**
	 * Each helper maps its suffix N to N/100, so showInterstitial5Rate passes 0.05f.
	 */
	public static void showInterstitial1Rate () {
		showInterstitial(0.01f);
	}
	
	public static void showInterstitial2Rate () {
		showInterstitial(0.02f);
	}
	
	public static void showInterstitial5Rate () {
		showInterstitial(0.05f);
	}
	
	public static void showInterstitial10Rate () {
		showInterstitial(0.1f);
	}
	
	public static void showInterstitial20Rate () {
		showInterstitial(0.2f);
	}
	
	public static void showInterstitial30Rate () {
		showInterstitial(0.3f);
	}
	
	public static void showInterstitial40Rate () {
		showInterstitial(0.4f);
	}
	
	public static void showInterstitial50Rate () {
		showInterstitial(0.5f);
	}
	
	public static void showInterstitial60Rate () {
		showInterstitial(0.6f);
	}

	/**
	 * 在你的游戏结束的时候调用
	 */
	public static void destroyAds () {
		if(mC != null) {
			mC.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					killUmeng();
					MixFacade.hasInit = false;
					if(MixAd.instance == null) {
						MixFacade.mC = null;
						// no ad instance to destroy
					} else {
						MixAd.instance.destroyAds();
					}
				}
			});
		}
	}

	/**
	 * quitShowed is set before posting, so calls during QuitPrompt's one-second delay do not queue
	 * a second dialog.
	 */
	public static void showQuitDialog () {
		if(mC != null && !quitShowed) {
			quitShowed = true;
			mC.runOnUiThread(new QuitPrompt());
		}
	}

	/**
	 * 设置Banner显示的位置
	 */
	public static void setBannerLeftTop () {
		if(MixAd.instance != null) {
			MixAd.instance.setBannerPos(MixAd.BannerPos.LEFT_TOP);
		}
	}

	public static void setBannerMiddleTop () {
		if(MixAd.instance != null) {
			MixAd.instance.setBannerPos(MixAd.BannerPos.MIDDLE_TOP);
		}
	}

	public static void setBannerRightTop () {
		if(MixAd.instance != null) {
			MixAd.instance.setBannerPos(MixAd.BannerPos.RIGHT_TOP);
		}
	}

	public static void setBannerLeftMiddle () {
		if(MixAd.instance != null) {
			MixAd.instance.setBannerPos(MixAd.BannerPos.LEFT_MIDDLE);
		}
	}

	public static void setBannerMiddleMiddle () {
		if(MixAd.instance != null) {
			MixAd.instance.setBannerPos(MixAd.BannerPos.MIDDLE_MIDDLE);
		}
	}

	public static void setBannerRightMiddle () {
		if(MixAd.instance != null) {
			MixAd.instance.setBannerPos(MixAd.BannerPos.RIGHT_MIDDLE);
		}
	}

	public static void setBannerLeftBottom () {
		if(MixAd.instance != null) {
			MixAd.instance.setBannerPos(MixAd.BannerPos.LEFT_BOTTOM);
		}
	}

	public static void setBannerMiddleBottom () {
		if(MixAd.instance != null) {
			MixAd.instance.setBannerPos(MixAd.BannerPos.MIDDLE_BOTTOM);
		}
	}

	public static void setBannerRightBottom () {
		if(MixAd.instance != null) {
			MixAd.instance.setBannerPos(MixAd.BannerPos.RIGHT_BOTTOM);
		}
	}

	/**
	 * 将Banner置于最前
	 */
	public static void bringBannerToFront() {
		if(MixAd.instance != null) {
			MixAd.instance.bringToFront();
		}
	}

	private void testResetValue(String adId) {
	}

	private void testOpenWeb() {
		String uri = null;
		Random random = new Random();
		float randNum = random.nextFloat();
		if (randNum < 0.33f) {
			uri = "https://play.google.com/store/apps/details?id=com.test.a";
		} else if (randNum < 0.66f) {
			uri = "https://play.google.com/store/apps/details?id=com.test.b";
		} else {
			uri = "https://play.google.com/store/apps/details?id=com.test.c";
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		mC.startActivity(intent);
	}
	/**
	 * forwards resume to the analytics and Chartboost SDKs
	 */
	public static void onResume() {
		if(mC != null) {
			mC.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					MobclickAgent.onResume(mC);
					TCAgent.onResume(mC);
					if(MixAd.usecb)
						Chartboost.onResume(mC);
				}
			});
		}
	}

	/**
	 * forwards pause to the analytics and Chartboost SDKs
	 */
	public static void onPause() {
		if(mC != null) {
			mC.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					MobclickAgent.onPause(mC);
					TCAgent.onPause(mC);
					if(MixAd.usecb)
						Chartboost.onPause(mC);
				}
			});
		}
	}

	/**
	 * forwards stop to Chartboost
	 */
	public static void onStop() {
		if(mC != null) {
			mC.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if(MixAd.usecb)
						Chartboost.onStop(mC);
				}
			});
		}
	}

	/**
	 * forwards start to Chartboost
	 */
	public static void onStart() {
		if(mC != null) {
			mC.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if(MixAd.usecb)
						Chartboost.onStart(mC);
				}
			});
		}
	}

	/**
	 * 通知友盟进程即将结束
	 */
	private static void killUmeng() {
		MobclickAgent.onKillProcess(mC);
	}

	/**
	 * 采集设备的device id
	 */
	public static String getDeviceInfo(Context context) {

		String result = null;

		try {
			JSONObject json = new JSONObject();

			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			String device_id = null;
			try {
				device_id = tm.getDeviceId();
			} catch (SecurityException e) {
				e.printStackTrace();
			}

			WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);

			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);

			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}
			if (TextUtils.isEmpty(device_id)) {
				device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			json.put("device_id", device_id);
			result = json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


	public void testGetString() {
		String testId = MixAd.getInstance().testId;
	}

	/**
	 * 把传进来的Base64字符串解码，trimAtPercent为true时只保留%之前的内容
	 */
	private static String getDecodeStr (String encodeStr, boolean trimAtPercent) {
		String decoded = "";
		try {
			decoded = new String(Base64.decode(encodeStr.getBytes("UTF-8"), Base64.DEFAULT), "UTF-8");
			// 截取%之前的内容
			if (trimAtPercent) {
				decoded = decoded.substring(0, decoded.indexOf("%"));
			}
		} catch (Exception e) {

			Log.d(MixAd.tag, "decode content error, msg as follow: ");
			e.printStackTrace();
			forceQuit();
		}
		return decoded;
	}

	/** 结束Activity并终止进程 */
	public static void forceQuit() {
		// finish is skipped when mC is null, but the process still exits.
		if(mC != null)
		mC.finish();
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Re-reads the encoded value through MixDB and decodes it again on every call, instead of
	 * returning the moreU value cached by ReadData.
	 */
	public static String getMoreUrl () {
		SetMoreU(MixDB.getEMoreUrl(eMoreU));
		return moreU;
	}
}
