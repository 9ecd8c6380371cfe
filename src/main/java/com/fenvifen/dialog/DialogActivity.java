package com.fenvifen.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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
				// Runs pending transactions now, so the dialog exists before the dismiss hook is
				// attached.
				getSupportFragmentManager().executePendingTransactions();
				((DialogFragment) tf).onDismiss(new DialogInterface() {
					@Override
					public void cancel() {
						finish();
					}
					
					@Override
					public void dismiss() {
						finish();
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
