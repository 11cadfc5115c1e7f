/*
 * Delivers BaseBean responses from an RxJava stream to a success callback and turns every failure
 * into a toast plus an optional error callback. onNext passes the payload on only for code 200.
 * Other codes, a null bean, or an IOException thrown by onSuccess all go through this class's
 * onError, the same method RxJava calls for stream errors, so the error callback sees both kinds.
 */
package com.galdelin.base.network;

import android.content.Context;
import android.text.TextUtils;

import com.galdelin.base.R;
import com.galdelin.base.bean.BaseBean;
import com.galdelin.base.utils.NetworkUtil;
import com.galdelin.base.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

@SuppressWarnings("unchecked")
public class ConsumerObserver<T> implements Observer<BaseBean<T>> {

    private Context context;
    private OnSuccess<T> onSuccess;
    private OnError onError;

    public ConsumerObserver(Context context, OnSuccess<T> onSuccess, OnError onError) {
        this.context = context;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseBean<T> baseBean) {
        if (baseBean != null) {
            if (baseBean.getCode() == 200) {
                try {
                    // onSuccess is required, since it is invoked without a null check.
                    onSuccess.accept(baseBean.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            } else {
                ToastUtil.showToast(context, TextUtils.isEmpty(baseBean.getMsg()) ? context.getString(R.string.txt_request_failed) : baseBean.getMsg());
                // This is a ConsumerException, so onError adds no second toast after the server
                // message above.
                onError(new ConsumerException("ResultError"));
            }
        } else {
            ToastUtil.showToast(context, context.getString(R.string.txt_request_failed));
            onError(new ConsumerException("DataResultNull"));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!NetworkUtil.isOnline()) {
            ToastUtil.showToast(context, context.getString(R.string.txt_network_offline));
        } else {
            // While online, only errors other than ConsumerException show their message.
            // ConsumerException cases, including the LoginFailed one thrown in ThreadTransformer,
            // stay silent here.
            if (!(e instanceof ConsumerException)) {
                ToastUtil.showToast(context, e.getMessage());
            }
        }
        if (onError != null) {
            onError.accept(e);
        }
    }

    public interface OnSuccess<T> {
        void accept(T data) throws IOException;
    }

    public interface OnError {
        void accept(Throwable e);
    }

}
