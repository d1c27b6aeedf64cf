/*
 * Applies the app's chosen UI language to a Context's resources. SetCurrentLanguage reads a stored
 * integer index and maps it to one of the two-letter LAN_ codes, then hands that code to
 * SetLanguage. SetLanguage swaps the locale in the resources' configuration. It should run before
 * text is loaded from those resources, since strings fetched earlier keep the old language.
 */
package com.elnoro.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.elnoro.fliplight.R;

import java.util.Locale;

public class util_Language {

	public static final String LAN_English = "en";
	/**
	 * "iw" is the code Java's Locale uses for Hebrew, so this value matches the language Locale
	 * reports.
	 */
	public static final String LAN_Hebrew = "iw";
	public static final String LAN_Russian = "ru";
	public static final String LAN_Arabic = "ar";
	public static final String LAN_French = "fr";
	public static final String LAN_Italian = "it";
	public static final String LAN_Spanish = "es";
	public static final String LAN_Portuguese = "pt";
	public static final String LAN_Chinese = "zh";
	public static final String LAN_German = "de";
	public static final String LAN_Indonesian = "id";
	public static final String LAN_Japanese = "ja";

	public static final String LAN_Catalan = "ca";
	public static final String LAN_Croatian = "hr";
	public static final String LAN_Czech = "cs";
	public static final String LAN_Danish = "da";
	public static final String LAN_Dutch = "nl";
	public static final String LAN_Filipino = "tl";
	public static final String LAN_Galician = "gl";
	public static final String LAN_Greek = "el";
	public static final String LAN_Norwegian = "no";
	public static final String LAN_Polish = "pl";
	public static final String LAN_Thai = "th";
	public static final String LAN_Turkish = "tr";
	public static final String LAN_Ukrainian = "uk";

	public static void SetCurrentLanguage(Context c) {
		// The index is read under the key named by R.string.PRF_ST_LAN, and 0 is passed as the
		// fallback value.
		int iVal = util_sharedprf.GetIntSharedPreferences(c, c.getResources()
				.getString(R.string.PRF_ST_LAN), 0);

		// Index 0 means "follow the device": the default locale's language is used. Any value
		// above 25 or below 0 falls into the final else and gets the same device language. Indexes
		// 1 to 25 follow the order of the constants above, so 3 gives "ru". Adding a language
		// needs a new constant and a new branch here.
		if (iVal == 0)
			util_Language.SetLanguage(c, Locale.getDefault().getLanguage());
		else if (iVal == 1)
			util_Language.SetLanguage(c, LAN_English);
		else if (iVal == 2)
			util_Language.SetLanguage(c, LAN_Hebrew);
		else if (iVal == 3)
			util_Language.SetLanguage(c, LAN_Russian);
		else if (iVal == 4)
			util_Language.SetLanguage(c, LAN_Arabic);
		else if (iVal == 5)
			util_Language.SetLanguage(c, LAN_French);
		else if (iVal == 6)
			util_Language.SetLanguage(c, LAN_Italian);
		else if (iVal == 7)
			util_Language.SetLanguage(c, LAN_Spanish);
		else if (iVal == 8)
			util_Language.SetLanguage(c, LAN_Portuguese);
		else if (iVal == 9)
			util_Language.SetLanguage(c, LAN_Chinese);
		else if (iVal == 10)
			util_Language.SetLanguage(c, LAN_German);
		else if (iVal == 11)
			util_Language.SetLanguage(c, LAN_Indonesian);
		else if (iVal == 12)
			util_Language.SetLanguage(c, LAN_Japanese);
		else if (iVal == 13)
			util_Language.SetLanguage(c, LAN_Catalan);
		else if (iVal == 14)
			util_Language.SetLanguage(c, LAN_Croatian);
		else if (iVal == 15)
			util_Language.SetLanguage(c, LAN_Czech);
		else if (iVal == 16)
			util_Language.SetLanguage(c, LAN_Danish);
		else if (iVal == 17)
			util_Language.SetLanguage(c, LAN_Dutch);
		else if (iVal == 18)
			util_Language.SetLanguage(c, LAN_Filipino);
		else if (iVal == 19)
			util_Language.SetLanguage(c, LAN_Galician);
		else if (iVal == 20)
			util_Language.SetLanguage(c, LAN_Greek);
		else if (iVal == 21)
			util_Language.SetLanguage(c, LAN_Norwegian);
		else if (iVal == 22)
			util_Language.SetLanguage(c, LAN_Polish);
		else if (iVal == 23)
			util_Language.SetLanguage(c, LAN_Thai);
		else if (iVal == 24)
			util_Language.SetLanguage(c, LAN_Turkish);
		else if (iVal == 25)
			util_Language.SetLanguage(c, LAN_Ukrainian);
		else
			util_Language.SetLanguage(c, Locale.getDefault().getLanguage());
	}// ********************************************************************

	/**
	 * Builds a Locale from the bare language code alone, so regional variants are not applied
	 * here.
	 */
	public static void SetLanguage(Context c, String language_code) {
		Resources res = c.getResources();

		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = new Locale(language_code);
		// The Configuration object returned by the resources is changed in place. Pushing it back
		// with the current display metrics makes later lookups from these resources use the new
		// locale.
		res.updateConfiguration(conf, dm);
	}
	// ********************************************************************
}
