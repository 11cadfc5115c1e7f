package com.galdelin.base.utils;

/**
 * Drops repeated taps: a click within MIN_CLICK_INTERVAL of the last accepted one counts as fast.
 */
public class ClickIntervalUtil {

    /**
     * Milliseconds. With taps at 1000 and 1400, the second is fast; a tap at 1600 is accepted.
     */
    private static final long MIN_CLICK_INTERVAL = 500;

    /**
     * Time of the last accepted click; 0 before the first one.
     */
    private static long lastClickTime = 0;

    /**
     * True when this click comes too soon after the last accepted one (and is to be ignored);
     * false otherwise, and the click becomes the new last accepted one.
     */
    public static synchronized boolean isFastClick() {
        // Wall-clock time. The method is synchronized on the class, so all threads share one mark.
        long now = System.currentTimeMillis();
        long elapsed = now - lastClickTime;
        // A clock set back (negative elapsed time) does not block clicks.
        if (lastClickTime != 0 && elapsed >= 0 && elapsed < MIN_CLICK_INTERVAL) {
            return true;
        }
        // Only accepted clicks move the mark. Taps at 0, 400 and 800 ms give accept, reject,
        // accept.
        lastClickTime = now;
        return false;
    }
}
