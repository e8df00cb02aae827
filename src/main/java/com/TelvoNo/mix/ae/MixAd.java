/*
 * Shows banner and interstitial ads over the activity held in MixFacade.mC, through either
 * Chartboost or Google Mobile Ads depending on usecb, and reports each ad event to TCAgent. The
 * public static keys, ad unit ids and the useRid/useR2id selectors must be set before init(),
 * because the constructor reads them when it schedules setup on the UI thread. Every public call
 * posts its work to the UI thread and does nothing while mC or the ad object it needs is null. So
 * calls made before setup has run, after a Chartboost setup, or after destroyAds are skipped
 * without notice. Event names end in _O when useRid is negative and in _M otherwise.
 */
package com.TelvoNo.mix.ae;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tendcloud.tenddata.TCAgent;

import java.lang.reflect.Method;
import java.util.Random;

public class MixAd
{
	/**
	 * Shared instance created by init and cleared by destroyAds.
	 */
	public static MixAd instance = null;
	
	/**
	 * A negative useRid picks the plain set (cbk, cbs, bid, iid). Otherwise a negative useR2id
	 * picks the r set of AdMob ids and a non-negative one the r2 set. Chartboost has only two key
	 * pairs and ignores useR2id.
	 */
	public static int useRid = -1;
	public static int useR2id = -1;
	/**
	 * When true, setup and showI go to Chartboost, and the banner view is never created.
	 */
	public static boolean usecb = false;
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
	public static String tag = "BufferQuaue";
	public String testId = "success";

	private AdView bView = null;
	private InterstitialAd interstitialAd = null;
	
	private Random rand = new Random();
	
	/**
	 * Length of the current run of interstitial load failures, which the retry limit in
	 * onAdFailedToLoad reads.
	 */
	private int iAFailedTimes = 0;
	
	/**
	 * Banner size in pixels, computed once from AdSize.BANNER for the activity and used both for
	 * the banner's layout params and for the position arithmetic in setBannerPos.
	 */
	private int bannerWidth = 0;
	private int bannerHeight = 0;
	
	/**
	 * When true, setBannerPos positions the banner with setX/setY instead of margins.
	 */
	private boolean canUseXY = false;
	
	/**
	 * Full-screen container for the banner. layoutLP is kept so bringToFront can re-attach the
	 * container with the same params.
	 */
	private RelativeLayout layout = null;
	private RelativeLayout.LayoutParams layoutLP = null;
	/**
	 * Fixed-size params shared by the banner. setBannerPos writes margins into them and
	 * bringToFront re-adds the banner with them, so the last margin position survives a re-add.
	 */
	private RelativeLayout.LayoutParams bannerLayoutParams = null;
	
	/**
	 * Must run after MixFacade.mC and the static configuration are set. A second call replaces
	 * instance and schedules setup again.
	 */
	public static void init()
	{
		instance = new MixAd();
	}

	public MixAd()
	{
		canUseXY = false;

		// View.setX/setY are only available on newer API levels
		Method[] methods = View.class.getMethods();
		// Scans every public View method and stops at the first setX or setY, taking either one as
		// proof that both exist.
		for (int i = methods.length - 1; i >= 0; i--)
		{
			String mName = methods[i].getName();
			if (mName.equals("setX") || mName.equals("setY"))
			{
				canUseXY = true;
				break;
			}
		}

		bannerWidth = AdSize.BANNER.getWidthInPixels(MixFacade.mC);
		bannerHeight = AdSize.BANNER.getHeightInPixels(MixFacade.mC);

		// Setup is posted to the UI thread, so bView and interstitialAd may still be null when the
		// constructor returns.
		setupAds();
	}

	private void setupAds()
	{
		// With no activity nothing is set up, and both ad objects stay null.
		if (MixFacade.mC != null)
		{
			MixFacade.mC.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						if (usecb)
						{
							setupCBA();
						}
						else
						{
							setupAA();
							Log.d(tag, "setup admob completed");
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * Lays a full-screen RelativeLayout over the activity content, adds the fixed-size banner to
	 * it and creates the interstitial. No ad is requested here: showB issues banner loads, and
	 * showI issues interstitial loads through loadI.
	 */
	private void setupAA()
	{
		layout = new RelativeLayout(MixFacade.mC);
		layoutLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		MixFacade.mC.addContentView(layout, layoutLP);

		bView = new AdView(MixFacade.mC);
		setBId();
		bView.setAdSize(AdSize.BANNER);
		bView.setVisibility(View.VISIBLE);

		bannerLayoutParams = new RelativeLayout.LayoutParams(bannerWidth, bannerHeight);
		bView.setLayoutParams(bannerLayoutParams);
		bView.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				super.onAdLoaded();
				// On each banner load the view is re-added and raised, so it sits above content
				// added since.
				if (null != bView)
				{
					if (useRid < 0)
					{
						TCAgent.onEvent(MixFacade.mC, "onAdLoaded_O", "Banner");
					}
					else
					{
						TCAgent.onEvent(MixFacade.mC, "onAdLoaded_M", "Banner");
					}
					bringToFront();
				}
			}

			@Override
			public void onAdClosed()
			{
				super.onAdClosed();
				if (useRid < 0)
				{
					TCAgent.onEvent(MixFacade.mC, "onAdClosed_O", "Banner");
				}
				else
				{
					TCAgent.onEvent(MixFacade.mC, "onAdClosed_M", "Banner");
				}
			}

			@Override
			public void onAdOpened()
			{
				super.onAdOpened();
				if (useRid < 0)
				{
					TCAgent.onEvent(MixFacade.mC, "onAdOpened_O", "Banner");
				}
				else
				{
					TCAgent.onEvent(MixFacade.mC, "onAdOpened_M", "Banner");
				}
			}

			@Override
			public void onAdLeftApplication()
			{
				super.onAdLeftApplication();
				if (useRid < 0)
				{
					TCAgent.onEvent(MixFacade.mC, "onAdLeftApplication_O", "Banner");
				}
				else
				{
					TCAgent.onEvent(MixFacade.mC, "onAdLeftApplication_M", "Banner");
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				super.onAdFailedToLoad(errorCode);
				if (useRid < 0)
				{
					TCAgent.onEvent(MixFacade.mC, "onAdFailedToLoad_O", "Banner");
				}
				else
				{
					TCAgent.onEvent(MixFacade.mC, "onAdFailedToLoad_M", "Banner");
				}
			}
		});
		layout.addView(bView);

		interstitialAd = new InterstitialAd(MixFacade.mC);
		setIId();
		interstitialAd.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				super.onAdLoaded();

                // While MixDB.saved is false, each interstitial load bumps the count and
                // saveUmengData runs from the second load on. For example, loads 1, 2 and 3 give
                // counts 1, 2 and 3, with saves on 2 and 3.
                if (!MixDB.saved)
                {
					MixDB.delaySaveTimes += 1;
					if (MixDB.delaySaveTimes > 1)
					{
						MixDB.saveUmengData();
					}
                }

				if (useRid < 0)
				{
					TCAgent.onEvent(MixFacade.mC, "onAdLoaded_O", "插屏");
				}
				else
				{
					TCAgent.onEvent(MixFacade.mC, "onAdLoaded_M", "插屏");
				}
				
				// Each successful load, including a retry from loadI, ends the failure run and
				// shows the interstitial at once.
				iAFailedTimes = 0;
				if (null != interstitialAd)
				{
					interstitialAd.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				super.onAdFailedToLoad(errorCode);
				if (useRid < 0)
				{
					TCAgent.onEvent(MixFacade.mC, "onAdFailedToLoad_O", "插屏");
				}
				else
				{
					TCAgent.onEvent(MixFacade.mC, "onAdFailedToLoad_M", "插屏");
				}
				
				// Retries at most twice per run of failures: the counter is bumped after the
				// check, so the first and second failures reload and the third does not. A
				// network error never triggers a retry. A successful load or a showI call resets
				// the count.
				if (iAFailedTimes < 2 && errorCode != AdRequest.ERROR_CODE_NETWORK_ERROR)
				{
					loadI();
				}
				iAFailedTimes += 1;
			}

			@Override
			public void onAdClosed()
			{
				super.onAdClosed();
				if (useRid < 0)
				{
					TCAgent.onEvent(MixFacade.mC, "onAdClosed_O", "插屏");
				}
				else
				{
					TCAgent.onEvent(MixFacade.mC, "onAdClosed_M", "插屏");
				}
			}

			@Override
			public void onAdLeftApplication()
			{
				super.onAdLeftApplication();
				if (useRid < 0)
				{
					TCAgent.onEvent(MixFacade.mC, "onAdLeftApplication_O", "插屏");
				}
				else
				{
					TCAgent.onEvent(MixFacade.mC, "onAdLeftApplication_M", "插屏");
				}
			}

			@Override
			public void onAdOpened()
			{
				super.onAdOpened();
				if (useRid < 0)
				{
					TCAgent.onEvent(MixFacade.mC, "onAdOpened_O", "插屏");
				}
				else
				{
					TCAgent.onEvent(MixFacade.mC, "onAdOpened_M", "插屏");
				}
			}
		});
	}

	/**
	 * Starts Chartboost with the plain key pair when useRid is negative and with the r pair
	 * otherwise. It registers a delegate that only logs interstitial load failures and calls
	 * onCreate after configuration.
	 */
	private void setupCBA()
	{
		if (useRid < 0)
		{
			Chartboost.startWithAppId(MixFacade.mC, cbk, cbs);
		}
		else
		{
			Chartboost.startWithAppId(MixFacade.mC, rcbk, rcbs);
		}

		Chartboost.setImpressionsUseActivities(false);
		Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		Chartboost.setDelegate(new ChartboostDelegate()
		{
			@Override
			public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error)
			{
				Log.d(tag, "INTERSTITIAL '" + location + "' REQUEST FAILED - " + error.name());
			}
		});
		Chartboost.onCreate(MixFacade.mC);
	}

	/**
	 * Re-attaches and shows the banner, then requests a new ad on each call. It also undoes hideB,
	 * because bringToFront resets visibility.
	 */
	public void showB()
	{
		if (null != MixFacade.mC && null != bView)
		{
			MixFacade.mC.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					bringToFront();
					bView.loadAd(new AdRequest.Builder().build());
					if (useRid < 0)
					{
						TCAgent.onEvent(MixFacade.mC, "主动请求广告_O", "Banner");
					}
					else
					{
						TCAgent.onEvent(MixFacade.mC, "主动请求广告_M", "Banner");
					}
				}
			});
		}
	}
	
	/**
	 * Hides the banner but leaves it attached. A later banner onAdLoaded calls bringToFront, which
	 * makes it visible again.
	 */
	public void hideB()
	{
		if (null != MixFacade.mC && null != bView)
		{
			MixFacade.mC.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					layout.setVisibility(View.INVISIBLE);
					bView.setVisibility(View.INVISIBLE);
					
					if (useRid < 0)
					{
						TCAgent.onEvent(MixFacade.mC, "隐藏广告_O", "Banner");
					}
					else
					{
						TCAgent.onEvent(MixFacade.mC, "隐藏广告_M", "Banner");
					}
				}
			});
		}
	}
	
	/**
	 * rate is the chance of acting on this call, since nextFloat lies in [0, 1). A rate of 0.25
	 * acts about one call in four, 1 or more acts on every call, and 0 or less never acts. If the
	 * interstitial is not ready, loadI starts a load and onAdLoaded shows the ad when it arrives.
	 */
	public void showI(float rate)
	{
		if (MixFacade.mC != null && rand.nextFloat() < rate)
		{
			MixFacade.mC.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if (usecb)
					{
						Chartboost.showInterstitial("Default");
					}
					else if (null != interstitialAd)
					{
						// A direct show request starts a fresh retry budget.
						iAFailedTimes = 0;
						if (interstitialAd.isLoaded())
						{
							interstitialAd.show();
							
							if (useRid < 0)
							{
								TCAgent.onEvent(MixFacade.mC, "展示插屏_O", "插屏");
							}
							else
							{
								TCAgent.onEvent(MixFacade.mC, "展示插屏_M", "插屏");
							}
						}
						else
						{
							loadI();
						}
					}
				}
			});
		}
	}
	
	/**
	 * runOnUiThread runs the request immediately when already on the UI thread, as it is when
	 * called from onAdFailedToLoad or showI.
	 */
	private void loadI()
	{
		if (null != MixFacade.mC && null != interstitialAd)
		{
			MixFacade.mC.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					interstitialAd.loadAd(new AdRequest.Builder().build());
					if (useRid < 0)
					{
						TCAgent.onEvent(MixFacade.mC, "主动请求广告_O", "插屏");
					}
					else
					{
						TCAgent.onEvent(MixFacade.mC, "主动请求广告_M", "插屏");
					}
				}
			});
		}
	}
	
	/**
	 * Picks iid when useRid is negative, riid when useR2id is negative, and r2iid otherwise. The
	 * id is read only at setup, so later changes to these fields need a new init.
	 */
	private void setIId()
	{
		if (null != interstitialAd)
		{
			if (useRid < 0)
			{
				interstitialAd.setAdUnitId(iid);
			}
			else if (useR2id < 0)
			{
				interstitialAd.setAdUnitId(riid);
			}
			else
			{
				interstitialAd.setAdUnitId(r2iid);
			}
		}
	}
	
	/**
	 * Same three-way choice as setIId, applied to the banner ids bid, rbid and r2bid.
	 */
	private void setBId()
	{
		if (null != bView)
		{
			if (useRid < 0)
			{
				bView.setAdUnitId(bid);
			}
			else if (useR2id < 0)
			{
				bView.setAdUnitId(rbid);
			}
			else
			{
				bView.setAdUnitId(r2bid);
			}
		}
	}
	
	/**
	 * Without an activity it only drops references. Otherwise, on the UI thread, it destroys the
	 * banner, shuts down Chartboost if it was used, and clears both instance and MixFacade.mC.
	 * After that, every guarded method here does nothing until mC is set again and init is called.
	 */
	public void destroyAds()
	{
		if (MixFacade.mC == null)
		{
			if (bView != null)
			{
				bView = null;
			}
			if (interstitialAd != null)
			{
				interstitialAd = null;
			}
			instance = null;
		}
		else
		{
			MixFacade.mC.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if (null != bView)
					{
						bView.destroy();
						bView = null;
					}
					
					if (null != interstitialAd)
					{
						interstitialAd = null;
					}
					
					if (usecb)
					{
						Chartboost.onDestroy(MixFacade.mC);
					}
					
					instance = null;
					MixFacade.mC = null;
				}
			});
		}
	}
	
	/**
	 * Nine anchors, each combining left, middle or right with top, middle or bottom.
	 */
	public enum BannerPos
	{
		LEFT_TOP, MIDDLE_TOP, RIGHT_TOP
		, LEFT_MIDDLE, MIDDLE_MIDDLE, RIGHT_MIDDLE
		, LEFT_BOTTOM, MIDDLE_BOTTOM, RIGHT_BOTTOM
	}
	
	/**
	 * Places the banner at an anchor measured against MixFacade.screenW and screenH, then raises
	 * it. With screenW 1080 and a banner 960 pixels wide, the middle x is 60 and the right x is
	 * 120.
	 */
	public void setBannerPos(final BannerPos pos)
	{
		if (null != MixFacade.mC && null != bView)
		{
			MixFacade.mC.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// Translation path: x and y give the top-left corner, and the middle cases
					// halve in float, so an odd gap keeps its half pixel.
					if (canUseXY)
					{
						switch (pos)
						{
						case LEFT_TOP:
							bView.setX(0);
							bView.setY(0);
							break;
						case MIDDLE_TOP:
							bView.setX((MixFacade.screenW - bannerWidth) * 0.5f);
							bView.setY(0);
							break;
						case RIGHT_TOP:
							bView.setX(MixFacade.screenW - bannerWidth);
							bView.setY(0);
							break;
						case LEFT_MIDDLE:
							bView.setX(0);
							bView.setY((MixFacade.screenH - bannerHeight) * 0.5f);
							break;
						case MIDDLE_MIDDLE:
							bView.setX((MixFacade.screenW - bannerWidth) * 0.5f);
							bView.setY((MixFacade.screenH - bannerHeight) * 0.5f);
							break;
						case RIGHT_MIDDLE:
							bView.setX(MixFacade.screenW - bannerWidth);
							bView.setY((MixFacade.screenH - bannerHeight) * 0.5f);
							break;
						case LEFT_BOTTOM:
							bView.setX(0);
							bView.setY(MixFacade.screenH - bannerHeight);
							break;
						case MIDDLE_BOTTOM:
							bView.setX((MixFacade.screenW - bannerWidth) * 0.5f);
							bView.setY(MixFacade.screenH - bannerHeight);
							break;
						case RIGHT_BOTTOM:
							bView.setX(MixFacade.screenW - bannerWidth);
							bView.setY(MixFacade.screenH - bannerHeight);
							break;
						}
					}
					else
					{
						// Without setX/setY, position the banner through its margins
						switch (pos)
						{
						// Opposite margins add up to the free space, so the fixed-size banner
						// fills the rest. The middle cases split that space with integer division,
						// so a 121-pixel gap gives 60 and 60 and drops one pixel.
						case LEFT_TOP:
							bannerLayoutParams.setMargins(0, 0, MixFacade.screenW - bannerWidth, MixFacade.screenH - bannerHeight);
							break;
						case MIDDLE_TOP:
							bannerLayoutParams.setMargins((MixFacade.screenW - bannerWidth) / 2, 0, (MixFacade.screenW - bannerWidth) / 2, MixFacade.screenH - bannerHeight);
							break;
						case RIGHT_TOP:
							bannerLayoutParams.setMargins(MixFacade.screenW - bannerWidth, 0, 0, MixFacade.screenH - bannerHeight);
							break;
						case LEFT_MIDDLE:
							bannerLayoutParams.setMargins(0, (MixFacade.screenH - bannerHeight) / 2, MixFacade.screenW - bannerWidth, (MixFacade.screenH - bannerHeight) / 2);
							break;
						case MIDDLE_MIDDLE:
							bannerLayoutParams.setMargins((MixFacade.screenW - bannerWidth) / 2, (MixFacade.screenH - bannerHeight) / 2, (MixFacade.screenW - bannerWidth) / 2, (MixFacade.screenH - bannerHeight) / 2);
							break;
						case RIGHT_MIDDLE:
							bannerLayoutParams.setMargins(MixFacade.screenW - bannerWidth, (MixFacade.screenH - bannerHeight) / 2, 0, (MixFacade.screenH - bannerHeight) / 2);
							break;
						case LEFT_BOTTOM:
							bannerLayoutParams.setMargins(0, MixFacade.screenH - bannerHeight, MixFacade.screenW - bannerWidth, 0);
							break;
						case MIDDLE_BOTTOM:
							bannerLayoutParams.setMargins((MixFacade.screenW - bannerWidth) / 2, MixFacade.screenH - bannerHeight, (MixFacade.screenW - bannerWidth) / 2, 0);
							break;
						case RIGHT_BOTTOM:
							bannerLayoutParams.setMargins(MixFacade.screenW - bannerWidth, MixFacade.screenH - bannerHeight, 0, 0);
							break;
						}
						// The params are reapplied so the new margins take effect.
						bView.setLayoutParams(bannerLayoutParams);
					}
					
					bringToFront();
				}
			});
		}
	}

	/**
	 * Expects setupAA to have created layout and bView. It re-attaches the container to the window
	 * if it was detached, then removes and re-adds the banner with bannerLayoutParams so the
	 * banner is the container's top child, and makes both visible.
	 */
	public void bringToFront()
	{
		if (layout.getParent() == null)
		{
			MixFacade.mC.getWindow().addContentView(layout, layoutLP);
		}

		if (bView.getParent() != null)
		{
			layout.removeView(bView);
		}

		layout.addView(bView, bannerLayoutParams);
		layout.setVisibility(View.VISIBLE);
		bView.setVisibility(View.VISIBLE);
		layout.bringToFront();
		layout.bringChildToFront(bView);
	}

	/**
	 * Returns null before init and after destroyAds has run.
	 */
	public static MixAd getInstance()
	{
		return instance;
	}
}
