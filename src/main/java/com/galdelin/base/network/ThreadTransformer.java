/*
 * Shared RxJava transformer for network streams: work subscribes on the io scheduler, items arrive
 * on the Android main thread, and each item is screened before the subscriber gets it. A BaseBean
 * with code 900000 sends a local LoginFailed broadcast and is turned into a ConsumerException
 * error, so the subscriber's onNext never sees it.
 */
package com.galdelin.base.network;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdelin.base.BaseRootApp;
import com.galdelin.base.bean.BaseBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ThreadTransformer<T> implements ObservableTransformer<T, T> {

    private void ThreadTransformer() {
    }


    @SuppressWarnings("UnusedDeclaration")
    public static ThreadTransformer threadTransformer = null;


    /**
     * Lazily creates the one instance kept in the public static field and returns it on later
     * calls; it fits any T because the transformer has no fields.
     */
    public static ThreadTransformer newInstance() {
        if (threadTransformer == null) {
            threadTransformer = new ThreadTransformer();
        }
        return threadTransformer;
    }


    @Override
    public ObservableSource<T> apply(Observable<T> observable) {
        // doOnNext comes after observeOn, so the broadcast and the throw run on the main thread;
        // subscribeOn affects the upstream subscription wherever it is placed.
        return observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        if (t instanceof BaseBean) {
                            BaseBean baseBean = (BaseBean) t;
                            if (baseBean.getCode() == 900000) {
                                Intent intent = new Intent();
                                intent.setAction("LoginFailed");
                                LocalBroadcastManager.getInstance(BaseRootApp.mApp).sendBroadcast(intent);
                                ConsumerException consumerException = new ConsumerException("LoginFailed");
                                // A single synthetic frame replaces the real stack trace.
                                consumerException.setStackTrace(new StackTraceElement[]{new StackTraceElement("com.galdelin.base", "LoginFailed", "", -1)});
                                throw consumerException;
                            }
                        }
                    }
                });
    }
}
