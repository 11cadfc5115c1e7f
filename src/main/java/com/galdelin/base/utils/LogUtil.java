/*
 * Logging facade whose one-argument methods forward to the two-argument ones with the fixed tag;
 * those have empty bodies, so no call produces output. The private constructor throws, which
 * blocks even reflective instantiation.
 */
package com.galdelin.base.utils;

@SuppressWarnings("unused")
public class LogUtil {
    private static final String TAG = "DSUL";

    @SuppressWarnings("UncheckedExceptionClass")
    private LogUtil() {
        throw new UnsupportedOperationException("Can not be instantiated.");
    }

    public static final void i(String msg) {
        LogUtil.i(TAG, msg);
    }

    public static final void i(String tag, String msg) {
    }

    public static final void e(String msg) {
        LogUtil.e(TAG, msg);
    }

    public static final void e(String tag, String msg) {
    }

    public static final void d(String msg) {
        LogUtil.d(TAG, msg);
    }

    public static final void d(String tag, String msg) {
    }
}
