package com.evnovo.abroad.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CountdownUtilTest {

    @Test
    public void splitsTimeLeftIntoDaysHoursMinutesSecondsAndNothingOncePast() {
        long[] left = CountdownUtil.INSTANCE.splitDuration(System.currentTimeMillis() + 90_061_500L);
        assertArrayEquals(new long[]{1, 1, 1, 1}, left);
        assertNull(CountdownUtil.INSTANCE.splitDuration(System.currentTimeMillis() - 1000L));
        assertNull(CountdownUtil.INSTANCE.splitDuration(null));
    }
}
