package com.fenvifen.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class Util_System_Keyboard {

	public static void showSoftInput2(Context context, EditText editText){
		if(context == null || editText == null){
			return;
		}
		InputMethodManager m = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 requests the keyboard without forcing it; the view should hold focus for it to
		// appear.
		m.showSoftInput(editText, 0); // 显示软键盘
	}
	
	public static void hideSoftInput(Context context, EditText editText){
		if(context == null || editText == null){
			return;
		}
		InputMethodManager m = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// A view not yet attached has no window token, and the request then does nothing.
		m.hideSoftInputFromWindow(editText.getWindowToken(), 0); // 隐藏软键盘
	}

	public static void hideSoftInputFromToken(Context context, IBinder windowToken){
		if(context == null || windowToken == null){
			return;
		}
		InputMethodManager m = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		m.hideSoftInputFromWindow(windowToken, 0); // 隐藏软键盘
	}

	/**
	 * Shows the soft keyboard for the view that has focus in the activity; does nothing when no
	 * view has focus.
	 */
	public static void showKeyboard(final Activity activity) {
		if (activity == null) {
			return;
		}
		View v = activity.getCurrentFocus();
		if (v == null) {
			return;
		}
		((InputMethodManager) activity.getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void hideKeyboard(final Activity activity) {
		if(activity == null){
			return;
		}
		// With no focused view there is no window token to target, so the method returns quietly.
		View v = activity.getCurrentFocus();
		if (v == null) {
			return;
		}
		IBinder binder = v.getWindowToken();
		if (binder == null) {
			return;
		}

		((InputMethodManager) activity.getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(binder, 0);
	}
}
