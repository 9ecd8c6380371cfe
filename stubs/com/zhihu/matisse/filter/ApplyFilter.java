// Stand-in for Matisse (com.zhihu.android:matisse, jcenter only, not served).
// A check on the picked items before they are handed back (this app's Matisse version adds it):
// it calls the callback to let the selection go on, or does not to stop it.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.internal.entity.Item;

import java.util.List;

public abstract class ApplyFilter {
    public interface OnApplyFilterCallBack {
        void onApply();
    }

    public abstract void apply(Context context, List<Item> items, OnApplyFilterCallBack callBack);
}
