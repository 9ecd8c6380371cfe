/*
 * Lets the user change their avatar in one of two ways: tap one of eight preset icons, or pick a
 * gallery image that is then cropped. Both paths end in uploadIcon, which shows a wait dialog and
 * sends the icon through the UserInfoViewModel. The view model's update stream dismisses that
 * dialog and finishes the host activity once user data comes back. The gallery path uses request
 * code 13 for the picker and 12 for the crop screen, both handled in onActivityResult.
 */
package com.fenrovio.assistant.fragment.user;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.OnClick;

import com.gh.common.util.DefaultIconUrls;
import com.gh.common.util.PermissionUtils;
import com.gh.common.util.RandomColorUtils;
import com.gh.common.util.WebHelper;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.login.Resource;
import com.gh.gamecenter.login.UserInfoViewModel;
import com.ghyx.game.R;

import android.preference.PreferenceManager;
import com.fenvifen.utils.Utils;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 头像选择
 */
public class SelectPortraitFragment extends BaseFragment {
    /**
     * Scoped to this fragment, and built with the application-based factory.
     */
    private UserInfoViewModel viewModel;

    /**
     * Set only by uploadIcon. The observer uses it to tell updates that follow an upload from ones
     * that arrived before any upload.
     */
    public Dialog loadingDialog;
    private SharedPreferences preferences;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_portrait;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle(getString(R.string.title_select_portrait));
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        viewModel = ViewModelProviders.of(this, new UserInfoViewModel.UserInfoViewModelFactory(getActivity().getApplication()))
                .get(UserInfoViewModel.class);
        viewModel.getUserInfoUpdates().observe(this, new Observer<Resource<UserInfoEntity>>() {
            @Override
            public void onChanged(Resource<UserInfoEntity> resource) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // The activity is finished only after an upload has created the dialog and the
                // update carries data. Empty or earlier updates just return.
                if (loadingDialog == null || resource == null || resource.getData() == null) {
                    return;
                }

                getActivity().finish();
            }
        });
    }

    private void openImagePicker() {
        // Reads a JSON record with a "time" day string and a "count". This fragment reads the
        // record but never writes it.
        String data = preferences.getString("updateIconCount", null);
        if (!TextUtils.isEmpty(data)) {
            long currentTimestamp = System.currentTimeMillis();
            // The day is formatted as yyyyMMdd, so it matches the stored "time" only on the same
            // calendar day. The time zone used is the default one.
            String todayString = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(currentTimestamp));
            try {
                // If the stored value does not parse, the exception is printed and the picker
                // still opens. A missing or malformed record therefore never blocks a pick.
                JSONObject jsonObject = new JSONObject(data);
                String dateString = jsonObject.getString("time");
                int times = jsonObject.getInt("count");

                // 每天最多只能上传2次头像
                if (dateString.equals(todayString) && times >= 2) {
                    toast("每天最多只能上传2次头像");
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Request code 13 must match the first case in onActivityResult.
        Intent selectStoreImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            startActivityForResult(selectStoreImage, 13);
        } catch (ActivityNotFoundException ignored) {
            Utils.showToast(requireContext(), "找不到图片选择器");
        }
    }

    private void uploadIcon(String icon) {
        loadingDialog = WebHelper.showWaitDialog(getActivity(), "正在修改信息...");
        viewModel.updateUserInfo(icon, "icon");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and a detached fragment both end here, before any crop or upload
        // starts.
        if (data == null || getActivity() == null) return;

        switch (requestCode) {
            case 13:
                Uri uri = data.getData();
                if (uri == null) return;

                String imageFilePath = PathUtils.getPath(requireContext(), uri);

                // The crop result returns under request code 12, where its "url" extra becomes the
                // new icon.
                startActivityForResult(UserPortraitCropImageActivity.createIntent(getContext(), imageFilePath, 1.0f, "我的光环(选择头像)"), 12);
                break;

            case 12:
                if (data != null && data.getExtras() != null) {
                    uploadIcon(data.getExtras().getString("url"));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Carries no ids; the views are wired to this method by SelectPortraitFragment_ViewBinding.
     */
    @OnClick
    @Override
    public void onClick(View view) {
        // The eight preset buttons map to indexes 1 through 8. The media-store button asks for
        // storage permission and opens the picker only through that callback.
        switch (view.getId()) {
            case R.id.user_default_icon_1:
                selectDefaultIcon(1);
                break;
            case R.id.user_default_icon_2:
                selectDefaultIcon(2);
                break;
            case R.id.user_default_icon_3:
                selectDefaultIcon(3);
                break;
            case R.id.user_default_icon_4:
                selectDefaultIcon(4);
                break;
            case R.id.user_default_icon_5:
                selectDefaultIcon(5);
                break;
            case R.id.user_default_icon_6:
                selectDefaultIcon(6);
                break;
            case R.id.user_default_icon_7:
                selectDefaultIcon(7);
                break;
            case R.id.user_default_icon_8:
                selectDefaultIcon(8);
                break;
            case R.id.skip_media_store:
                PermissionUtils.ensureStoragePermission(requireContext(), this::openImagePicker);
                break;
        }
    }

    public void selectDefaultIcon(int index) {
        applyDefaultIcon(index);
    }

    /**
     * Builds a name string from "ghZS-", one letter per random index and then the icon index. For
     * example, if the indices were {3, 7} and the index were 5, the result would be "ghZS-dh5".
     * That string, the index and a changed flag are each saved with a separate apply, and then the
     * preset URL is uploaded.
     */
    public void applyDefaultIcon(int index) {
        String icon = DefaultIconUrls.getDefaultIconUrl(index);

        String zs = "ghZS-";
        // Each returned index is used as a position in the 26-letter string, so it must stay
        // between 0 and 25.
        int[] indexes = RandomColorUtils.randomUniqueIndices(2, 25);
        for (int i : indexes) {
            zs += "abcdefghijklmnopqrstuvwxyz".charAt(i);
        }
        zs = zs + index;
        preferences.edit().putString("hotspotName", zs).apply();
        preferences.edit().putInt("default_user_icon", index).apply();
        preferences.edit().putBoolean("changeDefaultIcon", true).apply();

        uploadIcon(icon);
    }
}
