/*
 * Shows a floating like icon where the user touched. runLikeAnimation adds a new ImageView at the
 * touch point, plays scale, fade, rise and tilt animators on it together, and removes the view
 * when they finish. Each private helper builds one linear ObjectAnimator with a duration and start
 * delay, and the order of phases comes only from those delays. Every call adds its own view, so
 * overlapping taps animate independently.
 */
package com.gh.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ghyx.game.R;

import java.util.Arrays;
import java.util.Random;

public final class LikeView extends RelativeLayout {

    /**
     * Candidate tilt angles in degrees for the rotation animator.
     */
    private final float[] num = new float[]{-35.0f, -25.0f, -15.0f, 0.0f, 15.0f, 25.0f, 35.0f};

    public LikeView(Context context) {
        super(context);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void runLikeAnimation(final MotionEvent event) {
        if (event == null) {
            return;
        }

        final ImageView imageView = new ImageView(getContext());

        // Fixed 168×150 pixel size; the 84 and 168 below are half the width and the full width.
        LayoutParams layoutParams = new LayoutParams(168, 150);

        // 获取宽度
        Context context = getContext();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int widthPixels = dm.widthPixels;

        // Centers the icon on the touch horizontally, but pins it to the right screen edge when it
        // would overflow. Example: width 1080 and rawX 1050 give 1134 > 1080, so leftMargin is
        // 912; rawX 500 gives 416.
        layoutParams.leftMargin = (int) event.getRawX() + 84 > widthPixels ? widthPixels - 168 : (int) event.getRawX() - 84;
        // Puts the icon's top 220 pixels above the touch point.
        layoutParams.topMargin = (int) event.getRawY() - 220;

        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_double_click_like));
        imageView.setLayoutParams(layoutParams);
        addView(imageView);

        AnimatorSet animatorSet = new AnimatorSet();

        // All animators are joined with with(), so they start together and delays order the
        // phases: scale 1→2 over 0–50 ms, 2→0.9 over 50–150 ms, 0.9→1 over 150–200 ms, and fade in
        // over 0–100 ms. From 400 ms the icon rises 800 px over 1200 ms, fades out over 500 ms and
        // grows to 3× over 800 ms. nextInt(6) yields 0 to 5, so the zero-duration tilt uses one of
        // num's first six angles.
        animatorSet.play(scaleAni(imageView, "scaleX", 1.0f, 2.0f, 50, 0))
                .with(scaleAni(imageView, "scaleY", 1.0f, 2.0f, 50, 0))
                .with(scaleAni(imageView, "scaleX", 2.0f, 0.9f, 100, 50))
                .with(scaleAni(imageView, "scaleY", 2.0f, 0.9f, 100, 50))

                .with(rotation(imageView, 0, 0, num[new Random().nextInt(6)]))
                .with(alphaAni(imageView, 0f, 1f, 100, 0))
                .with(scaleAni(imageView, "scaleX", 0.9f, 1.0f, 50, 150))
                .with(scaleAni(imageView, "scaleY", 0.9f, 1.0f, 50, 150))
                .with(translationY(imageView, 0.0f, -800.0f, 1200, 400))
                .with(alphaAni(imageView, 1f, 0f, 500, 400))
                .with(scaleAni(imageView, "scaleX", 1.0f, 3.0f, 800, 400))
                .with(scaleAni(imageView, "scaleY", 1.0f, 3.0f, 800, 400));

        animatorSet.start();

        // Removing the image when the set ends keeps one leftover child per tap from piling up in
        // the layout.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeViewInLayout(imageView);
            }
        });
    }

    private final ObjectAnimator rotation(View view, long duration, long startDelay, float... values) {
        // Keyframe values are copied from the varargs, and the interpolator returns its input
        // unchanged, giving linear timing.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", Arrays.copyOf(values, values.length));
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public final float getInterpolation(float input) {
                return input;
            }
        });
        return animator;
    }

    /**
     * Same pattern as the other helpers: a two-value float animator on the named property, with
     * linear interpolation, a start delay and a duration.
     */
    private final ObjectAnimator scaleAni(View view, String propertyName, float from, float to, long duration, long startDelay) {
        ObjectAnimator animator;
        (animator = ObjectAnimator.ofFloat(view, propertyName, new float[]{from, to})).setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    private final ObjectAnimator translationX(View view, float from, float to, long duration, long startDelay) {
        ObjectAnimator animator;
        (animator = ObjectAnimator.ofFloat(view, "translationX", new float[]{from, to})).setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    private final ObjectAnimator translationY(View view, float from, float to, long duration, long startDelay) {
        ObjectAnimator animator;
        (animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{from, to})).setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    private final ObjectAnimator alphaAni(View view, float from, float to, long duration, long startDelay) {
        ObjectAnimator animator;
        (animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{from, to})).setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }
}
