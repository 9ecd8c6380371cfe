/*
 * Connects WebFragment's view fields to the inflated layout by id, and routes taps on the comment
 * view to onWebClick through a debouncing listener. Every lookup is required, so a layout missing
 * any of these ids fails at bind time with a message naming the field.
 */
package com.fenrovio.assistant.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.common.view.NestedScrollWebView2;
import com.ghyx.game.R;

public class WebFragment_ViewBinding implements Unbinder {

	public WebFragment_ViewBinding(WebFragment target, View source) {
		target.mWebView = Utils.findRequiredViewAsType(source, R.id.news_webview, "field 'mWebView'", NestedScrollWebView2.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.web_progressbar, "field 'progressBar'", ProgressBar.class);
		// The comment view is looked up once and serves as both the field and the click source.
		View view = Utils.findRequiredView(source, R.id.web_comment, "field 'webComment' and method 'onWebClick'");
		target.webComment = Utils.castView(view, R.id.web_comment, "field 'webComment'", TextView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View clickedView) {
						target.onWebClick(clickedView);
					}
				});
		target.newsBottom = Utils.findRequiredViewAsType(source, R.id.news_bottom, "field 'newsBottom'", RelativeLayout.class);
		target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", RelativeLayout.class);
		target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.do_not_delete_this_empty_layout, "field 'emptyLayout'", CoordinatorLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
	}
}
