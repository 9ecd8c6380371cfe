package com.fenrovio.assistant.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.ghyx.game.R;

public class UserInfoEditFragment_ViewBinding implements Unbinder {
  public UserInfoEditFragment_ViewBinding(final UserInfoEditFragment target, View source) {
    target.mUserinfoEditSex = c.c(source, R.id.userinfo_edit_sex, "field 'mUserinfoEditSex'");
    target.mUserinfoNicknameEt = c.d(source, R.id.userinfo_nickname_et, "field 'mUserinfoNicknameEt'", EditText.class);
    target.mUserinfoNicknameTv = c.d(source, R.id.userinfo_nickname_tv, "field 'mUserinfoNicknameTv'", TextView.class);
    target.mUserinfoEditNickname = c.c(source, R.id.userinfo_edit_nickname, "field 'mUserinfoEditNickname'");
    target.mUserinfoContactEt = c.d(source, R.id.userinfo_contact_et, "field 'mUserinfoContactEt'", EditText.class);
    target.mUserinfoQQEt = c.d(source, R.id.userinfo_qq_et, "field 'mUserinfoQQEt'", EditText.class);
    target.mUserinfoMobileEt = c.d(source, R.id.userinfo_mobile_et, "field 'mUserinfoMobileEt'", EditText.class);
    View view;
    // This view is both a field and a click target, so it is looked up once and then cast to its
    // declared type.
    view = c.c(source, R.id.userinfo_contact_iv, "field 'mUserinfoContactIv' and method 'onViewClicked'");
    target.mUserinfoContactIv = c.a(view, R.id.userinfo_contact_iv, "field 'mUserinfoContactIv'", ImageView.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUserinfoEditContact = c.c(source, R.id.userinfo_edit_contact, "field 'mUserinfoEditContact'");
    target.mUserinfoEditQQ = c.c(source, R.id.userinfo_edit_qq, "field 'mUserinfoEditQQ'");
    target.mUserinfoEditMobile = c.c(source, R.id.userinfo_edit_mobile, "field 'mUserinfoEditMobile'");
    target.mUserinfoSexmanSelect = c.c(source, R.id.userinfo_sex_man_select, "field 'mUserinfoSexmanSelect'");
    target.mUserinfoSexWomanSelect = c.c(source, R.id.userinfo_sex_woman_select, "field 'mUserinfoSexWomanSelect'");
    target.mIdCard = c.c(source, R.id.userinfo_edit_id_card, "field 'mIdCard'");
    target.mIdCardNameEt = c.d(source, R.id.userinfo_id_card_name_et, "field 'mIdCardNameEt'", EditText.class);
    target.mIdCardEt = c.d(source, R.id.userinfo_id_card_et, "field 'mIdCardEt'", EditText.class);
    target.mUserInfoIntroduce = c.c(source, R.id.userinfo_edit_introduce, "field 'mUserInfoIntroduce'");
    target.mUserInfoIntroduceEt = c.d(source, R.id.userinfo_introduce_et, "field 'mUserInfoIntroduceEt'", EditText.class);
    target.mUserInfoIntroduceTv = c.d(source, R.id.userinfo_introduce_tv, "field 'mUserInfoIntroduceTv'", TextView.class);
    target.mUserInfoInformationTv = c.d(source, R.id.userinfo_information_tv, "field 'mUserInfoInformationTv'", TextView.class);
    view = c.c(source, R.id.userinfo_commit, "field 'mUserinfoCommit' and method 'onViewClicked'");
    target.mUserinfoCommit = c.a(view, R.id.userinfo_commit, "field 'mUserinfoCommit'", TextView.class);
    // The commit button and the contact icon each get their own listener, but both call the same
    // onViewClicked, which branches on the view id.
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUserinfoVerifiedSuccess = c.c(source, R.id.userinfo_verified_success, "field 'mUserinfoVerifiedSuccess'");
    // The gender rows are click targets only, with no field, so only their listeners are set.
    view = c.c(source, R.id.userinfo_sex_man, "method 'onViewClicked'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c.c(source, R.id.userinfo_sex_woman, "method 'onViewClicked'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
