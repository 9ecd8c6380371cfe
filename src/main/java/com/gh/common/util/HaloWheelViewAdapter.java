package com.gh.common.util;

import com.contrarywind.adapter.WheelAdapter;

/**
 * The array is kept, not copied; getItem(i) returns items[i] boxed, and getItemsCount() returns its
 * length.
 */
public class HaloWheelViewAdapter implements WheelAdapter<Object> {
    private int[] items;

    public HaloWheelViewAdapter(int[] nums) {
        this.items = nums;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
