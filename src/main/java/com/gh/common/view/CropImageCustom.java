/*
 * Stacks a ZoomImageView under a FrameView, both filling this layout, so all three share one
 * coordinate space and getCropRect, computed from this layout's size and mCropRatio, is the same
 * rectangle for each. FrameView only draws a dimmed mask with a hole and a border at that
 * rectangle. ZoomImageView holds the image matrix: fitImage resets it to cover the frame, and each
 * gesture changes it and then calls keepFrameCovered. clip renders the image view, shifted by the
 * frame's corner, into a bitmap of the frame's size.
 */
package com.gh.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image cropper: an image that can be dragged and pinch-zoomed under a fixed crop frame whose
 * width / height is the crop ratio (1 = square, 0.5625 = 9:16). clip() returns the part of the
 * image inside the frame and savePicture() writes it as JPEG.
 */
public class CropImageCustom extends FrameLayout {

    private final ZoomImageView mZoomView;
    private final FrameView mFrameView;
    private float mCropRatio = 1f;

    public CropImageCustom(Context context) {
        this(context, null);
    }

    public CropImageCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mZoomView = new ZoomImageView(context);
        mFrameView = new FrameView(context);
        addView(mZoomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mFrameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCropRatio(float ratio) {
        // Zero, negative and NaN ratios are ignored, since getCropRect divides by the ratio.
        if (ratio > 0) {
            mCropRatio = ratio;
            mFrameView.invalidate();
            // Refitting drops any zoom and pan so that the image covers the new frame.
            mZoomView.fitImage();
        }
    }

    public ImageView getCropImageZoomView() {
        return mZoomView;
    }

    public void setBitmap(Bitmap bitmap) {
        mZoomView.setImageBitmap(bitmap);
    }

    /** The crop frame in this view's coordinates, centred and as large as the ratio allows. */
    RectF getCropRect() {
        float width = getWidth();
        // The width is tried first, then the height: in a 1080x1920 view a ratio of 1 gives
        // 1080x1080 at top 420, while in a 1920x1080 view a height of 1920 is too tall, so the
        // frame becomes 1080x1080 at left 420.
        float height = width / mCropRatio;
        if (height > getHeight()) {
            height = getHeight();
            width = height * mCropRatio;
        }
        float left = (getWidth() - width) / 2f;
        float top = (getHeight() - height) / 2f;
        return new RectF(left, top, left + width, top + height);
    }

    /** The image inside the crop frame, or null before the view is laid out. */
    public Bitmap clip() {
        if (getWidth() == 0 || getHeight() == 0) return null;
        RectF rect = getCropRect();
        // The size is the frame rounded to whole pixels, at least 1 each way so createBitmap never
        // gets zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(rect.width())),
                Math.max(1, Math.round(rect.height())), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Moves the frame's top-left corner to the bitmap origin; with top 420, view row 420
        // becomes bitmap row 0 and everything outside the frame falls off the bitmap.
        canvas.translate(-rect.left, -rect.top);
        // Only the image view is drawn, through its current image matrix, so the mask and border
        // are not in the result.
        mZoomView.draw(canvas);
        return bitmap;
    }

    /** Writes the clipped image as JPEG to path; false when there is nothing to write or it fails. */
    public boolean savePicture(String path) {
        Bitmap bitmap = clip();
        if (bitmap == null) return false;
        // try-with-resources closes the stream before finally recycles the bitmap, so the clipped
        // bitmap is never handed out from here.
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    private class FrameView extends View {
        private final Paint mMaskPaint = new Paint();
        private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        FrameView(Context context) {
            super(context);
            mMaskPaint.setColor(0x99000000);
            mBorderPaint.setColor(Color.WHITE);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(2f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF rect = getCropRect();
            mPath.reset();
            // Even-odd filling of the whole view plus the frame leaves the frame's area unpainted,
            // which is the hole in the mask.
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            mPath.addRect(rect, Path.Direction.CW);
            canvas.drawPath(mPath, mMaskPaint);
            // The 2 px stroke is centred on the frame edges, so half of it lies inside the frame.
            canvas.drawRect(rect, mBorderPaint);
        }
    }

    private class ZoomImageView extends AppCompatImageView {
        private final Matrix mMatrix = new Matrix();
        private final ScaleGestureDetector mScaleDetector;
        private final GestureDetector mGestureDetector;

        ZoomImageView(Context context) {
            super(context);
            // The MATRIX scale type makes ImageView draw with the matrix given to setImageMatrix
            // instead of one of its own.
            setScaleType(ScaleType.MATRIX);
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Scales by this step's factor about the fingers' focus point, so the spot
                    // under the fingers stays in place.
                    mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                            detector.getFocusX(), detector.getFocusY());
                    keepFrameCovered();
                    return true;
                }
            });
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // distanceX and distanceY are the previous position minus the current one, so
                    // they are negated for the image to follow the finger.
                    mMatrix.postTranslate(-distanceX, -distanceY);
                    keepFrameCovered();
                    return true;
                }
            });
        }

        @Override
        public void setImageDrawable(Drawable drawable) {
            super.setImageDrawable(drawable);
            fitImage();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Before layout, fitImage returns early on zero width; this runs it once the size is
            // known and again whenever the size changes.
            fitImage();
        }

        /** Scales the image so it just covers the crop frame, centred on it. */
        void fitImage() {
            Drawable drawable = getDrawable();
            // Drawables without an intrinsic size report -1 and cannot be fitted.
            if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0
                    || drawable.getIntrinsicHeight() <= 0) return;
            RectF rect = getCropRect();
            // The larger of the two ratios makes the image cover the frame: a 2000x1000 image and
            // a 1080x1080 frame give max(0.54, 1.08) = 1.08, so 2160x1080, and centring puts its
            // left edge 540 px left of the frame.
            float scale = Math.max(rect.width() / drawable.getIntrinsicWidth(),
                    rect.height() / drawable.getIntrinsicHeight());
            mMatrix.reset();
            mMatrix.postScale(scale, scale);
            mMatrix.postTranslate(rect.centerX() - drawable.getIntrinsicWidth() * scale / 2f,
                    rect.centerY() - drawable.getIntrinsicHeight() * scale / 2f);
            setImageMatrix(mMatrix);
        }

        /** Keeps the image at least as large as the crop frame and over all of it. */
        private void keepFrameCovered() {
            Drawable drawable = getDrawable();
            if (drawable == null) return;
            RectF rect = getCropRect();
            RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mMatrix.mapRect(image);
            if (image.width() < rect.width() || image.height() < rect.height()) {
                // Scaling about the frame centre by the larger shortfall restores cover on both
                // axes; the bounds are then mapped again because the scale moved every edge.
                float scale = Math.max(rect.width() / image.width(), rect.height() / image.height());
                mMatrix.postScale(scale, scale, rect.centerX(), rect.centerY());
                image.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mMatrix.mapRect(image);
            }
            float dx = 0;
            float dy = 0;
            // Once the image is at least as large as the frame, at most one edge can fall short on
            // each axis; e.g. an image left edge at 100 with the frame's at 0 gives dx = -100.
            if (image.left > rect.left) dx = rect.left - image.left;
            if (image.right < rect.right) dx = rect.right - image.right;
            if (image.top > rect.top) dy = rect.top - image.top;
            if (image.bottom < rect.bottom) dy = rect.bottom - image.bottom;
            mMatrix.postTranslate(dx, dy);
            setImageMatrix(mMatrix);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            mScaleDetector.onTouchEvent(event);
            // Panning is held back during a pinch so that the two gestures do not both move the
            // image.
            if (!mScaleDetector.isInProgress()) {
                mGestureDetector.onTouchEvent(event);
            }
            // Consuming ACTION_DOWN keeps the rest of the gesture coming to this view.
            return true;
        }
    }
}
