/*
 * Context wrapper whose application context hands out a window manager that swallows
 * BadTokenException when a view is added, so the exception does not reach code adding windows
 * through it. Every other window manager call and every other system service passes straight to
 * the real objects.
 */
package com.fenvifen.utils.toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

final class ToastContextWrapper extends ContextWrapper {

	ToastContextWrapper(Context context) {
		super(context);
	}

	@Override
	public Context getApplicationContext() {
		// A new wrapper is made on every call, so repeated calls return different objects.
		return new ApplicationContextWrapper(getBaseContext()
				.getApplicationContext());
	}

	private final class ApplicationContextWrapper extends ContextWrapper {
		private ApplicationContextWrapper(Context context) {
			super(context);
		}

		@Override
		public Object getSystemService(String name) {
			// Only the window service is replaced; every other name goes to the wrapped
			// application context.
			if (Context.WINDOW_SERVICE.equals(name)) {
				return new WindowManagerWrapper(
						(WindowManager) getBaseContext().getSystemService(name));
			} else {
				return super.getSystemService(name);
			}
		}
	}

	private final class WindowManagerWrapper implements WindowManager {
		private final WindowManager delegate;

		private WindowManagerWrapper(WindowManager delegate) {
			super();
			this.delegate = delegate;
		}

		@Override
		public Display getDefaultDisplay() {
			return delegate.getDefaultDisplay();
		}

		@Override
		public void removeViewImmediate(View view) {
			delegate.removeViewImmediate(view);
		}

		@Override
		public void addView(View view, ViewGroup.LayoutParams params) {
			// A token rejected by the system is swallowed here, leaving the view unattached with
			// no error for the caller.
			try {
				delegate.addView(view, params);
			} catch (BadTokenException e) {
			}
		}

		@Override
		public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
			delegate.updateViewLayout(view, params);
		}

		@Override
		public void removeView(View view) {
			delegate.removeView(view);
		}

		@Override
		public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
			delegate.requestAppKeyboardShortcuts(receiver, deviceId);
		}

		public android.graphics.Region getCurrentImeTouchRegion() {
			return delegate.getCurrentImeTouchRegion();
		}
	}
}
