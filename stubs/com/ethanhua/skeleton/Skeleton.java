// Stand-in for ethanhua's Skeleton (com.ethanhua:skeleton, not served): entry point that binds a
// skeleton (placeholder) layout to a view.
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {
    private Skeleton() {
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
