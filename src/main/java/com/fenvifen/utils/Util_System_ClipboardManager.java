/*
 * Copies plain text to and reads text from the system clipboard through the application context,
 * turning each failure into a false or null result rather than an exception.
 */
package com.fenvifen.utils;

import android.content.ClipData;
import android.content.Context;

public class Util_System_ClipboardManager {

	public static boolean copyText(Context context, String text) {
		if(context == null){
			return false;
		}
		Context appContext = null;
		try {
			appContext = context.getApplicationContext();
		} catch (Exception e) {
		}
		if(appContext == null){
			return false;
		}
		// Before Honeycomb only the older text-only clipboard service exists, so that branch sets
		// the text directly; later versions store a plain-text ClipData item labelled "simple
		// text".
		if(android.os.Build.VERSION.SDK_INT< android.os.Build.VERSION_CODES.HONEYCOMB){
			try {
				android.text.ClipboardManager cmb = (android.text.ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(text);
				return true;
			} catch (Exception e) {
			} 
		}else {
			try {
				 android.content.ClipboardManager cm = (android.content.ClipboardManager) appContext
                         .getSystemService(Context.CLIPBOARD_SERVICE);
				 cm.setPrimaryClip(ClipData.newPlainText("simple text", text));
				 return true;
			} catch (Exception e) {
			}
			 
		}
		return false;
	}

	/**
	 * The text of the clipboard's first item (coerced to text), null when the clipboard is empty
	 * or cannot be read.
	 */
	public static String getText(Context context) {
		if (context == null) {
			return null;
		}
		try {
			android.content.ClipboardManager cm = (android.content.ClipboardManager) context
					.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
			if (cm == null || !cm.hasPrimaryClip()) {
				return null;
			}
			ClipData clip = cm.getPrimaryClip();
			if (clip == null || clip.getItemCount() == 0) {
				return null;
			}
			// coerceToText turns a non-text first item, such as a URI or an intent, into text, so
			// a copied link still yields a string.
			CharSequence text = clip.getItemAt(0).coerceToText(context);
			return text == null ? null : text.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
