package com.gh.gamecenter.databinding;

import android.view.View;

import com.ghyx.game.R;

/**
 * Base class for a detail row in the servers calendar. It only holds the views and has no
 * variables.
 */
public abstract class DialogServersCalendearDetailItemBinding extends androidx.databinding.ViewDataBinding {
	public final android.widget.TextView addTv;
	public final android.widget.TextView nameTv;
	public final android.widget.TextView remarkTv;
	public final android.widget.TextView timeTv;
	protected DialogServersCalendearDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount
		, android.widget.TextView addTv
		, android.widget.TextView nameTv
		, android.widget.TextView remarkTv
		, android.widget.TextView timeTv
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.addTv = addTv;
		this.nameTv = nameTv;
		this.remarkTv = remarkTv;
		this.timeTv = timeTv;
	}

	/**
	 * Binds a view that is already inflated, using the default DataBindingComponent.
	 */
	public static DialogServersCalendearDetailItemBinding bind(android.view.View view) {
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static DialogServersCalendearDetailItemBinding bind(android.view.View view, Object bindingComponent) {
		// The cast works only if the view was inflated from dialog_servers_calendear_detail_item.
		return (DialogServersCalendearDetailItemBinding)bind(bindingComponent, view, R.layout.dialog_servers_calendear_detail_item);
	}
}
