package com.gh.gamecenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.BaseToolbarActivity;
import com.gh.base.ListClickListener;
import com.gh.base.LoadCallback;
import com.gh.base.OnRequestCallBackListener;
import com.gh.base.fragment.LoadingDialogFragment;
import com.gh.common.AppExecutors;
import com.gh.common.dialog.EventDialog;
import com.gh.common.exposure.meta.DeviceInfo;
import com.gh.common.filter.RegionFilter;
import com.gh.common.util.AdConfigManager;
import com.gh.common.util.AppRouter;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.HighlightTextUtils;
import com.gh.common.util.ImageUploader;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.MapUtils;
import com.gh.common.util.NetworkUtils2;
import com.gh.common.util.NotificationReminder;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.ResponseMapper;
import com.gh.common.util.TimeUtils;
import com.gh.common.util.ToastUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.common.view.FixLinearLayoutManager;
import com.gh.gamecenter.entity.ErrorEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.InstallGameEntity;
import com.gh.gamecenter.entity.NotificationUgc;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.entity.SimpleGameEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.suggest.SelectGameAdapter;
import com.gh.gamecenter.suggest.SuggestGameAdapter;
import com.gh.gamecenter.suggest.SuggestPicAdapter;
import com.gh.gamecenter.suggest.SuggestType;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.view.CheckableImageView;
import com.fenvifen.utils.Util_System_ClipboardManager;
import com.fenvifen.utils.Util_System_Keyboard;
import com.fenvifen.utils.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Implements OnRequestCallBackListener so that loadDone(Object) can take the game chosen or typed
 * in the game selection dialog. Implements ListClickListener to receive taps on the main picture
 * grid, which go to onListClick.
 */
public class SuggestionActivity extends BaseToolbarActivity implements OnRequestCallBackListener<Object>, ListClickListener {

    @BindView(R.id.suggest_post_btn)
    TextView mSuggestPostBtn;
    @BindView(R.id.suggest_email_name)
    TextView mEmailName;
    @BindView(R.id.suggest_game_name)
    TextView mGameNameTitle;
    @BindView(R.id.suggest_game_ll)
    View mSuggestGameLl;
    @BindView(R.id.suggest_selectGame)
    TextView mSuggestSelectGame;
    @BindView(R.id.suggest_game)
    TextView mSuggestGameName;
    @BindView(R.id.suggest_email)
    EditText mSuggestEmailEt;
    @BindView(R.id.suggest_content)
    EditText mSuggestContentEt;
    @BindView(R.id.type_standalone)
    CheckedTextView mTypeStandalone;
    @BindView(R.id.type_accelerate)
    CheckedTextView mTypeAccelerate;
    @BindView(R.id.type_material)
    CheckedTextView mTypeMaterial;
    @BindView(R.id.type_other)
    CheckedTextView mTypeOther;
    @BindView(R.id.suggest_other_name)
    EditText mTypeOtherName;
    @BindView(R.id.suggest_link)
    TextView mLinkEt;
    @BindView(R.id.suggest_link_container)
    View mLinkContainer;
    @BindView(R.id.suggest_pic)
    RecyclerView mSuggestPicRv;
    @BindView(R.id.suggest_post_ll)
    View suggestPostLl;
    @BindView(R.id.suggest_platform)
    TextView mPlatformEt;
    @BindView(R.id.suggest_platform_container)
    View mPlatformContainer;
    @BindView(R.id.suggest_type_container)
    LinearLayout mSuggestTypeContainer;
    @BindView(R.id.suggest_platform_name)
    TextView mPlatformTitle;
    @BindView(R.id.suggest_type_name)
    TextView mTypeName;
    @BindView(R.id.suggest_scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.lookDetailDesTv)
    TextView mLookDetailDesTv;

    @BindView(R.id.suggest_ad_tv)
    TextView mAdTv;

    @BindView(R.id.appCrashTypeIv)
    CheckableImageView mAppCrashTypeIv;
    @BindView(R.id.gameCrashTypeIv)
    CheckableImageView mGameCrashTypeIv;
    @BindView(R.id.crash_type_container)
    View mCrashTypeContainer;

    /**
     * Set once in onCreate and read by applyTypeLayout, the submit validation and
     * submitFeedbackWithPics. It falls back to SuggestType.normal when the extra is missing or is
     * not a SuggestType.
     */
    private SuggestType suggestType;
    private SimpleGameEntity gameEntity;

    /**
     * Loaded from R.array.suggest_function_type. submitFeedbackWithPics indexes it with
     * selectedFunctionType 0 to 2, while value 3 uses the free text in mTypeOtherName instead.
     */
    private String[] functionTypes;

    /**
     * Holds the game selection dialog built in showGameSelectDialog. The dialog's back button
     * cancels it, and so does loadDone once a game is chosen.
     */
    private Dialog loadingDialog;

    private SuggestPicAdapter suggestPicAdapter;

    /**
     * Filled by loadDone, or by onCreate on the rating path. It is put in front of the message for
     * gameCollect and functionSuggest, so it may hold more than the name shown on screen. For an
     * installed game it becomes "Name(package, version)".
     */
    private String gameName;
    /**
     * Not empty only when the activity is opened through intentForDiagnosis. It is then sent as
     * "log", suggestion_type becomes "网络诊断", and diagnosisContent (the passed content) becomes the
     * message.
     */
    private String diagnosisLog;
    private String diagnosisContent;

    @BindView(R.id.suggestIdentityTv)
    TextView mSuggestIdentityTv;
    @BindView(R.id.copyright_container)
    View mCopyrightContainer;
    @BindView(R.id.suggestIdentityRg)
    RadioGroup mSuggestIdentityRg;
    @BindView(R.id.suggestCredentialsCodeTv)
    TextView mCredentialsCodeTv;
    @BindView(R.id.suggestCredentialsCodeEt)
    EditText mCredentialsCodeEt;
    @BindView(R.id.suggestCredentialsPhotoTv)
    TextView mCredentialsPhotoTv;
    @BindView(R.id.suggestCredentialsPhotoRv)
    RecyclerView mCredentialsPhotoRv;
    @BindView(R.id.suggestAppNameTv)
    TextView mAppNameTv;
    @BindView(R.id.suggestAppNameEt)
    EditText mAppNameEt;
    @BindView(R.id.suggestInfringementAppScreenshotTv)
    TextView mInfringementAppScreenshotTv;
    @BindView(R.id.suggestInfringementAppScreenshotRv)
    RecyclerView mInfringementAppScreenshotRv;
    @BindView(R.id.suggestExplanationTv)
    TextView mExplanationTv;
    @BindView(R.id.suggestExplanationEt)
    EditText mExplanationEt;
    @BindView(R.id.suggestContactMethodTv)
    TextView mContactMethodTv;
    @BindView(R.id.contactMethodContainer)
    View mContactMethodContainer;
    @BindView(R.id.picContainer)
    View mPicContainer;
    @BindView(R.id.suggestContactMethodEt)
    EditText mContactMethodEt;
    private SuggestPicAdapter credentialsPicAdapter;
    private SuggestPicAdapter screenshotAdapter;
    /**
     * uploadPics fills these with uploaded URLs, and submitCopyrightFeedback sends them as
     * "certificates" and "screenshots". An upload error clears both lists.
     */
    public ArrayList<String> certificateUrls = new ArrayList<>();
    public ArrayList<String> screenshotUrls = new ArrayList<>();

    /**
     * Holds the raw "content" extra. Besides prefilling the form, a value of "问题投诉", "回答投诉" or
     * "文章投诉" picks a different login router on submit.
     */
    private String initialContent;
    private String hideSuggestHint;
    private boolean fromRatingKey = false;
    private boolean isQaFeedback = false;
    /**
     * -1 means no function type is chosen yet, and the submit check rejects that while the type
     * section is visible. The click handlers set 0 for accelerate, 1 for standalone, 2 for
     * material and 3 for other.
     */
    private int selectedFunctionType = -1;

    public LoadingDialogFragment loadingFragment;
    /**
     * Set when the user backs out of the game collect dialog. If the selected installed game still
     * has this package, handleBackPressed exits without asking to discard.
     */
    private String lastPackageName = "";
    private InstallGameEntity installGameEntity;
    private SharedPreferences sharedPreferences;
    private String suggestHintType;
    /**
     * Makes the mobile data warning in onListClick appear at most once for each activity instance.
     */
    private boolean mobileWarningShown;

    /**
     * Changed only by onOwnerTypeChanged, to "person" or "company". It is sent as owner_type and
     * also picks the hint toast used by validateCopyrightForm.
     */
    private String ownerType = "person"; // 默认值“个人”

    /**
     * Starts the activity directly. The hide_suggest_hint string is put in front of every message.
     * For the crash type, the value "APP闪退：" also pre-checks the app crash option and lets submit
     * skip the login gate.
     */
    public static void startWithType(Context context, SuggestType suggestionType, String type) {
        Intent intent = new Intent(context, SuggestionActivity.class);
        intent.putExtra("suggestType", suggestionType);
        intent.putExtra("hide_suggest_hint", type);
        context.startActivity(intent);
    }


    /**
     * suggestHintType picks both the hint list shown on open and, for gameQuestion, how the
     * content prefills the form.
     */
    public static void startWithContent(Context context, SuggestType suggestionType, String hintType, String content) {
        Intent intent = new Intent(context, SuggestionActivity.class);
        intent.putExtra("suggestType", suggestionType);
        intent.putExtra("suggestHintType", hintType);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    /**
     * Same as startWithGameHint with an empty platform, which leaves the platform field untouched.
     */
    public static void startWithGame(Context context, SuggestType suggestType, String hintType, String content, SimpleGameEntity gameEntity) {
        startWithGameHint(context, suggestType, hintType, content, gameEntity, "");
    }

    /**
     * The platform only reaches mPlatformEt when content is also non-empty, because onCreate
     * applies it inside the initialContent block. The game entity is stored under the
     * SimpleGameEntity simple class name, which is the key onCreate reads back.
     */
    public static void startWithGameHint(Context context, SuggestType suggestType, String hintType, String content, SimpleGameEntity gameEntity, String platform) {
        Intent intent = new Intent(context, SuggestionActivity.class);
        intent.putExtra("suggestType", suggestType);
        intent.putExtra("suggestHintType", hintType);
        intent.putExtra("content", content);
        intent.putExtra("platform", platform);
        intent.putExtra(SimpleGameEntity.class.getSimpleName(), gameEntity);
        context.startActivity(intent);
    }

    /**
     * Builds the Intent but does not start it, so the caller decides how to launch it, for example
     * to receive the result code set on success.
     */
    public static Intent intentForType(Context context, SuggestType suggestType) {
        Intent intent = new Intent(context, SuggestionActivity.class);
        intent.putExtra("suggestType", suggestType);
        return intent;
    }

    /**
     * Intent form of startWithType: it carries the same hide_suggest_hint prefix without starting
     * the activity.
     */
    public static Intent intentWithHideHint(Context context, SuggestType suggestType, String type) {
        Intent intent = new Intent(context, SuggestionActivity.class);
        intent.putExtra("suggestType", suggestType);
        intent.putExtra("hide_suggest_hint", type);
        return intent;
    }

    /**
     * Uses the normal type with a dated title such as "网络诊断结果2024.01.31" as content. Because the
     * diagnosis extra is non-empty, onCreate keeps that title as the final message and
     * submitFeedbackWithPics sends the diagnosis text as "log".
     */
    public static Intent intentForDiagnosis(Context context, String diagnosis) {
        Intent intent = new Intent(context, SuggestionActivity.class);
        intent.putExtra("suggestType", SuggestType.normal);
        intent.putExtra("content", "网络诊断结果" + TimeUtils.getFormatTime(System.currentTimeMillis(), "yyyy.MM.dd"));
        intent.putExtra("diagnosis", diagnosis);
        return intent;
    }

    /**
     * from_rating_key makes onCreate lock the game field to the passed game. It also makes the
     * submitted suggestion_type end with "（评论）".
     */
    public static Intent intentForRating(Context context, SuggestType suggestType, String content, SimpleGameEntity gameEntity) {
        Intent intent = new Intent(context, SuggestionActivity.class);
        intent.putExtra("suggestType", suggestType);
        intent.putExtra("content", content);
        intent.putExtra(SimpleGameEntity.class.getSimpleName(), gameEntity);
        intent.putExtra("from_rating_key", true);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }

    /**
     * All setup below depends on the extras. With no extras the method returns right after
     * super.onCreate and the form stays unconfigured.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;

        // The instanceof check covers both a missing extra and a value of the wrong type, so
        // suggestType is never null once this block runs.
        Object object = bundle.get("suggestType");
        if (object instanceof SuggestType) {
            suggestType = (SuggestType) object;
        } else {
            suggestType = SuggestType.normal;
        }
        initialContent = bundle.getString("content");
        suggestHintType = bundle.getString("suggestHintType");
        hideSuggestHint = bundle.getString("hide_suggest_hint", "");
        String platform = bundle.getString("platform", "");

        functionTypes = getResources().getStringArray(R.array.suggest_function_type);
        gameEntity = bundle.getParcelable(SimpleGameEntity.class.getSimpleName());

        fromRatingKey = bundle.getBoolean("from_rating_key", false);
        // Only read again when choosing suggestion_type, where it comes after the rating,
        // diagnosis and crash cases.
        isQaFeedback = bundle.getBoolean("is_qa_feedback", false);

        // For a network diagnosis, the passed content is kept as the message
        diagnosisLog = bundle.getString("diagnosis", "");
        // Keeps the content, which for a diagnosis is the dated title, so the message does not
        // depend on whatever is left in the content box.
        if (!diagnosisLog.isEmpty()) {
            diagnosisContent = initialContent;
        }

        setTitle("意见反馈-" + suggestType.getType());

        // The ad label is shown only when the type is functionSuggest and AdConfigManager has an
        // entry for "suggestion_function".
        SettingsEntity.AD ad = AdConfigManager.INSTANCE.findAd("suggestion_function");
        if (suggestType == SuggestType.functionSuggest && ad != null) {
            mAdTv.setVisibility(View.VISIBLE);
            mAdTv.setText(ad.getTitle());
            mAdTv.setOnClickListener(view -> onAdClicked(ad, view));
        }

        sharedPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(this);

        // Five columns, and vertical scrolling is turned off so the grid lays out fully inside the
        // outer ScrollView and does not scroll on its own.
        mSuggestPicRv.setLayoutManager(new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        suggestPicAdapter = new SuggestPicAdapter(this, this);
        mSuggestPicRv.setAdapter(suggestPicAdapter);

        // For gameQuestion with a game-like hint type, the content is taken as a game name. It
        // goes into the read-only game label and the box starts with "问题反馈：". For "notfound" with
        // a game entity, the content stays as text and the entity's name fills the label. Every
        // other case just puts the content in the box.
        if (!TextUtils.isEmpty(initialContent)) {
            if (suggestType == SuggestType.gameQuestion
                    && ("game".equals(suggestHintType)
                    || "welfare_game".equals(suggestHintType)
                    || "online_game".equals(suggestHintType)
                    || "local_game".equals(suggestHintType))) {
                mSuggestContentEt.setText("问题反馈：");
                mSuggestSelectGame.setVisibility(View.GONE);
                mSuggestGameName.setVisibility(View.VISIBLE);
                mSuggestGameName.setText(initialContent);

            } else if (suggestType == SuggestType.gameQuestion && "notfound".equals(suggestHintType) && gameEntity != null) {
                mSuggestContentEt.setText(initialContent);
                mSuggestSelectGame.setVisibility(View.GONE);
                mSuggestGameName.setVisibility(View.VISIBLE);
                mSuggestGameName.setText(gameEntity.getName());
            } else {
                mSuggestContentEt.setText(initialContent);
            }
            if (!TextUtils.isEmpty(platform)) {
                mPlatformEt.setText(platform);
            }
            // Puts the cursor after the prefilled text so the user keeps typing at the end.
            mSuggestContentEt.setSelection(mSuggestContentEt.getText().length());
        }

        applyTypeLayout(suggestType);

        // The hint lists come from JSON stored under SUGGESTION_HINT_TYPE. A hint type with no
        // case here, such as "game" or "notfound", leaves stringList null, and no dialog appears.
        // An empty list is skipped the same way.
        String suggestHintJson = sharedPreferences.getString("SUGGESTION_HINT_TYPE", null);
        if (!TextUtils.isEmpty(suggestHintType) && !TextUtils.isEmpty(suggestHintJson)) {
            SettingsEntity.Suggestion suggestion = GsonUtils.fromJson(suggestHintJson, SettingsEntity.Suggestion.class);
            if (suggestion != null) {
                List<String> stringList = null;
                switch (suggestHintType) {
                    case "plugin": {
                        stringList = suggestion.getPlugin();
                        break;
                    }
                    case "online_game": {
                        stringList = suggestion.getOnlineGame();
                        break;
                    }
                    case "report": {
                        stringList = suggestion.getReport();
                        break;
                    }
                    case "welfare_game": {
                        stringList = suggestion.getWelfareGame();
                        break;
                    }
                    case "gjlocal_game": {
                        stringList = suggestion.getInternationalLocalGame();
                        break;
                    }
                    case "service": {
                        stringList = suggestion.getService();
                        break;
                    }
                    case "local_game": {
                        stringList = suggestion.getLocalGame();
                        break;
                    }
                    case "video": {
                        stringList = suggestion.getVideo();
                        break;
                    }
                    case "gjonline_game": {
                        stringList = suggestion.getInternationalOnlineGame();
                        break;
                    }
                    case "libao": {
                        stringList = suggestion.getLibao();
                        break;
                    }
                }
                if (stringList != null && stringList.size() > 0) {
                    showHintList(stringList);
                }
            }
        }

        // Prefills the contact field with the signed-in user's QQ value when there is one. The
        // user can still change it before submitting.
        UserInfoEntity userInfoEntity = UserManager.getInstance().getUserInfo();
        if (userInfoEntity != null && !TextUtils.isEmpty(userInfoEntity.getQq())) {
            mSuggestEmailEt.setText(userInfoEntity.getQq());
        }

        mTypeOtherName.setOnFocusChangeListener((view, b) -> onOtherTypeFocusChanged(view, b));

        // On the rating path the game is fixed: gameName is set here and the game row is disabled,
        // so showGameSelectDialog cannot replace it.
        if (gameEntity != null && fromRatingKey) {
            gameName = gameEntity.getName();
            mSuggestGameName.setText(gameEntity.getName());
            mSuggestSelectGame.setVisibility(View.GONE);
            mSuggestGameName.setVisibility(View.VISIBLE);
            mSuggestGameLl.setEnabled(false);
        }

        // Caps the content at 256 characters, the contact at 64 and the other-type name at 30.
        // Each filter shows its own message when the limit is reached.
        mSuggestContentEt.setFilters(new InputFilter[]{HighlightTextUtils.createLengthFilter(256, "最多输入256个字")});
        mSuggestEmailEt.setFilters(new InputFilter[]{HighlightTextUtils.createLengthFilter(64, "最多输入64个字")});
        mTypeOtherName.setFilters(new InputFilter[]{HighlightTextUtils.createLengthFilter(30, " 最多输入30个字")});
        Util_System_Keyboard.showSoftInput(this, mSuggestContentEt);
        if(suggestType != SuggestType.copyright) {
            mSuggestContentEt.setFocusable(true);
            mSuggestContentEt.setFocusableInTouchMode(true);
            mSuggestContentEt.requestFocus();
        } else {
            // Any tap on this grid opens the system image picker with request code 2, so
            // onActivityResult adds the result to credentialsPicAdapter. This grid does not go
            // through the Wi-Fi check in onListClick.
            credentialsPicAdapter = new SuggestPicAdapter(this, 5, new ListClickListener() {
                @Override
                public <T> void onListClick(View view, int position, T t) {
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(pickIntent, 2);
                }
            }, null);
            credentialsPicAdapter.setItemLayoutId(R.layout.game_upload_pic_item);
            credentialsPicAdapter.setAddIconRes(R.drawable.icon_pic_add);
            mCredentialsPhotoRv.setLayoutManager(new GridLayoutManager(this, 5) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mCredentialsPhotoRv.setAdapter(credentialsPicAdapter);
            // Same setup as the credentials grid, but request code 3 sends picked images to
            // screenshotAdapter.
            screenshotAdapter = new SuggestPicAdapter(this, 5, new ListClickListener() {
                @Override
                public <T> void onListClick(View view, int position, T t) {
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(pickIntent, 3);
                }
            }, null);
            screenshotAdapter.setItemLayoutId(R.layout.game_upload_pic_item);
            screenshotAdapter.setAddIconRes(R.drawable.icon_pic_add);
            mInfringementAppScreenshotRv.setLayoutManager(new GridLayoutManager(this, 5) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mInfringementAppScreenshotRv.setAdapter(screenshotAdapter);
            mSuggestIdentityRg.setOnCheckedChangeListener((radioGroup, checkedId) -> onOwnerTypeChanged(radioGroup, checkedId));
        }
    }

    /**
     * Switching between person and company updates ownerType and swaps the credential hint and the
     * proof-photo label. Text already typed is kept.
     */
    private void onOwnerTypeChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.suggestPersonalRb) {
            ownerType = "person";
            mCredentialsCodeEt.setHint("请填写身份证号或护照号");
            mCredentialsPhotoTv.setText(Html.fromHtml(getString(R.string.suggestion_credentials_pic)));

        } else if (checkedId == R.id.suggestCompanyRb) {
            ownerType = "company";
            mCredentialsCodeEt.setHint("请填写公司营业执照或组织代码等");
            mCredentialsPhotoTv.setText(Html.fromHtml(getString(R.string.suggestion_company_pic)));
        }
    }

    /**
     * Each branch sets which sections are visible. The submit checks in onViewClicked test that
     * visibility, so hiding the game row or platform row here also removes those requirements. For
     * example, gameQuestion with the "plugin" hint hides both rows, so neither a game nor a
     * platform is asked for.
     */
    private void applyTypeLayout(SuggestType suggestType) {
        if (suggestType == SuggestType.normal) {
            mSuggestContentEt.setHint("请详细描述你遇到的问题... \n ↓↓你还可以上传截图");
            mSuggestTypeContainer.setVisibility(View.GONE);
            mSuggestGameLl.setVisibility(View.GONE);
            mCopyrightContainer.setVisibility(View.GONE);
        } else if (suggestType == SuggestType.crash) {
            mSuggestContentEt.setHint("请详细描述闪退之前你所进行的操作... \n ↓↓你还可以上传截图");
            mSuggestTypeContainer.setVisibility(View.GONE);
            mSuggestGameLl.setVisibility(View.GONE);
            mCopyrightContainer.setVisibility(View.GONE);
            mCrashTypeContainer.setVisibility(View.VISIBLE);

            // hideSuggestHint is never null here because onCreate reads it with an empty-string
            // default. Only the exact "APP闪退：" prefix pre-checks the app crash choice.
            if (hideSuggestHint.equals("APP闪退：")) {
                mAppCrashTypeIv.setChecked(true);
            }
        } else if (suggestType == SuggestType.gameQuestion) {
            mSuggestTypeContainer.setVisibility(View.GONE);
            mCopyrightContainer.setVisibility(View.GONE);
            if (!"plugin".equals(suggestHintType)) {
                mSuggestContentEt.setHint("请描述具体遇到的问题... \n ↓↓你还可以上传截图");
                mSuggestGameLl.setVisibility(View.VISIBLE);
                mPlatformContainer.setVisibility(View.VISIBLE);
                mGameNameTitle.setText(Html.fromHtml(getString(R.string.suggestion_game_name)));
                mPlatformTitle.setText(Html.fromHtml(getString(R.string.suggestion_platform_name)));
            } else {
                mSuggestContentEt.setHint("请写上游戏名字，以及具体遇到的问题... \n ↓↓你还可以上传截图");
                mSuggestGameLl.setVisibility(View.GONE);
                mPlatformContainer.setVisibility(View.GONE);
            }
        } else if (suggestType == SuggestType.gameCollect) {
            mLinkContainer.setVisibility(View.VISIBLE);
            mSuggestGameLl.setVisibility(View.VISIBLE);
            mGameNameTitle.setText(Html.fromHtml(getString(R.string.suggestion_game_name)));
            mSuggestTypeContainer.setVisibility(View.GONE);
            mSuggestContentEt.setHint("请在上方选择或填写游戏名↑↑ \n 在此处可输入补充信息（例如游戏的平台版本等）");
            mEmailName.setText(Html.fromHtml(getString(R.string.suggestion_contact)));
            mCopyrightContainer.setVisibility(View.GONE);
        } else if (suggestType == SuggestType.functionSuggest) {
            mSuggestContentEt.setHint("请详细描述你的建议... \n ↓↓你还可以上传截图");
            mSuggestTypeContainer.setVisibility(View.VISIBLE);
            mSuggestGameLl.setVisibility(View.VISIBLE);
            mGameNameTitle.setText(Html.fromHtml(getString(R.string.suggestion_game_name)));
            mTypeName.setText(Html.fromHtml(getString(R.string.suggestion_function)));
            mEmailName.setText(Html.fromHtml(getString(R.string.suggestion_contact)));
            mCopyrightContainer.setVisibility(View.GONE);
        } else if (suggestType == SuggestType.articleCollect) {
            mSuggestContentEt.setHint("简单介绍帖子内容，别忘了填写帖子链接哦 \n ↓↓你还可以上传截图");
            mSuggestTypeContainer.setVisibility(View.GONE);
            mSuggestGameLl.setVisibility(View.GONE);
            mCopyrightContainer.setVisibility(View.GONE);
        } else if (suggestType == SuggestType.copyright) {
            mSuggestGameLl.setVisibility(View.GONE);
            mSuggestTypeContainer.setVisibility(View.GONE);
            mPlatformContainer.setVisibility(View.GONE);
            mLinkContainer.setVisibility(View.GONE);
            mContactMethodContainer.setVisibility(View.GONE);
            mPicContainer.setVisibility(View.GONE);
            mCopyrightContainer.setVisibility(View.VISIBLE);
            mCredentialsCodeEt.requestFocus();
            mSuggestIdentityTv.setText(Html.fromHtml(getString(R.string.suggestion_identity)));
            mCredentialsCodeTv.setText(Html.fromHtml(getString(R.string.suggestion_credentials_code)));
            mCredentialsPhotoTv.setText(Html.fromHtml(getString(R.string.suggestion_credentials_pic)));
            mAppNameTv.setText(Html.fromHtml(getString(R.string.suggestion_app_name)));
            mInfringementAppScreenshotTv.setText(Html.fromHtml(getString(R.string.suggestion_infringement)));
            mExplanationTv.setText(Html.fromHtml(getString(R.string.suggestion_explanation)));
            mContactMethodTv.setText(Html.fromHtml(getString(R.string.suggestion_contact_method)));
            mLookDetailDesTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * Logs the ad title as an event before opening the ad's link.
     */
    private void onAdClicked(SettingsEntity.AD ad, View view) {
        // 功能收录广告位
        TrackUtils2.logEvent("广告位统计", "意见反馈_功能收录",ad.getTitle());
        AppRouter.openLinkEntity(this, ad.toLinkEntity(), "(意见反馈-功能收录-广告位)","");
    }

    /**
     * Focusing the other-type name field selects "other" (3), the same as tapping type_other, so
     * typed text is never sent with a different type still chosen.
     */
    private void onOtherTypeFocusChanged(View view, boolean b) {
        if (b) {
            mTypeAccelerate.setChecked(false);
            mTypeMaterial.setChecked(false);
            mTypeOther.setChecked(true);
            mTypeStandalone.setChecked(false);
            selectedFunctionType = 3;
        }
    }

    /**
     * Builds the hint list dialog in code, with one TextView for each string. Each row is 90% of
     * the screen width, so a 1080 px wide screen gives 972 px rows.
     */
    private void showHintList(List<String> list) {
        Dialog dialog = new Dialog(this);
        LinearLayout containerLl = new LinearLayout(this);
        containerLl.setOrientation(LinearLayout.VERTICAL);
        containerLl.setBackgroundColor(Color.WHITE);
        containerLl.setPadding(0, DensityUtils.dip2px(this, 12F), 0, DensityUtils.dip2px(this, 12F));

        for (String item : list) {
            TextView textView = new TextView(this);
            textView.setText(item);
            textView.setTextSize(17);
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.title));
            textView.setBackgroundResource(R.drawable.textview_white_style);
            int width = getResources().getDisplayMetrics().widthPixels * 9 / 10;
            textView.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setPadding(DensityUtils.dip2px(this, 20F),
                    DensityUtils.dip2px(this, 12F),
                    DensityUtils.dip2px(this, 20F),
                    DensityUtils.dip2px(this, 12F));
            containerLl.addView(textView);

            textView.setOnClickListener(v -> onSuggestionTagClicked(dialog, textView, v));
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(containerLl);
        dialog.show();
    }

    /**
     * Closes the dialog, then adds the tapped hint to the end of the existing content instead of
     * replacing it, and moves the cursor after it.
     */
    private void onSuggestionTagClicked(Dialog dialog, TextView textView, View view) {
        dialog.cancel();
        mSuggestContentEt.setText(mSuggestContentEt.getText().toString() + textView.getText().toString());
        mSuggestContentEt.setSelection(mSuggestContentEt.getText().length());
    }

    /**
     * The dialog cannot be closed by touching outside it. It closes through its back button or
     * through loadDone. The manual link swaps itself for a text field whose confirm button sends
     * the typed name to loadDone.
     */
    private void showGameSelectDialog() {
        View dialogView = View.inflate(this, R.layout.dialog_suggest_game, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.dialog_suggest_game_rv);
        View back = dialogView.findViewById(R.id.dialog_suggest_game_back);
        ProgressBar progress = dialogView.findViewById(R.id.dialog_suggest_game_load);
        View manual = dialogView.findViewById(R.id.dialog_suggest_manual);
        View manualContainer = dialogView.findViewById(R.id.dialog_suggest_manual_container);
        View confirm = dialogView.findViewById(R.id.dialog_suggest_confirm);
        EditText gameName = dialogView.findViewById(R.id.dialog_suggest_edit);
        gameName.setFilters(new InputFilter[]{HighlightTextUtils.createLengthFilter(30, " 最多输入30个字")});
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        SelectGameAdapter selectGameAdapter = new SelectGameAdapter(this, progress);
        recyclerView.setAdapter(selectGameAdapter);

        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(dialogView);
        loadingDialog.show();

        back.setOnClickListener(view -> onDialogCancelClicked(view));
        manual.setOnClickListener(view -> {
            manualContainer.setVisibility(View.VISIBLE);
            manual.setVisibility(View.GONE);
        });
        confirm.setOnClickListener(view -> onGameNameConfirmed(gameName, view));
    }

    private void onDialogCancelClicked(View view) {
        loadingDialog.cancel();
    }

    /**
     * A blank name only shows a toast and keeps the dialog open. Otherwise the String goes to
     * loadDone, which takes the non-InstallGameEntity branch.
     */
    private void onGameNameConfirmed(EditText gameName, View view) {
        String name = gameName.getText().toString();
        if (!TextUtils.isEmpty(name)) {
            loadDone(name);
        } else {
            toast("请输入游戏名字");
        }
    }

    /**
     * Handles results from all three pickers. It reads the file path from the MediaStore DATA
     * column and drops files larger than ImageUtils.getUploadLimitSize(). The toast shows the
     * limit in whole MB, so 10485760 bytes shows as 10. Any exception is shown as a toast instead
     * of being thrown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 1 || requestCode == 2 || requestCode == 3) {
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(proj[0]);
                String picPath = cursor.getString(column_index);
                cursor.close();

                try {
                    File file = new File(picPath);
                    if (file.length() > ImageUtils.getUploadLimitSize()) {
                        Utils.toast(this, getString(R.string.pic_max_hint, ImageUtils.getUploadLimitSize() / 1024 / 1024));
                        return;
                    }
                    // Request code 1 belongs to the main grid, 2 to the credentials grid and 3 to
                    // the screenshot grid. These match the codes passed to startActivityForResult
                    // in openPicPicker and in onCreate.
                    if (requestCode == 1) {
                        suggestPicAdapter.addPic(picPath);
                    } else if (requestCode == 2) {
                        credentialsPicAdapter.addPic(picPath);
                    } else {
                        screenshotAdapter.addPic(picPath);
                    }
                } catch (Exception e) {
                    Utils.toast(this, e.getMessage());
                }
            }
        }
    }

    /**
     * The first tap while not on Wi-Fi shows a data-usage warning, and the picker opens only after
     * the user confirms it. Later taps open the picker directly because mobileWarningShown stays
     * true.
     */
    @Override
    public <T> void onListClick(View view, int position, T data) {
        if (!mobileWarningShown && !NetworkUtils2.isWifi(this)) {
            mobileWarningShown = true;
            DialogUtils.showAlertDialog(this,
                    "警告",
                    "当前使用移动网络，上传图片会消耗手机流量",
                    "我知道了",
                    "",
                    () -> openPicPicker(data, position),
                    (DialogUtils.CancelListener) null);
        } else {
            openPicPicker(data, position);
        }
    }

    /**
     * Opens the picker only for a tap on the grid's last position, and only while the passed path
     * list holds fewer than 5 pictures. Taps on other cells do nothing.
     */
    private void openPicPicker(Object data, int position) {
        List pics = (List) data;
        if (position == suggestPicAdapter.getItemCount() - 1 && pics.size() < 5) {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(pickIntent, 1);
        }
    }

    @OnClick({R.id.suggest_game_container, R.id.suggest_post_btn, R.id.type_standalone, R.id.type_accelerate,
            R.id.type_material, R.id.type_other, R.id.appCrashTypeIv, R.id.gameCrashTypeIv, R.id.lookDetailDesTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lookDetailDesTv:
                startActivity(WebActivity.createCopyrightIntent(this));
                break;
            // The two crash-type icons act as a pair of radio buttons. Tapping the unchecked one
            // checks it and unchecks the other, and tapping the checked one changes nothing, so
            // once a choice is made exactly one stays checked.
            case R.id.gameCrashTypeIv:
                if (!mGameCrashTypeIv.isChecked()) {
                    mGameCrashTypeIv.setChecked(!mGameCrashTypeIv.isChecked());
                    mAppCrashTypeIv.setChecked(!mGameCrashTypeIv.isChecked());
                }
                break;
            case R.id.appCrashTypeIv:
                if (!mAppCrashTypeIv.isChecked()) {
                    mAppCrashTypeIv.setChecked(!mAppCrashTypeIv.isChecked());
                    mGameCrashTypeIv.setChecked(!mAppCrashTypeIv.isChecked());
                }
                break;
            case R.id.suggest_game_container:
                showGameSelectDialog();
                break;
            // Checks run in order and stop at the first failure. Content is required except for
            // functionSuggest and gameCollect. Then come the crash type, the game when its row is
            // visible, and the function type when its section is visible. The platform is checked
            // last.
            case R.id.suggest_post_btn: {
                String router = "我的光环-反馈-[提交]";
                if (suggestType != SuggestType.copyright) {
                    String email = mSuggestEmailEt.getText().toString().trim();
                    if (TextUtils.isEmpty(mSuggestContentEt.getText().toString())
                            && suggestType != SuggestType.functionSuggest
                            && suggestType != SuggestType.gameCollect) {
                        toast("请输入反馈内容");
                        return;
                    } else if (suggestType == SuggestType.crash
                            && !mAppCrashTypeIv.isChecked()
                            && !mGameCrashTypeIv.isChecked()) {
                        toast("请选择闪退类型");
                        return;
                    } else if (mSuggestGameLl.getVisibility() == View.VISIBLE
                            && TextUtils.isEmpty(mSuggestGameName.getText().toString())) {
                        toast("请选择游戏");
                        return;
                    } else if (mSuggestTypeContainer.getVisibility() == View.VISIBLE) {
                        if (selectedFunctionType == 3 && TextUtils.isEmpty(mTypeOtherName.getText().toString().trim())) {
                            toast("请选择功能需求");
                            return;
                        } else if (selectedFunctionType == -1) {
                            toast("请选择功能需求");
                            return;
                        }
                    }
                    if (mPlatformContainer.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mPlatformEt.getText().toString())) {
                        toast("请填写游戏平台");
                        return;
                    }
                    // The complaint contents open from other screens change the router string that
                    // LoginUtils receives. Any other content keeps the default router.
                    if (!TextUtils.isEmpty(initialContent)) {
                        switch (initialContent) {
                            case "问题投诉":
                                router = "问题详情-投诉-提交反馈";
                                break;
                            case "回答投诉":
                                router = "回答详情-投诉-提交反馈";
                                break;
                            case "文章投诉":
                                router = "社区文章详情-投诉-提交反馈";
                                break;
                        }
                    }
                    // A crash report opened with a hint prefix goes straight to the contact check
                    // without requiring login. Every other type must log in first.
                    if(suggestType == SuggestType.crash && !hideSuggestHint.isEmpty()) {
                        checkContactAndSubmit(email);
                    } else {
                        LoginUtils.requireLoginAndNavigate(SuggestionActivity.this, router, () -> {
                            submitWithContact(email);
                        });
                    }
                } else {
                    LoginUtils.requireLoginAndNavigate(SuggestionActivity.this, router, () -> {
                        submitCopyrightRequest();
                    });
                }
                break;
            }
            // The four type buttons are mutually exclusive. Each one clears the other three and
            // records its index for functionTypes, here 1.
            case R.id.type_standalone: {
                mTypeAccelerate.setChecked(false);
                mTypeMaterial.setChecked(false);
                mTypeOther.setChecked(false);
                mTypeStandalone.setChecked(true);
                selectedFunctionType = 1;
                mSuggestContentEt.requestFocus();
                break;
            }
            case R.id.type_accelerate: {
                mTypeAccelerate.setChecked(true);
                mTypeMaterial.setChecked(false);
                mTypeOther.setChecked(false);
                mTypeStandalone.setChecked(false);
                selectedFunctionType = 0;
                mSuggestContentEt.requestFocus();
                break;
            }
            case R.id.type_material: {
                mTypeAccelerate.setChecked(false);
                mTypeMaterial.setChecked(true);
                mTypeOther.setChecked(false);
                mTypeStandalone.setChecked(false);
                selectedFunctionType = 2;
                mSuggestContentEt.requestFocus();
                break;
            }
            case R.id.type_other: {
                mTypeAccelerate.setChecked(false);
                mTypeMaterial.setChecked(false);
                mTypeOther.setChecked(true);
                mTypeStandalone.setChecked(false);
                selectedFunctionType = 3;
                mTypeOtherName.requestFocus();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Runs after login succeeds and passes the email to the same contact check the crash path
     * calls directly.
     */
    private void submitWithContact(String email) {
        checkContactAndSubmit(email);
    }

    /**
     * Shows the loading dialog only after validation passes. It then starts the chain that uploads
     * credentials, then screenshots, then posts.
     */
    private void submitCopyrightRequest() {
        if(validateCopyrightForm()) {
            loadingFragment = LoadingDialogFragment.newInstance(getString(R.string.dialog_feedback_doing));
            loadingFragment.show(getSupportFragmentManager(), null);
            uploadPics(true);
        }
    }

    /**
     * Checks the fields top to bottom and shows a toast for the first missing one, so the user
     * sees one problem at a time. Pictures count only if the adapter holds at least one path.
     */
    private boolean validateCopyrightForm() {
        String hintString;
        if(TextUtils.isEmpty(ownerType)) {
            ToastUtils.showShortToast("请先选择版权方身份");
            return false;
        } else if(TextUtils.isEmpty(mCredentialsCodeEt.getText().toString())) {
            hintString = ownerType.equals("person") ? "请填写身份证号或护照号等" : "请填写公司营业执照或组织代码等";
            ToastUtils.showShortToast(hintString);
            return false;
        } else if(credentialsPicAdapter.getPics().size() == 0) {
            ToastUtils.showShortToast("请先添加版权证明文件");
            return false;
        } else if(TextUtils.isEmpty(mAppNameEt.getText().toString())) {
            ToastUtils.showShortToast("请先填写侵权的应用名字");
            return false;
        } else if(screenshotAdapter.getPics().size() == 0) {
            ToastUtils.showShortToast("请先添加侵权应用截图");
            return false;
        } else if(TextUtils.isEmpty(mExplanationEt.getText().toString())) {
            ToastUtils.showShortToast("请先填写说明");
            return false;
        } else if(TextUtils.isEmpty(mContactMethodEt.getText().toString())) {
            ToastUtils.showShortToast("请先填写联系方式");
            return false;
        }
        return true;
    }

    /**
     * Runs on every window focus gain but fills the box only when it is empty. The clipboard text
     * must also contain all three markers "游戏名", "游戏ID" and "游戏包MD5", and any other text is
     * ignored.
     */
    private void pasteGameInfoFromClipboard() {
        if (!TextUtils.isEmpty(mSuggestContentEt.getText())) {
            return;
        }
        String content = Util_System_ClipboardManager.getText(this);
        if (content == null || (!content.contains("游戏名")
                || !content.contains("游戏ID")
                || !content.contains("游戏包MD5"))) {
            return;
        }

        mSuggestContentEt.setText(content + "\n");
        // Moves the cursor in a posted task so it runs after the new text has been laid out.
        mSuggestContentEt.post(() -> moveCursorToEnd());
    }

    private void moveCursorToEnd() {
        mSuggestContentEt.setSelection(mSuggestContentEt.getText().length());
    }

    /**
     * An empty contact is refused for functionSuggest and gameCollect. For other types the user is
     * asked to confirm submitting without it. A gameCollect report for an installed game is first
     * checked against the sensitive-game list.
     */
    private void checkContactAndSubmit(String email) {
        // 联系方式为空时提示用户填写
        if (TextUtils.isEmpty(email)) {
            if (suggestType != SuggestType.functionSuggest
                    && suggestType != SuggestType.gameCollect) {
                confirmSubmitWithoutContact(email);
            } else {
                toast("请填写联系方式");
            }
        } else if (suggestType == SuggestType.gameCollect && installGameEntity != null) {
            checkSensitiveGames();
        } else {
            submitFeedback(email);
        }
    }

    /**
     * "直接提交" submits with the empty email, and "我要填写" moves focus to the contact field.
     */
    private void confirmSubmitWithoutContact(String email) {
        DialogUtils.showWarningDialog(this,
                "温馨提示",
                "填写联系方式有助于我们更好地一对一解决您的问题，确定不填写吗？",
                "直接提交",
                "我要填写",
                () -> submitFromDialog(email),
                () -> focusEmailInput());
    }

    /**
     * The keyboard is shown 300 ms later, after the warning dialog has closed, so the request is
     * not lost while focus is moving.
     */
    private void focusEmailInput() {
        mSuggestEmailEt.requestFocus();
        mSuggestEmailEt.postDelayed(() -> showSoftKeyboard(), 300);
    }

    private void showSoftKeyboard() {
        Util_System_Keyboard.showSoftInput(getApplicationContext(), mSuggestEmailEt);
    }

    private void submitFromDialog(String email) {
        submitFeedback(email);
    }

    /**
     * Shows the loading dialog, which later steps update or dismiss. With no pictures it posts
     * right away with a null picture array.
     */
    public void submitFeedback(String email) {
        loadingFragment = LoadingDialogFragment.newInstance(getString(R.string.dialog_feedback_doing));
        loadingFragment.show(getSupportFragmentManager(), null);

        List<String> pics = suggestPicAdapter.getPics();
        if (pics != null && pics.size() > 0) {
            uploadPicsThenSubmit(email);
        } else {
            submitFeedbackWithPics(email, null);
        }
    }

    /**
     * Uploads the main grid's pictures, then submits with the returned URLs.
     */
    private void uploadPicsThenSubmit(String email) {
        ImageUploader.INSTANCE.uploadImages(ImageUploader.UploadType.suggestion, suggestPicAdapter.getPics(), false, new ImageUploader.MultiUploadListener() {
            @Override
            public void onStart(List<String> pendingImages) {
            }

            @Override
            public void onPartialResult(Map<String, String> results) {
            }

            // urlMap is a LinkedHashMap, so the URLs keep the upload order. errorMap is not read,
            // so if only some images fail the feedback is still posted with the ones that
            // succeeded.
            @Override
            public void onFinished(LinkedHashMap<String, String> urlMap, Map<String, ? extends Exception> errorMap) {
                JSONArray pics = new JSONArray();
                for (String key : urlMap.keySet()) {
                    pics.put(urlMap.get(key));
                }

                submitFeedbackWithPics(email, pics);
            }

            // Runs only when every upload fails. It closes the loading dialog and does not submit.
            @Override
            public void onAllFailed(Map<String, ? extends Exception> errorMap) {
                if (loadingFragment != null) {
                    loadingFragment.dismissAllowingStateLoss();
                }

                Utils.toast(SuggestionActivity.this, "上传失败");
            }

            // Shows the percentage in the loading dialog, capped at 99 so 100% never appears
            // before the post finishes. For example, 512 of 1024 bytes shows 50%.
            @Override
            public void onProgress(long contentLength, long progress) {
                int percent = (int) (progress / (float) contentLength * 100);
                if (percent >= 100) {
                    percent = 99;
                }

                if (loadingFragment != null) {
                    loadingFragment.updateMessage("图片上传中 " + percent + "%");
                }
            }
        });
    }

    /**
     * Asks the sensitive API whether the installed game's package matches known games, filtered by
     * type "suggestion_check". On success it shows the matches in a dialog. On failure it falls
     * back to a normal submit with the current contact text.
     */
    private void checkSensitiveGames() {
        loadingFragment = LoadingDialogFragment.newInstance("反馈中...");
        loadingFragment.show(getSupportFragmentManager(), null);
        String mapStr = MapUtils.buildFilter("package", installGameEntity.getPackageName(), "type", "suggestion_check");
        RetrofitManager.getInstance(this.getBaseContext())
                .getSensitiveApi()
                .getSuggestionGames(mapStr)
                .map(RegionFilter.gameListMapper)
                .map(ResponseMapper.INSTANCE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new com.gh.gamecenter.retrofit.Response<List<GameEntity>>() {
                    @Override
                    public void onResponse(List<GameEntity> gameEntities) {
                        TrackUtils2.logEvent("意见反馈", "意见反馈-游戏收录弹窗", "出现提示弹窗");
                        // Cuts each game's tag list to its first two entries. Removing at index i
                        // and then decreasing i keeps the loop on index 2, so [a, b, c, d] becomes
                        // [a, b].
                        for (GameEntity gameEntity : gameEntities) {
                            // 只保留前两个标签
                            ArrayList<String> tags = gameEntity.getTag();
                            for (int i = 0; i < tags.size(); i++) {
                                if (i >= 2) {
                                    tags.remove(i);
                                    i--;
                                }
                            }
                        }
                        showGameCollectDialog(gameEntities);
                        loadingFragment.dismiss();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        loadingFragment.dismiss();
                        submitFeedback(mSuggestEmailEt.getText().toString().trim());
                    }
                });
    }

    /**
     * Offers two choices: go back and pick another game, or submit anyway. The EventDialog also
     * logs touches outside the dialog and presses of the back key under the given event names.
     */
    public void showGameCollectDialog(List<GameEntity> gameEntities) {
        View view = View.inflate(this, R.layout.dialog_game_collect, null);
        View back = view.findViewById(R.id.back);
        View forcePost = view.findViewById(R.id.force_post);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FixLinearLayoutManager(this));
        SuggestGameAdapter suggestGameAdapter = new SuggestGameAdapter(this, gameEntities);
        recyclerView.setAdapter(suggestGameAdapter);

        Context context = this;
        EventDialog dialog = new EventDialog(context, R.style.GhAlertDialog, "意见反馈", "意见反馈-游戏收录弹窗", null,
                "点击空白", "点击手机返回键", false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        back.setOnClickListener(view1 -> onBackToGameListClicked(dialog, view1));
        forcePost.setOnClickListener(view1 -> onKeepSubmittingClicked(dialog, view1));
    }

    /**
     * Remembers the package the user was warned about, so a back press after this leaves without
     * the discard prompt.
     */
    private void onBackToGameListClicked(Dialog dialog, View view) {
        TrackUtils2.logEvent("意见反馈", "意见反馈-游戏收录弹窗", "点击返回");
        dialog.dismiss();
        if (installGameEntity != null) {
            lastPackageName = installGameEntity.getPackageName();
        }
    }

    /**
     * Submitting anyway skips the sensitive check and calls submitFeedback with the current
     * contact text.
     */
    private void onKeepSubmittingClicked(Dialog dialog, View view) {
        TrackUtils2.logEvent("意见反馈", "意见反馈-游戏收录弹窗", "点击不是我要的游戏，继续提交");
        dialog.dismiss();
        submitFeedback(mSuggestEmailEt.getText().toString().trim());
    }

    /**
     * Runs twice in sequence. The first call with true uploads the credentials, and its onFinish
     * calls the method again with false for the screenshots. The second onFinish posts the appeal,
     * so both URL lists are filled before submitCopyrightFeedback reads them.
     */
    public void uploadPics(boolean isCredentials) {
        ImageUploader.INSTANCE.uploadFiles(ImageUploader.UploadType.suggestion,
                isCredentials ? credentialsPicAdapter.getPics() : screenshotAdapter.getPics(),
                false,
                new ImageUploader.UploadResultListener() {
                    @Override
                    public void onSuccess2(Map<String, String> urlMap) {
                        for (Map.Entry<String, String> entry : urlMap.entrySet()) {
                            if (isCredentials) {
                                certificateUrls.add(entry.getValue());
                            } else {
                                screenshotUrls.add(entry.getValue());
                            }
                        }
                    }

                    // Clears both URL lists so that no half-filled set is kept. It also closes the
                    // loading dialog and shows a toast.
                    @Override
                    public void onError2() {
                        if (loadingFragment != null) {
                            loadingFragment.dismissAllowingStateLoss();
                        }

                        certificateUrls.clear();
                        screenshotUrls.clear();

                        Utils.toast(SuggestionActivity.this, "上传失败");
                    }

                    @Override
                    public void onFinish() {
                        if (isCredentials) {
                            uploadPics(false);
                        } else {
                            submitCopyrightFeedback();
                        }
                    }
                });
    }

    /**
     * Sends device and app details with every report. suggestion_type is picked in this order:
     * rating, then diagnosis, then crash (app or game), then QA, then the type's own name. The
     * message is hideSuggestHint + content, so a launch prefix always starts the text.
     */
    public void submitFeedbackWithPics(String email, JSONArray pics) {
        Map<String, Object> data = new HashMap<>();
        data.put("from", email);
        data.put("ghversion", PackageUtils.getVersionName());
        data.put("channel", HaloApp.getInstance().getChannel());
        data.put("type", Build.MODEL);
        data.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        data.put("version", Build.VERSION.RELEASE);
        data.put("source", getString(R.string.app_name));
        data.put("jnfj", DeviceInfo.getEncodedImei());
        data.put("manufacturer", Build.MANUFACTURER);
        data.put("rom", com.jallenix.rom.checker.RomIdentifier.getRom().name() + " " + com.jallenix.rom.checker.RomIdentifier.getRom().getVersionName());
        data.put("link", mLinkEt.getText().toString());

        if (fromRatingKey) {
            data.put("suggestion_type", suggestType.getType() + "（评论）");
        } else if (!diagnosisLog.isEmpty()) {
            data.put("suggestion_type", "网络诊断");
        } else if (suggestType == SuggestType.crash) {
            if (mAppCrashTypeIv.isChecked()) {
                data.put("suggestion_type", "APP闪退");
            } else {
                data.put("suggestion_type", "游戏闪退");
            }
        } else if (isQaFeedback) {
            data.put("suggestion_type", "QA反馈");
        } else {
            data.put("suggestion_type", suggestType.getType());
        }

        if (gameEntity != null) {
            data.put("game_id", gameEntity.getId());
        }

        // Adds context to the content depending on the type. For gameQuestion with game "Foo" and
        // platform "PC", the text "lag" becomes "Foo-PC，lag". A crash report also sends the latest
        // local log file as "log".
        String content = mSuggestContentEt.getText().toString().trim();
        if (suggestType == SuggestType.gameCollect) {
            content = gameName + "，" + content;
        } else if (suggestType == SuggestType.functionSuggest) {
            String functionType;
            // Index 3 sends the typed name, as in "其他（name）". Indexes 0 to 2 read the label from
            // functionTypes.
            if (selectedFunctionType == 3) {
                functionType = "其他（" + mTypeOtherName.getText().toString().trim() + "）";
            } else {
                functionType = functionTypes[selectedFunctionType];
            }

            content = gameName + "，" + functionType + "，" + content;
        } else if (suggestType == SuggestType.gameQuestion) {
            if ("plugin".equals(suggestHintType)) {
                content = "【插件问题】" + content;
            } else {
                content = mSuggestGameName.getText() + "-" + mPlatformEt.getText() + "，" + content;
            }
        } else if (suggestType == SuggestType.normal && !diagnosisLog.isEmpty()) {
            content = diagnosisContent;
            data.put("log", diagnosisLog);
        } else if (suggestType == SuggestType.crash) {
            data.put("log", readLatestLog());
        }
        data.put("message", hideSuggestHint + content);

        JSONObject body = new JSONObject(data);
        // The "pic" key is added only when at least one upload succeeded, so a report without
        // pictures has no "pic" field.
        if (pics != null && pics.length() > 0) {
            try {
                body.put("pic", pics);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        postFeedback(body);
    }

    public void submitCopyrightFeedback() {
        Map<String, Object> data = new HashMap<>();
        data.put("from", mContactMethodEt.getText().toString());
        data.put("ghversion", PackageUtils.getVersionName());
        data.put("channel", HaloApp.getInstance().getChannel());
        data.put("type", Build.MODEL);
        data.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        data.put("version", Build.VERSION.RELEASE);
        data.put("source", getString(R.string.app_name));
        data.put("jnfj", DeviceInfo.getEncodedImei());
        data.put("manufacturer", Build.MANUFACTURER);
        data.put("rom", com.jallenix.rom.checker.RomIdentifier.getRom().name() + " " + com.jallenix.rom.checker.RomIdentifier.getRom().getVersionName());
        data.put("owner_type", ownerType);
        data.put("owner_card", mCredentialsCodeEt.getText().toString());
        data.put("certificates", certificateUrls);
        data.put("screenshots", screenshotUrls);
        data.put("app_name", mAppNameEt.getText().toString());
        data.put("message", mExplanationEt.getText().toString());
        data.put("suggestion_type", "版权申诉");
        JSONObject body = new JSONObject(data);
        postFeedback(body);
    }

    /**
     * Both submit paths end here. The loading dialog is closed on success and on failure. A 403
     * whose error body holds a known code opens a dialog and returns early. Any other failure, or
     * a body that cannot be parsed, ends in a network toast.
     */
    public void postFeedback(JSONObject body) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());
        RetrofitManager.getInstance(this)
                .getApi()
                .postSuggestion(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException e) {
                        if (loadingFragment != null) {
                            loadingFragment.dismissAllowingStateLoss();
                        }

                        try {
                            if (e != null && e.code() == 403) {
                                ErrorEntity errorEntity = GsonUtils.fromJson(e.response().errorBody().string(), ErrorEntity.class);
                                if (errorEntity.getCode() == 403052) { // same feedback already submitted
                                    DialogUtils.showAlertDialog(SuggestionActivity.this,
                                            "提醒",
                                            "你已经提交过相同的反馈了",
                                            "关闭提交",
                                            "返回修改",
                                            () -> closeWithResult(),
                                            (DialogUtils.ConfirmListener) null);
                                    return;
                                } else if (errorEntity.getCode() == 403062) { // game already collected
                                    // "退出并查看游戏" opens the existing game and closes the form.
                                    // "仍然提交" posts the same body again with the again flag.
                                    DialogUtils.showAlertDialog(SuggestionActivity.this,
                                            "提示",
                                            "光环助手已收录游戏：" + errorEntity.getData().getGameName(),
                                            "退出并查看游戏", "仍然提交",
                                            (DialogUtils.CancelListener) () -> openExistingGame(errorEntity),
                                            () -> resubmitWithAgain(body));
                                    return;
                                }
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        toast("提交失败，请检查网络状态");
                    }

                    @Override
                    public void onResponse(ResponseBody responseBody) {
                        if (loadingFragment != null) {
                            loadingFragment.dismissAllowingStateLoss();
                        }

                        // Sets result 11 for callers that started the activity for a result. It
                        // closes the form, then runs the feedback notification reminder after 1000
                        // ms, which is after the activity has finished.
                        setResult(11);
                        toast("感谢您的反馈！");
                        finish();
                        AppExecutors.getInstance().executeDelayed(() -> NotificationReminder.checkAndShowHint(NotificationUgc.FEEDBACK, null), 1000);
                    }
                });
    }

    /**
     * Opens the game the server says is already listed, then closes the form.
     */
    private void openExistingGame(ErrorEntity errorEntity) {
        GameDetailActivity.startGameDetailActivity(SuggestionActivity.this, errorEntity.getData().getGameId(), "(意见反馈-游戏收录-存在相同游戏)");
        finish();
    }

    /**
     * Adds again=true to the body the server refused and posts it again. A new loading dialog is
     * shown because onFailure already dismissed the previous one.
     */
    private void resubmitWithAgain(JSONObject body) {
        try {
            body.put("again", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingFragment = LoadingDialogFragment.newInstance(getString(R.string.dialog_feedback_doing));
        loadingFragment.show(getSupportFragmentManager(), null);
        postFeedback(body);
    }

    /**
     * Closes the form with the same result code as a successful post.
     */
    private void closeWithResult() {
        setResult(11);
        finish();
    }

    /**
     * Returns the text of the last entry in the app's external "log" folder. Problems never throw:
     * they return a short message, such as a missing card or an empty folder. Lines are joined
     * without line breaks, so the log is sent as one line.
     */
    public String readLatestLog() {
        if ("mounted".equals(Environment.getExternalStorageState())) {
            if (getExternalFilesDir(null) == null) {
                return "SD Card error";
            }
            File logFile = new File(getExternalFilesDir(null).getPath() + "/log");

            if (logFile.isFile()) {
                return "检测log文件夹是文件";
            }

            File[] files = logFile.listFiles();
            if (files == null || files.length == 0) {
                return "log文件夹为空" + logFile.getPath();
            }

            File file = files[files.length - 1];
            InputStream is;
            BufferedReader reader;
            try {
                if (!file.exists()) {
                    file.createNewFile();
                    return "No File error ";
                }
                is = new BufferedInputStream(new FileInputStream(file));
                reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

                StringBuffer sb = new StringBuffer();
                String currentLine;
                while ((currentLine = reader.readLine()) != null) {
                    sb.append(currentLine);
                }

                reader.close();
                is.close();

                return sb.toString();
            } catch (Exception e) {
                return e.toString();
            }
        } else {
            return "SD Card error";
        }
    }

    /**
     * An InstallGameEntity shows just its name but stores "Name(package, version)" in gameName and
     * remembers the entity for the sensitive check. Any other item is used as text with all spaces
     * removed, so "My Game" becomes "MyGame".
     */
    @Override
    public void loadDone(Object item) {

        if (loadingDialog != null) {
            loadingDialog.cancel();
        }

        mSuggestSelectGame.setVisibility(View.GONE);
        mSuggestGameName.setVisibility(View.VISIBLE);

        if (item instanceof InstallGameEntity) {
            InstallGameEntity install = (InstallGameEntity) item;
            gameName = install.getGameName() + "(" + install.getPackageName() + ", " + install.getGameVersion() + ")";
            mSuggestGameName.setText(install.getGameName());
            installGameEntity = install;
        } else {
            gameName = item.toString().replace(" ", "");
            mSuggestGameName.setText(gameName);
        }
    }

    @Override
    public void loadEmpty() {

    }

    @Override
    public void loadDone() {

    }

    @Override
    public void loadError() {

    }

    /**
     * Returns true when a dialog takes over the back press. Once the game-collect dialog has been
     * dismissed for the currently selected package, back exits directly.
     */
    @Override
    protected boolean handleBackPressed() {
        if (installGameEntity != null && lastPackageName.equals(installGameEntity.getPackageName())) {
            return super.handleBackPressed();
        }

        if (TextUtils.isEmpty(mSuggestContentEt.getText().toString())
                && TextUtils.isEmpty(mSuggestGameName.getText().toString())
                && TextUtils.isEmpty(mLinkEt.getText().toString())
                && TextUtils.isEmpty(mPlatformEt.getText().toString())
                && TextUtils.isEmpty(mCredentialsCodeEt.getText().toString())
                && TextUtils.isEmpty(mAppNameEt.getText().toString())
                && TextUtils.isEmpty(mExplanationEt.getText().toString())
                && TextUtils.isEmpty(mContactMethodEt.getText().toString())) {
            // Even with all text fields empty, any attached picture or a chosen function type
            // still brings up the discard prompt. Only a fully untouched form exits at once.
            if (credentialsPicAdapter != null && credentialsPicAdapter.getPics().size() > 0) {
                DialogUtils.showAlertDialog(this,
                        "提示", "确定放弃反馈吗？",
                        "继续反馈",
                        "放弃",
                        (DialogUtils.CancelListener) null,
                        () -> finish());
                return true;
            } else if (screenshotAdapter != null && screenshotAdapter.getPics().size() > 0) {
                DialogUtils.showAlertDialog(this,
                        "提示",
                        "确定放弃反馈吗？",
                        "继续反馈",
                        "放弃",
                        (DialogUtils.CancelListener) null,
                        () -> finish());
                return true;
            } else if (suggestPicAdapter != null && suggestPicAdapter.getPics().size() > 0) {
                DialogUtils.showAlertDialog(this,
                        "提示",
                        "确定放弃反馈吗？",
                        "继续反馈",
                        "放弃",
                        (DialogUtils.CancelListener) null,
                        () -> finish());
                return true;
            } else if (selectedFunctionType != -1) {
                DialogUtils.showAlertDialog(this,
                        "提示",
                        "确定放弃反馈吗？",
                        "继续反馈",
                        "放弃",
                        (DialogUtils.CancelListener) null,
                        () -> finish());
                return true;
            }
            return super.handleBackPressed();
        }

        // Some text field has content, so leaving needs confirmation. "放弃" finishes the activity,
        // and "继续反馈" keeps the form open.
        DialogUtils.showAlertDialog(this,
                "提示",
                "确定放弃反馈吗？",
                "继续反馈",
                "放弃",
                (DialogUtils.CancelListener) null,
                () -> finish());
        return true;
    }

    /**
     * Focus also returns after pickers and dialogs close. That repeats the clipboard check, which
     * does nothing once the content box holds text.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        pasteGameInfoFromClipboard();
    }
}
