/*
 * Declares the account endpoints as a Retrofit interface: registration, login, SMS codes, password
 * recovery, account security, profile edits and card recharge. Each method returns an RxJava
 * Observable of BaseBean wrapping the typed payload, and Retrofit sends the HTTP request only when
 * that Observable is subscribed. Nothing is stored here. Calls that need a session take the token
 * as an argument each time, as a query parameter, a form field, or a query next to a JSON body.
 * register, login and forgetPass carry an SmsCode field for a code sent by a separate SMS call.
 */
package com.obvazo.datangshop.api;

import com.galdelin.base.bean.BaseBean;
import com.obvazo.datangshop.bean.LoginResultBean;
import com.obvazo.datangshop.bean.MemberBean;
import com.obvazo.datangshop.bean.SMSBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 用户相关接口
 */
public interface AccountService {

    /**
     * A GET on the account path with the token appended as ?token=…; Retrofit skips a null query
     * value, so a null token requests the bare path. The payload is parsed into MemberBean.
     */
    @GET("account")
    Observable<BaseBean<MemberBean>> getAccountInfo(
            @Query("token") String token
    );

    /**
     * A form-encoded POST to the same account path as getAccountInfo, so only the HTTP method
     * separates reading from writing. One generic field/value pair changes a single attribute per
     * call. For example, field "nickname" with value "Ann" sends field=nickname&value=Ann&token=…,
     * and changing two attributes takes two calls. The payload is left untyped as Object.
     */
    @FormUrlEncoded
    @POST("account")
    Observable<BaseBean<Object>> modifyAccountInfo(
            @Field("field") String field,
            @Field("value") String value,
            @Field("token") String token
    );

    /**
     * 安全管理 验证支付密码
     */
    @FormUrlEncoded
    @POST("safe/pass/login")
    Observable<BaseBean<Object>> safePassLogin(
            @Field("token") String token,
            @Field("pass") String pass,
            @Field("code") String code
    );

    /**
     * 管理后台 帐号安全-绑定手机验证验证码
     */
    @FormUrlEncoded
    @POST("safe/revoke")
    Observable<BaseBean<String>> revoke(
            @Field("token") String token,
            @Field("code") String code
    );

    /**
     * 管理后台 帐号安全-发送短信验证码
     */
    @FormUrlEncoded
    @POST("safe/revoke/sms")
    Observable<BaseBean<String>> revokeSMS(
            @Field("token") String token
    );

    /**
     * 管理后台 帐号安全-绑定手机
     */
    @FormUrlEncoded
    @POST("safe/mobile")
    Observable<BaseBean<String>> safeMobile(
            @Field("token") String token,
            @Field("code1") String code1,
            @Field("mobile") String phone,
            @Field("code") String code
    );

    /**
     * 管理后台 帐号安全-修改绑定手机
     */
    @POST("safe/mobile/sms")
    Observable<BaseBean<String>> safeMobileSms(
            @Query("token") String token,
            @Body Map<String, Object> body
    );


    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("login/Register")
    Observable<BaseBean<Object>> register(
            @Field("u_name") String name,
            @Field("u_phone") String phone,
            @Field("u_password") String pass,
            @Field("SmsCode") String code
    );

    /**
     * 注册短信验证码
     */
    @FormUrlEncoded
    @POST("register/sms")
    Observable<BaseBean<Object>> registerSMS(
            @Field("mobile") String mobile
    );

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("login/IndexLogin")
    Observable<BaseBean<LoginResultBean>> login(
            @Field("type") String type,
            @Field("u_name") String name,
            @Field("u_password") String pass,
            @Field("u_phone") String mobile,
            @Field("SmsCode") String Code
    );

    /**
     * 登录验证码
     */
    @FormUrlEncoded
    @POST("login/SendCode")
    Observable<BaseBean<Object>> loginSMS(
            @Field("u_phone") String mobile
    );

    /**
     * 短信验证码
     */
    @FormUrlEncoded
    @POST("sms/{msg_template}")
    Observable<BaseBean<SMSBean>> sms(
            @Field("token") String token,
            @Path("msg_template") String msgTemplate
    );

    /**
     * 短信验证码
     */
    @FormUrlEncoded
    @POST("sms/{msg_template}")
    Observable<BaseBean<SMSBean>> sms(
            @Field("token") String token,
            @Path("msg_template") String msg_template,
            @Field("length") String length
    );


    /**
     * 忘记密码获取验证码
     */
    @FormUrlEncoded
    @POST("pass/forget/sms")
    Observable<BaseBean<Object>> forgetSms(
            @Field("user_name") String mobile
    );

    /**
     * 总后台 忘记密码修改
     */
    @FormUrlEncoded
    @POST("index/BackPassword")
    Observable<BaseBean<SMSBean>> forgetPass(
            @Field("u_phone") String mobile,
            @Field("u_password") String password,
            @Field("SmsCode") String code

    );

    /**
     * 充值卡充值
     */
    @FormUrlEncoded
    @POST("card")
    Observable<BaseBean<Object>> cardRecharge(
            @Field("token") String token,
            @Field("card_no") String card_no,
            @Field("card_key") String card_key
    );
}
