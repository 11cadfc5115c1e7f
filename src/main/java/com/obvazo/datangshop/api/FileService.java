/*
 * Declares file traffic: uploadImg posts a request body built by the caller, and downloadFileUrl
 * streams bytes from an absolute URL.
 */
package com.obvazo.datangshop.api;

import com.obvazo.datangshop.bean.UploadImageBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileService {

    /**
     * The response is parsed directly into UploadImageBean, with no BaseBean wrapper.
     */
    @POST("upload")
    Observable<UploadImageBean> uploadImg(@Body RequestBody info);

    /**
     * 下载文件
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFileUrl(@Url String url);
}
