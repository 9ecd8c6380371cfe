/*
 * Runs the video submission screen, with a published-videos tab, a drafts tab and an upload menu
 * action. Upload first asks for storage permission, then opens the Matisse picker limited to video
 * with a filter and a selection interceptor. The picked file's path starts the upload screen, as a
 * link upload when the launch intent carried a VideoLinkEntity and as a local upload otherwise. A
 * launch carrying a link entity also starts this upload flow straight away in onCreate. Result
 * code 117 from any request switches back to the first tab.
 */
package com.gh.gamecenter.video.videomanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gh.base.BaseActivity;
import com.gh.base.BaseActivity_TabLayout;
import com.gh.common.util.PermissionUtils;
import com.gh.common.util.SimpleCallback;
import com.gh.common.util.TrackUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.common.util.VideoItemFilter;
import com.gh.common.util.VideoUploadInterceptor;
import com.gh.gamecenter.entity.SimpleGameEntity;
import com.gh.gamecenter.entity.VideoLinkEntity;
import com.gh.gamecenter.video.upload.view.UploadVideoActivity;
import com.ghyx.game.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.util.List;

public final class VideoManagerActivity extends BaseActivity_TabLayout {

    public static final Companion companion = new Companion();

    /**
     * Read from the launch intent; when present, it triggers the automatic upload start and
     * selects the link upload intent.
     */
    private VideoLinkEntity videoLinkEntity;
    /**
     * Read from the launch intent and passed along with the link entity to a link upload; it may
     * be null.
     */
    private SimpleGameEntity simpleGameEntity;

    @Override
    protected void populateFragments(List<Fragment> fragments) {
        // Order matters: index 0 is the published list that result code 117 switches to, and it
        // must match the title order below.
        fragments.add(new PublishedVideoFragment());
        fragments.add(new VideoDraftFragment());
    }

    @Override
    protected void populateTitles(List<String> tabTitleList) {
        tabTitleList.add("已投稿");
        tabTitleList.add("草稿箱");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 is the picker launched from the upload action; null data means nothing came
        // back.
        if (111 == requestCode && data != null) {
            List<Uri> videoUris = Matisse.obtainResult(data);
            if (videoUris.size() > 0) {
                // Only the first picked item is used, and an unresolved path becomes an empty
                // string rather than null.
                String originPath = PathUtils.getPath(this, videoUris.get(0));
                String videoPath = originPath == null ? "" : originPath;
                Intent intent;
                if (videoLinkEntity != null) {
                    intent = UploadVideoActivity.Companion.newLinkIntent(this, videoPath, videoLinkEntity, simpleGameEntity, mEntrance, "视频投稿", "");
                } else {
                    intent = UploadVideoActivity.Companion.newLocalIntent(this, videoPath, mEntrance, "视频投稿", "");
                }
                startActivityForResult(intent, 112);
            }
        }
        // Checked for every request code, not only 112; the tab switch is not animated.
        if (117 == resultCode) {
            mViewPager.setCurrentItem(0, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("视频投稿");
        inflateMenu(R.menu.menu_text);
        // Both extras are keyed by the entity classes' simple names, matching the keys
        // createBundle writes below.
        videoLinkEntity = getIntent().getParcelableExtra(VideoLinkEntity.class.getSimpleName());
        simpleGameEntity = getIntent().getParcelableExtra(SimpleGameEntity.class.getSimpleName());

        // 上传按钮
        MenuItem menuItem = findMenuItem(R.id.menu_text);
        // The visible label sits inside the menu item's action view, two lookups deep.
        TextView text = menuItem.getActionView().findViewById(R.id.menu_text)
                .findViewById(R.id.layout_menu_text);
        text.setText("上传视频");

        // 触发上传
        if (videoLinkEntity != null) {
            // Acts as a tap on the upload item, so a link launch goes straight to the permission
            // check and the picker.
            onMenuItemClick(menuItem);
        }

        TrackUtils.trackEvent("进入视频投稿页", "视频投稿", "", "");
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every item still reaches the base handler; only the upload item also starts the
        // permission and picker flow.
        if (item.getItemId() == R.id.menu_text) {
            PermissionUtils.ensureStoragePermission(this, new SimpleCallback() {
                @Override
                public void onCallback() {
                    TrackUtils2.onEvent("我的光环_新", "视频投稿", "上传视频");
                    TrackUtils.trackEvent("点击上传视频按钮", "视频投稿", "", "");
                    SelectionCreator builder = Matisse.from(VideoManagerActivity.this).choose(MimeType.ofVideo());
                    builder.showSingleMediaType(true);
                    builder.autoHideToolbarOnSingleTap(true);
                    builder.addFilter(new VideoItemFilter());
                    builder.setOnSelectedListener(new VideoUploadInterceptor());
                    builder.originalEnable(true);
                    // The picked video comes back to onActivityResult under request 111.
                    builder.forResult(111);
                }
            });
        }
        return super.onMenuItemClick(item);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The tab title is read from the titles list, so the tab's label appears in both tracking
        // events.
        TrackUtils2.onEvent("我的光环_新", "视频投稿", titles.get(position) + "Tab");
        TrackUtils.trackEvent("点击" + titles.get(position) + "tab", "视频投稿", "", "");
    }

    /**
     * Static shortcut to the companion's bundle builder.
     */
    public static final Bundle createBundle(VideoLinkEntity linkEntity, SimpleGameEntity simpleGameEntity, String entrance, String path) {
        return companion.createBundle(linkEntity, simpleGameEntity, entrance, path);
    }

    public static final class Companion {

        private Companion() {
        }

        public final Intent newIntent(Context context, String entrance, String path) {
            Intent intent = new Intent(context, VideoManagerActivity.class);
            // Stores the merged entrance and path under "entrance", the same key createBundle
            // uses.
            intent.putExtra("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            return intent;
        }

        public final Bundle createBundle(VideoLinkEntity linkEntity, SimpleGameEntity simpleGameEntity, String entrance, String path) {
            Bundle linkBundle = new Bundle();
            linkBundle.putString("path", path);
            linkBundle.putParcelable(VideoLinkEntity.class.getSimpleName(), linkEntity);
            linkBundle.putParcelable(SimpleGameEntity.class.getSimpleName(), simpleGameEntity);
            // Stores this activity's fully qualified class name under "to", next to the link, game
            // and entrance values it reads on launch.
            linkBundle.putString("to", VideoManagerActivity.class.getName());
            linkBundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            return linkBundle;
        }
    }
}
