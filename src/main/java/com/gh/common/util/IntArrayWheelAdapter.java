/*
 * Passes its int array straight to HaloWheelViewAdapter and adds nothing else.
 */
package com.gh.common.util;

/**
 * The wheel adapter over an int array under the name the server-adding screen uses.
 */
public class IntArrayWheelAdapter extends HaloWheelViewAdapter {

    public IntArrayWheelAdapter(int[] nums) {
        super(nums);
    }
}
