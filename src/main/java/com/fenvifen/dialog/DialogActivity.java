package com.fenvifen.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 用来显示传入的DialogFragment或Fragment的Activity
 */
public class DialogActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The class name comes from the "fragment" extra, and all extras are passed on as the
			// fragment's arguments.
			Fragment tf = Fragment.instantiate(
					this,
					getIntent().getStringExtra("fragment"),
					getIntent().getExtras());
			if (tf instanceof DialogFragment) {
				((DialogFragment) tf).show(getSupportFragmentManager(), null);
				// Runs pending transactions now, so the dialog fragment is added at once.
				getSupportFragmentManager().executePendingTransactions();
				// Dismissing or cancelling the dialog removes its fragment; the activity then
				// closes (not when the fragment is only destroyed with the activity).
				tf.getLifecycle().addObserver(new DefaultLifecycleObserver() {
					@Override
					public void onDestroy(LifecycleOwner owner) {
						if (tf.isRemoving()) {
							finish();
						}
					}
				});
			} else {
				// A plain fragment fills the content area in place of a dialog.
				FragmentTransaction tft = getSupportFragmentManager().beginTransaction();
				tft.replace(android.R.id.content, tf);
				tft.commitAllowingStateLoss();
			}
		} catch (Exception e) {
			// Any failure, such as a bad class name, closes the activity so no blank screen is
			// left.
			e.printStackTrace();
			finish();
		}
	}
}
