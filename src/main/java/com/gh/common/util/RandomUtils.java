package com.gh.common.util;

import com.ghyx.game.R;

import java.util.Random;

/**
 * Random helpers for picking placeholder colours and distinct indices.
 */
public class RandomUtils {
    public final static int[] placeholderColors =
            new int[]{R.color.placeholder_5C8399, R.color.placeholder_5C9599, R.color.placeholder_6F5EA8, R.color.placeholder_996283,
                    R.color.placeholder_748054, R.color.placeholder_946262};

    /**
     * 生成 n 个不重复 0-m 的 int 数字
     *
     * @param n 生成数量
     * @param m 生成最大数值（不包括此值）
     * @return n 个不重复 0-m 的 int 数字数组
     */
    public static int[] randomDistinctInts(int n, int m) {
        // Needs n <= m, or the search for a unique value never ends; m must be positive, as
        // nextInt requires.
        int[] result = new int[n];
        Random random = new Random(System.currentTimeMillis());
        for (int i = 0; i < result.length; i++) {
            if (i == 0) {
                result[i] = random.nextInt(m);
            } else {
                result[i] = nextUniqueInt(random, result, i, m);
            }
        }

        return result;
    }


    /**
     * Draws values until one is not among the first length entries; each clash recurses, so the
     * stack grows as n gets close to m.
     */
    private static int nextUniqueInt(Random random, int[] result, int length, int m) {
        int next = random.nextInt(m);
        for (int i = 0; i < length; i++) {
            if (result[i] == next) {
                next = nextUniqueInt(random, result, length, m);
                break;
            }
        }

        return next;
    }

    /**
     * 生成 0-max 的随机数（不包含 max 值）
     *
     * @param max 随机数最大值
     * @return 生成的随机数
     */
    public static int randomInt(int max) {
        // Seeding with the current time means calls made in the same millisecond give the same
        // result.
        return new Random(System.currentTimeMillis()).nextInt(max);
    }

    /**
     * 随机获取占位图颜色
     */
    public static int randomPlaceholderColor() {
        return placeholderColors[randomInt(placeholderColors.length)];
    }
}
