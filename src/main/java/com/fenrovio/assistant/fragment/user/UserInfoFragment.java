/*
 * Shows the current user's profile fields and sends a tap on each row to the screen that edits
 * that field. onCreate subscribes to the view model's user info, and each emission that carries
 * data flows through onUserInfoChanged into bindUserInfo, which fills the views. Empty fields get
 * placeholder text. The view fields and the click handler are wired by the generated binding
 * class, based on the BindView and OnClick annotations here.
 */
package com.fenrovio.assistant.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.util.AppRouter;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.SelectUserIconActivity;
import com.gh.gamecenter.UserInfoEditActivity;
import com.gh.gamecenter.UserRegionActivity;
import com.gh.gamecenter.entity.IdCardEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.login.Resource;
import com.gh.gamecenter.login.UserInfoViewModel;
import com.ghyx.game.R;

public class UserInfoFragment extends BaseFragment {
    @BindView(R.id.userinfo_icon_sd)
    SimpleDraweeView mUserinfoIconSd;
    @BindView(R.id.userinfo_nickname_tv)
    TextView mUserinfoNicknameTv;
    @BindView(R.id.userinfo_sex_tv)
    TextView mUserinfoSexTv;
    @BindView(R.id.userinfo_area_tv)
    TextView mUserinfoAreaTv;
    @BindView(R.id.userinfo_qq_tv)
    TextView mUserQQTv;
    @BindView(R.id.userinfo_mobile_tv)
    TextView mUserMobileTv;
    /**
     * Shows the verified real name in masked form.
     */
    @BindView(R.id.userinfo_verify_tv)
    TextView mUserinfoVerifyName;

    @BindView(R.id.userinfo_verify_rl)
    View mVerifyRl;
    @BindView(R.id.userinfo_introduce_tv)
    TextView mUserInfoIntroduce;
    @BindView(R.id.userinfo_badge)
    SimpleDraweeView mUserBadge;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userinfo;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set once the activity exists, separately from the data binding.
        setNavigationTitle(getString(R.string.title_userinfo));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfoViewModel userInfoViewModel = ViewModelProviders.of(this, new UserInfoViewModel.UserInfoViewModelFactory(getActivity().getApplication())).get(UserInfoViewModel.class);
        // The observer is tied to this fragment's lifecycle, so it needs no manual removal.
        userInfoViewModel.getUserInfo().observe(this, userInfoEntityResource -> onUserInfoChanged(userInfoEntityResource));
    }

    private void onUserInfoChanged(Resource<UserInfoEntity> resource) {
        // A null resource or null data leaves the views as they were, so a loading or error state
        // keeps the last values shown.
        if (resource != null && resource.getData() != null) {
            bindUserInfo(resource.getData());
        }
    }

    private void bindUserInfo(UserInfoEntity userInfoEntity) {
        if (userInfoEntity == null) {
            return;
        }
        ImageUtils.loadImage(mUserinfoIconSd, userInfoEntity.getIcon());
        mUserinfoNicknameTv.setText(userInfoEntity.getName());
        // Each text field falls back to placeholder text when its value is null or empty, since
        // TextUtils.isEmpty covers both cases.
        String region = userInfoEntity.getRegion();
        if (!TextUtils.isEmpty(region)) {
            mUserinfoAreaTv.setText(region);
        } else {
            mUserinfoAreaTv.setText(R.string.userinfo_region_empty);
        }
        String gender = userInfoEntity.getGender();
        if (!TextUtils.isEmpty(gender)) {
            mUserinfoSexTv.setText(gender);
        } else {
            mUserinfoSexTv.setText(R.string.userinfo_gender_empty);
        }
        String qq = userInfoEntity.getQq();
        if (!TextUtils.isEmpty(qq)) {
            mUserQQTv.setText(qq);
        } else {
            mUserQQTv.setText("仅用于意见反馈时自动填写联系方式");
        }
        String mobile = userInfoEntity.getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            mUserMobileTv.setText(mobile);
        } else {
            mUserMobileTv.setText("仅用于预约游戏时自动填写联系方式");
        }
        String introduce = userInfoEntity.getIntroduce();
        if (!TextUtils.isEmpty(introduce)) {
            mUserInfoIntroduce.setText(introduce);
        } else {
            mUserInfoIntroduce.setText(R.string.userinfo_contact_empty);
        }
        IdCardEntity idCard = userInfoEntity.getIdCard();
        // Keeps the first character and replaces the rest with one asterisk each. For example,
        // "ABC" gives the mask "**", and replace(1, 3, "**") yields "A**". A one-character name
        // gets no asterisks and is shown unchanged.
        if (idCard != null && !TextUtils.isEmpty(idCard.getName())) {
            StringBuilder stringBuilder = new StringBuilder(idCard.getName());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < stringBuilder.length() - 1; i++) {
                sb.append("*");
            }
            mUserinfoVerifyName.setText(stringBuilder.replace(1, stringBuilder.length(), sb.toString()));
        } else {
            mUserinfoVerifyName.setText(R.string.userinfo_contact_empty);
        }
    }

    /**
     * One handler serves all nine clickable ids. Each case logs a tracking event and then opens
     * its screen. The text fields share UserInfoEditActivity, with a string key choosing the field
     * to edit. The icon and region rows have their own activities, and the guide text opens a web
     * page.
     */
    @OnClick({R.id.userinfo_verify_rl, R.id.userinfo_icon_rl, R.id.userinfo_nickname_rl, R.id.userinfo_sex_rl, R.id.userinfo_area_rl, R.id.userinfo_mobile_rl, R.id.userinfo_qq_rl, R.id.userinfo_introduce_rl, R.id.userinfo_safe_tutorial_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userinfo_icon_rl:
                TrackUtils2.logEvent("个人主页详情", "个人中心", "头像");
                startActivity(SelectUserIconActivity.createIntent(getContext()));
                break;
            case R.id.userinfo_introduce_rl:
                TrackUtils2.logEvent("个人主页详情", "个人中心", "个性签名");
                startActivity(UserInfoEditActivity.createIntent(getContext(), "introduce"));
                break;
            case R.id.userinfo_mobile_rl:
                TrackUtils2.logEvent("个人主页详情", "个人中心", "手机");
                startActivity(UserInfoEditActivity.createIntent(getContext(), "mobile"));
                break;
            case R.id.userinfo_nickname_rl:
                TrackUtils2.logEvent("个人主页详情", "个人中心", "昵称");
                startActivity(UserInfoEditActivity.createIntent(getContext(), "name"));
                break;
            case R.id.userinfo_qq_rl:
                TrackUtils2.logEvent("个人主页详情", "个人中心", "QQ");
                startActivity(UserInfoEditActivity.createIntent(getContext(), "qq"));
                break;
            case R.id.userinfo_area_rl:
                TrackUtils2.logEvent("个人主页详情", "个人中心", "地区");
                startActivity(UserRegionActivity.createIntent(getContext()));
                break;
            case R.id.userinfo_sex_rl:
                TrackUtils2.logEvent("个人主页详情", "个人中心", "性别");
                startActivity(UserInfoEditActivity.createIntent(getContext(), "gender"));
                break;
            case R.id.userinfo_verify_rl:
                TrackUtils2.logEvent("个人主页详情", "个人中心", "实名认证");
                // Real-name verification also goes through the shared editor, under the "id_card"
                // key.
                startActivity(UserInfoEditActivity.createIntent(getContext(), "id_card"));
                break;
            case R.id.userinfo_safe_tutorial_tv:
                TrackUtils2.logEvent("个人主页详情", "个人中心", "账号安全指南");
                AppRouter.openWebPage(getContext(), "https://resource.gamehelper.example/page/guide_page/safety_guide.html", "(个人中心)");
                break;
            default:
                break;
        }
    }
}
