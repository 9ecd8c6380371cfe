/*
 * A ConstraintLayout that inflates a layout holding two drawee views, a game icon and a decorator
 * drawn over it, and gives both the same rounded corners. initView reads the XML attributes once
 * into the fields: a fixed corner radius, border colour and width, overlay colour and fade
 * duration. onSizeChanged then builds the rounding from those fields and the new width, so the
 * corners follow each resize. displayGameIcon loads image URLs into the two views and hides the
 * decorator when its URL is empty. The GameEntity overload prefers the raw icon with its
 * subscript, and otherwise uses the plain icon with no decorator.
 */
package com.gh.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.ImageUtils;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;

public final class GameIconView extends ConstraintLayout {

    /**
     * Exposes the same constants through getters, for callers that reach them as Companion
     * members.
     */
    public static final Companion Companion = new Companion();

    /**
     * Every radius and size is converted from dp to pixels once, when the class loads.
     * getCornerRadius compares a width against the SIZE values to pick a RADIUS.
     */
    public static final float RADIUS_8 = CommonUtilsKt.dpToPxFromApp(8f);
    public static final float RADIUS_10 = CommonUtilsKt.dpToPxFromApp(10f);
    public static final float RADIUS_12 = CommonUtilsKt.dpToPxFromApp(12f);
    public static final float RADIUS_14 = CommonUtilsKt.dpToPxFromApp(14f);
    public static final float RADIUS_16 = CommonUtilsKt.dpToPxFromApp(16f);
    public static final float RADIUS_18 = CommonUtilsKt.dpToPxFromApp(18f);
    public static final float RADIUS_20 = CommonUtilsKt.dpToPxFromApp(20f);
    public static final int SIZE_36 = CommonUtilsKt.dpToPxFromApp(36f);
    public static final int SIZE_40 = CommonUtilsKt.dpToPxFromApp(40f);
    public static final int SIZE_48 = CommonUtilsKt.dpToPxFromApp(48f);
    public static final int SIZE_64 = CommonUtilsKt.dpToPxFromApp(64f);
    public static final int SIZE_72 = CommonUtilsKt.dpToPxFromApp(72f);
    public static final int SIZE_80 = CommonUtilsKt.dpToPxFromApp(80f);
    public static final int SIZE_88 = CommonUtilsKt.dpToPxFromApp(88f);

    /**
     * These defaults hold only until initView overwrites them from attributes. A colour of 0 means
     * no overlay or no border, and a fade duration of -1 leaves the drawee's own fade untouched.
     */
    private int mCornerRadius, mBorderColor, mBorderWidth = 1, mGameIconOverlayColor, mFadeDuration = -1;

    /**
     * This constructor inflates the layout through initView with no attributes, so the defaults
     * apply.
     */
    public GameIconView(Context context) {
        super(context, null);

        initView(null);
    }

    public GameIconView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        initView(attrs);
    }

    public GameIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(attrs);
    }

    /**
     * 根据宽度获取圆角值
     */
    private float getCornerRadius(int width) {
        // A nonzero radius from the attribute overrides the width table. Otherwise the checks run
        // from widest to narrowest. A width between SIZE_64 and SIZE_72 gets RADIUS_14, SIZE_88 or
        // wider gets RADIUS_20, and anything narrower than SIZE_40 gets RADIUS_8.
        if (mCornerRadius != 0) {
            return mCornerRadius;
        }

        return width <= SIZE_36 ? RADIUS_8 :
                width >= SIZE_88 ? RADIUS_20 :
                        width >= SIZE_80 ? RADIUS_18 :
                                width >= SIZE_72 ? RADIUS_16 :
                                        width >= SIZE_64 ? RADIUS_14 :
                                                width >= SIZE_48 ? RADIUS_12 :
                                                        width >= SIZE_40 ? RADIUS_10 : RADIUS_8;
    }

    /**
     * The view is looked up by id on every call; it is not cached.
     */
    public final SimpleDraweeView getIconDecoratorIv() {
        SimpleDraweeView gameIconDecoratorIv = findViewById(R.id.gameIconDecoratorIv);
        return gameIconDecoratorIv;
    }

    public final SimpleDraweeView getIconIv() {
        SimpleDraweeView gameIconIv = findViewById(R.id.gameIconIv);
        return gameIconIv;
    }

    public final void initView(AttributeSet attrs) {
        // Inflation must come first, because the fade step below finds gameIconIv among the
        // inflated children.
        View.inflate(getContext(), R.layout.layout_game_icon, this);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GameIconView);
        mCornerRadius = typedArray.getDimensionPixelSize(R.styleable.GameIconView_givCornerRadius, DensityUtils.dpToPx(0f));
        mBorderColor = typedArray.getColor(R.styleable.GameIconView_givBorderColor, 0);
        mGameIconOverlayColor = typedArray.getColor(R.styleable.GameIconView_givOverlayColor, 0);
        // The border width defaults to 1 pixel, not 1 dp.
        mBorderWidth = typedArray.getDimensionPixelSize(R.styleable.GameIconView_givBorderWidth, 1);
        mFadeDuration = typedArray.getInt(R.styleable.GameIconView_givFadeDuration, -1);
        // The TypedArray must not be read after recycle, so every value is copied into a field
        // before this call.
        typedArray.recycle();

        // Only an explicit attribute changes the fade; with -1 the hierarchy keeps its default.
        if (mFadeDuration != -1) {
            SimpleDraweeView gameIconIv = findViewById(R.id.gameIconIv);
            GenericDraweeHierarchy hierarchy = gameIconIv.getHierarchy();
            hierarchy.setFadeDuration(mFadeDuration);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A single RoundingParams instance goes to both hierarchies, so the icon and decorator get
        // identical corners, overlay and border. This runs on each size change, so no rounding is
        // set here before the first layout.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(getCornerRadius(w));
        // Zero colours are skipped, so without these attributes only the corners are rounded.
        if (mGameIconOverlayColor != 0) {
            roundingParams.setOverlayColor(mGameIconOverlayColor);
        }
        if (mBorderColor != 0) {
            roundingParams.setBorder(mBorderColor, mBorderWidth);
        }

        SimpleDraweeView gameIconIv = findViewById(R.id.gameIconIv);
        GenericDraweeHierarchy hierarchy = gameIconIv.getHierarchy();
        hierarchy.setRoundingParams(roundingParams);

        SimpleDraweeView gameIconDecoratorIv = findViewById(R.id.gameIconDecoratorIv);
        GenericDraweeHierarchy decoratorHierarchy = gameIconDecoratorIv.getHierarchy();
        decoratorHierarchy.setRoundingParams(roundingParams);
    }

    public final void displayGameIcon(String icon, String iconDecorator) {
        // Both images load before the visibility check, so an empty decorator URL is passed to
        // loadImage and the view is then hidden.
        ImageUtils.loadImage((SimpleDraweeView) findViewById(R.id.gameIconIv), icon);
        ImageUtils.loadImage((SimpleDraweeView) findViewById(R.id.gameIconDecoratorIv), iconDecorator);

        SimpleDraweeView gameIconDecoratorIv = findViewById(R.id.gameIconDecoratorIv);
        // The decorator is set gone when iconDecorator is null or empty.
        CommonUtilsKt.setGoneIf(gameIconDecoratorIv, TextUtils.isEmpty(iconDecorator));
    }

    public final void displayGameIcon(GameEntity game) {
        // A non-empty raw icon wins, and its subscript becomes the decorator.
        if (!TextUtils.isEmpty(game.getRawIcon())) {
            String rawIcon = game.getRawIcon();
            if (rawIcon == null) {
                rawIcon = "";
            }
            displayGameIcon(rawIcon, game.getIconSubscript());
        } else {
            String icon = game.getIcon();
            if (icon == null) {
                icon = "";
            }

            // Passing a null decorator hides the decorator view.
            displayGameIcon(icon, null);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public final float getRADIUS_10() {
            return RADIUS_10;
        }

        public final float getRADIUS_12() {
            return RADIUS_12;
        }

        public final float getRADIUS_14() {
            return RADIUS_14;
        }

        public final float getRADIUS_16() {
            return RADIUS_16;
        }

        public final float getRADIUS_18() {
            return RADIUS_18;
        }

        public final float getRADIUS_20() {
            return RADIUS_20;
        }

        public final float getRADIUS_8() {
            return RADIUS_8;
        }

        public final int getSIZE_36() {
            return SIZE_36;
        }

        public final int getSIZE_40() {
            return SIZE_40;
        }

        public final int getSIZE_48() {
            return SIZE_48;
        }

        public final int getSIZE_64() {
            return SIZE_64;
        }

        public final int getSIZE_72() {
            return SIZE_72;
        }

        public final int getSIZE_80() {
            return SIZE_80;
        }

        public final int getSIZE_88() {
            return SIZE_88;
        }
    }
}
