/*
 * Declares the shop endpoints as a Retrofit interface: goods listing and search, home banners and
 * categories, cart, goods detail, pickup addresses and regions, orders, and favorites. Every
 * method that takes a token sends it as an HTTP header named token, unlike AccountService, which
 * sends it in the query or form body; getIndexBanner and goodsSearch send no token. Several calls
 * return BaseBean<Object>, a raw BaseBean or a plain String, so the caller must parse the payload.
 * collect and goodsCollect post the same five values to the same path and differ only in parameter
 * order and return type.
 */
package com.obvazo.datangshop.api;

import com.galdelin.base.bean.BaseBean;
import com.obvazo.datangshop.bean.AddressBean;
import com.obvazo.datangshop.bean.CartResultBean;
import com.obvazo.datangshop.bean.ClassifyItemBean;
import com.obvazo.datangshop.bean.GoodsDetailBean;
import com.obvazo.datangshop.bean.GoodsListBean;
import com.obvazo.datangshop.bean.GoodsOrderDetailBean;
import com.obvazo.datangshop.bean.HomeBannerBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 商城相关接口
 */
public interface ShopService {


    /**
     * 商品 猜你喜欢
     */
    @GET("goods/GoodsShow")
    Observable<BaseBean<GoodsListBean>> getGoodsList(
            @Header("token") String token,
            @Query("u_id") String u_id,
            @Query("page") int page,
            @Query("size") int size,
            @QueryMap Map<String, String> paramsMap
    );

    /**
     * 首页 -轮播图
     */
    @GET("flow/FlowShow")
    Observable<BaseBean<List<HomeBannerBean>>> getIndexBanner();

    /**
     * 首页分类列表
     */
    @GET("category/CategoryShow")
    Observable<BaseBean<List<ClassifyItemBean>>> getHomeClassify(
            @Header("token") String token
    );

    /**
     * 购物车列表
     */
    @FormUrlEncoded
    @POST("cart/CartShow")
    Observable<BaseBean<CartResultBean>> getCartList(
            @Header("token") String token,
            @Field("u_id") String u_id
    );

    /**
     * 添加购物车
     */
    @FormUrlEncoded
    @POST("cart/AddShoppingCart")
    Observable<BaseBean<Object>> addCart(
            @Field("u_id") String u_id,
            @Field("goods_id") String goods_id,
            @Field("buy_num") String buy_num,
            @Header("token") String token
    );

    /**
     * 修改购物车列表
     */
    @FormUrlEncoded
    @POST("carts/modify")
    Observable<BaseBean<AddressBean>> modifyCart(
            @Field("goods_id") String goods_id,
            @Field("sku_id") String sku_id,
            @Field("num") String num,
            @Header("token") String token
    );

    /**
     * 删除购物车
     */
    @FormUrlEncoded
    @POST("cart/delete")
    Observable<BaseBean<AddressBean>> deleteCart(
            @Field("goods_id") String goods_id,
            @Header("token") String token
    );

    /**
     * 商品详情
     */
    @GET("goods/{id}")
    Observable<BaseBean<GoodsDetailBean>> getGoodsDetail(
            @Path("id") String id,
            @Header("token") String token
    );

    /**
     * Fetches a single AddressBean. Unlike getMyAddr, no u_id is sent, so the token header is the
     * only value that identifies the request.
     */
    @GET("address/default")
    Observable<BaseBean<AddressBean>> getDefaultAddr(
            @Header("token") String token
    );

    /**
     * Paging uses page and page_size, whereas getGoodsList names its size parameter size. Both
     * ints are always sent because primitives cannot be null: page 2, pageSize 10 and type
     * waiting_pay build orders?page=2&page_size=10&type=waiting_pay. A null type is dropped from
     * the query, and the payload stays an untyped Object.
     */
    @GET("orders")
    Observable<BaseBean<Object>> getGoodsOrderList(
            @Header("token") String token,
            @Query("page") int page,
            @Query("page_size") int pageSize,
            //类型：all全部、waiting_pay未付款、waiting_deliver待发货、waiting_receipt待收货、waiting_comment待评价
            @Query("type") String type
    );


    /**
     * oid fills the {oid} segment and Retrofit URL-encodes it, so 1001 gives order/1001, while a
     * slash inside oid is sent as %2F instead of starting a new segment. A null oid makes Retrofit
     * throw when it builds the request.
     */
    @GET("order/{oid}")
    Observable<BaseBean<GoodsOrderDetailBean>> getGoodsOrderDetail(
            @Path("oid") String oid,
            @Header("token") String token
    );


    /**
     * 提货 添加地址
     */
    @POST("index/NewAddress")
    Observable<BaseBean<Object>> addMyAddress(
            @Header("token") String token,
            @Body Map<String, Object> body
    );


    /**
     * 提货 修改地址
     */
    @POST("index/UpdateAddress")
    Observable<BaseBean> editMyAddress(
            @Header("token") String token,
            @Body Map<String, Object> body
    );


    /**
     * 获取资源平台地区
     */
    @FormUrlEncoded
    @POST("index/Province")
    Observable<BaseBean<Object>> getPCAData(
            @Header("token") String token,
            @Field("pid") String pid
    );

    /**
     * 提货 删除地址
     */
    @FormUrlEncoded
    @POST("index/DeleteAddress")
    Observable<BaseBean> deleteMyAddress(
            @Header("token") String token,
            @Field("address_id") String address_id
    );


    /**
     * 提货 获取我的地址
     */
    @FormUrlEncoded
    @POST("index/ShowAddress")
    Observable<String> getMyAddr(
            @Header("token") String token,
            @Field("u_id") String u_id
    );


    /**
     * 搜索商品
     */
    @GET("goods")
    Observable<BaseBean<GoodsListBean>> goodsSearch(
            @Query("keyword") String key,
            @Query("page") int page,
            @Query("page_size") int pageSize
    );


    // ================================ 订单相关  ================================

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("order/cancel")
    Observable<BaseBean<String>> orderCancel(
            @Field("out_trade_no") String out_trade_no,
            @Header("token") String token);


    /**
     * 我的订单 确认收货
     */
    @FormUrlEncoded
    @POST("order/confirm")
    Observable<BaseBean<String>> orderConfirm(
            @Field("out_trade_no") String out_trade_no,
            @Header("token") String token);


    // ================================ 收藏相关  ================================

    /**
     * 根据User_id 展示收藏商品
     */
    @FormUrlEncoded
    @POST("goods/collectShow")
    Observable<BaseBean<Object>> goodsCollectShow(
            @Header("token") String token,
            @Field("u_id") String u_id,
            @Field("page") int page,
            @Field("size") int size
    );

    /**
     * 商品收藏,删除
     */
    @FormUrlEncoded
    @POST("goods/collect")
    Observable<BaseBean<String>> collect(
            @Field("collect_id") String collect_id,
            @Field("goods_id") String goods_id,
            @Field("u_id") String u_id,
            @Field("status") String status,
            @Header("token") String token
    );

    /**
     * 商品收藏,删除
     *
     * @param collect_id 收藏id
     */
    @FormUrlEncoded
    @POST("goods/collect")
    Observable<String> goodsCollect(
            @Header("token") String token,
            @Field("u_id") String u_id,
            @Field("collect_id") String collect_id,
            @Field("goods_id") String goods_id,
            @Field("status") String status
    );

}
