package com.fenvifen.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The keyboard helper of the app. The callers of several app versions use different names for
 * the same few actions (show for a view, hide by view, by window token or for an activity), so
 * each action is offered under those names.
 */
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
	
	public static void hideSoftInput(Context context, View editText){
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

	/** Shows the keyboard for the view (which should hold focus; it is asked for it first). */
	public static void showSoftInput(Context context, View view) {
		if (context == null || view == null) {
			return;
		}
		view.requestFocus();
		InputMethodManager m = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		m.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void showKeyboard(Context context, View view) {
		showSoftInput(context, view);
	}

	public static void showSoftKeyboard(Context context, View view) {
		showSoftInput(context, view);
	}

	public static void showSoftInputFromView(Context context, View view) {
		showSoftInput(context, view);
	}

	public static void openSoftInput(Context context, View view) {
		showSoftInput(context, view);
	}

	public static void show(Context context, View view) {
		showSoftInput(context, view);
	}

	public static void hideKeyboard(Context context, IBinder windowToken) {
		hideSoftInputFromToken(context, windowToken);
	}

	public static void hideKeyboard(Context context, View view) {
		hideSoftInput(context, view);
	}

	public static void hideSoftKeyboard(Activity activity) {
		hideKeyboard(activity);
	}

	public static void hideSoftKeyboard(Context context, IBinder windowToken) {
		hideSoftInputFromToken(context, windowToken);
	}

	public static void hideSoftKeyboard(Context context, View view) {
		hideSoftInput(context, view);
	}

	public static void hideSoftInput(Activity activity) {
		hideKeyboard(activity);
	}

	public static void hideActivityKeyboard(Activity activity) {
		hideKeyboard(activity);
	}

	public static void hideSoftInputFromView(Context context, View view) {
		hideSoftInput(context, view);
	}

	public static void hide(Context context, View view) {
		hideSoftInput(context, view);
	}
}
