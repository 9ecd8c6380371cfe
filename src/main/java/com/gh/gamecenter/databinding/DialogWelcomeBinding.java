/*
 * Abstract binding for a welcome dialog that holds two close icons and a WrapContentDraweeView,
 * plus the WelcomeDialogEntity variable mWelcome, which the subclass's setWelcome stores before
 * rebinding the icon.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import com.gh.gamecenter.entity.WelcomeDialogEntity;

public abstract class DialogWelcomeBinding extends androidx.databinding.ViewDataBinding {
	public final android.widget.ImageView closeIv;
	public final android.widget.ImageView closeBackupIv;
	public final com.gh.common.view.WrapContentDraweeView iconView;
	protected WelcomeDialogEntity mWelcome;
	protected DialogWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount
		, android.widget.ImageView closeIv
		, android.widget.ImageView closeBackupIv
		, com.gh.common.view.WrapContentDraweeView iconView
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.closeIv = closeIv;
		this.closeBackupIv = closeBackupIv;
		this.iconView = iconView;
	}
	/**
	 * The subclass stores the entity, sets its dirty flag and requests a rebind.
	 */
	public abstract void setWelcome(WelcomeDialogEntity Welcome);
}
