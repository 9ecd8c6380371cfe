/*
 * Binds one carousel slide into its data-binding layout. It sizes the background image to the
 * screen width less 40dp, shows a placeholder colour while the image loads, and reveals the bottom
 * gradient only once the image has been set. It also rewrites the linked game's display name and
 * tag colours, which the adapter then reads when it binds the tags.
 */
package com.gh.gamecenter.home.carousel;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.gh.base.BaseViewHolder;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.RandomColorUtils;
import com.gh.gamecenter.databinding.HomeSlideListItemBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.HomeSlide;
import com.gh.gamecenter.entity.TagStyleEntity;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import com.facebook.imagepipeline.image.ImageInfo;

import java.util.ArrayList;

public final class BannerViewHolder extends BaseViewHolder<Object> {
    private final int slideWidth;
    private final HomeSlideListItemBinding binding;

    public BannerViewHolder(HomeSlideListItemBinding binding) {
        super(binding.getRoot());

        this.binding = binding;

        HaloApp app = HaloApp.getInstance();
        app.getApplication();

        Resources resources = app.getResources();
        int padding = CommonUtilsKt.dpToPxFromApp(40.0F);
        // Target width passed to the image loader: the full screen width minus 40dp.
        this.slideWidth = resources.getDisplayMetrics().widthPixels - padding;
    }

    public final HomeSlideListItemBinding getBinding() {
        return binding;
    }

    public final void bindSlide(HomeSlide homeSlide) {
        this.binding.setSlide(homeSlide);

        // Reset on every bind because recycled holders may carry state from a previous slide.
        binding.gameAttachItem.gameNameTv.setTextColor(CommonUtilsKt.getAppColor(R.color.white));
        binding.gameAttachItem.gameScoreTv.setTextColor(CommonUtilsKt.getAppColor(R.color.white));
        View bottomGradient = binding.bottomGradient;
        // Hidden until the image callback fires, so the gradient never shows over an empty
        // placeholder.
        bottomGradient.setVisibility(View.GONE);

        ImageUtils.loadWithCallback(binding.slideBackground, homeSlide.getImage(), slideWidth, (new ImageUtils.FinalImageCallback() {

            @Override
            public void onImageSet(ImageInfo imageInfo) {

                View bottomGradient = getBinding().bottomGradient;
                bottomGradient.setVisibility(View.VISIBLE);
            }
        }));

        DraweeView<GenericDraweeHierarchy> imageView = binding.slideBackground;
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();

        try {
            final String color = homeSlide.getPlaceholderColor();
            hierarchy.setPlaceholderImage(new ColorDrawable(Color.parseColor(color)));

        } catch (Throwable e) {
            // Color.parseColor throws on a null or malformed value, and catching Throwable covers
            // both cases with a random colour.
            hierarchy.setPlaceholderImage(new ColorDrawable(RandomColorUtils.randomColor()));
        }

        GameEntity linkGame = homeSlide.getLinkGame();
        if (linkGame != null) {

            // Mutates the shared game entity. The suffix is cleared and the slide text, when not
            // empty, replaces the game name.
            linkGame.setNameSuffix("");
            if (homeSlide.getText().length() > 0) {
                linkGame.setName(homeSlide.getText());
            }

            ArrayList<TagStyleEntity> tagStyle = linkGame.getTagStyle();
            if (tagStyle != null && !tagStyle.isEmpty()) {

                for (TagStyleEntity entity : tagStyle) {
                    // Every tag on the linked game is recoloured to a fixed grey before the
                    // adapter renders the tags.
                    entity.setColor("cccccc");
                }
            }
        }

    }
}
