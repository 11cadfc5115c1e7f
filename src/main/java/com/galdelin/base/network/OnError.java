/*
 * Single-method callback that receives a failure as a Throwable.
 */
package com.galdelin.base.network;

public interface OnError {
    void accept(Throwable e);
}
