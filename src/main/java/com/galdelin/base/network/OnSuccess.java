/*
 * Callback for a successful result, which may throw IOException.
 */
package com.galdelin.base.network;

import java.io.IOException;

public interface OnSuccess<T> {
    void accept(T data) throws IOException;
}
