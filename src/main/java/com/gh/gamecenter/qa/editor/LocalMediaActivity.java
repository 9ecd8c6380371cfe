/*
 * Hosts a LocalMediaFragment for picking local videos or images, with an album popup anchored
 * under the toolbar. onCreate reads the "type" extra, sets the title, adds the fragment with all
 * intent extras as its arguments, then builds the popup and starts the album load. The load
 * callback and each popup pick both turn a cursor row into an Album and pass it to the fragment's
 * loadAlbum. Tapping the title shows the popup and flips the arrow icon up, and dismissing the
 * popup flips it back down.
 */
package com.gh.gamecenter.qa.editor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.gh.base.BaseToolbarActivity;
import com.gh.gamecenter.video.poster.album.AlbumAdapter;
import com.gh.gamecenter.video.poster.album.AlbumPopupWindow;
import com.ghyx.game.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.AlbumCollection;
import com.fenrovio.assistant.HaloApp;

import java.util.Set;

public final class LocalMediaActivity extends BaseToolbarActivity implements AlbumCollection.AlbumCallbacks {
    /**
     * The launcher's constructor is private, so this single instance is the way to build start
     * intents.
     */
    public static final LocalMediaLauncher Companion = new LocalMediaLauncher();
    /**
     * Set to false by the first onAlbumLoad call, so only the first cursor delivered is used.
     */
    private boolean firstLoad = true;
    /**
     * Keeps the selected album position, which both the popup listener and onAlbumLoad read or
     * write.
     */
    public final AlbumCollection loaderHelper = new AlbumCollection();
    public AlbumAdapter mAlbumsAdapter;
    public AlbumPopupWindow mAlbumsSpinner;
    public LocalMediaFragment videoFragment;
    /**
     * Stays empty if the intent has no "type" extra, and any value other than "video" is treated
     * as images.
     */
    private String chooseType = "";

    /**
     * The value is the string written to the "type" extra and later compared with chooseType.
     */
    public enum MediaType {
        VIDEO("video"),
        IMAGE("image");
        
        private final String value;

        private MediaType(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    public static final class LocalMediaLauncher {

        private LocalMediaLauncher() {
        }

        /**
         * The "type" extra picks the title and mime types here, and all three extras reach the
         * fragment as its arguments.
         */
        public final Intent createIntent(Context context, MediaType chooseType, int maxCount, String entrance) {
            Intent intent = new Intent(context, LocalMediaActivity.class);
            intent.putExtra("type", chooseType.getValue());
            intent.putExtra("choose_max_count", maxCount);
            intent.putExtra("entrance", entrance);
            return intent;
        }
    }

    /**
     * Must run after chooseType is assigned, because the mime type set below depends on it.
     */
    private final void initAlbumViews() {
        this.mAlbumsSpinner = new AlbumPopupWindow(this);
        this.mAlbumsAdapter = new AlbumAdapter(this);
        this.mAlbumsSpinner.setAnchorView(findViewById(R.id.normal_toolbar));
        this.mAlbumsSpinner.setAdapter(this.mAlbumsAdapter);
        this.mAlbumsSpinner.setItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The helper is told the new position first so a later reload can restore it
                // through getCurrentSelection().
                loaderHelper.setStateCurrentSelection(position);
                mAlbumsAdapter.getCursor().moveToPosition(position);
                Album album = Album.valueOf(mAlbumsAdapter.getCursor());
                // Album count is adjusted only for the all-media album while capture is on.
                if (album.isAll() && SelectionSpec.getInstance().capture) {
                    album.addCaptureCount();
                }
                if (videoFragment != null && videoFragment.isAdded()) {
                    videoFragment.loadAlbum(album);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.mAlbumsSpinner.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateArrowIcon(false);
            }
        });
        // "video" selects the video mime types, and every other value, including the empty
        // default, selects the image mime types.
        Set<MimeType> set = MediaType.VIDEO.getValue().equals(this.chooseType) ? MimeType.ofVideo() : MimeType.ofImage();
        Matisse.from(this).choose(set).showSingleMediaType(true);
        // Loading starts only after the adapter exists, because the load callback onAlbumLoad()
        // swaps its cursor.
        this.loaderHelper.onCreate(this, this);
        this.loaderHelper.loadAlbums();
    }

    /**
     * Called with true when the title is tapped and with false when the popup is dismissed.
     */
    public final void updateArrowIcon(boolean albumsShown) {
        HaloApp instance = HaloApp.getInstance();
        instance.asApplication();
        Drawable drawable = ContextCompat.getDrawable(instance, albumsShown ? R.drawable.ic_video_arrow_up : R.drawable.ic_video_arrow_down);
        ImageView imageView = (ImageView) findViewById(R.id.arrowIv);
        // The view is looked up on each call and skipped if the layout has no arrowIv.
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    @Override
    public void onAlbumLoad(final Cursor cursor) {
        // Later cursors from the loader are ignored, so the adapter keeps the first one.
        if (this.firstLoad) {
            this.firstLoad = false;
            this.mAlbumsAdapter.swapCursor(cursor);
            // The first album is sent to the fragment from a posted task that runs after this
            // callback returns.
            this.mBaseHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A null cursor skips repositioning but is still passed to valueOf() below.
                    if (cursor != null) {
                        // Restores the position last stored through setStateCurrentSelection.
                        cursor.moveToPosition(loaderHelper.getCurrentSelection());
                    }
                    Album album = Album.valueOf(cursor);
                    if (album.isAll() && SelectionSpec.getInstance().capture) {
                        album.addCaptureCount();
                    }
                    if (videoFragment != null && videoFragment.isAdded()) {
                        videoFragment.loadAlbum(album);
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String stringExtra = getIntent().getStringExtra("type");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.chooseType = stringExtra;
        // Only the exact value "video" gets the video title, and everything else gets the image
        // title.
        if (MediaType.VIDEO.getValue().equals(stringExtra)) {
            setTitle("本地视频");
        } else {
            setTitle("本地图片");
        }
        LocalMediaFragment localMediaFragment = new LocalMediaFragment();
        Intent intent = getIntent();
        // The fragment gets the same extras the launcher wrote: type, choose_max_count and
        // entrance.
        localMediaFragment.setArguments(intent.getExtras());
        this.videoFragment = localMediaFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Tagged with the fragment class name.
        transaction.replace(R.id.container, this.videoFragment, LocalMediaFragment.class.getName());
        transaction.commit();
        // Runs after the fragment transaction is committed, so the fragment may not be added yet
        // when the first album arrives, which is why the isAdded checks exist.
        initAlbumViews();
        this.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View container = findViewById(R.id.container);
                // The popup is shown with the container's current height.
                mAlbumsSpinner.show(container.getHeight());
                updateArrowIcon(true);
            }
        });
    }

    @Override
    public void onAlbumReset() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_tablayout_viewpager;
    }
}
