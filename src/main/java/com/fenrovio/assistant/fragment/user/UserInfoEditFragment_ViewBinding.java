/*
 * Connects the fragment's bound fields to the views inside source and routes four of them to
 * onViewClicked. Each lookup throws if its id is absent, putting the quoted description in the
 * message, and typed lookups cast the view to the field's class. Clickable views get a
 * DebouncingOnClickListener, which drops a click arriving too soon after another, then passes the
 * view to the fragment's switch on id.
 */
package com.fenrovio.assistant.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class UserInfoEditFragment_ViewBinding implements Unbinder {
  /**
   * Runs with the fragment and its root view; the fragment's bound fields stay null until this
   * constructor has run.
   */
  public UserInfoEditFragment_ViewBinding(final UserInfoEditFragment target, View source) {
    target.mUserinfoEditSex = Utils.findRequiredView(source, R.id.userinfo_edit_sex, "field 'mUserinfoEditSex'");
    target.mUserinfoNicknameEt = Utils.findRequiredViewAsType(source, R.id.userinfo_nickname_et, "field 'mUserinfoNicknameEt'", EditText.class);
    target.mUserinfoNicknameTv = Utils.findRequiredViewAsType(source, R.id.userinfo_nickname_tv, "field 'mUserinfoNicknameTv'", TextView.class);
    target.mUserinfoEditNickname = Utils.findRequiredView(source, R.id.userinfo_edit_nickname, "field 'mUserinfoEditNickname'");
    target.mUserinfoContactEt = Utils.findRequiredViewAsType(source, R.id.userinfo_contact_et, "field 'mUserinfoContactEt'", EditText.class);
    target.mUserinfoQQEt = Utils.findRequiredViewAsType(source, R.id.userinfo_qq_et, "field 'mUserinfoQQEt'", EditText.class);
    target.mUserinfoMobileEt = Utils.findRequiredViewAsType(source, R.id.userinfo_mobile_et, "field 'mUserinfoMobileEt'", EditText.class);
    // The shared local holds views that need both a field and a click listener, so each is looked
    // up once and then cast.
    View view;
    view = Utils.findRequiredView(source, R.id.userinfo_contact_iv, "field 'mUserinfoContactIv' and method 'onViewClicked'");
    target.mUserinfoContactIv = Utils.castView(view, R.id.userinfo_contact_iv, "field 'mUserinfoContactIv'", ImageView.class);
    // The contact clear icon and the commit button each become both a field and a click target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUserinfoEditContact = Utils.findRequiredView(source, R.id.userinfo_edit_contact, "field 'mUserinfoEditContact'");
    target.mUserinfoEditQQ = Utils.findRequiredView(source, R.id.userinfo_edit_qq, "field 'mUserinfoEditQQ'");
    target.mUserinfoEditMobile = Utils.findRequiredView(source, R.id.userinfo_edit_mobile, "field 'mUserinfoEditMobile'");
    target.mUserinfoSexmanSelect = Utils.findRequiredView(source, R.id.userinfo_sex_man_select, "field 'mUserinfoSexmanSelect'");
    target.mUserinfoSexWomanSelect = Utils.findRequiredView(source, R.id.userinfo_sex_woman_select, "field 'mUserinfoSexWomanSelect'");
    target.mIdCard = Utils.findRequiredView(source, R.id.userinfo_edit_id_card, "field 'mIdCard'");
    target.mIdCardNameEt = Utils.findRequiredViewAsType(source, R.id.userinfo_id_card_name_et, "field 'mIdCardNameEt'", EditText.class);
    target.mIdCardEt = Utils.findRequiredViewAsType(source, R.id.userinfo_id_card_et, "field 'mIdCardEt'", EditText.class);
    target.mUserInfoIntroduce = Utils.findRequiredView(source, R.id.userinfo_edit_introduce, "field 'mUserInfoIntroduce'");
    target.mUserInfoIntroduceEt = Utils.findRequiredViewAsType(source, R.id.userinfo_introduce_et, "field 'mUserInfoIntroduceEt'", EditText.class);
    target.mUserInfoIntroduceTv = Utils.findRequiredViewAsType(source, R.id.userinfo_introduce_tv, "field 'mUserInfoIntroduceTv'", TextView.class);
    target.mUserInfoInformationTv = Utils.findRequiredViewAsType(source, R.id.userinfo_information_tv, "field 'mUserInfoInformationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userinfo_commit, "field 'mUserinfoCommit' and method 'onViewClicked'");
    target.mUserinfoCommit = Utils.castView(view, R.id.userinfo_commit, "field 'mUserinfoCommit'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUserinfoVerifiedSuccess = Utils.findRequiredView(source, R.id.userinfo_verified_success, "field 'mUserinfoVerifiedSuccess'");
    // The two gender rows have no field; they are found only to attach listeners, so their ids
    // must still exist in the layout.
    view = Utils.findRequiredView(source, R.id.userinfo_sex_man, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_sex_woman, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

    /**
     * Does nothing: fields are not cleared and listeners stay attached, so the fragment keeps its
     * view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
