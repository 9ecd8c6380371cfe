/*
 * Lets the user pick a video cover from two tabs: a frame taken from the video on tab 0, or a
 * photo from the device albums on tab 1. The album list comes from Matisse's AlbumCollection, and
 * both onAlbumLoad and the album popup pass the chosen Album to PhotoPosterFragment. The titleTv
 * view in the layout confirms the choice. On tab 0 it saves a frame to the cache and returns its
 * path at once. On tab 1 it sends the chosen photo to CropImageActivity at a 9:16 ratio and passes
 * the crop result straight back. The toolbar title opens the album popup, and its arrow tracks
 * whether the popup is open.
 */
package com.gh.gamecenter.video.poster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gh.base.BaseActivity_TabLayout;
import com.gh.base.fragment.BaseFragment_TabLayout;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.view.TabIndicatorView;
import com.gh.gamecenter.CropImageActivity;
import com.gh.gamecenter.databinding.ActivityPosterEditBinding;
import com.gh.gamecenter.entity.VideoEntity;
import com.gh.gamecenter.video.poster.album.AlbumAdapter;
import com.gh.gamecenter.video.poster.album.AlbumPopupWindow;
import com.gh.gamecenter.video.poster.album.PhotoPosterFragment;
import com.gh.gamecenter.video.poster.cover.VideoPosterFragment;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.view.NoScrollableViewPager;
import com.ghyx.game.R;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.AlbumCollection;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 编辑封面Activity，包括：视频截图封面、相册图片裁剪封面
 */
public final class PosterEditActivity extends BaseActivity_TabLayout implements AdapterView.OnItemSelectedListener, AlbumCollection.AlbumCallbacks {

    /**
     * Shared instance behind the static createIntentForPath and createIntentForEntity helpers.
     */
    public static final PosterEditLauncher launcher = new PosterEditLauncher();
    private VideoPosterFragment mVideoPosterFragment;

    public PhotoPosterFragment mPhotoPosterFragment;

    public AlbumPopupWindow mAlbumsSpinner;

    public AlbumAdapter mAlbumsAdapter;

    /**
     * Remembers which album row is selected and delivers album cursors to this activity through
     * AlbumCallbacks after initAlbums calls onCreate and loadAlbums.
     */
    public final AlbumCollection albumSelection = new AlbumCollection();

    public ActivityPosterEditBinding mBinding;

    /**
     * Left empty; album choices are handled by the listener set on the popup in initAlbums.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Receives the album list cursor. The adapter gets it at once, while choosing the current
     * album is posted to the handler so that it runs after this callback returns. Moving to the
     * stored selection index restores the previous album, for example row 0 on a fresh load.
     */
    @Override
    public void onAlbumLoad(Cursor cursor) {
        CursorAdapter adapter = this.mAlbumsAdapter;
        adapter.swapCursor(cursor);
        mBaseHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (cursor != null) {
                    cursor.moveToPosition(albumSelection.getCurrentSelection());
                }
                Album album = Album.valueOf(cursor);
                // When capture is enabled in Matisse's SelectionSpec, the all-images album counts
                // one extra entry for the capture item.
                if (album.isAll() && SelectionSpec.getInstance().capture) {
                    album.addCaptureCount();
                }
                // If the photo fragment is not yet attached when the first load arrives, the album
                // is not passed on.
                if (mPhotoPosterFragment != null && mPhotoPosterFragment.isAdded()) {
                    mPhotoPosterFragment.loadAlbum(album);
                }
            }
        });
    }

    @Override
    public void onAlbumReset() {
    }

    /**
     * The adapter and popup are set up before albumSelection.onCreate and loadAlbums, because
     * onAlbumLoad uses mAlbumsAdapter as soon as albums arrive.
     */
    private final void initAlbums() {
        this.mAlbumsAdapter = new AlbumAdapter(this);
        AlbumPopupWindow spinner = new AlbumPopupWindow(this);
        this.mAlbumsSpinner = spinner;
        spinner.setAnchorView(findViewById(R.id.normal_toolbar));
        AlbumPopupWindow spinner1 = this.mAlbumsSpinner;
        AlbumAdapter adapter = this.mAlbumsAdapter;
        spinner1.setAdapter(adapter);
        AlbumPopupWindow spinner2 = this.mAlbumsSpinner;
        spinner2.setItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // Stores the index so that a later onAlbumLoad moves the cursor back to this same
                // row.
                albumSelection.setStateCurrentSelection(i);
                mAlbumsAdapter.getCursor().moveToPosition(i);
                Album album = Album.valueOf(mAlbumsAdapter.getCursor());
                if (album.isAll() && SelectionSpec.getInstance().capture) {
                    album.addCaptureCount();
                }
                if (mPhotoPosterFragment.isAdded()) {
                    mPhotoPosterFragment.loadAlbum(album);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        AlbumPopupWindow spinner3 = this.mAlbumsSpinner;
        // The down arrow is restored whenever the popup closes, however it was dismissed.
        spinner3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
                updateTitleArrow(false);
            }
        });
        this.albumSelection.onCreate(this, this);
        this.albumSelection.loadAlbums();
    }

    private final void initViews() {
        ActivityPosterEditBinding binding = ActivityPosterEditBinding.bind(mContentView);
        this.mBinding = binding;

        // Swiping is disabled, so the page changes only through the tabs.
        binding.activityViewPager.setScrollable(false);
        NoScrollableViewPager viewPager = this.mBinding.activityViewPager;
        CommonUtilsKt.addOnPageSelectedListener(viewPager, new PageChangeListener());
        this.mBinding.titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // On tab 0, getClipPath writes a new cache jpg every time it is called, so each
                // tap produces a fresh file.
                String clipPath = getClipPath();
                if (clipPath != null) {
                    ViewPager viewpager = mBinding.activityViewPager;
                    if (viewpager.getCurrentItem() == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("result_clip_path", clipPath);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        // 9 / 16F is a float width-to-height ratio of 0.5625, which gives a
                        // portrait cover. Request code 120 is the one matched in onActivityResult.
                        Intent intent = CropImageActivity.newIntent(PosterEditActivity.this, clipPath, 9 / 16F, mEntrance);
                        startActivityForResult(intent, 120);
                    }
                } else {
                    // A null path means tab 1 with no photo selected.
                    toast("请选择图片");
                }
            }

        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                updateTitleArrow(true);
                ViewPager viewPager = mBinding.activityViewPager;
                // The popup is given the pager's height.
                mAlbumsSpinner.show(viewPager.getHeight());
            }
        });
        DensityUtils.fitStatusBar(this);
        // Draws the tab indicator under the current page with zero offset, 10 ms after the views
        // are set up.
        mBaseHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                TabIndicatorView tabIndicatorView = mBinding.tabIndicator;
                ViewPager viewPager = mBinding.activityViewPager;
                tabIndicatorView.generatePath(viewPager.getCurrentItem(), 0.0f);
            }

        }, 10L);
    }

    @Override
    protected void populateFragments(List<Fragment> fragments) {
        String videoPath = getIntent().getStringExtra("pathVideo");
        // Which extra is present depends on the launcher method that built the intent; both are
        // read, and VideoPosterFragment receives both values.
        VideoEntity videoEntity = getIntent().getParcelableExtra(VideoEntity.class.getSimpleName());
        this.mPhotoPosterFragment = new PhotoPosterFragment();
        VideoPosterFragment videoPosterFragment = VideoPosterFragment.Companion.newInstance(videoPath, videoEntity);
        this.mVideoPosterFragment = videoPosterFragment;
        fragments.add(videoPosterFragment);
        fragments.add(this.mPhotoPosterFragment);
    }

    @Override
    protected void populateTitles(List<String> tabTitleList) {
        tabTitleList.add("视频截图");
        tabTitleList.add("相册选择");
    }

    @Override
    protected View createCustomTabView(int position, String tabTitle) {
        View view = BaseFragment_TabLayout.createDefaultTabCustomView(tabTitle);
        ((TextView) view.findViewById(R.id.tab_title)).setTextColor(getResources().getColorStateList(R.color.poster_text_tabbar_style));
        return view;
    }

    /**
     * On tab 0, saves the current frame to a new timestamp-named cache jpg and returns that path.
     * On any other tab, returns the photo fragment's selected path, which may be null.
     */
    public final String getClipPath() {
        ViewPager viewPager = this.mBinding.activityViewPager;
        if (viewPager.getCurrentItem() == 0) {
            File cacheDir = getCacheDir();
            String posterPath = cacheDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            this.mVideoPosterFragment.saveClipPicture(posterPath);
            return posterPath;
        }
        return this.mPhotoPosterFragment.getSelectedPath();
    }

    /**
     * Does nothing on tab 0. On the album tab, puts an up arrow (popup open) or a down arrow to
     * the right of the toolbar title and sets the album title text.
     */
    public final void updateTitleArrow(boolean isUp) {
        ViewPager viewPager = this.mBinding.activityViewPager;
        if (viewPager.getCurrentItem() == 0) {
            return;
        }
        Drawable drawable;
        if (isUp) {
            HaloApp app = HaloApp.getInstance();
            app.getApplication();
            drawable = ContextCompat.getDrawable(app, R.drawable.poster_select_up);
        } else {
            HaloApp app = HaloApp.getInstance();
            app.getApplication();
            drawable = ContextCompat.getDrawable(app, R.drawable.poster_select_down);
        }

        if (drawable != null) {
            // setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
            // width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // If the drawable is null, passing it here leaves the title with no arrow.
        titleView.setCompoundDrawables(null, null, drawable, null);
        TextView titleTv = titleView;
        titleTv.setCompoundDrawablePadding(CommonUtilsKt.dpToPxFromApp(2.0f));
        TextView titleTextView = titleView;
        titleTextView.setText("全部图片");
    }

    @Override
    protected boolean handleBackPressed() {
        DialogUtils.showConfirmDialog(this, "提示", "确定放弃编辑封面吗？", "确定", "暂不",
                new DialogUtils.ConfirmCallback() {
                    @Override
                    public final void onConfirm() {
                        finish();
                    }
                },
                null
        );
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop (request 120) closes this screen, and it forwards the crop
        // activity's data intent unchanged. A cancelled crop leaves the user on this screen.
        if (120 == requestCode && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets Matisse's shared SelectionSpec to images only before initAlbums loads the albums.
        Matisse.from(this).choose(MimeType.ofImage()).showSingleMediaType(true);
        setTitle("编辑封面");
        // initViews runs first so that mBinding exists before the popup's dismiss listener, set in
        // initAlbums, calls updateTitleArrow, which reads it.
        initViews();
        initAlbums();
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_toolbar_back_white;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster_edit;
    }

    public static Intent createIntentForPath(Context context, String videoPath) {
        return launcher.createIntentForPath(context, videoPath);
    }

    public static Intent createIntentForEntity(Context context, VideoEntity videoEntity) {
        return launcher.createIntentForEntity(context, videoEntity);
    }

    public static final class PosterEditLauncher {

        private PosterEditLauncher() {
        }

        public final Intent createIntentForPath(Context context, String videoPath) {
            Intent intent = new Intent(context, PosterEditActivity.class);
            intent.putExtra("pathVideo", videoPath);
            return intent;
        }

        public final Intent createIntentForEntity(Context context, VideoEntity videoEntity) {
            Intent intent = new Intent(context, PosterEditActivity.class);
            intent.putExtra(VideoEntity.class.getSimpleName(), videoEntity);
            return intent;
        }

    }

    // 切换页面时更新标题
    class PageChangeListener extends Lambda implements Function1 {
        PageChangeListener() {
            // Arity 1, matching the single page-index argument.
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke(((Number) o).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(int position) {
            if (position == 0) {
                setTitle("编辑封面");
                titleView.setCompoundDrawables(null, null, null, null);
            } else {
                updateTitleArrow(false);
            }
        }
    }
}
