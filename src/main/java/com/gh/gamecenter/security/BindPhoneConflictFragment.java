/*
 * Shows that a phone number is already bound to another account, displaying the current user and
 * the conflicting user side by side with masked name, sign-up method and avatar. onCreate takes
 * the phone and conflicting user from the arguments, and onViewCreated fills the views through
 * lazily bound view properties. Button taps go to onClick, which cancels with result 411, goes
 * back to change the phone, or shows a guide popup.
 */
package com.gh.gamecenter.security;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.ImageUtils;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.entity.ConflictUserEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotterknife.ButterKnifeKt;

public final class BindPhoneConflictFragment extends BaseFragment {
    /**
     * Created on the first guide tap and reused for every later tap.
     */
    public PopupWindow mPopupWindow;
    private HashMap _$_findViewCache;
    private View mContentView;

    /**
     * These are lazy view lookups; each getter below reads one of them using the KProperty at the
     * same index in $$delegatedProperties.
     */
    private final ReadOnlyProperty descView = ButterKnifeKt.bindView(this, R.id.bind_phone_conflict_desc);
    private final ReadOnlyProperty currentNameView = ButterKnifeKt.bindView(this, R.id.item_current_name);
    private final ReadOnlyProperty currentDescView = ButterKnifeKt.bindView(this, R.id.item_current_desc);
    private final ReadOnlyProperty currentIconView = ButterKnifeKt.bindView(this, R.id.item_current_icon);
    private final ReadOnlyProperty conflictNameView = ButterKnifeKt.bindView(this, R.id.item_conflict_name);
    private final ReadOnlyProperty conflictDescView = ButterKnifeKt.bindView(this, R.id.item_conflict_desc);
    private final ReadOnlyProperty conflictIconView = ButterKnifeKt.bindView(this, R.id.item_conflict_icon);

    private String mConflictPhone;
    private ConflictUserEntity mConflictUser;
    static final KProperty[] $$delegatedProperties;

    static {
        // The index order here must match the getters: 0 is the description, 1 to 3 are the
        // current user's name, sign-up method and icon, and 4 to 6 are the same three for the
        // conflicting user.
        KProperty[] properties = new KProperty[7];
        PropertyReference1Impl descProperty = new PropertyReference1Impl(BindPhoneConflictFragment.class, "mBindPhoneConflictDesc", "getMBindPhoneConflictDesc()Landroid/widget/TextView;", 0);
        Reflection.property1(descProperty);
        properties[0] = descProperty;
        PropertyReference1Impl currentNameProperty = new PropertyReference1Impl(BindPhoneConflictFragment.class, "mCurrentName", "getMCurrentName()Landroid/widget/TextView;", 0);
        Reflection.property1(currentNameProperty);
        properties[1] = currentNameProperty;
        PropertyReference1Impl currentDescProperty = new PropertyReference1Impl(BindPhoneConflictFragment.class, "mCurrentDesc", "getMCurrentDesc()Landroid/widget/TextView;", 0);
        Reflection.property1(currentDescProperty);
        properties[2] = currentDescProperty;
        PropertyReference1Impl currentIconProperty = new PropertyReference1Impl(BindPhoneConflictFragment.class, "mCurrentIcon", "getMCurrentIcon()Lcom/facebook/drawee/view/SimpleDraweeView;", 0);
        Reflection.property1(currentIconProperty);
        properties[3] = currentIconProperty;
        PropertyReference1Impl conflictNameProperty = new PropertyReference1Impl(BindPhoneConflictFragment.class, "mConflictName", "getMConflictName()Landroid/widget/TextView;", 0);
        Reflection.property1(conflictNameProperty);
        properties[4] = conflictNameProperty;
        PropertyReference1Impl conflictDescProperty = new PropertyReference1Impl(BindPhoneConflictFragment.class, "mConflictDesc", "getMConflictDesc()Landroid/widget/TextView;", 0);
        Reflection.property1(conflictDescProperty);
        properties[5] = conflictDescProperty;
        PropertyReference1Impl conflictIconProperty = new PropertyReference1Impl(BindPhoneConflictFragment.class, "mConflictIcon", "getMConflictIcon()Lcom/facebook/drawee/view/SimpleDraweeView;", 0);
        Reflection.property1(conflictIconProperty);
        properties[6] = conflictIconProperty;
        $$delegatedProperties = properties;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments are required: a missing phone or user throws a NullPointerException here
        // and the fragment does not start.
        String string = requireArguments().getString("conflictPhone");
        Intrinsics.checkNotNull(string);
        this.mConflictPhone = string;
        ConflictUserEntity conflictUserEntity = (ConflictUserEntity) requireArguments().getParcelable("conflictUser");
        Intrinsics.checkNotNull(conflictUserEntity);
        this.mConflictUser = conflictUserEntity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_phone_conflict;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView descView = getMBindPhoneConflictDesc();
        String string = this.mConflictPhone;
        descView.setText("手机号" + string + "已经绑定在另一个冲突号上，\n冲突号可能是你之前登录的");

        // The current user's card is filled only when user info is available; otherwise it keeps
        // its layout defaults.
        UserInfoEntity userEntity = UserManager.getInstance().getUserInfo();
        if (userEntity != null) {
            String userName = userEntity.getName();
            if (userName == null) {
                userName = "";
            }
            // Masks the name. Two characters keep the first and add "*", and longer names keep the
            // first and last around "**", so "abcd" becomes "a**d". Names of zero or one character
            // are shown as they are.
            if (userName.length() == 2) userName = userName.charAt(0) + "*";
            if (userName.length() > 2)
                userName = userName.charAt(0) + "**" + userName.charAt(userName.length() - 1);
            getMCurrentName().setText(userName);
            getMCurrentDesc().setText("注册方式：" + getRegisterTypeName(userEntity.getRegisterType()));
            ImageUtils.loadImage(getMCurrentIcon(), userEntity.getIcon());
        }

        ConflictUserEntity conflictUserEntity = this.mConflictUser;

        // If the conflicting entity has no user, the name and icon get null instead of failing.
        getMConflictName().setText(conflictUserEntity.getUser() != null ? conflictUserEntity.getUser().getName() : null);
        getMConflictDesc().setText("注册方式：" + getRegisterTypeName(conflictUserEntity.getRegisterType()));
        ImageUtils.loadImage(getMConflictIcon(), conflictUserEntity.getUser() != null ? conflictUserEntity.getUser().getIcon() : null);
    }

    @Override
    @OnClick({R.id.bind_phone_conflict_guide, R.id.change_phone_btn, R.id.bind_phone_cancel_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_phone_cancel_btn: {
                // Cancel finishes with result code 411 for the caller to check. The change-phone
                // button below finishes without setting a result, so the caller gets the default
                // canceled result.
                requireActivity().setResult(411);
                requireActivity().finish();
                break;
            }
            case R.id.bind_phone_conflict_guide: {
                showConflictGuide(v);
                break;
            }
            case R.id.change_phone_btn: {
                requireActivity().finish();
                break;
            }
        }
    }

    private void showConflictGuide(View v) {
        if (mPopupWindow == null) {
            View inflate = getLayoutInflater().inflate(R.layout.dialog_conflict_guide, null);
            this.mContentView = inflate;
            // The popup is 330dp wide with its height wrapping the content. Being focusable and
            // touchable outside, it closes when the user taps away.
            PopupWindow popupWindow = new PopupWindow(inflate, CommonUtilsKt.dpToPxFromApp(330f), ViewGroup.LayoutParams.WRAP_CONTENT);
            this.mPopupWindow = popupWindow;
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }
        PopupWindow popupWindow2 = this.mPopupWindow;
        // Each tap shows the same popup below the tapped view, shifted 14dp left and 9dp up.
        popupWindow2.showAsDropDown(v, CommonUtilsKt.dpToPxFromApp(-14f), CommonUtilsKt.dpToPxFromApp(-9.0f));
    }

    /**
     * Turns a sign-up method code into a display label. Each case checks the exact string with
     * equals, so only "douyin", "wechat", "qq" and "weibo" map to their own labels. Null or any
     * other value gets the phone label "手机".
     */
    private String getRegisterTypeName(String registerType) {
        if (registerType != null) {
            switch (registerType.hashCode()) {
                case -1325936172: {
                    if (registerType.equals("douyin")) {
                        return "抖音";
                    }
                    break;
                }
                case -791770330: {
                    if (registerType.equals("wechat")) {
                        return "微信";
                    }
                    break;
                }
                case 3616: {
                    if (registerType.equals("qq")) {
                        return "QQ";
                    }
                    break;
                }
                case 113011944: {
                    if (registerType.equals("weibo")) {
                        return "微博";
                    }
                    break;
                }
            }
        }
        return "手机";
    }

    private TextView getMBindPhoneConflictDesc() {
        return (TextView) this.descView.getValue(this, $$delegatedProperties[0]);
    }

    private TextView getMCurrentName() {
        return (TextView) this.currentNameView.getValue(this, $$delegatedProperties[1]);
    }

    private TextView getMCurrentDesc() {
        return (TextView) this.currentDescView.getValue(this, $$delegatedProperties[2]);
    }

    private SimpleDraweeView getMCurrentIcon() {
        return (SimpleDraweeView) this.currentIconView.getValue(this, $$delegatedProperties[3]);
    }

    private TextView getMConflictName() {
        return (TextView) this.conflictNameView.getValue(this, $$delegatedProperties[4]);
    }

    private TextView getMConflictDesc() {
        return (TextView) this.conflictDescView.getValue(this, $$delegatedProperties[5]);
    }

    private SimpleDraweeView getMConflictIcon() {
        return (SimpleDraweeView) this.conflictIconView.getValue(this, $$delegatedProperties[6]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
