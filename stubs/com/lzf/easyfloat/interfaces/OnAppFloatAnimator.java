// Stand-in for EasyFloat 1.x (com.github.princekin-f:EasyFloat, JitPack only, not served); only the part that com/lzf/easyfloat/a/c.kt (in src) builds on.
// The enter and exit animations of an app-level floating window; null means none.
package com.lzf.easyfloat.interfaces;

import android.animation.Animator;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.enums.SidePattern;

public interface OnAppFloatAnimator {
    default Animator enterAnim(View view, WindowManager.LayoutParams params, WindowManager windowManager,
                               SidePattern sidePattern) {
        return null;
    }

    default Animator exitAnim(View view, WindowManager.LayoutParams params, WindowManager windowManager,
                              SidePattern sidePattern) {
        return null;
    }
}
