/*
 * Paints a bitmap through a BitmapShader into a round rect or an oval, with an optional stroked
 * border. Whenever the bounds, border width or scale type change, updateShaderMatrix recomputes
 * borderRect and the shader matrix that places the bitmap, following the ImageView scale type
 * rules. draw then fills drawableRect with the shader and strokes borderRect. The border colour
 * follows the drawable state through a ColorStateList.
 */
package com.fenvifen.view.imageview;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView.ScaleType;

/**
 * Draws a bitmap with rounded corners (or as an oval) and an optional border, laid out in its
 * bounds by the image view's scale type. Used by RoundedImageView for its image and background.
 */
public class RoundedDrawable extends Drawable {

    private final int bitmapWidth;
    private final int bitmapHeight;
    private final Paint bitmapPaint;
    private final Paint borderPaint;
    private final BitmapShader bitmapShader;
    /**
     * Holds the last bounds set on the drawable, as floats. It starts empty, so a matrix computed
     * before the first onBoundsChange uses a zero-size area.
     */
    private final RectF bounds = new RectF();
    private final RectF drawableRect = new RectF();
    private final RectF bitmapRect;
    /**
     * Rectangle the border stroke is centred on. It is inset by half the border width so that the
     * stroke's outer edge stays inside the image area.
     */
    private final RectF borderRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();

    private float cornerRadius = 0;
    private boolean oval = false;
    private float borderWidth = 0;
    private ColorStateList borderColors = ColorStateList.valueOf(0xFF000000);
    private ScaleType scaleType = ScaleType.FIT_CENTER;

    public RoundedDrawable(Bitmap bitmap) {
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        bitmapRect = new RectF(0, 0, bitmapWidth, bitmapHeight);

        // CLAMP repeats the edge pixels wherever the matrix leaves parts of the area uncovered, as
        // with CENTER on a small bitmap.
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(bitmapShader);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColors.getColorForState(getState(), 0xFF000000));
        borderPaint.setStrokeWidth(borderWidth);
    }

    public static RoundedDrawable fromBitmap(Bitmap bitmap) {
        return bitmap != null ? new RoundedDrawable(bitmap) : null;
    }

    /**
     * A bitmap drawable becomes a RoundedDrawable, each layer of a LayerDrawable is converted in
     * place, any other drawable is returned as it is.
     */
    public static Drawable fromDrawable(Drawable drawable) {
        if (drawable == null || drawable instanceof RoundedDrawable) {
            return drawable;
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) drawable;
            for (int i = 0; i < ld.getNumberOfLayers(); i++) {
                Drawable layer = ld.getDrawable(i);
                int id = ld.getId(i);
                // setDrawableByLayerId finds the layer by id, and ids may be missing or shared. So
                // layer i is given id i just long enough to replace it with its converted
                // drawable, and then gets its own id back.
                ld.setId(i, i);
                ld.setDrawableByLayerId(i, fromDrawable(layer));
                ld.setId(i, id);
            }
            return ld;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return new RoundedDrawable(((BitmapDrawable) drawable).getBitmap());
        }
        return drawable;
    }

    @Override
    public boolean isStateful() {
        // Only a state-dependent border colour list makes the drawable react to state changes.
        return borderColors.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Returns true, which asks for a redraw, only when the border colour actually changes;
        // states missing from the list give colour 0.
        int newColor = borderColors.getColorForState(state, 0);
        if (borderPaint.getColor() != newColor) {
            borderPaint.setColor(newColor);
            return true;
        }
        return super.onStateChange(state);
    }

    private void updateShaderMatrix() {
        float half = borderWidth / 2;
        borderRect.set(bounds);
        shaderMatrix.reset();
        switch (scaleType) {
            case CENTER:
                borderRect.inset(half, half);
                // CENTER applies no scaling and centres the bitmap in the inset rect. For example,
                // bounds of 100x100 with no border and a 60x40 bitmap give a shift of 20,30.
                shaderMatrix.setTranslate((int) ((borderRect.width() - bitmapWidth) * 0.5f + 0.5f),
                        (int) ((borderRect.height() - bitmapHeight) * 0.5f + 0.5f));
                break;
            case CENTER_CROP: {
                borderRect.inset(half, half);
                float scale;
                float dx = 0;
                float dy = 0;
                // Scales by the side that leaves no gap and crops the other. For example, a 100x50
                // bitmap in a 100x100 rect: 100*100 > 100*50, so scale = 100/50 = 2, the scaled
                // width is 200, and dx = (100 - 200) / 2 = -50.
                if (bitmapWidth * borderRect.height() > borderRect.width() * bitmapHeight) {
                    scale = borderRect.height() / (float) bitmapHeight;
                    dx = (borderRect.width() - bitmapWidth * scale) * 0.5f;
                } else {
                    scale = borderRect.width() / (float) bitmapWidth;
                    dy = (borderRect.height() - bitmapHeight * scale) * 0.5f;
                }
                shaderMatrix.setScale(scale, scale);
                // The border half-width is added because the offsets were computed within
                // borderRect, which is inset from the bounds by that amount.
                shaderMatrix.postTranslate((int) (dx + 0.5f) + half, (int) (dy + 0.5f) + half);
                break;
            }
            case CENTER_INSIDE: {
                // Never scales up: the scale is capped at 1, so a bitmap smaller than the bounds
                // keeps its size and is centred.
                float scale = Math.min(1.0f, Math.min(bounds.width() / bitmapWidth, bounds.height() / bitmapHeight));
                float dx = (int) ((bounds.width() - bitmapWidth * scale) * 0.5f + 0.5f);
                float dy = (int) ((bounds.height() - bitmapHeight * scale) * 0.5f + 0.5f);
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate(dx, dy);
                // The border is drawn around the placed bitmap rather than around the bounds. The
                // scaled bitmap's rect is mapped, inset by half the border, and the matrix is
                // refit to fill that inset rect.
                borderRect.set(bitmapRect);
                shaderMatrix.mapRect(borderRect);
                borderRect.inset(half, half);
                shaderMatrix.setRectToRect(bitmapRect, borderRect, Matrix.ScaleToFit.FILL);
                break;
            }
            case FIT_XY:
                borderRect.inset(half, half);
                shaderMatrix.setRectToRect(bitmapRect, borderRect, Matrix.ScaleToFit.FILL);
                break;
            case FIT_START:
            case FIT_END:
            case FIT_CENTER:
            default: {
                // FIT_START and FIT_END map to the matching Matrix.ScaleToFit, and every other
                // type maps to CENTER. The steps after this follow the same map-then-inset pattern
                // as CENTER_INSIDE.
                Matrix.ScaleToFit fit = scaleType == ScaleType.FIT_START ? Matrix.ScaleToFit.START
                        : scaleType == ScaleType.FIT_END ? Matrix.ScaleToFit.END : Matrix.ScaleToFit.CENTER;
                borderRect.set(bitmapRect);
                shaderMatrix.setRectToRect(bitmapRect, bounds, fit);
                shaderMatrix.mapRect(borderRect);
                borderRect.inset(half, half);
                shaderMatrix.setRectToRect(bitmapRect, borderRect, Matrix.ScaleToFit.FILL);
                break;
            }
        }
        // The bitmap fill and the border share the same rect, so the inner half of the stroke
        // covers the edge of the image.
        drawableRect.set(borderRect);
        bitmapShader.setLocalMatrix(shaderMatrix);
    }

    @Override
    protected void onBoundsChange(Rect b) {
        super.onBoundsChange(b);
        bounds.set(b);
        updateShaderMatrix();
    }

    @Override
    public void draw(Canvas canvas) {
        if (oval) {
            canvas.drawOval(drawableRect, bitmapPaint);
            if (borderWidth > 0) {
                canvas.drawOval(borderRect, borderPaint);
            }
        } else {
            canvas.drawRoundRect(drawableRect, cornerRadius, cornerRadius, bitmapPaint);
            if (borderWidth > 0) {
                canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }

    @Override
    public int getOpacity() {
        // Transparent corners and the settable alpha mean the result is never reported as opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        bitmapPaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmapWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmapHeight;
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(borderWidth);
        // A new width changes the inset, so borderRect and the matrix are recomputed.
        updateShaderMatrix();
    }

    public void setBorderColors(ColorStateList colors) {
        borderColors = colors != null ? colors : ColorStateList.valueOf(0);
        borderPaint.setColor(borderColors.getColorForState(getState(), 0xFF000000));
    }

    public void setOval(boolean oval) {
        this.oval = oval;
    }

    public void setScaleType(ScaleType scaleType) {
        // A null scale type falls back to FIT_CENTER, the starting value; the matrix is recomputed
        // only when the type really changes.
        if (scaleType == null) {
            scaleType = ScaleType.FIT_CENTER;
        }
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            updateShaderMatrix();
        }
    }
}
