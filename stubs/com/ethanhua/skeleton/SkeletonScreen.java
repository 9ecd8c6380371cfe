// Stand-in for ethanhua's Skeleton (com.ethanhua:skeleton, not served): a shown placeholder.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
