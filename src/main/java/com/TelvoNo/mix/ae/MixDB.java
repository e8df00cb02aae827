/*
 * Caches a fixed set of Umeng online config params in a private SharedPreferences file and reads
 * them back with caller-given defaults. init must run first. It resets the saved flag and the
 * delay counter, and opens the preferences only when MixFacade.mC is set. While prefs is null,
 * every getter returns its default and saveUmengData writes nothing. saveUmengData fetches each
 * keyed param through MobclickAgent and stores only the non-empty ones.
 */
package com.TelvoNo.mix.ae;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.analytics.MobclickAgent;

public class MixDB {

	// Preference file name and the keys of the Umeng online config params cached in it
	private static final String prefsName = "mixinfo";
	/**
	 * Each key string serves as both the Umeng config param name and the preference key, so
	 * changing one value changes both lookups.
	 */
	public static final String pkn = "pkg";
	public static final String eR1 = "r1";
	public static final String eR2 = "r2";
	public static final String eUk = "uk";
	public static final String eRuk = "ruk";
	public static final String eTk = "tk";
	public static final String eCbk = "cbk";
	public static final String eCbs = "cbs";
	public static final String eBid = "bid";
	public static final String eIid = "iid";
	public static final String eRcbk = "rcbk";
	public static final String eRcbs = "rcbs";
	public static final String eRbid = "rbid";
	public static final String eRiid = "riid";
	public static final String eR2bid = "r2bid";
	public static final String eR2iid = "r2iid";
	public static final String eMoreUrl = "moreurl";
	/**
	 * Its value is kept as a string like the others; nothing here parses it as a number.
	 */
	public static final String delayTime = "delayTime";

	/**
	 * saveUmengData sets this even when prefs is null, so true means a save was attempted, not
	 * that anything was written; only init clears it.
	 */
	public static boolean saved = false;

	/**
	 * init resets this to zero; nothing shown here changes it otherwise.
	 */
	public static int delaySaveTimes = 0;

	/**
	 * Stays null unless init finds MixFacade.mC set, which makes every getter fall back to its
	 * default.
	 */
	private static SharedPreferences prefs = null;

	/**
	 * The fields are reset before the context check, so calling init again while MixFacade.mC is
	 * null discards a previously opened prefs.
	 */
	public static void init(){
		prefs = null;
		saved = false;
		delaySaveTimes = 0;
		if(MixFacade.mC!=null) {
			prefs = MixFacade.mC.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
	}

	/**
	 * Each getter returns dft both when prefs is null and when the key was never stored; before
	 * any save, getPkn("x") yields "x".
	 */
	public static String getPkn(String dft){
		return null!=prefs?prefs.getString(pkn, dft):dft;
	}

	public static String getER1(String dft){
		return null!=prefs?prefs.getString(eR1, dft):dft;
	}

	public static String getER2(String dft){
		return null!=prefs?prefs.getString(eR2, dft):dft;
	}

	public static String getEUk(String dft){
		return null!=prefs?prefs.getString(eUk, dft):dft;
	}

	public static String getERuk(String dft){
		return null!=prefs?prefs.getString(eRuk, dft):dft;
	}

	public static String getETk(String dft){
		return null!=prefs?prefs.getString(eTk, dft):dft;
	}

	public static String getECbk(String dft){
		return null!=prefs?prefs.getString(eCbk, dft):dft;
	}

	public static String getECbs(String dft){
		return null!=prefs?prefs.getString(eCbs, dft):dft;
	}

	public static String getEBid(String dft){
		return null!=prefs?prefs.getString(eBid, dft):dft;
	}

	public static String getEIid(String dft){
		return null!=prefs?prefs.getString(eIid, dft):dft;
	}

	public static String getERcbk(String dft){
		return null!=prefs?prefs.getString(eRcbk, dft):dft;
	}

	public static String getERcbs(String dft){
		return null!=prefs?prefs.getString(eRcbs, dft):dft;
	}

	public static String getERbid(String dft){
		return null!=prefs?prefs.getString(eRbid, dft):dft;
	}

	public static String getERiid(String dft){
		return null!=prefs?prefs.getString(eRiid, dft):dft;
	}

	public static String getER2bid(String dft){
		return null!=prefs?prefs.getString(eR2bid, dft):dft;
	}

	public static String getER2iid(String dft){
		return null!=prefs?prefs.getString(eR2iid, dft):dft;
	}

	public static String getEMoreUrl(String dft){
		return null!=prefs?prefs.getString(eMoreUrl, dft):dft;
	}

	/**
	 * Returns the stored string unparsed, so a non-numeric server value reaches the caller as is.
	 */
	public static String getDelayMillionTime(String dft){
		return null!=prefs?prefs.getString(delayTime, dft):dft;
	}

    /**
     * Copies every non-empty Umeng online config param into the preferences.
     */
	public static void saveUmengData(){
		// The flag is set before the null check, so it turns true even when nothing can be stored.
		saved = true;
		if(null!=prefs) {
			SharedPreferences.Editor editor = prefs.edit();
			String ndt;
			// Null or empty params skip the put, so an earlier cached value survives; a stored
			// "pkg" of "a" stays "a" if the param now comes back empty.
			ndt = MobclickAgent.getConfigParams(MixFacade.mC, pkn);if(null!=ndt && ndt.length()>0) editor.putString(pkn, ndt);
			ndt = MobclickAgent.getConfigParams(MixFacade.mC, eR1);if(null!=ndt && ndt.length()>0) editor.putString(eR1, ndt);
			ndt = MobclickAgent.getConfigParams(MixFacade.mC, eR2);if(null!=ndt && ndt.length()>0) editor.putString(eR2, ndt);
			ndt = MobclickAgent.getConfigParams(MixFacade.mC, eUk);if(null!=ndt && ndt.length()>0) editor.putString(eUk, ndt);
			ndt = MobclickAgent.getConfigParams(MixFacade.mC, eRuk);if(null!=ndt && ndt.length()>0) editor.putString(eRuk, ndt);
			ndt = MobclickAgent.getConfigParams(MixFacade.mC, eTk);if(null!=ndt && ndt.length()>0) editor.putString(eTk, ndt);
			ndt = MobclickAgent.getConfigParams(MixFacade.mC, eCbk);if(null!=ndt && ndt.length()>0) editor.putString(eCbk, ndt);
			ndt = MobclickAgent.getConfigParams(MixFacade.mC, eCbs);if(null!=ndt && ndt.length()>0) editor.putString(eCbs, ndt);
			ndt = MobclickAgent.getConfigParams(MixFacade.mC, eBid);if(null!=ndt && ndt.length()>0) editor.putString(eBid, ndt);
			ndt = MobclickAgent.getConfigParams(MixFacade.mC, eIid);if(null!=ndt && ndt.length()>0) editor.putString(eIid, ndt);
			ndt = MobclickAgent.getConfigParams(MixFacade.mC, eRcbk);if(null!=ndt && ndt.length()>0) editor.putString(eRcbk, ndt);
			ndt = MobclickAgent.getConfigParams(MixFacade.mC, eRcbs);if(null!=ndt && ndt.length()>0) editor.putString(eRcbs, ndt);
			ndt = MobclickAgent.getConfigParams(MixFacade.mC, eRbid);if(null!=ndt && ndt.length()>0) editor.putString(eRbid, ndt);
			ndt = MobclickAgent.getConfigParams(MixFacade.mC, eRiid);if(null!=ndt && ndt.length()>0) editor.putString(eRiid, ndt);
			ndt = MobclickAgent.getConfigParams(MixFacade.mC, eR2bid);if(null!=ndt && ndt.length()>0) editor.putString(eR2bid, ndt);
			ndt = MobclickAgent.getConfigParams(MixFacade.mC, eR2iid);if(null!=ndt && ndt.length()>0) editor.putString(eR2iid, ndt);
			ndt = MobclickAgent.getConfigParams(MixFacade.mC, eMoreUrl);if(null!=ndt && ndt.length()>0) editor.putString(eMoreUrl, ndt);
			ndt = MobclickAgent.getConfigParams(MixFacade.mC, delayTime);if(null!=ndt && ndt.length()>0) editor.putString(delayTime, ndt);
			// apply updates the in-memory preferences at once and writes to disk in the
			// background, so later getters see the new values right away.
			editor.apply();
		}
	}

}
