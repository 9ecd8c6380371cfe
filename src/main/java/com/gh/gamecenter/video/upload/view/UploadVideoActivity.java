/*
 * Runs the video upload and edit screen, in one of three modes chosen from the launch intent:
 * editing an already published video, resuming a saved draft, or uploading a fresh local file
 * (optionally pre-filled from a video link). onCreate binds the views, and initViewModel then
 * loads the intent's draft, video and game into VideoUploadViewModel and subscribes to its
 * LiveData. fillViews fills the form and, for local files, starts the upload through
 * UploadManager. Upload callbacks and picker results feed shared fields such as mUploadInfo,
 * mPosterPath and mActivityLabel. submit validates the form and hands a VideoEntity to the view
 * model either as a draft or as a submission.
 */
package com.gh.gamecenter.video.upload.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.gh.base.BaseActivity;
import com.gh.base.BaseToolbarActivity;
import com.gh.base.fragment.LoadingDialogFragment;
import com.gh.common.AppExecutors;
import com.gh.common.util.ClickUtils;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.ErrorHelper;
import com.gh.common.util.FormatUtils2;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.HighlightTextUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PermissionUtils;
import com.gh.common.util.PreferenceUtils;
import com.gh.common.util.SimpleCallback;
import com.gh.common.util.ToastUtils;
import com.gh.common.util.TrackUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.common.view.DrawableView;
import com.gh.gamecenter.CropImageActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.databinding.ActivityVideoUplaodBinding;
import com.gh.gamecenter.entity.ActivityLabelEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.MyVideoEntity;
import com.gh.gamecenter.entity.SimpleGameEntity;
import com.gh.gamecenter.entity.VideoDraftEntity;
import com.gh.gamecenter.entity.VideoEntity;
import com.gh.gamecenter.entity.VideoLinkEntity;
import com.gh.gamecenter.entity.VideoTagEntity;
import com.gh.gamecenter.resource.Resource;
import com.gh.gamecenter.resource.ResourceStatus;
import com.gh.gamecenter.qa.editor.GameActivity;
import com.gh.gamecenter.video.label.VideoLabelActivity;
import com.gh.gamecenter.video.poster.PosterEditActivity;
import com.gh.gamecenter.video.upload.UploadListener;
import com.gh.gamecenter.video.upload.UploadManager;
import com.ghyx.game.R;
import com.google.android.flexbox.FlexboxLayout;
import com.fenvifen.download.FileUtils;
import com.fenvifen.utils.Util_System_Keyboard;
import com.fenvifen.utils.Utils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Most of the form's state lives in the bound views: the checked CheckedTextViews in the tag and
 * category layouts and the original or reprint toggles. submit and refreshPostButton read that
 * state back from the views rather than keeping a separate model.
 */
public final class UploadVideoActivity extends BaseToolbarActivity {
    /**
     * Bound in onCreate from mContentView, so it stays null until then.
     */
    public ActivityVideoUplaodBinding mBinding;
    private MenuItem mDraftMenu;
    public VideoUploadViewModel mViewModel;
    /**
     * Source path used only for tracking events; onCreate falls back to a fixed label when the
     * intent carries no "path" extra.
     */
    public String mPath;
    /**
     * Read from the "entrance_link" extra and passed to every upload tracking call; it is empty
     * when the extra is absent.
     */
    public String mEntranceLink;
    public ActivityLabelEntity mActivityLabel;
    /**
     * Describes the local file being uploaded: its path, the returned URL, duration, size and
     * format. It stays null in edit mode and when loadLocalVideo finds no file, and its URL stays
     * null until onUploadSuccess runs, which submit treats as "not uploaded yet".
     */
    public VideoFileEntity mUploadInfo;
    /**
     * Path of a poster the user picked or that came with the intent; empty means no custom poster,
     * so submit either reuses the entity's poster or generates one from the video.
     */
    private String mPosterPath = "";
    /**
     * Optional link data from the intent; it pre-fills the title, the category and the activity
     * label.
     */
    public VideoLinkEntity mLinkEntity;

    /**
     * Kept so a second progress event can update the dialog that is already showing instead of
     * stacking a new one.
     */
    public LoadingDialogFragment mLoadingDialog;

    /**
     * Builds the launch intents; the extra keys it writes are the ones onCreate, initViewModel,
     * fillViews and loadLocalVideo read back.
     */
    public static final IntentLauncher Companion = new IntentLauncher();

    /**
     * Opens the editor for an already published video (Companion.newIntent).
     */
    public static Intent getEditIntent(Context context, VideoEntity video, String entrance, String path) {
        return Companion.newIntent(context, video, entrance, path);
    }

    /**
     * Same as getEditIntent: launches in edit mode for a published video.
     */
    public static Intent newIntent(Context context, VideoEntity video, String entrance, String path) {
        return Companion.newIntent(context, video, entrance, path);
    }

    /**
     * Opens the editor for a local video file without a chosen poster (Companion.newLocalIntent).
     */
    public static Intent newIntent(Context context, String videoPath, String entrance, String path) {
        return Companion.newLocalIntent(context, videoPath, entrance, path, null);
    }

    /**
     * Private constructor, so the single Companion instance is the only launcher.
     */
    public static final class IntentLauncher {
        private IntentLauncher() {
        }

        /**
         * Edit-mode intent; the VideoEntity extra makes the view model's video non-null, which
         * switches fillViews and submit into the edit branch.
         */
        public final Intent newIntent(Context context, VideoEntity video, String entrance, String path) {
            Intent intent = new Intent(context, UploadVideoActivity.class);
            intent.putExtra("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            intent.putExtra("path", path);
            intent.putExtra(VideoEntity.class.getSimpleName(), video);
            return intent;
        }

        /**
         * Link-based upload: carries the link entity, which supplies the title, category and
         * activity label, and a preselected game, along with the local video path and an optional
         * poster path.
         */
        public final Intent newLinkIntent(Context context, String videoPath, VideoLinkEntity linkEntity,
                SimpleGameEntity game, String entrance, String path, String posterPath) {
            Intent intent = new Intent(context, UploadVideoActivity.class);
            intent.putExtra("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            intent.putExtra("path", path);
            intent.putExtra(VideoLinkEntity.class.getSimpleName(), linkEntity);
            intent.putExtra(SimpleGameEntity.class.getSimpleName(), game);
            intent.putExtra("pathVideo", videoPath);
            intent.putExtra("posterPath", posterPath);
            return intent;
        }

        /**
         * Plain local upload: only the file path and an optional poster path, so fillViews goes
         * through its final branch and loadLocalVideo starts the upload at once.
         */
        public final Intent newLocalIntent(Context context, String videoPath, String entrance, String path,
                String posterPath) {
            Intent intent = new Intent(context, UploadVideoActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            intent.putExtra("pathVideo", videoPath);
            intent.putExtra("posterPath", posterPath);
            return intent;
        }
    }

    /**
     * The app's version name is part of the key, so after a version-name change the stored
     * agreement reads false again and the user must re-check the upload agreement box.
     */
    private final String getUpdateProtocolKey() {
        return "ConfirmUpdateProtocolKey" + PackageUtils.getVersionName();
    }

    /**
     * Returns true when a dialog has taken over the back press. Edit mode and screens with no
     * draft id fall through with false, and the back press goes on normally.
     */
    @Override
    protected boolean handleBackPressed() {
        TrackUtils.logUploadVideoEvent("返回", mPath, mEntranceLink, "");
        // In edit mode there is no local upload to lose, so leaving is not guarded.
        if (mViewModel.getVideo() != null) {
            return false;
        }
        // A local file that still exists means an upload is running or done; the dialog wording
        // depends on whether a URL has come back yet.
        String filePath = mUploadInfo != null ? mUploadInfo.getPath() : null;
        if (filePath != null && filePath.length() != 0
                && new File(mUploadInfo != null ? mUploadInfo.getPath() : null).exists()) {
            String url = mUploadInfo != null ? mUploadInfo.getUrl() : null;
            if (url == null || url.length() == 0) {
                DialogUtils.showAlertDialog(this, "提示", "视频正在上传中，确定要退出吗？", "确定退出", "暂时不了", new DialogUtils.ConfirmCallback() {
                    @Override
                    public final void onConfirm() {
                        UploadVideoActivity.this.finish();
                        TrackUtils.logUploadVideoEvent("返回-确定返回", mPath, mEntranceLink, "");
                    }
                }, new DialogUtils.CancelListener() {
                    @Override
                    public final void onCancel() {
                        TrackUtils.logUploadVideoEvent("返回-暂时不了", mPath, mEntranceLink, "");
                    }
                });
            } else {
                DialogUtils.showAlertDialog(this, "提示", "视频已上传完毕，确定退出并放弃提交吗？", "确定退出", "继续提交", new DialogUtils.ConfirmCallback() {
                    @Override
                    public final void onConfirm() {
                        TrackUtils.logUploadVideoEvent("返回-确定返回", mPath, mEntranceLink, "");
                        UploadVideoActivity.this.finish();
                    }
                }, new DialogUtils.CancelListener() {
                    @Override
                    public final void onCancel() {
                        TrackUtils.logUploadVideoEvent("返回-继续提交", mPath, mEntranceLink, "");
                    }
                });
            }
            // The dialog handles the outcome, so the back press is consumed here whichever dialog
            // was shown.
            return true;
        }
        // Reached when the file is gone. For a draft that has an id, the only choice offered is
        // deleting it; deleteDraftResult then sets result 118 and finishes.
        VideoDraftEntity draft = mViewModel.getDraft();
        if (draft != null) {
            final String id = draft.getId();
            if (id != null) {
                DialogUtils.showAlertDialog(this, "提示", "视频文件不存在，无法完成上传", "退出并删除草稿", null, new DialogUtils.ConfirmCallback() {
                    @Override
                    public final void onConfirm() {
                        mViewModel.deleteDraft(id);
                    }
                }, null);
                return true;
            }
        }
        return false;
    }

    /**
     * Each branch needs RESULT_OK. Results 119 and 120 chain: the picked image goes to the crop
     * screen, and its output comes back as 120, the same code the poster editor uses.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 116 is game selection, 119 is the image picker,
        // 120 is a poster crop or edit, and 121 is the activity label.
        if (requestCode == 116 && resultCode == RESULT_OK) {
            // Builds a SimpleGameEntity with an empty third field and turns the label dark to show
            // a game is set.
            GameEntity game = data != null ? (GameEntity) data.getParcelableExtra(GameEntity.class.getSimpleName()) : null;
            if (game != null) {
                String name = game.getName();
                mViewModel.setGame(new SimpleGameEntity(game.getId(), name != null ? name : "", ""));
                mBinding.gameName.setText(game.getName());
                mBinding.gameName.setTextColor(getResources().getColor(R.color.text_333333));
            }
        } else if (requestCode == 119 && resultCode == RESULT_OK) {
            if (data != null) {
                // Only the first picked image within the size limit is cropped; oversized ones are
                // skipped with a toast. The limit is shown in MB: for example, 20971520 bytes
                // gives 20971520 / 1024 / 1024 = 20.
                for (Uri uri : Matisse.obtainResult(data)) {
                    String filePath = PathUtils.getPath(getApplication(), uri);
                    if (new File(filePath).length() > ImageUtils.getUploadLimitSize()) {
                        long limitSize = ImageUtils.getUploadLimitSize();
                        long unit = 1024;
                        long limitMb = limitSize / unit / unit;
                        Utils.showToast(getApplication(),
                                getApplication().getString(R.string.pic_max_hint, Long.valueOf(limitMb)));
                        continue;
                    }
                    // A ratio of 0.5625 is 9/16, so the crop is taller than it is wide.
                    Intent cropImage = CropImageActivity.newIntent(this, filePath, 0.5625F, mEntrance);
                    startActivityForResult(cropImage, 120);
                    return;
                }
            }
        } else if (requestCode == 120 && resultCode == RESULT_OK) {
            if (data != null) {
                String stringExtra = data.getStringExtra("result_clip_path");
                mPosterPath = stringExtra != null ? stringExtra : "";
                mBinding.videoPoster.setImageURI("file://" + stringExtra);
                TrackUtils.logUploadVideoEvent("更换封面", mPath, mEntranceLink, "");
                // A new poster counts as an edit, so in edit mode this can enable the post button.
                refreshPostButton();
            }
        } else if (requestCode == 121 && resultCode == RESULT_OK && data != null) {
            // The label can come back null; the container is still shown, and the text is then
            // cleared.
            mActivityLabel = (ActivityLabelEntity) data.getParcelableExtra(ActivityLabelEntity.class.getSimpleName());
            mBinding.activityContainer.setVisibility(View.VISIBLE);
            mBinding.activityTv.setText(mActivityLabel != null ? mActivityLabel.getName() : null);
            mBinding.activityTv.requestLayout();
            refreshPostButton();
        }
    }

    /**
     * The order matters: mDraftMenu and mBinding must exist before fillViews, which hides the menu
     * and writes to views, and initViewModel must run before fillViews because fillViews reads the
     * draft and video from the view model.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLinkEntity = (VideoLinkEntity) getIntent().getParcelableExtra(VideoLinkEntity.class.getSimpleName());
        String entranceLink = getIntent().getStringExtra("entrance_link");
        mEntranceLink = entranceLink == null ? "" : entranceLink;
        String path = getIntent().getStringExtra("path");
        mPath = path == null ? "其他" : path;
        // The text menu item acts as the "save draft" action that onMenuItemClick handles.
        inflateMenu(R.menu.menu_text);
        MenuItem menuItem = findMenuItem(R.id.menu_text);
        mDraftMenu = menuItem;
        TextView textView = (TextView) menuItem.getActionView().findViewById(R.id.menu_text)
                .findViewById(R.id.layout_menu_text);
        textView.setText("存草稿");
        mBinding = ActivityVideoUplaodBinding.bind(mContentView);
        mBinding.gameNameHint.setText(CommonUtilsKt.fromHtml(getResources().getString(R.string.upload_game_name_hint)));
        mBinding.gameTitleHint.setText(CommonUtilsKt.fromHtml(getResources().getString(R.string.upload_game_title_hint)));
        mBinding.gameCategoryHint.setText(
                CommonUtilsKt.fromHtml(getResources().getString(R.string.upload_game_category_hint)));
        mBinding.videoSource.setText(
                CommonUtilsKt.fromHtml(getResources().getString(R.string.upload_game_video_source_hint)));
        // The filter stops input at 100 characters and shows its own message; the counter listener
        // below shows the same 100 as its limit.
        mBinding.gameTitle.setFilters(new InputFilter[]{HighlightTextUtils.createLengthFilter(100, "最多输入100个字")});
        CommonUtilsKt.setTextChangedListener(mBinding.gameTitle, new Function4<CharSequence, Integer, Integer, Integer, Unit>() {
            @Override
            public Unit invoke(CharSequence charSequence, Integer start, Integer before, Integer count) {
                UploadVideoActivity.this.refreshPostButton();
                return Unit.INSTANCE;
            }
        });
        // A second listener on the same field keeps the "n/100" counter current; for example, a
        // 37-character title shows "37/100".
        CommonUtilsKt.setTextChangedListener(mBinding.gameTitle, new Function4<CharSequence, Integer, Integer, Integer, Unit>() {
            @Override
            public Unit invoke(CharSequence s, Integer start, Integer before, Integer count) {
                mBinding.titleCounter.setText(String.valueOf(s.length()) + "/100");
                return Unit.INSTANCE;
            }
        });
        mBinding.gameName.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The chosen game comes back through onActivityResult with request code 116.
                startActivityForResult(GameActivity.Companion.createIntent(UploadVideoActivity.this, "选择游戏"), 116);
            }
        });
        mBinding.postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                UploadVideoActivity.this.submit(false);
                TrackUtils.logUploadVideoEvent("点击提交", mPath, mEntranceLink, "");
                TrackUtils.logUploadVideoEvent("提交视频", mPath, mEntranceLink, "");
            }
        });
        mBinding.changePoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                UploadVideoActivity.this.openPosterEdit();
                TrackUtils2.logEvent("上传视频", "上传视频", "换封面");
                TrackUtils.logUploadVideoEvent("换封面", mPath, mEntranceLink, "");
            }
        });
        mBinding.chooseActivityIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Util_System_Keyboard.hideSoftInputFromToken(UploadVideoActivity.this, mBinding.gameTitle.getWindowToken());
                // Activity labels are only for original videos, so the picker is refused while
                // "reprint" is checked.
                if (mBinding.reprintTv.isChecked()) {
                    ToastUtils.showToast("必须是原创才能参加活动");
                    return;
                }
                VideoLabelActivity.VideoLabelLauncher videoLabelLauncher = VideoLabelActivity.launcher;
                ActivityLabelEntity activityLabel = mActivityLabel;
                String id;
                // The current label id, or an empty string, is passed so the picker can show the
                // current choice.
                if (activityLabel == null || (id = activityLabel.getId()) == null) {
                    id = "";
                }
                startActivityForResult(videoLabelLauncher.createIntent(UploadVideoActivity.this, id), 121);
                TrackUtils.logUploadVideoEvent("查看活动标签", mPath, mEntranceLink, "");
            }
        });
        mBinding.clearActivityIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Clearing the label changes the activity id that refreshPostButton compares, so
                // the button is re-evaluated.
                mActivityLabel = null;
                mBinding.activityTv.setText("");
                mBinding.activityContainer.setVisibility(View.GONE);
                UploadVideoActivity.this.refreshPostButton();
            }
        });
        mBinding.watermarkSb.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
        mBinding.originalTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                setOriginalState(true);
            }
        });
        mBinding.reprintTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Switching to reprint drops any activity label, so the user confirms first. The
                // dialog's first callback does nothing, so choosing "don't change" leaves both the
                // state and the label as they were.
                if (mActivityLabel != null) {
                    DialogUtils.showWarningDialog(UploadVideoActivity.this, "温馨提示", "修改的内容将导致取消参与活动哦～", "暂不修改", "确定修改", () -> {
                    }, new DialogUtils.ConfirmCallback() {
                        @Override
                        public final void onConfirm() {
                            setOriginalState(false);
                            mActivityLabel = null;
                            mBinding.activityContainer.setVisibility(View.GONE);
                            mBinding.activityTv.setText("");
                        }
                    });
                } else {
                    setOriginalState(false);
                }
            }
        });
        // Runs after mBinding is set, because it restyles views and reads the stored agreement
        // flag.
        setupProtocol();
        initViewModel();
        fillViews();
        // In edit mode the title and tracking event say "edit" rather than "upload".
        if (mViewModel.getVideo() != null) {
            setNavigationTitle("视频编辑");
            TrackUtils.logUploadVideoEvent("进入视频编辑页", mPath, mEntranceLink, "");
        } else {
            setNavigationTitle("视频上传");
            TrackUtils.logUploadVideoEvent("进入视频上传页", mPath, mEntranceLink, "");
        }
        // A game may have come from the intent or from a draft, the latter set in fillViews;
        // either way its name is shown in the dark color.
        if (mViewModel.getGame() != null) {
            String gameName = "";
            SimpleGameEntity game = mViewModel.getGame();
            if (game != null) {
                String name = game.getName();
                if (name != null) {
                    gameName = name;
                }
            }
            mBinding.gameName.setText(gameName);
            mBinding.gameName.setTextColor(getResources().getColor(R.color.text_333333));
        }
    }

    /**
     * Stops this screen's upload when it is destroyed, so UploadManager does not keep sending the
     * file with no screen left to take the result.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        String filePath = mUploadInfo != null ? mUploadInfo.getPath() : null;
        if (filePath != null) {
            UploadManager uploadManager = UploadManager.instance;
            if (uploadManager.isUploading(filePath)) {
                uploadManager.cancelUpload(filePath);
            }
        }
    }

    /**
     * Handles the save-draft menu. A draft needs the local file to exist; if it does, the dialog
     * offers continuing the upload (cancel) or saving (confirm).
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_text) {
            TrackUtils.logUploadVideoEvent("存草稿", mPath, mEntranceLink, "");
            String[] strArr = new String[2];
            strArr[0] = "上传视频";
            strArr[1] = "存草稿";
            TrackUtils2.logEvent("上传视频", strArr);
            String filePath = mUploadInfo != null ? mUploadInfo.getPath() : null;
            if (filePath != null && filePath.length() != 0
                    && new File(mUploadInfo != null ? mUploadInfo.getPath() : null).exists()) {
                DialogUtils.showSaveDraftDialog(this, new DialogUtils.CancelListener() {
                    @Override
                    public final void onCancel() {
                        VideoFileEntity uploadInfo = mUploadInfo;
                        // "Continue" re-checks the file, since it may have been removed while the
                        // dialog was open.
                        if (!new File(uploadInfo != null ? uploadInfo.getPath() : null).exists()) {
                            UploadVideoActivity.this.toast("上传失败，视频文件不存在");
                            UploadVideoActivity.this.showUploadFailed();
                        }
                        TrackUtils2.logEvent("上传视频", "上传视频-存草稿", "继续上传");
                        TrackUtils.logUploadVideoEvent("存草稿-取消", mPath, mEntranceLink, "");
                    }
                }, new DialogUtils.ConfirmCallback() {
                    @Override
                    public final void onConfirm() {
                        // submit(true) skips the upload, game, title, category and agreement
                        // checks, so a draft can be saved with missing fields.
                        UploadVideoActivity.this.submit(true);
                        TrackUtils2.logEvent("上传视频", "上传视频-存草稿", "确定保存");
                        TrackUtils.logUploadVideoEvent("存草稿-确定", mPath, mEntranceLink, "");
                    }
                });
            } else {
                toast("保存失败，视频文件不存在");
                showUploadFailed();
            }
        }
        return super.onMenuItemClick(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_uplaod;
    }

    /**
     * Turns the last 10 characters of the agreement text into a link to the upload agreement page,
     * restores the stored agreement checkbox, and underlines the exposure hint.
     */
    private final void setupProtocol() {
        CharSequence text = mBinding.updateProtocol.getText();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // The span covers the range from length - 10 to length; for example, in a 30-character
        // text it spans characters 20 to 30. The span's color and lack of underline come from
        // updateDrawState.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UploadVideoActivity uploadVideoActivity = UploadVideoActivity.this;
                uploadVideoActivity.startActivity(WebActivity.createUploadProtocolIntent(uploadVideoActivity));
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(UploadVideoActivity.this.getResources().getColor(R.color.theme_font));
                textPaint.setUnderlineText(false);
            }
        }, spannableStringBuilder.length() - 10, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.updateProtocol.setText(spannableStringBuilder);
        mBinding.updateProtocol.setMovementMethod(new LinkMovementMethod());
        // The agreement box starts checked only if the user has agreed since the current version
        // name was stored.
        mBinding.uploadConfirm.setChecked(PreferenceUtils.getBoolean(getUpdateProtocolKey(), false));
        TextPaint paint = mBinding.uploadExposureHint.getPaint();
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        TextPaint paint2 = mBinding.uploadExposureHint.getPaint();
        paint2.setAntiAlias(true);
        // Opens a fixed article by id in the news detail screen.
        mBinding.uploadExposureHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                UploadVideoActivity uploadVideoActivity = UploadVideoActivity.this;
                uploadVideoActivity.startActivity(NewsDetailActivity.createIntent(uploadVideoActivity,
                        "5ed9e65d86775716ac16205a", uploadVideoActivity.mEntrance));
            }
        });
    }

    /**
     * Copies the intent's draft, video and game into the view model, then subscribes to its
     * LiveData. The tag and category lists rebuild their layouts, and the progress, result and
     * draft results drive dialogs, toasts and finishing.
     */
    private final void initViewModel() {
        mViewModel = ViewModelProviders.of(this).get(VideoUploadViewModel.class);
        mViewModel.setDraft((VideoDraftEntity) getIntent().getParcelableExtra(VideoDraftEntity.class.getSimpleName()));
        mViewModel.setVideo((VideoEntity) getIntent().getParcelableExtra(VideoEntity.class.getSimpleName()));
        mViewModel.setGame((SimpleGameEntity) getIntent().getParcelableExtra(SimpleGameEntity.class.getSimpleName()));
        // Tags allow several choices. Clicking a checked tag clears it; clicking an unchecked one
        // counts the checked siblings first and refuses a sixth, so at most 5 stay checked.
        mViewModel.getTagList().observe(this, new Observer<List<VideoTagEntity>>() {
            @Override
            public final void onChanged(List<VideoTagEntity> tags) {
                fillTagLayout(mBinding.gameTag, tags, new Function2<View, VideoTagEntity, Unit>() {
                    @Override
                    public Unit invoke(View v, VideoTagEntity videoTagEntity) {
                        if (v instanceof CheckedTextView) {
                            CheckedTextView tagView = (CheckedTextView) v;
                            if (tagView.isChecked()) {
                                tagView.setChecked(false);
                            } else {
                                // The count is taken before this view is checked, so with 4
                                // checked the click makes 5, and with 5 checked it shows the limit
                                // toast.
                                ViewGroup tagGroup = mBinding.gameTag;
                                int childCount = tagGroup.getChildCount();
                                int count = 0;
                                for (int i = 0; i < childCount; i++) {
                                    View childAt = tagGroup.getChildAt(i);
                                    if (childAt instanceof CheckedTextView && ((CheckedTextView) childAt).isChecked()) {
                                        count++;
                                    }
                                }
                                if (count >= 5) {
                                    UploadVideoActivity.this.toast("最多选择5个标签");
                                } else {
                                    tagView.setChecked(true);
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        });
        mViewModel.getCategoryList().observe(this, new Observer<List<VideoTagEntity>>() {
            @Override
            public final void onChanged(List<VideoTagEntity> tags) {
                final FlexboxLayout categoryLayout = mBinding.gameCategory;
                // Categories work like radio buttons: every child is cleared and then only the
                // clicked one is checked, which lets submit take whichever single category is
                // checked.
                fillTagLayout(categoryLayout, tags, new Function2<View, VideoTagEntity, Unit>() {
                    @Override
                    public Unit invoke(View it, VideoTagEntity videoTagEntity) {
                        // Only one category can be selected at a time
                        int childCount = categoryLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childAt = categoryLayout.getChildAt(i);
                            if (childAt instanceof CheckedTextView) {
                                ((CheckedTextView) childAt).setChecked(false);
                            }
                        }
                        if (it instanceof CheckedTextView) {
                            ((CheckedTextView) it).setChecked(true);
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        });
        // The activity row is hidden when activities are unavailable. When they are available and
        // the link carries both an activity id and a name, that activity is preselected as the
        // label.
        mViewModel.getActivityAvailable().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean available) {
                CommonUtilsKt.setGoneIf(mBinding.activityFlexbox, !available);
                if (available) {
                    VideoLinkEntity linkEntity = mLinkEntity;
                    String tagActivityId = linkEntity != null ? linkEntity.getTagActivityId() : null;
                    if (tagActivityId != null && tagActivityId.length() != 0) {
                        VideoLinkEntity linkEntity2 = mLinkEntity;
                        String tagActivityName = linkEntity2 != null ? linkEntity2.getTagActivityName() : null;
                        if (tagActivityName != null && tagActivityName.length() != 0) {
                            VideoLinkEntity linkEntity3 = mLinkEntity;
                            String labelId;
                            if (linkEntity3 == null || (labelId = linkEntity3.getTagActivityId()) == null) {
                                labelId = "";
                            }
                            VideoLinkEntity linkEntity4 = mLinkEntity;
                            String labelName;
                            if (linkEntity4 == null || (labelName = linkEntity4.getTagActivityName()) == null) {
                                labelName = "";
                            }
                            // The constructor is called with 4 and null for its remaining
                            // parameters, the same way fillViews builds labels from a video or
                            // draft.
                            mActivityLabel = new ActivityLabelEntity(labelId, labelName, null, 4, null);
                            mBinding.activityContainer.setVisibility(View.VISIBLE);
                            mBinding.activityTv.setText(mActivityLabel != null ? mActivityLabel.getName() : null);
                        }
                    }
                }
            }
        });
        // Only non-null states arrive here. A show state reuses the loading dialog if it is
        // already on screen and only updates its message; otherwise a new dialog is created and
        // stored.
        CommonUtilsKt.observeNonNull(mViewModel.getProgress(), this, new Function1<LoadingDialogFragment.LoadingState, Unit>() {
            @Override
            public Unit invoke(LoadingDialogFragment.LoadingState it) {
                if (it.isShow()) {
                    LoadingDialogFragment loadingDialog = mLoadingDialog;
                    if (loadingDialog != null) {
                        Dialog dialog = loadingDialog.getDialog();
                        if (dialog != null && dialog.isShowing()) {
                            LoadingDialogFragment showingDialog = mLoadingDialog;
                            if (showingDialog != null) {
                                showingDialog.updateMessage(it.getMessage());
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    // The false flag is passed to newInstance alongside the message.
                    mLoadingDialog = LoadingDialogFragment.newInstance(it.getMessage(), false);
                    LoadingDialogFragment newDialog = mLoadingDialog;
                    if (newDialog != null) {
                        newDialog.show(getSupportFragmentManager(), null);
                    }
                } else {
                    // A hide state with no dialog created yet does nothing.
                    LoadingDialogFragment loadingDialog = mLoadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
                return Unit.INSTANCE;
            }
        });
        // Success toasts, sets result 117 (with the MyVideoEntity attached only when it has a
        // non-empty id), finishes, and deletes UploadManager's record for the uploaded file. An
        // error reads the HTTP error body and hands it to ErrorHelper.
        CommonUtilsKt.observeNonNull(mViewModel.getVideoResult(), this, new Function1<Resource<MyVideoEntity>, Unit>() {
            @Override
            public Unit invoke(Resource<MyVideoEntity> it) {
                if (it.status == ResourceStatus.SUCCESS) {
                    UploadVideoActivity.this.toast("提交成功，审核通过即可生效");
                    MyVideoEntity myVideo = it.data;
                    String id = myVideo != null ? myVideo.getId() : null;
                    if (id == null || id.length() == 0) {
                        UploadVideoActivity.this.setResult(117);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra(MyVideoEntity.class.getSimpleName(), it.data);
                        UploadVideoActivity.this.setResult(117, intent);
                    }
                    UploadVideoActivity.this.finish();
                    AppExecutors.getUiExecutor().executeWithDelay(() -> {
                    }, 1000L);
                    MyVideoEntity postedVideo = it.data;
                    TrackUtils.logUploadVideoEvent("提交成功", mPath, mEntranceLink,
                            postedVideo != null ? postedVideo.getId() : null);
                    VideoFileEntity uploadInfo = mUploadInfo;
                    UploadManager.instance.deleteUploadRecord(uploadInfo != null ? uploadInfo.getPath() : null);
                } else if (it.status == ResourceStatus.ERROR) {
                    // The error body is read only when the exception, its response and the body
                    // are all present; otherwise ErrorHelper gets null. An IOException while
                    // reading is rethrown unchecked through sneakyThrow.
                    HttpException exception = it.exception;
                    Response<?> response;
                    ResponseBody errorBody;
                    String errorString;
                    if (exception != null && (response = exception.response()) != null
                            && (errorBody = response.errorBody()) != null) {
                        try {
                            errorString = errorBody.string();
                        } catch (IOException e) {
                            throw sneakyThrow(e);
                        }
                    } else {
                        errorString = null;
                    }
                    ErrorHelper.handleError(UploadVideoActivity.this, errorString, false);
                }
                return Unit.INSTANCE;
            }
        });
        // Draft saves finish with result 118; an error is handled the same way as in the
        // submission observer.
        CommonUtilsKt.observeNonNull(mViewModel.getDraftResult(), this, new Function1<Resource<String>, Unit>() {
            @Override
            public Unit invoke(Resource<String> it) {
                if (it.status == ResourceStatus.SUCCESS) {
                    UploadVideoActivity.this.toast("保存成功");
                    UploadVideoActivity.this.setResult(118);
                    UploadVideoActivity.this.finish();
                } else if (it.status == ResourceStatus.ERROR) {
                    HttpException exception = it.exception;
                    Response<?> response;
                    ResponseBody errorBody;
                    String errorString;
                    if (exception != null && (response = exception.response()) != null
                            && (errorBody = response.errorBody()) != null) {
                        try {
                            errorString = errorBody.string();
                        } catch (IOException e) {
                            throw sneakyThrow(e);
                        }
                    } else {
                        errorString = null;
                    }
                    ErrorHelper.handleError(UploadVideoActivity.this, errorString, false);
                }
                return Unit.INSTANCE;
            }
        });
        // Any value at all means the draft was deleted; the screen closes with the same 118 result
        // as a save.
        mViewModel.getDeleteDraftResult().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String str) {
                UploadVideoActivity.this.setResult(118);
                UploadVideoActivity.this.finish();
            }
        });
    }

    /**
     * Fills the form in priority order: a published video wins over a draft, and a draft wins over
     * a fresh local or link upload. Only the draft and fresh branches call loadLocalVideo and
     * start an upload.
     */
    private final void fillViews() {
        VideoDraftEntity draft = mViewModel.getDraft();
        VideoEntity video = mViewModel.getVideo();
        // Edit mode locks the game, the source type, the source text and the watermark, and hides
        // the save-draft menu. What stays editable is the title, poster, category, tags and
        // activity label, which are the fields refreshPostButton compares.
        if (video != null) {
            mBinding.gameName.setText(video.getGameName());
            mBinding.gameName.setTextColor(getResources().getColor(R.color.text_999999));
            mBinding.gameTitle.setText(video.getTitle());
            EditText editText = mBinding.gameTitle;
            editText.setSelection(editText.getText().toString().length());
            mBinding.gameName.setEnabled(false);
            mDraftMenu.setVisible(false);
            if (video.getTagActivityId().length() > 0 && video.getTagActivityName().length() > 0) {
                mActivityLabel = new ActivityLabelEntity(video.getTagActivityId(), video.getTagActivityName(), null, 4, null);
                mBinding.activityContainer.setVisibility(View.VISIBLE);
                mBinding.activityTv.setText(mActivityLabel != null ? mActivityLabel.getName() : null);
            }
            if (Objects.equals(video.getOriginal(), "yes")) {
                setOriginalState(true);
            } else if (Objects.equals(video.getOriginal(), "no")) {
                setOriginalState(false);
                mBinding.videoSourceEt.setText(video.getSource());
                mBinding.videoSourceEt.setEnabled(false);
            }
            mBinding.originalTv.setEnabled(false);
            mBinding.reprintTv.setEnabled(false);
            ImageUtils.loadImage(mBinding.videoPoster, video.getPoster());
            // mUploadInfo is still null here, so this only hides the upload progress UI; no URL is
            // stored, and submit does not check it in edit mode.
            onUploadSuccess(video.getUrl());
            // With a zero animation duration the switch shows the saved watermark state at once.
            mBinding.watermarkSb.setAnimationDuration(0L);
            mBinding.watermarkSb.setChecked(video.getWatermark());
            mBinding.watermarkClick.setVisibility(View.VISIBLE);
            // watermarkClick is made visible and given its own listener, and a tap on it shows the
            // "watermark cannot be changed" toast.
            mBinding.watermarkClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    UploadVideoActivity.this.toast("不支持修改水印");
                }
            });
            // The button starts disabled, and refreshPostButton enables it once the form differs
            // from the published video.
            mBinding.postButton.setEnabled(false);
            mBinding.postButton.setBackgroundResource(R.drawable.video_upload_post_unavailable);
        } else if (draft != null) {
            // An empty game id in the draft means no game was chosen, so the view model keeps
            // whatever game came from the intent.
            if (draft.getGameId().length() > 0) {
                mViewModel.setGame(new SimpleGameEntity(draft.getGameId(), draft.getGameName(), ""));
                mBinding.gameName.setText(draft.getGameName());
                mBinding.gameName.setTextColor(getResources().getColor(R.color.text_333333));
            }
            if (draft.getTagActivityId().length() > 0 && draft.getTagActivityName().length() > 0) {
                mActivityLabel = new ActivityLabelEntity(draft.getTagActivityId(), draft.getTagActivityName(), null, 4, null);
                mBinding.activityContainer.setVisibility(View.VISIBLE);
                mBinding.activityTv.setText(mActivityLabel != null ? mActivityLabel.getName() : null);
            }
            if (Objects.equals(draft.getOriginal(), "yes")) {
                setOriginalState(true);
            } else if (Objects.equals(draft.getOriginal(), "no")) {
                setOriginalState(false);
                mBinding.videoSourceEt.setText(draft.getSource());
            }
            mBinding.gameTitle.setText(draft.getTitle());
            EditText gameTitle = mBinding.gameTitle;
            gameTitle.setSelection(gameTitle.getText().toString().length());
            // The draft's stored local path is re-uploaded; if the file is gone, loadLocalVideo
            // shows the failure state.
            loadLocalVideo(draft.getLocalPath());
        } else {
            // Fresh upload: the link, if present, only pre-fills the title here; its category and
            // activity are applied in fillTagLayout and in the activity observer.
            VideoLinkEntity videoLinkEntity = mLinkEntity;
            if (videoLinkEntity != null) {
                mBinding.gameTitle.setText(videoLinkEntity != null ? videoLinkEntity.getTitle() : null);
                EditText gameTitle = mBinding.gameTitle;
                gameTitle.setSelection(gameTitle.getText().toString().length());
            }
            loadLocalVideo(getIntent().getStringExtra("pathVideo"));
        }
    }

    /**
     * For an existing file, shows a poster, wires the pause/resume button, reads the duration and
     * MIME subtype, stores them in mUploadInfo, and starts the upload. A null or missing path only
     * shows the failure state. Any throwable is rethrown unchecked.
     */
    private final void loadLocalVideo(final String videoPath) {
        try {
            if (videoPath != null && new File(videoPath).exists()) {
                VideoDraftEntity draft = mViewModel.getDraft();
                String poster = draft != null ? draft.getPoster() : null;
                // Poster priority: the draft's stored poster first, then the intent's posterPath,
                // and last a thumbnail made from the video.
                if (poster != null && poster.length() != 0) {
                    VideoDraftEntity draft2 = mViewModel.getDraft();
                    ImageUtils.loadImage(mBinding.videoPoster, draft2 != null ? draft2.getPoster() : null);
                } else {
                    // Only the intent poster is stored in mPosterPath, so submit uploads it. A
                    // thumbnail shown here is not stored, and submit makes a new one.
                    String stringExtra = getIntent().getStringExtra("posterPath");
                    if (stringExtra == null || stringExtra.length() == 0) {
                        Bitmap createVideoThumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, 1);
                        mBinding.videoPoster.setImageBitmap(createVideoThumbnail);
                    } else {
                        mBinding.videoPoster.setImageURI(Uri.fromFile(new File(stringExtra)));
                        mPosterPath = stringExtra;
                    }
                }
                // The same button toggles: while UploadManager reports this path as uploading, a
                // tap cancels and shows "resume"; otherwise a tap restarts the upload if the file
                // still exists.
                mBinding.uploadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        UploadManager uploadManager = UploadManager.instance;
                        if (uploadManager.isUploading(videoPath)) {
                            mBinding.uploadStatus.setText("上传已暂停");
                            mBinding.uploadSpeed.setVisibility(View.GONE);
                            mBinding.uploadButton.setImageResource(R.drawable.upload_resume);
                            mBinding.uploadButton.setVisibility(View.VISIBLE);
                            uploadManager.cancelUpload(videoPath);
                            TrackUtils2.logEvent("上传视频", "上传视频", "上传暂停");
                            TrackUtils.logUploadVideoEvent("暂停上传", mPath, mEntranceLink, "");
                        } else if (new File(videoPath).exists()) {
                            mBinding.uploadStatus.setText("视频上传中...");
                            mBinding.uploadButton.setImageResource(R.drawable.upload_pause);
                            mBinding.uploadButton.setVisibility(View.VISIBLE);
                            UploadVideoActivity.this.uploadVideo(videoPath);
                            TrackUtils2.logEvent("上传视频", "上传视频", "上传继续");
                            TrackUtils.logUploadVideoEvent("恢复上传", mPath, mEntranceLink, "");
                        } else {
                            UploadVideoActivity.this.showUploadFailed();
                            UploadVideoActivity.this.toast("上传失败，视频文件不存在");
                        }
                    }
                });
                // The duration must be read before mUploadInfo is created. If it cannot be read,
                // the method returns with no upload and no mUploadInfo, so submit and the back
                // handler treat the file as never loaded.
                File file = new File(videoPath);
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(this, Uri.fromFile(file));
                // Metadata key 9 is the duration in milliseconds, which is divided down to
                // seconds: 125400 ms becomes 125. If the key is absent or unreadable, the
                // failure state is shown instead, with no upload for the button to start.
                long duration;
                try {
                    duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(9)) / 1000;
                } catch (NumberFormatException e) {
                    mediaMetadataRetriever.release();
                    mBinding.uploadButton.setOnClickListener(null);
                    showUploadFailed();
                    return;
                }
                mediaMetadataRetriever.release();
                // The format is the MIME subtype: "video/mp4" is split on "/" into two parts,
                // giving "mp4". A type with no slash is used whole, and any failure leaves the
                // format empty.
                String format = "";
                try {
                    String mimeType = FileUtils.getMimeType(getApplicationContext(), videoPath);
                    if (mimeType != null) {
                        List<String> parts = StringsKt.split(mimeType, new String[]{"/"}, false, 0);
                        format = parts.size() >= 2 ? parts.get(1) : mimeType;
                    }
                } catch (Throwable ignored) {
                }
                // The URL starts out null here and is set through onUploadSuccess once the
                // upload finishes.
                mUploadInfo = new VideoFileEntity(videoPath, null, "", duration, file.length(), format);
                // Upload starts right away, without waiting for the user to press the button.
                uploadVideo(videoPath);
                return;
            }
            showUploadFailed();
        } catch (Throwable thrown) {
            // Checked exceptions, for example from setDataSource, escape without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Needs storage permission. The poster editor works from the local file when there is one,
     * from the draft or the intent, and otherwise from the published video. Its result comes back
     * under request code 120, like a crop.
     */
    public final void openPosterEdit() {
        try {
            PermissionUtils.checkStoragePermissions(this, new SimpleCallback() {
                @Override
                public void onCallback() {
                    VideoDraftEntity draft = mViewModel.getDraft();
                    Intent intent = null;
                    String localPath;
                    if (draft != null) {
                        VideoDraftEntity draft2 = mViewModel.getDraft();
                        localPath = draft2 != null ? draft2.getLocalPath() : null;
                    } else {
                        localPath = UploadVideoActivity.this.getIntent().getStringExtra("pathVideo");
                    }
                    // A local path wins even in edit mode; a published video is used only when no
                    // path exists.
                    if (localPath != null && localPath.length() != 0) {
                        intent = PosterEditActivity.createIntentForPath(UploadVideoActivity.this, localPath);
                    } else {
                        VideoEntity video = mViewModel.getVideo();
                        if (video != null) {
                            intent = PosterEditActivity.createIntentForEntity(UploadVideoActivity.this, video);
                        } else {
                            CommonUtilsKt.throwExceptionInDebug("video not found", false, 2, null);
                        }
                    }
                    // With no source at all, the debug helper is called and the user gets a "video
                    // not found" toast.
                    if (intent != null) {
                        UploadVideoActivity.this.startActivityForResult(intent, 120);
                    } else {
                        UploadVideoActivity.this.toast("找不到相关视频");
                    }
                }
            });
        } catch (Exception e) {
            toast(R.string.media_image_hint);
            e.printStackTrace();
        }
    }

    /**
     * Only acts in edit mode: the button is enabled when anything editable differs from the
     * published video. The checks are poster chosen, title, activity id, category and tag set.
     * Later checks run only while nothing has been found changed yet.
     */
    public final void refreshPostButton() {
        VideoEntity video = mViewModel.getVideo();
        if (video != null) {
            // Any non-empty mPosterPath counts as a change; for example, after a crop returns, the
            // button enables even with the same title.
            boolean changed = mPosterPath.length() > 0;
            if (!changed) {
                String title = video.getTitle();
                if (!Objects.equals(title, mBinding.gameTitle.getText().toString())) {
                    changed = true;
                }
            }
            // Compared even when a change is already found, since it can only turn changed on. A
            // missing label compares as "", so a video with no activity and no label counts as
            // equal.
            String tagActivityId = video.getTagActivityId();
            ActivityLabelEntity activityLabelEntity = mActivityLabel;
            String labelId;
            if (activityLabelEntity == null || (labelId = activityLabelEntity.getId()) == null) {
                labelId = "";
            }
            if (!Objects.equals(tagActivityId, labelId)) {
                changed = true;
            }
            if (!changed) {
                ViewGroup viewGroup = mBinding.gameCategory;
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = viewGroup.getChildAt(i);
                    if (childAt instanceof CheckedTextView) {
                        CheckedTextView checkedTextView = (CheckedTextView) childAt;
                        if (checkedTextView.isChecked()) {
                            // Only the first checked category decides: it is a change if its tag
                            // id differs from the video's category id. With no category checked,
                            // this check finds no change.
                            changed = !Objects.equals(video.getCategoryId(), checkedTextView.getTag());
                            break;
                        }
                    }
                }
            }
            if (!changed) {
                ArrayList<String> arrayList = new ArrayList<>();
                ViewGroup tagGroup = mBinding.gameTag;
                if (tagGroup.getChildCount() > 0) {
                    int childCount = tagGroup.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = tagGroup.getChildAt(i);
                        if (childAt instanceof CheckedTextView) {
                            CheckedTextView checkedTextView = (CheckedTextView) childAt;
                            if (checkedTextView.isChecked()) {
                                arrayList.add(checkedTextView.getTag().toString());
                            }
                        }
                    }
                }
                // The checked tag ids, collected in layout order, are compared with the video's
                // tag ids through isSameStringList.
                changed = !CommonUtilsKt.isSameStringList(video.getTagsId(), arrayList);
            }
            mBinding.postButton.setEnabled(changed);
            if (changed) {
                mBinding.postButton.setBackgroundResource(R.drawable.game_item_btn_download_style);
            } else {
                mBinding.postButton.setBackgroundResource(R.drawable.video_upload_post_unavailable);
            }
        }
    }

    /**
     * Rebuilds a flex layout with one CheckedTextView per entry, used for both tags and
     * categories. Each view's tag holds the entry id, which submit and refreshPostButton read
     * back. Views are pre-checked from the draft, the published video or the link.
     */
    public final void fillTagLayout(FlexboxLayout container, List<VideoTagEntity> tags,
            final Function2<? super View, ? super VideoTagEntity, Unit> onTagClick) {
        // Existing views are removed first, so a new list from the view model replaces the old one
        // instead of adding to it.
        container.removeAllViews();
        int size = tags.size();
        int index = 0;
        while (index < size) {
            final VideoTagEntity videoTagEntity = tags.get(index);
            CheckedTextView checkedTextView = new CheckedTextView(this);
            container.addView(checkedTextView);
            // The draft, the video and the link are all checked against every entry in both lists:
            // an id matching either the tag ids or the category id checks the view. Any of them
            // can check a view, and none clears one.
            VideoDraftEntity draft = mViewModel.getDraft();
            if (draft != null) {
                List<String> tagsId = draft.getTagsId();
                if (tagsId != null && tagsId.contains(videoTagEntity.getId())) {
                    checkedTextView.setChecked(true);
                }
                if (Objects.equals(draft.getCategoryId(), videoTagEntity.getId())) {
                    checkedTextView.setChecked(true);
                }
            }
            VideoEntity video = mViewModel.getVideo();
            if (video != null) {
                if (video.getTagsId().contains(videoTagEntity.getId())) {
                    checkedTextView.setChecked(true);
                }
                if (Objects.equals(video.getCategoryId(), videoTagEntity.getId())) {
                    checkedTextView.setChecked(true);
                }
            }
            String linkCategoryId = null;
            VideoLinkEntity videoLinkEntity = mLinkEntity;
            if (videoLinkEntity != null) {
                linkCategoryId = videoLinkEntity.getCategoryId();
            }
            if (Objects.equals(linkCategoryId, videoTagEntity.getId())) {
                checkedTextView.setChecked(true);
            }
            ViewGroup.MarginLayoutParams params =
                    new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtilsKt.dpToPxFromApp(28.0F));
            params.setMargins(0, CommonUtilsKt.dpToPxFromApp(16.0F), CommonUtilsKt.dpToPxFromApp(8.0F), 0);
            checkedTextView.setLayoutParams(params);
            checkedTextView.setTextSize(12.0F);
            checkedTextView.setGravity(Gravity.CENTER);
            checkedTextView.setText(videoTagEntity.getName());
            // The view tag stores the entry id; submit calls toString on it to build the category
            // and tag values.
            checkedTextView.setTag(videoTagEntity.getId());
            checkedTextView.setTextColor(DrawableView.getSelectorColorStyle(R.color.text_666666, R.color.white));
            checkedTextView.setBackground(DrawableView.getOvalSelectorStyle(R.color.text_f2f2f2, R.color.theme));
            checkedTextView.setPadding(CommonUtilsKt.dpToPxFromApp(12.0F), 0, CommonUtilsKt.dpToPxFromApp(12.0F), 0);
            // Each click hides the keyboard, applies the list's own selection rule through
            // onTagClick, and then re-evaluates the edit-mode post button.
            checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Util_System_Keyboard.hideSoftInputFromToken(UploadVideoActivity.this, mBinding.gameTitle.getWindowToken());
                    onTagClick.invoke(it, videoTagEntity);
                    UploadVideoActivity.this.refreshPostButton();
                }
            });
            index++;
        }
    }

    /**
     * Starts or resumes UploadManager's upload of the path. The listener callbacks are posted to
     * the UI thread with runOnUiThread because they change views.
     */
    public final void uploadVideo(String videoPath) {
        mBinding.uploadStatus.setText("视频上传中...");
        UploadManager.instance.startUpload(videoPath, new UploadListener() {
            @Override
            public void onFailure(final String uploadFilePath, String errorMsg) {
                UploadVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // A failure with the file gone is shown as permanent. With the file
                        // present it is treated as a network error, and the button becomes
                        // "resume" so the user can retry through loadLocalVideo's listener.
                        if (!new File(uploadFilePath).exists()) {
                            UploadVideoActivity.this.showUploadFailed();
                            TrackUtils2.logEvent("上传视频", "上传视频", "上传失败");
                            UploadVideoActivity.this.toast("上传失败，视频文件不存在");
                        } else {
                            mBinding.uploadStatus.setText("网络错误，中断上传");
                            mBinding.uploadButton.setImageResource(R.drawable.upload_resume);
                            mBinding.uploadButton.setVisibility(View.VISIBLE);
                            TrackUtils2.logEvent("上传视频", "上传视频", "网络错误");
                            UploadVideoActivity.this.toast("网络错误，请检查网络正常后再重试");
                        }
                        mBinding.uploadSpeed.setVisibility(View.GONE);
                    }
                });
            }

            // Stores the returned URL through onUploadSuccess, which is what lets a non-draft
            // submit go ahead.
            @Override
            public void onSuccess(String uploadFilePath, final String url) {
                UploadVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        UploadVideoActivity.this.onUploadSuccess(url);
                        TrackUtils2.logEvent("上传视频", "上传视频", "上传成功");
                        TrackUtils.logUploadVideoEvent("视频上传完毕", mPath, mEntranceLink, "");
                    }
                });
            }

            // Shows speed and estimated remaining time from the reported sizes, and maps progress
            // onto a 0 to 360 arc.
            @Override
            public void onProgress(String uploadFilePath, final long currentSize, final long totalSize, final long speed) {
                UploadVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        mBinding.uploadStatus.setText("视频上传中...");
                        mBinding.uploadSpeed.setVisibility(View.VISIBLE);
                        mBinding.uploadButton.setVisibility(View.VISIBLE);
                        mBinding.uploadSpeed.setText(FormatUtils2.formatSpeed(speed) + "预计还需"
                                + FormatUtils2.formatRemainingTime(totalSize, currentSize, speed));
                        // For example, 50 of 200 units gives 360 * 50 / 200 = 90. The
                        // multiplication happens first, in long arithmetic, so integer division
                        // does not drop small fractions to 0.
                        mBinding.uploadProgress.update((int) (360 * currentSize / totalSize), "");
                    }
                });
            }
        });
    }

    /**
     * Only changes the UI to the warning state; it does not cancel an upload or clear mUploadInfo.
     */
    public final void showUploadFailed() {
        mBinding.uploadStatus.setText("上传失败，视频文件不存在");
        mBinding.uploadButton.setImageResource(R.drawable.upload_warning);
        mBinding.uploadButton.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the whole upload progress UI, sets the arc to a full 360, and stores the URL in
     * mUploadInfo when one exists. In edit mode mUploadInfo is null, so only the UI changes.
     */
    public final void onUploadSuccess(String url) {
        mBinding.uploadStatus.setText("视频已上传完成");
        mBinding.uploadStatusContainer.setVisibility(View.GONE);
        mBinding.uploadProgress.setVisibility(View.GONE);
        mBinding.uploadButton.setVisibility(View.GONE);
        mBinding.videoPosterMask.setVisibility(View.GONE);
        mBinding.uploadProgress.update(360, "");
        VideoFileEntity videoFileEntity = mUploadInfo;
        if (videoFileEntity != null) {
            videoFileEntity.setUrl(url);
        }
    }

    /**
     * Switches between original and reprint. Original shows the watermark options and hides the
     * source field. Reprint shows and focuses the source field and greys out the activity button.
     * The keyboard is hidden first, and for reprint the source field then requests focus.
     */
    public final void setOriginalState(boolean original) {
        Util_System_Keyboard.hideSoftInputFromToken(this, mBinding.gameTitle.getWindowToken());
        if (original) {
            mBinding.originalTv.setChecked(true);
            mBinding.reprintTv.setChecked(false);
            mBinding.watermarkGroup.setVisibility(View.VISIBLE);
            mBinding.videoSourceEt.setVisibility(View.GONE);
            mBinding.gameVideoSourceLine.setVisibility(View.VISIBLE);
            mBinding.chooseActivityIv.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_upload_video_activity_enable));
            mBinding.chooseActivityIv.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.bg_upload_video_choose_activity_enable));
        } else {
            mBinding.originalTv.setChecked(false);
            mBinding.reprintTv.setChecked(true);
            mBinding.watermarkGroup.setVisibility(View.GONE);
            mBinding.videoSourceEt.setVisibility(View.VISIBLE);
            mBinding.gameVideoSourceLine.setVisibility(View.GONE);
            mBinding.videoSourceEt.requestFocus();
            mBinding.chooseActivityIv.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_upload_video_activity_unenable));
            mBinding.chooseActivityIv.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.bg_shape_f5_radius_999));
        }
    }

    /**
     * Validates and sends the form; isDraft relaxes most checks. Edit mode updates the view
     * model's VideoEntity in place, while other modes build a new one. The poster then decides
     * between a direct submit and a poster upload followed by submit.
     */
    public final void submit(boolean isDraft) {
        // Guards against a quick double tap starting two submissions.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // File checks apply only to new uploads. If mUploadInfo is null the existence check is
        // skipped, but the URL check below still stops a non-draft submit.
        if (mViewModel.getVideo() == null) {
            if (mUploadInfo != null) {
                VideoFileEntity uploadInfo = mUploadInfo;
                String filePath = uploadInfo != null ? uploadInfo.getPath() : null;
                if (!new File(filePath).exists()) {
                    if (isDraft) {
                        toast("保存失败，视频文件不存在");
                    } else {
                        toast("提交失败，视频文件不存在");
                    }
                    showUploadFailed();
                    return;
                }
            }
            // A null URL means onUploadSuccess has not run yet, so a real submit must wait; a
            // draft may be saved mid-upload.
            if (!isDraft) {
                VideoFileEntity uploadInfo = mUploadInfo;
                if ((uploadInfo != null ? uploadInfo.getUrl() : null) == null) {
                    toast("视频尚未上传完成");
                    return;
                }
            }
            // A game is required for a real submit; a game whose id is empty counts as none.
            if (!isDraft) {
                if (mViewModel.getGame() == null) {
                    toast("请选择游戏");
                    return;
                }
                SimpleGameEntity game = mViewModel.getGame();
                if (game != null) {
                    String gameId = game.getId();
                    if (gameId != null && gameId.length() == 0) {
                        toast("请选择游戏");
                        return;
                    }
                }
            }
        }
        // The title is trimmed, so a title of only spaces fails the non-draft check and a draft
        // stores the trimmed text.
        Editable titleText = mBinding.gameTitle.getText();
        CharSequence title = StringsKt.trim(titleText);
        if (!isDraft && title.length() == 0) {
            toast("请填写标题");
            return;
        }
        // The loop does not stop at the first match, so the last checked category wins; the
        // single-choice click rule normally leaves only one checked. With no category views at
        // all, the category check is skipped even for a real submit.
        ViewGroup categoryGroup = mBinding.gameCategory;
        String categoryId;
        if (categoryGroup.getChildCount() > 0) {
            int childCount = categoryGroup.getChildCount();
            categoryId = "";
            for (int i = 0; i < childCount; i++) {
                View childAt = categoryGroup.getChildAt(i);
                if (childAt instanceof CheckedTextView) {
                    CheckedTextView checkedTextView = (CheckedTextView) childAt;
                    if (checkedTextView.isChecked()) {
                        categoryId = checkedTextView.getTag().toString();
                    }
                }
            }
            if (!isDraft && categoryId.length() == 0) {
                toast("请选择分类");
                return;
            }
        } else {
            categoryId = "";
        }
        // One of the two source types must be chosen for a real submit; a reprint also needs a
        // non-empty source.
        if (!isDraft && !mBinding.originalTv.isChecked() && !mBinding.reprintTv.isChecked()) {
            toast("请选择视频来源");
            return;
        }
        if (!isDraft && mBinding.reprintTv.isChecked()) {
            CharSequence sourceText = mBinding.videoSourceEt.getText();
            if (sourceText.length() == 0) {
                toast("请填写转载来源");
                return;
            }
        }
        // The agreement flag is stored only after a real submit passes this check, so it is stored
        // under the current version's key.
        if (!isDraft) {
            if (!mBinding.uploadConfirm.isChecked()) {
                ToastUtils.showToast("请先同意《视频上传服务准则》");
                return;
            }
            PreferenceUtils.putBoolean(getUpdateProtocolKey(), true);
        }
        // The checked tag ids are collected in layout order and turned into a string list for the
        // entity.
        JSONArray jSONArray = new JSONArray();
        ViewGroup tagGroup = mBinding.gameTag;
        if (tagGroup.getChildCount() > 0) {
            int childCount = tagGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = tagGroup.getChildAt(i);
                if (childAt instanceof CheckedTextView) {
                    CheckedTextView checkedTextView = (CheckedTextView) childAt;
                    if (checkedTextView.isChecked()) {
                        jSONArray.put(checkedTextView.getTag().toString());
                    }
                }
            }
        }
        // In edit mode only the title, category, tags and activity id are written onto the
        // existing VideoEntity; source, original and watermark stay as published.
        VideoEntity videoEntity;
        if (mViewModel.getVideo() != null) {
            mViewModel.getVideo().setTitle(title.toString());
            mViewModel.getVideo().setCategoryId(categoryId);
            mViewModel.getVideo().setTagsId(GsonUtils.jsonArrayToList(jSONArray, String.class));
            VideoEntity editingVideo = mViewModel.getVideo();
            ActivityLabelEntity activityLabelEntity = mActivityLabel;
            String activityId;
            if (activityLabelEntity == null || (activityId = activityLabelEntity.getId()) == null) {
                activityId = "";
            }
            editingVideo.setTagActivityId(activityId);
            videoEntity = mViewModel.getVideo();
        } else {
            // New upload or draft: the entity is built from the draft id, the upload info, the
            // game and the form. Missing values become "" or 0.
            VideoDraftEntity draft = mViewModel.getDraft();
            String draftId;
            if (draft == null || (draftId = draft.getId()) == null) {
                draftId = "";
            }
            String titleString = title.toString();
            VideoFileEntity uploadInfo = mUploadInfo;
            String url;
            if (uploadInfo == null || (url = uploadInfo.getUrl()) == null) {
                url = "";
            }
            SimpleGameEntity game = mViewModel.getGame();
            String gameId;
            if (game == null || (gameId = game.getId()) == null) {
                gameId = "";
            }
            long duration = mUploadInfo != null ? mUploadInfo.getLength() : 0L;
            long size = mUploadInfo != null ? mUploadInfo.getSize() : 0L;
            VideoDraftEntity draft2 = mViewModel.getDraft();
            String poster;
            if (draft2 == null || (poster = draft2.getPoster()) == null) {
                poster = "";
            }
            VideoFileEntity uploadInfo2 = mUploadInfo;
            String format;
            if (uploadInfo2 == null || (format = uploadInfo2.getFormat()) == null) {
                format = "";
            }
            List tagsId = GsonUtils.jsonArrayToList(jSONArray, String.class);
            // "yes" for original, "no" for reprint, or "" when neither is chosen, which only a
            // draft allows.
            String original;
            if (mBinding.originalTv.isChecked()) {
                original = "yes";
            } else {
                original = mBinding.reprintTv.isChecked() ? "no" : "";
            }
            String source;
            if (mBinding.reprintTv.isChecked()) {
                source = mBinding.videoSourceEt.getText().toString();
            } else {
                source = "";
            }
            // The activity id is kept only for original videos, so a reprint never submits a label
            // even if one is set.
            ActivityLabelEntity activityLabelEntity;
            String activityId;
            if (!mBinding.originalTv.isChecked() || (activityLabelEntity = mActivityLabel) == null
                    || (activityId = activityLabelEntity.getId()) == null) {
                activityId = "";
            }
            // The remaining constructor arguments are fixed defaults: empty strings, zero counts,
            // new user and me entities, a zero time and false flags.
            videoEntity = new VideoEntity(draftId, titleString, poster, url, gameId, "", null, "", categoryId, 0, 0, 0,
                    new com.gh.gamecenter.entity.UserEntity(), new com.gh.gamecenter.entity.MeEntity(), size, duration, "", format, tagsId, false, null, 0, new VideoEntity.Time(0L), false, false, false,
                    original, source, "", activityId, false, false);
        }
        // A direct submit happens only with no newly picked poster and an existing poster on the
        // entity (the published video's or the draft's). Any other case goes through
        // uploadPosterAndSubmit with a poster file.
        if (mPosterPath.length() == 0 && videoEntity.getPoster().length() > 0) {
            VideoFileEntity uploadInfo = mUploadInfo;
            String filePath = uploadInfo != null ? uploadInfo.getPath() : null;
            boolean watermark = mBinding.originalTv.isChecked() && mBinding.watermarkSb.isChecked();
            mViewModel.submitVideo(isDraft, videoEntity, filePath, watermark);
        } else {
            String posterPath;
            // With no picked poster, one is made from the video: a thumbnail compressed into a
            // timestamped file in the cache directory.
            if (mPosterPath.length() == 0) {
                File cacheDir = getApplication().getCacheDir();
                // The file name is the current time in milliseconds, for example 1700000000000.jpg
                // under the cache path.
                posterPath = cacheDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                try {
                    String videoPath = "";
                    VideoFileEntity uploadInfo = mUploadInfo;
                    if (uploadInfo != null) {
                        String path = uploadInfo.getPath();
                        if (path != null) {
                            videoPath = path;
                        }
                    }
                    // With no mUploadInfo the path is an empty string.
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 1);
                    try (FileOutputStream fileOutputStream = new FileOutputStream(posterPath)) {
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        }
                    }
                } catch (Exception e) {
                    // If making or writing the thumbnail fails, the submit is dropped after a
                    // toast.
                    e.printStackTrace();
                    Utils.showToast(getApplication(), "视频封面操作失败");
                    return;
                }
            } else {
                posterPath = mPosterPath;
            }
            // Watermarking applies only to original videos with the switch on, the same rule as in
            // the direct-submit branch.
            VideoFileEntity uploadInfo = mUploadInfo;
            String filePath = uploadInfo != null ? uploadInfo.getPath() : null;
            boolean watermark = mBinding.originalTv.isChecked() && mBinding.watermarkSb.isChecked();
            mViewModel.uploadPosterAndSubmit(isDraft, videoEntity, filePath, posterPath, watermark);
        }
    }

    // Rethrows the throwable unchanged, without declaring or wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
