/*
 * Static helpers over the context's default SharedPreferences. The getters return defValue when
 * the key is absent. The setters write with commit(), which saves before returning, so the next
 * read from any screen sees the value.
 */
package com.elnoro.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences; a value set is read back under its key.
 */
public class util_sharedprf {

	public static int GetIntSharedPreferences(Context c, String key, int defValue) {
		return PreferenceManager.getDefaultSharedPreferences(c).getInt(key, defValue);
	}

	public static void SetIntSharedPreferences(Context c, String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(c).edit().putInt(key, value).commit();
	}

	public static boolean GetBooleanSharedPreferences(Context c, String key, boolean defValue) {
		return PreferenceManager.getDefaultSharedPreferences(c).getBoolean(key, defValue);
	}

	public static void SetBooleanSharedPreferences(Context c, String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(c).edit().putBoolean(key, value).commit();
	}
}
