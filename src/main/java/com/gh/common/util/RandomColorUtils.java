/*
 * Picks random placeholder color resources and sets of distinct random indices, and each call
 * builds its own Random seeded from the current time.
 */
package com.gh.common.util;

import com.ghyx.game.R;

import java.util.Random;

public class RandomColorUtils {

    /**
     * Resource ids of the six placeholder colors that randomColor indexes into.
     */
    public static final int[] colorResIds = new int[]{
            R.color.placeholder_5C8399,
            R.color.placeholder_5C9599,
            R.color.placeholder_6F5EA8,
            R.color.placeholder_996283,
            R.color.placeholder_748054,
            R.color.placeholder_946262
    };

    /**
     * Fills an array of length values in 0..range-1 with no repeats; the first is drawn freely and
     * each later one is redrawn until it differs from all earlier ones, so length 3 and range 6
     * could give {4, 0, 2}. Length must not exceed range.
     */
    public static int[] randomUniqueIndices(int length, int range) {
        int[] indexArray = new int[length];
        Random random = new Random(System.currentTimeMillis());

        for (int i = 0; i < length; i++) {
            if (i == 0) {
                indexArray[i] = random.nextInt(range);
            } else {
                indexArray[i] = nextUniqueIndex(random, indexArray, i, range);
            }
        }

        return indexArray;
    }

    /**
     * Only the first arrayLength slots are compared, because later slots still hold 0 and would
     * wrongly reject index 0; a clash restarts the draw by recursion.
     */
    private static int nextUniqueIndex(Random random, int[] indexArray, int arrayLength, int range) {
        int index = random.nextInt(range);

        for (int i = 0; i < arrayLength; i++) {
            if (indexArray[i] == index) {
                return nextUniqueIndex(random, indexArray, arrayLength, range);
            }
        }

        return index;
    }

    public static int randomColor() {
        return colorResIds[randomIndex(colorResIds.length - 1)];
    }

    /**
     * Returns a value from 0 to range-1, and range must be positive, as Random.nextInt requires.
     */
    public static int randomIndex(int range) {
        Random random = new Random(System.currentTimeMillis());
        return random.nextInt(range);
    }

}
