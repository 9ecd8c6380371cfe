package com.gh.gamecenter.databinding;

import android.view.View;

/**
 * Base class for the reserve dialog. It only holds the views and has no variables.
 */
public abstract class DialogReserveBinding extends androidx.databinding.ViewDataBinding {
	public final android.widget.TextView moreTv;
	public final androidx.recyclerview.widget.RecyclerView recyclerView;
	public final android.widget.TextView titleTv;
	/**
	 * _localFieldCount is the number of observable fields tracked by the subclass; the Impl passes
	 * 0.
	 */
	protected DialogReserveBinding(Object _bindingComponent, View _root, int _localFieldCount
		, android.widget.TextView moreTv
		, androidx.recyclerview.widget.RecyclerView recyclerView
		, android.widget.TextView titleTv
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.moreTv = moreTv;
		this.recyclerView = recyclerView;
		this.titleTv = titleTv;
	}
}
