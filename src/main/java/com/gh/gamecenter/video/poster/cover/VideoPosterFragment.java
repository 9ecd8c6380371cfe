/*
 * Lets the user pick a cover image for a video by cropping one of its frames. Arguments written by
 * Companion.newInstance give either a local video path or a VideoEntity. These go to
 * VideoPosterViewModel through its factory, and the view model produces the frames. The frame list
 * fills a ten-column preview list. The first frame is shown in the crop view, either as a decoded
 * bitmap or as a URL loaded with Picasso. saveClipPicture writes the current crop to a file path
 * chosen by the caller.
 */
package com.gh.gamecenter.video.poster.cover;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.view.CropImageCustom;
import com.gh.gamecenter.databinding.FragmentVideoPosterBinding;
import com.gh.gamecenter.entity.VideoEntity;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPosterFragment extends BaseFragment<Object> {
    /**
     * Static access point for newInstance, which is the way the fragment's arguments are meant to
     * be set.
     */
    public static final Companion Companion = new Companion(null);

    private VideoPosterViewModel viewModel;

    public PosterPreviewAdapter adapter;
    public FragmentVideoPosterBinding binding;
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_poster;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FragmentVideoPosterBinding.bind(mCachedView);
        Intrinsics.checkNotNullExpressionValue(binding, "FragmentVideoPosterBinding.bind(mCachedView)");

        Bundle bundle = getArguments();
        // These keys must stay the same as the ones newInstance writes. With no arguments, both
        // values are null and the view model only logs that the video was not found.
        String path = bundle == null ? null : bundle.getString("pathVideo");
        VideoEntity videoEntity = bundle == null ? null : bundle.getParcelable(VideoEntity.class.getSimpleName());

        HaloApp haloApp = HaloApp.getInstance();
        Intrinsics.checkNotNullExpressionValue(haloApp, "HaloApp.getInstance()");
        Application application = haloApp.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "HaloApp.getInstance().application");

        // The factory is needed because the view model takes the path and entity in its
        // constructor. ViewModelProviders keeps one instance per fragment, so frames are not
        // extracted again when the fragment is recreated by a configuration change.
        ViewModel viewModel = ViewModelProviders.of(this,
                new VideoPosterViewModel.ViewModelFactory(application, path, videoEntity)
        ).get(VideoPosterViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th…terViewModel::class.java)");
        this.viewModel = (VideoPosterViewModel) viewModel;

        // The adapter is created in onViewCreated. This still works because LiveData delivers
        // values to an owner only once it has started, which comes after onViewCreated.
        CommonUtilsKt.observeNonNull(this.viewModel.getFrames(), this, videoFrames -> {
            adapter.setListData(videoFrames);
            return Unit.INSTANCE;
        });

        CommonUtilsKt.observeNonNull(this.viewModel.getFirstFrame(), this, videoFrame -> {
            // A decoded local frame is used when there is one; otherwise the remote snapshot URL
            // is loaded into the crop view's zoom view. A frame with neither is ignored.
            if (videoFrame.getBitmap() != null) {
                binding.receiveIv.setBitmap(videoFrame.getBitmap());
            } else if (videoFrame.getUrl() != null) {
                RequestCreator create = Picasso.with(VideoPosterFragment.this.getContext()).load(Uri.parse(videoFrame.getUrl()));
                CropImageCustom receiveIv = binding.receiveIv;
                Intrinsics.checkNotNullExpressionValue(receiveIv, "mBinding.receiveIv");
                create.into(receiveIv.getCropImageZoomView());
            }

            return Unit.INSTANCE;
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // 0.5625 is 9/16, so the crop box has a 16:9 landscape shape.
        binding.receiveIv.setCropRatio(0.5625f);
        // Ten columns match the ten frames the view model samples, so all previews fit on one row.
        binding.reviewList.setLayoutManager(new GridLayoutManager(
                this.requireContext(),
                10
        ));

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The adapter gets the view model as well as the context.
        adapter = new PosterPreviewAdapter(context, viewModel);
        binding.reviewList.setAdapter(adapter);
    }

    /**
     * @param path file path the cropped picture is saved to
     */
    public final void saveClipPicture(@NonNull String path) {
        // Does nothing when the fragment is not attached, because the crop view may not be usable
        // then.
        if (!isAdded()) {
            return;
        }

        boolean result = binding.receiveIv.savePicture(path);
        // The message is logged only when savePicture returns false; success is silent.
        CommonUtilsKt.logMessage("save clip picture failure", !result);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final VideoPosterFragment newInstance(String videoPath, VideoEntity videoEntity) {
            VideoPosterFragment fragment = new VideoPosterFragment();

            Bundle bundle = new Bundle();
            bundle.putString("pathVideo", videoPath);
            bundle.putParcelable(VideoEntity.class.getSimpleName(), videoEntity);
            fragment.setArguments(bundle);

            return fragment;
        }

        /**
         * The marker parameter is ignored; this constructor only delegates to the private one so
         * that the static field can be built.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
