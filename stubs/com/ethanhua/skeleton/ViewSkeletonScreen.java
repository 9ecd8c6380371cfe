// Stand-in for ethanhua's Skeleton (com.ethanhua:skeleton, not served): while shown, the target view
// is swapped in its parent for the skeleton layout; hide() puts the target view back.
// No shimmer animation: the shimmer flag is kept but draws nothing extra.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final View target;
    private final int layoutRes;
    private View skeleton;

    ViewSkeletonScreen(Builder builder) {
        target = builder.view;
        layoutRes = builder.layoutRes;
    }

    @Override
    public void show() {
        ViewGroup parent = target == null ? null : (ViewGroup) target.getParent();
        if (parent == null || skeleton != null || layoutRes == 0) {
            return;
        }
        skeleton = LayoutInflater.from(target.getContext()).inflate(layoutRes, parent, false);
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        parent.addView(skeleton, index, target.getLayoutParams());
    }

    @Override
    public void hide() {
        if (skeleton == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) skeleton.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeleton);
            parent.removeView(skeleton);
            parent.addView(target, index, target.getLayoutParams());
        }
        skeleton = null;
    }

    public static class Builder {
        private final View view;
        /**
         * This starts at 0, so show() does nothing unless load() was called; the library instead
         * falls back to its own default skeleton item layout.
         */
        private int layoutRes;
        private boolean shimmer = true;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /**
         * This flag is stored but never read, whereas the library wraps the skeleton in an
         * animated shimmer layout when it is true.
         */
        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
