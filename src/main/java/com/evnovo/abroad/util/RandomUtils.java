/*
 * Returns a uniformly random integer in an inclusive range; for example, min 3 and max 5 yields 3,
 * 4 or 5.
 */
package com.evnovo.abroad.util;

import java.util.Random;

public final class RandomUtils {

    private static Random random = new Random();

    public static Integer randomBetween(Integer min, Integer max) {
        if (min > max)
            throw new RuntimeException(min + ">" + max);
        else if (!min.equals(max))
            return random.nextInt(max - min + 1) + min;
        else return min;
    }
}
