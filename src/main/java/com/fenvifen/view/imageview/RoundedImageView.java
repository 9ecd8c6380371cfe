/*
 * An image view that passes each image and background it is given through RoundedDrawable. It then
 * pushes its corner radius, border width, border colors, oval flag and scale type into each
 * RoundedDrawable, including those nested in LayerDrawable layers. The setters store their value
 * and rerun updateImageDrawable and updateBackgroundDrawable so the drawables match the current
 * settings. The base ImageView mostly receives FIT_XY, while the requested scale type is kept here
 * and returned by getScaleType. The background gets corners and a border only when roundBackground
 * is true.
 */
package com.fenvifen.view.imageview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.gh.gamecenter.StyleableAttrIds;

/**
 * 圆角图片
 * 支持正圆
 */
public class RoundedImageView extends AppCompatImageView {
    /**
     * The scale-type attribute's int is used as an index into this array, so the entries must stay
     * in this order.
     */
    private static final ScaleType[] SCALE_TYPES = {
            ScaleType.MATRIX,
            ScaleType.FIT_XY,
            ScaleType.FIT_START,
            ScaleType.FIT_CENTER,
            ScaleType.FIT_END,
            ScaleType.CENTER,
            ScaleType.CENTER_CROP,
            ScaleType.CENTER_INSIDE
    };

    private int cornerRadius = 0;
    private int borderWidth = 0;

    private Drawable backgroundDrawable;
    private Drawable imageDrawable;
    /**
     * Fallback border colors, used when the attribute is absent or when setBorderColors receives
     * null.
     */
    private ColorStateList borderColors = ColorStateList.valueOf(-16777216);
    private ScaleType scaleType;

    private boolean roundBackground = false;
    private boolean oval = false;

    /**
     * The last id given to setImageResource. It is reset to 0 after a bitmap or drawable is set,
     * so asking for the same id again reloads it.
     */
    private int imageResId;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrIds.styleableAttrSet126, defStyle, 0);

        // A missing attribute reads as -1 and falls back to FIT_CENTER; values 0 through 7 pick
        // the matching SCALE_TYPES entry.
        int index = a.getInt(0, -1);
        if (index >= 0) {
            setScaleType(SCALE_TYPES[index]);
        } else {
            setScaleType(ScaleType.FIT_CENTER);
        }

        // -1 marks a missing dimension, and negative values are clamped to 0 below, so an absent
        // attribute means no rounding and no border.
        cornerRadius = a.getDimensionPixelSize(3, -1);
        borderWidth = a.getDimensionPixelSize(2, -1);
        if (cornerRadius < 0) cornerRadius = 0;
        if (borderWidth < 0) borderWidth = 0;

        borderColors = a.getColorStateList(1);
        if (borderColors == null) {
            borderColors = ColorStateList.valueOf(-16777216);
        }

        roundBackground = a.getBoolean(5, false);
        oval = a.getBoolean(4, false);

        // Applied after every attribute is read, so any drawables already held pick up the final
        // radius, border and flags.
        updateImageDrawable();
        updateBackgroundDrawable();

        a.recycle();
    }

    private Drawable loadDrawableFromResource() {
        Resources res = getResources();
        if (res == null) return null;

        Drawable d = null;

        // If the lookup fails, the id is reset to 0 and fromDrawable receives null.
        int drawableId = imageResId;
        if (drawableId != 0) {
            try {
                d = res.getDrawable(drawableId);
            } catch (Exception e) {
                imageResId = 0;
            }
        }

        return RoundedDrawable.fromDrawable(d);
    }

    private void updateDrawable(Drawable drawable, boolean background) {
        if (drawable == null) return;

        if (drawable instanceof RoundedDrawable) {
            RoundedDrawable sd = (RoundedDrawable) drawable;
            sd.setScaleType(scaleType);
            // The background gets radius 0 and border 0 unless roundBackground is set; the image
            // always gets both.
            sd.setCornerRadius(background && !roundBackground ? 0 : cornerRadius);
            sd.setBorderWidth(!background || roundBackground ? borderWidth : 0);
            sd.setBorderColors(borderColors);
            sd.setOval(oval);
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) drawable;
            // Recurses into each layer with the same background flag; drawables of other types are
            // left untouched.
            for (int i = 0, layers = ld.getNumberOfLayers(); i < layers; i++) {
                updateDrawable(ld.getDrawable(i), background);
            }
        }
    }

    private void updateBackgroundDrawable() {
        updateDrawable(backgroundDrawable, true);
    }

    private void updateImageDrawable() {
        updateDrawable(imageDrawable, false);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws on state changes, because border colors is a ColorStateList whose color can vary
        // with the view's state.
        invalidate();
    }

    public int getBorderColor() {
        // Returns the list's default color, not the color for the current state.
        return borderColors.getDefaultColor();
    }

    public ColorStateList getBorderColors() {
        return borderColors;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    @Override
    public ScaleType getScaleType() {
        return scaleType;
    }

    @Override
    public void setBackground(Drawable background) {
        setBackgroundDrawable(background);
    }

    @Deprecated
    @Override
    public void setBackgroundDrawable(Drawable background) {
        backgroundDrawable = RoundedDrawable.fromDrawable(background);
        updateBackgroundDrawable();
        super.setBackgroundDrawable(backgroundDrawable);
    }

    public void setBorderColor(int color) {
        setBorderColors(ColorStateList.valueOf(color));
    }

    public void setBorderColors(ColorStateList colors) {
        // Equal colors return early with no update. A null argument never equals the current list,
        // so it falls through to the default.
        if (borderColors.equals(colors)) return;

        borderColors = (colors == null) ? ColorStateList.valueOf(-16777216) : colors;
        updateImageDrawable();
        updateBackgroundDrawable();

        // Invalidates only when a border is drawn, because a color change is not visible without
        // one.
        if (borderWidth > 0) {
            invalidate();
        }
    }

    public void setBorderWidth(int width) {
        if (this.borderWidth == width) return;

        borderWidth = width;
        updateImageDrawable();
        updateBackgroundDrawable();
        invalidate();
    }

    public void setCornerRadius(int radius) {
        if (this.cornerRadius == radius) return;

        cornerRadius = radius;
        updateImageDrawable();
        updateBackgroundDrawable();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        imageResId = 0;
        imageDrawable = RoundedDrawable.fromBitmap(bm);
        updateImageDrawable();
        super.setImageDrawable(imageDrawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        imageResId = 0;
        imageDrawable = RoundedDrawable.fromDrawable(drawable);
        updateImageDrawable();
        super.setImageDrawable(imageDrawable);
    }

    @Override
    public void setImageResource(int resId) {
        // Passing the same id twice is ignored, so the drawable is not reloaded.
        if (imageResId != resId) {
            imageResId = resId;
            imageDrawable = loadDrawableFromResource();
            updateImageDrawable();
            super.setImageDrawable(imageDrawable);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        // The base class loads the URI; the resulting drawable is then passed back through
        // setImageDrawable so it is wrapped and configured like any other image.
        super.setImageURI(uri);
        setImageDrawable(getDrawable());
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        updateImageDrawable();
        updateBackgroundDrawable();
        invalidate();
    }

    public void setRoundBackground(boolean roundBackground) {
        if (this.roundBackground == roundBackground) return;

        this.roundBackground = roundBackground;
        updateBackgroundDrawable();
        invalidate();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType == null) {
            // A null type throws before any state changes.
            throw new NullPointerException();
        }

        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;

            switch (scaleType) {
                case CENTER:
                case CENTER_CROP:
                case CENTER_INSIDE:
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                case FIT_XY:
                    // The base view is given FIT_XY, and the stored type is handed to each
                    // RoundedDrawable in updateDrawable instead.
                    super.setScaleType(ScaleType.FIT_XY);
                    break;
                default:
                    // Only MATRIX reaches this branch, and it is passed to the base view
                    // unchanged.
                    super.setScaleType(scaleType);
                    break;
            }

            updateImageDrawable();
            updateBackgroundDrawable();
            invalidate();
        }
    }
}
