/*
 * Persists values into private SharedPreferences files. It offers a generic save of one key and a
 * fixed "payment" file holding a single order record that can be wiped, and every write is
 * committed synchronously.
 */
package com.telmenia.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
	public static void save (Context context, String filename, String key, Object value) {
		SharedPreferences sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Only Integer and String values are written. Any other type, or null, leaves the file
		// unchanged, although commit still runs.
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof String) {
			editor.putString(key, (String) value);
		}
		// commit writes to disk before returning.
		editor.commit();
	}
	
	public static void saveOutTradeNO (Context context, int uid, int gid, int price,  int type, String outTradeNO, String itemName, String itemDescription, String result, int leaveGold) {
		SharedPreferences sp = context.getSharedPreferences("payment", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Every call overwrites the same keys, so the file holds only the latest order.
		editor.putInt("uid", uid);
		editor.putInt("gid", gid);
		editor.putInt("price", price);
		editor.putInt("type", type);
		editor.putString("out_trade_no", outTradeNO);
		editor.putString("itemName", itemName);
		editor.putString("itemDesc", itemDescription);
		editor.putString("result", result);
		editor.putInt("give", leaveGold);
		editor.commit();
	}
	
	public static void clearOutTradeNO(Context context) {
		SharedPreferences sp = context.getSharedPreferences("payment", Context.MODE_PRIVATE);
		// Removes every key in the "payment" file, not just the order fields.
		sp.edit().clear().commit();
	}
}
