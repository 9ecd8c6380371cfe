package com.gh.common.util;

import com.contrarywind.adapter.WheelAdapter;

/**
 * The array is kept, not copied; a(i) returns items[i] boxed, and a() returns its length.
 */
public class HaloWheelViewAdapter implements WheelAdapter {
    private int[] items;

    public HaloWheelViewAdapter(int[] nums) {
        this.items = nums;
    }

    @Override
    public Object a(int i) {
        return items[i];
    }

    @Override
    public int a() {
        return items.length;
    }
}
