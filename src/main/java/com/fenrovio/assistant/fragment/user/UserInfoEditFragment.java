/*
 * Lets the signed-in user edit one profile attribute per screen, chosen by the editType argument:
 * nickname, QQ, mobile, gender, introduction or real-name ID card. onCreate reads that argument,
 * sets up the save menu item, takes the user from UserManager and subscribes to the view model's
 * update results. onViewCreated then shows only the matching editor and prefills it. Saving goes
 * from the menu item, the commit button or the gender rows into saveUserInfo or straight into
 * updateUserInfo, which shows a wait dialog and hands the text and editType to the view model.
 * onSaveResult closes that dialog and either finishes the activity or, for ID cards, switches the
 * form to its masked verified state.
 */
package com.fenrovio.assistant.fragment.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.HighlightTextUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.common.view.UrlInterceptedLinkMovementMethod;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.entity.IdCardEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.retrofit.JSONObjectResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.user.UserManager;
import com.gh.gamecenter.login.Resource;
import com.gh.gamecenter.login.UserInfoViewModel;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import java.util.Locale;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户信息 Fragment
 * editType: name:修改昵称 ; qq:修改QQ ; mobile:修改手机号码 ; gender:修改性别 ; introduce:介绍
 */
public class UserInfoEditFragment extends BaseFragment {

    @BindView(R.id.userinfo_edit_sex)
    View mUserinfoEditSex;
    @BindView(R.id.userinfo_nickname_et)
    EditText mUserinfoNicknameEt;
    @BindView(R.id.userinfo_nickname_tv)
    TextView mUserinfoNicknameTv;
    @BindView(R.id.userinfo_edit_nickname)
    View mUserinfoEditNickname;
    @BindView(R.id.userinfo_contact_et)
    EditText mUserinfoContactEt;
    @BindView(R.id.userinfo_qq_et)
    EditText mUserinfoQQEt;
    @BindView(R.id.userinfo_mobile_et)
    EditText mUserinfoMobileEt;
    @BindView(R.id.userinfo_contact_iv)
    ImageView mUserinfoContactIv;
    @BindView(R.id.userinfo_edit_contact)
    View mUserinfoEditContact;
    @BindView(R.id.userinfo_edit_qq)
    View mUserinfoEditQQ;
    @BindView(R.id.userinfo_edit_mobile)
    View mUserinfoEditMobile;
    @BindView(R.id.userinfo_sex_man_select)
    View mUserinfoSexmanSelect;
    @BindView(R.id.userinfo_sex_woman_select)
    View mUserinfoSexWomanSelect;
    @BindView(R.id.userinfo_edit_id_card)
    View mIdCard;
    @BindView(R.id.userinfo_id_card_name_et)
    EditText mIdCardNameEt;
    @BindView(R.id.userinfo_id_card_et)
    EditText mIdCardEt;
    @BindView(R.id.userinfo_edit_introduce)
    View mUserInfoIntroduce;
    @BindView(R.id.userinfo_introduce_et)
    EditText mUserInfoIntroduceEt;
    @BindView(R.id.userinfo_introduce_tv)
    TextView mUserInfoIntroduceTv;
    @BindView(R.id.userinfo_information_tv)
    TextView mUserInfoInformationTv;
    @BindView(R.id.userinfo_commit)
    TextView mUserinfoCommit;
    @BindView(R.id.userinfo_verified_success)
    View mUserinfoVerifiedSuccess;

    /**
     * User taken from UserManager in onCreate; it prefills the editors and is compared with a new
     * nickname, and when it is null no editor is set up.
     */
    private UserInfoEntity userInfo;
    /**
     * Save action from the menu; it can be null when the item or its action view is missing, so
     * every use checks it. It is visible for the text editors and hidden for gender and ID card.
     */
    private MenuItem saveMenuItem;
    private String editType;
    /**
     * Set only by updateUserInfo; onSaveResult treats a null value as meaning no request was
     * started here and ignores the result.
     */
    private Dialog loadingDialog;
    private UserInfoViewModel viewModel;

    /**
     * Sends the name and ID number as one JSON object string through updateUserInfo; a JSON error
     * is only printed and nothing is sent. Returns a null Unit so the confirm lambda can return
     * its value.
     */
    private Unit submitIdCardAuth(String idCard, String name) {
        try {
            JSONObject realnameAuthJson = new JSONObject();
            realnameAuthJson.put("id", idCard);
            realnameAuthJson.put("name", name);
            updateUserInfo(realnameAuthJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Validates the field that matches editType and submits it; any validation failure shows a
     * toast and returns without a request. Gender has no branch here because its rows call
     * updateUserInfo directly.
     */
    private void saveUserInfo() {
        // name:修改昵称 ; qq:修改QQ ; mobile:修改手机号码 ; gender:修改性别 ; introduce:介绍
        if ("name".equals(editType)) {
            String name = mUserinfoNicknameEt.getText().toString().trim();
            if (!TextUtils.isEmpty(name)) {
                // Removes every inner space after trimming, so " a b " becomes "ab"; a name equal
                // to the stored one closes the screen without a request.
                name = name.replace(" ", "");
                if (name.equals(userInfo.getName())) {
                    getActivity().finish();
                } else {
                    updateUserInfo(name);
                }
            } else {
                toast(R.string.nickname_empty_hint);
            }
        } else if ("qq".equals(editType)) {
            updateUserInfo(mUserinfoQQEt.getText().toString());
        } else if ("mobile".equals(editType)) {
            String mobile = mUserinfoMobileEt.getText().toString();
            // An empty number is accepted and submitted, which lets the user clear it.
            if (mobile.length() == 0) {
                //可以不填写手机号码
            } else {
                // Otherwise the number needs at least 11 characters and a leading 1; with the
                // 11-character input filter that means exactly 11, so "12345" is rejected as too
                // short.
                if (mobile.length() < 11 || !mobile.startsWith("1")) {
                    toast("手机号格式错误，请检查并重新输入");
                    return;
                }
            }
            updateUserInfo(mobile);

        } else if ("introduce".equals(editType)) {
            // Trims, then collapses each run of whitespace to one space, so a line break plus
            // spaces between two words becomes a single space.
            updateUserInfo(mUserInfoIntroduceEt.getText().toString().trim().replaceAll("\\s+", " "));

        } else if ("id_card".equals(editType)) {
            String name = mIdCardNameEt.getText().toString();
            String idCard = mIdCardEt.getText().toString();
            if (TextUtils.isEmpty(name)) {
                toast("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(idCard)) {
                toast("请输入身份证号码");
                return;
            }
            // Checks run in order, so the first failing rule decides the toast; the name needs at
            // least two characters, all inside the CJK range of the pattern.
            if (name.length() < 2) {
                toast("姓名至少2个汉字");
                return;
            }
            if (!name.matches("[\\u4e00-\\u9fa5]+")) {
                toast("姓名无效，请重新输入");
                return;
            }
            if (idCard.length() < 18) {
                toast("必须使用18位的身份证号码");
                return;
            }
            // Accepts exactly 18 characters: a nonzero digit and five digits, a four-digit year
            // not starting with 0, a month from 00 to 12, a day from 00 to 31, three digits and a
            // final digit or X/x.
            String regularExpress = "^[1-9]\\d{5}([1-9]\\d{3})(0\\d|1[0-2])([0-2]\\d|3[0-1])\\d{3}[\\dXx]$";
            if (!idCard.matches(regularExpress)) {
                toast("身份证无效，请重新输入");
                return;
            }
            // Nothing is sent until the user confirms the dialog; confirming runs submitIdCardAuth
            // with the values read above.
            VerifiedConfirmDialog dialog = new VerifiedConfirmDialog(requireContext(), "我的光环_新", "实名认证");
            dialog.show();
            dialog.setOnConfirm(() -> submitIdCardAuth(idCard, name));
        }
    }


    /**
     * Shows the wait dialog before calling the view model, so onSaveResult has a dialog to dismiss
     * and knows the result follows a request from here; editType tells the view model which
     * attribute content replaces.
     */
    private void updateUserInfo(String content) {
        loadingDialog = DialogUtils.showWaitDialog(getActivity(), "正在修改信息...");
        viewModel.updateUserInfo(content, editType);
    }

    /**
     * Fetches the explanatory text for the ID card screen on the IO scheduler and applies it on
     * the main thread; the response's text field is rendered as HTML with clickable links, and a
     * missing field only prints the exception.
     */
    @SuppressLint("CheckResult")
    private void loadInformationText() {
        HaloApp app = HaloApp.getInstance();
        app.asApplication();
        RetrofitManager.getInstance(app).getApi().getAuthText()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        super.onResponse(response);
                        try {
                            String information = response.getString("text");
                            mUserInfoInformationTv.setText(CommonUtilsKt.fromHtml(information));
                            mUserInfoInformationTv.setMovementMethod(new UrlInterceptedLinkMovementMethod());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userinfo_edit;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // The editType argument is required: initEditViews switches on it, and a switch on a null
        // String throws NullPointerException.
        editType = getArguments().getString("editType"); // 编辑类型

        // The save item is created here, before the view exists, so initEditViews can later show
        // or hide it.
        initMenu(R.menu.menu_button);
        saveMenuItem = getItemMenu(R.id.menu_button);
        if (saveMenuItem != null && saveMenuItem.getActionView() != null) {
            TextView submitTextView = saveMenuItem.getActionView().findViewById(R.id.tv_menu_button);
            submitTextView.setText(R.string.menu_text_save);
        }

        // Only the ID card screen needs the explanatory text, so the request is made for that type
        // alone.
        if ("id_card".equals(editType)) {
            loadInformationText();
        }

        userInfo = UserManager.getInstance().getUserInfo();

        viewModel = ViewModelProviders.of(this, new UserInfoViewModel.UserInfoViewModelFactory(getActivity().getApplication())).get(UserInfoViewModel.class);
        // Every update result, for every editType, reaches onSaveResult through this observer,
        // which follows this fragment's lifecycle.
        viewModel.getUserInfoUpdates().observe(this, resource -> onSaveResult(resource));

    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        super.onMenuItemClick(item);
        if (item.getItemId() == R.id.menu_button) {
            saveUserInfo();
        }
    }

    /**
     * Gender rows submit at once with the localized gender string instead of using the save item;
     * the commit button logs an analytics event and then runs the same validation as the menu
     * save.
     */
    @OnClick({R.id.userinfo_contact_iv, R.id.userinfo_sex_man, R.id.userinfo_sex_woman, R.id.userinfo_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userinfo_contact_iv:
                mUserinfoContactEt.setText(""); // 清空联系方式
                break;

            case R.id.userinfo_sex_man:
                updateUserInfo(getString(R.string.gender_male));
                break;

            case R.id.userinfo_sex_woman:
                updateUserInfo(getString(R.string.gender_female));
                break;

            case R.id.userinfo_commit:
                TrackUtils2.logEvent("我的光环_新", "实名认证", "提交");
                saveUserInfo();
                break;

        }
    }

    /**
     * Shows only the editor section for editType, attaches the counter or clear-icon watcher and a
     * length filter, prefills the current value with the cursor at its end, and sets the title; an
     * unrecognised type matches no case and sets an empty title.
     */
    private void initEditViews() {
        String title = "";
        switch (editType) {
            // 修改昵称
            case "name":
                mUserinfoEditNickname.setVisibility(View.VISIBLE);
                if (saveMenuItem != null) {
                    saveMenuItem.setVisible(true);
                }
                mUserinfoNicknameEt.addTextChangedListener(new EditTextWatcher(mUserinfoNicknameEt));
                mUserinfoNicknameEt.setFilters(new InputFilter[]{HighlightTextUtils.createLengthFilter(12, "最多12个字")});
                title = getString(R.string.title_nickname_change);
                String name = userInfo.getName();
                if (!TextUtils.isEmpty(name)) {
                    mUserinfoNicknameEt.setText(name); // 昵称
                    mUserinfoNicknameEt.setSelection(mUserinfoNicknameEt.getText().toString().trim().length()); // 将光标定位到文本最后
                }
                break;
            // 修改QQ
            case "qq":
                mUserinfoEditQQ.setVisibility(View.VISIBLE);
                if (saveMenuItem != null) {
                    saveMenuItem.setVisible(true);
                }
                mUserinfoQQEt.addTextChangedListener(new EditTextWatcher(mUserinfoQQEt));
                title = getString(R.string.title_contact);
                String qq = userInfo.getQq();
                if (!TextUtils.isEmpty(qq)) {
                    mUserinfoQQEt.setText(qq); // QQ
                    mUserinfoQQEt.setSelection(mUserinfoQQEt.getText().toString().trim().length()); // 将光标定位到文本最后
                }
                mUserinfoQQEt.setFilters(new InputFilter[]{HighlightTextUtils.createLengthFilter(12, "QQ号最多12位")});
                break;
            // 修改手机号码
            case "mobile":
                mUserinfoEditMobile.setVisibility(View.VISIBLE);
                if (saveMenuItem != null) {
                    saveMenuItem.setVisible(true);
                }
                mUserinfoMobileEt.addTextChangedListener(new EditTextWatcher(mUserinfoMobileEt));
                title = getString(R.string.title_contact);
                String mobile = userInfo.getMobile();
                if (!TextUtils.isEmpty(mobile)) {
                    mUserinfoMobileEt.setText(mobile); // 手机号码
                    mUserinfoMobileEt.setSelection(mUserinfoMobileEt.getText().toString().trim().length()); // 将光标定位到文本最后
                }
                mUserinfoMobileEt.setFilters(new InputFilter[]{HighlightTextUtils.createLengthFilter(11, "手机号最多11位")});
                break;
            // 修改性别
            case "gender":
                mUserinfoEditSex.setVisibility(View.VISIBLE);
                title = getString(R.string.title_gender_select);
                String gender = userInfo.getGender();
                if (saveMenuItem != null) {
                    saveMenuItem.setVisible(false);
                }
                // 设置性别
                if (!TextUtils.isEmpty(gender)) {
                    // Any stored gender other than the male string selects the female marker; an
                    // empty gender leaves both markers as the layout has them.
                    if (getString(R.string.gender_male).equals(gender)) {
                        mUserinfoSexmanSelect.setVisibility(View.VISIBLE);
                        mUserinfoSexWomanSelect.setVisibility(View.GONE);
                    } else {
                        mUserinfoSexmanSelect.setVisibility(View.GONE);
                        mUserinfoSexWomanSelect.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "introduce":
                mUserInfoIntroduce.setVisibility(View.VISIBLE);
                if (saveMenuItem != null) {
                    saveMenuItem.setVisible(true);
                }
                title = getString(R.string.userinfo_introduce);
                String introduce = userInfo.getIntroduce();
                mUserInfoIntroduceEt.addTextChangedListener(new EditTextWatcher(mUserInfoIntroduceEt));
                mUserInfoIntroduceEt.setFilters(new InputFilter[]{HighlightTextUtils.createLengthFilter(30, "最多30个字")});
                if (!TextUtils.isEmpty(introduce)) {
                    mUserInfoIntroduceEt.setText(introduce);
                    mUserInfoIntroduceEt.setSelection(mUserInfoIntroduceEt.getText().toString().trim().length()); // 将光标定位到文本最后
                }
                break;
            case "id_card":
                title = "实名认证";
                if (saveMenuItem != null) {
                    saveMenuItem.setVisible(false);
                }
                mIdCard.setVisibility(View.VISIBLE);
                IdCardEntity idCard = userInfo.getIdCard();
                // With no verified name the form stays editable, limited to 20 and 18 characters,
                // and the method stops here.
                if (idCard == null || TextUtils.isEmpty(idCard.getName())) {
                    mIdCardNameEt.setFilters(new InputFilter[]{HighlightTextUtils.createLengthFilter(20, "最多20个字")});
                    mIdCardEt.setFilters(new InputFilter[]{HighlightTextUtils.createLengthFilter(18, "最多18个字")});
                    break;
                }

                // Keeps the first character and turns each other one into *, so a three-character
                // name shows its first character plus **; the ID keeps its first and last
                // characters, so 123456789012345678 becomes 1, sixteen stars, then 8. The form is
                // then locked, commit hidden and success shown.
                StringBuilder nameStars = new StringBuilder(idCard.getName().substring(0, 1));
                for (int i = 0; i < idCard.getName().length() - 1; i++) {
                    nameStars.append("*");
                }
                mIdCardNameEt.setText(nameStars.toString());
                mIdCardEt.setText(idCard.getId().replaceAll("(\\d)\\d{16}([\\dXx])", "$1****************$2"));
                mIdCardNameEt.setEnabled(false);
                mIdCardEt.setEnabled(false);
                mUserinfoCommit.setVisibility(View.GONE);
                mUserinfoVerifiedSuccess.setVisibility(View.VISIBLE);
                mUserInfoInformationTv.setVisibility(View.GONE);
                break;
        }
        setNavigationTitle(title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initEditViews reads fields of userInfo, so with no signed-in user the screen keeps the
        // layout's defaults.
        if (userInfo != null) {
            initEditViews();
        }
    }

    /**
     * Dismisses the wait dialog first, then ignores results that carry no data or arrive when this
     * fragment never started a request.
     */
    private void onSaveResult(Resource resource) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (loadingDialog == null || resource == null || resource.getData() == null) return;
        // For ID cards the screen stays open: the form takes the same locked, masked state
        // initEditViews shows for a verified user, and the activity result carries auth_success
        // true for the caller.
        if (TextUtils.equals("id_card", editType)) {
            mUserinfoVerifiedSuccess.setVisibility(View.VISIBLE);
            mUserInfoInformationTv.setVisibility(View.GONE);
            mUserinfoCommit.setVisibility(View.GONE);
            mIdCardNameEt.setEnabled(false);
            mIdCardEt.setEnabled(false);
            // Masks the typed values, which validation already required to be non-empty, and
            // replaces them on screen.
            StringBuilder nameStars = new StringBuilder(mIdCardNameEt.getText().toString().substring(0, 1));
            for (int i = 0; i < mIdCardNameEt.getText().toString().length() - 1; i++) {
                nameStars.append("*");
            }
            mIdCardNameEt.setText(nameStars.toString());
            mIdCardEt.setText(mIdCardEt.getText().toString().replaceAll("(\\d)\\d{16}([\\dXx])",
                    "$1****************$2"));
            if (saveMenuItem != null) {
                saveMenuItem.setVisible(false);
            }
            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("auth_success", true));
            return;
        }
        // 修改成功后，关闭当前界面
        getActivity().finish();
    }

    /**
     * Updates the helper beside the field it is attached to: character counters for nickname and
     * introduction, and for QQ or mobile the clear icon, shown only while text is present.
     */
    private class EditTextWatcher implements TextWatcher {

        private EditText editText;

        public EditTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int length = s.length();
            if (editText == mUserinfoNicknameEt) { //修改昵称
                // The count is s.length(), spaces included; 12 and 30 match the length filters set
                // in initEditViews.
                mUserinfoNicknameTv.setText(String.format(Locale.CHINA, "(%d/12)", length));
            } else if (editText == mUserInfoIntroduceEt) {
                mUserInfoIntroduceTv.setText(String.format(Locale.CHINA, "(%d/30)", length));
            } else { //修改QQ/手机号码
                if (length > 0) {
                    mUserinfoContactIv.setVisibility(View.VISIBLE);
                } else {
                    mUserinfoContactIv.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
