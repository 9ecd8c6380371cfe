/*
 * Shows the menu of feedback categories. Each tap logs an analytics event and opens
 * SuggestionActivity for the matching SuggestType. The QQ group row is handled separately: it
 * opens that group in QQ, or shows a toast if QQ is not installed. The settings are read once in
 * onCreate and reused for the group number label and the group key.
 */
package com.gh.gamecenter.suggest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.settings.SettingsManager;
import com.gh.common.util.AppRouter;
import com.gh.common.util.ShareUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.SuggestionActivity;
import com.gh.gamecenter.entity.SettingsEntity;
import com.ghyx.game.R;

public class SuggestSelectFragment extends BaseFragment {
    @BindView(R.id.suggest_qqun)
    public TextView qQun;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suggest_select;
    }

    private SettingsEntity settings;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // May be null. Each later use checks it, along with its support section, before reading
        // from it.
        settings = SettingsManager.getSettings();

        if (settings != null && settings.getSupport() != null && !TextUtils.isEmpty(settings.getSupport().getQQun())) {
            qQun.setText(settings.getSupport().getQQun());
        }
    }

    @OnClick({R.id.suggest_type1, R.id.suggest_type2, R.id.suggest_type3, R.id.suggest_type4, R.id.suggest_type5, R.id.suggest_type6, R.id.suggest_type7, R.id.suggest_qqun_rl})
    public void OnClick(View v) {
        // Starts as normal, so an id not matched below still opens the normal feedback form.
        SuggestType type = SuggestType.normal;
        switch (v.getId()) {
            case R.id.suggest_type1:
                type = SuggestType.normal;
                TrackUtils2.logEvent("意见反馈", "意见反馈", "普通反馈");
                break;
            case R.id.suggest_type2:
                type = SuggestType.crash;
                TrackUtils2.logEvent("意见反馈", "意见反馈", "发生闪退");
                break;
            case R.id.suggest_type3:
                type = SuggestType.gameQuestion;
                TrackUtils2.logEvent("意见反馈", "意见反馈", "游戏问题");
                break;
            case R.id.suggest_type4:
                type = SuggestType.gameCollect;
                TrackUtils2.logEvent("意见反馈", "意见反馈", "游戏收录");
                break;
            case R.id.suggest_type5:
                type = SuggestType.functionSuggest;
                TrackUtils2.logEvent("意见反馈", "意见反馈", "功能收录");
                break;
            case R.id.suggest_type6:
                type = SuggestType.articleCollect;
                TrackUtils2.logEvent("意见反馈", "意见反馈", "文章投稿");
                break;
            case R.id.suggest_type7:
                type = SuggestType.copyright;
                TrackUtils2.logEvent("意见反馈", "意见反馈", "版权申诉");
                break;

            case R.id.suggest_qqun_rl:

                TrackUtils2.logEvent("意见反馈", "意见反馈", "点击QQ群号");

                if (ShareUtils.isQQInstalled(requireContext())) {
                    // Uses the configured group key when one exists. Otherwise a fixed fallback
                    // key is passed.
                    String key = settings == null || settings.getSupport() == null
                            || TextUtils.isEmpty(settings.getSupport().getQQunKey())
                            ? "YOUR_QQ_GROUP_KEY"
                            : settings.getSupport().getQQunKey();
                    AppRouter.openQqGroup(requireContext(), key);
                } else {
                    toast("请先安装QQ");
                }

                // Returns here so the QQ row never reaches the activity launch below.
                return;
            default:
                break;
        }

        // Launched with request code 11, so any result comes back to this fragment's
        // onActivityResult with that code.
        startActivityForResult(SuggestionActivity.intentForType(requireContext(), type), 11);
    }
}
