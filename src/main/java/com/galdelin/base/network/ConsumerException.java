/*
 * Checked exception that the network layer throws for its own failures; while online,
 * ConsumerObserver shows no message toast for it.
 */
package com.galdelin.base.network;

public class ConsumerException extends Exception {

    public ConsumerException() {
        super();
    }

    public ConsumerException(String msg) {
        super(msg);
    }

    public ConsumerException(Throwable throwable) {
        super(throwable);
    }

    public ConsumerException(String msg, Throwable throwable) {
        super(msg, throwable);
    }

}
