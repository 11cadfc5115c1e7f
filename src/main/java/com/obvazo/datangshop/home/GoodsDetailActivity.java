/*
 * Shows one goods item passed in the launching intent: its images in an auto-playing banner, its
 * price, stock and name, and a web page of details, with buttons that add it to the cart, collect
 * it, or send a user without a token to login. A scroll listener fades the title bar from
 * transparent to white once the user scrolls past half the banner height, and two flags decide
 * whether the fade-in or the fade-out branch runs. The spec popup is built once and reused: it
 * parses SKU data and, after each tap, narrows the SKU list by every checked option and disables
 * any option that no remaining SKU path contains. onCreate binds the views, reads the intent, sets
 * the banner loader and scroll listener, and only then fills the data.
 */
package com.obvazo.datangshop.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galdelin.base.bean.BaseBean;
import com.galdelin.base.network.ConsumerObserver;
import com.galdelin.base.network.ThreadTransformer;
import com.galdelin.base.network.retrofit.RetrofitService;
import com.galdelin.base.network.retrofit.RetrofitStrService;
import com.galdelin.base.utils.broccoli.Broccoli;
import com.galdelin.base.view.MediumBoldTextView;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.transformer.DefaultTransformer;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.api.ShopService;
import com.obvazo.datangshop.base.BaseActivity;
import com.obvazo.datangshop.base.ConstantValue;
import com.obvazo.datangshop.bean.GoodsDetailBean;
import com.obvazo.datangshop.bean.GoodsItemBean;
import com.obvazo.datangshop.bean.GoodsSpecPropsBean;
import com.obvazo.datangshop.bean.GoodsSpecSkusBean;
import com.obvazo.datangshop.home.adapter.GoodsContentAdapter;
import com.obvazo.datangshop.home.adapter.GoodsSpecAdapter;
import com.obvazo.datangshop.start.LoginActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.nsv_scroll)
    NestedScrollView nsvScroll;
    @BindView(R.id.web_view)
    WebView web_view;
    /**
     * Only read in stopPlaceHolders, which clears it when it is non-null.
     */
    private Broccoli mBroccoli;
    /**
     * Comes from the intent extra "goods"; when null, initData is skipped, and the cart and
     * collect handlers still dereference it.
     */
    private GoodsItemBean goodsInfo;
    /**
     * Set true once the fade-in percent reaches 1, which stops the fade-in branch; the fade-out
     * branch sets it back to false as soon as its percent is above 0.
     */
    private boolean isTitleShow = false;
    //记录如果通过滚动使标题隐藏下次显示title需要走的个步骤
    private boolean isTitleHide = true;
    /**
     * Created on the first showGoodsSpecWindow call and reused, so its views and the checked
     * options survive between showings.
     */
    private PopupWindow goodsSpecPw = null;
    private PopupWindow goodsFuwuPw = null;
    private PopupWindow sharePw = null;
    private List<String> declareData;
    private List<GoodsDetailBean.ContentBean> goodsContentList;
    private GoodsDetailBean.VerifyBean verifyData;
    private GoodsContentAdapter goodsContentAdapter;
    private ArrayList<String> contentStrList;
    private GridLayoutManager glManager;
    private RecyclerView.ItemDecoration glDecoration;
    /**
     * Holds GoodsImgsBean elements, which is the type the banner's image loader checks for before
     * loading.
     */
    private ArrayList<GoodsItemBean.GoodsImgsBean> bannerImgList;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_had_sale_num)
    TextView tv_had_sale_num;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.iv_yunshu_right)
    ImageView ivYunshuRight;
    @BindView(R.id.tv_selected_yunshu)
    TextView tvSelectedYunshu;
    @BindView(R.id.iv_guig_right)
    ImageView ivGuigRight;
    @BindView(R.id.tv_guig_hint)
    TextView tvGuigHint;
    @BindView(R.id.tv_selected_guig)
    TextView tvSelectedGuig;
    @BindView(R.id.iv_fuwu_right)
    ImageView ivFuwuRight;
    @BindView(R.id.tv_fuwu_hint)
    TextView tvFuwuHint;
    @BindView(R.id.tv_selected_fuw)
    TextView tvSelectedFuw;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.ll_fuw)
    LinearLayout llFuw;
    @BindView(R.id.ll_guig)
    LinearLayout llGuig;
    @BindView(R.id.ll_yunshu)
    LinearLayout llYunshu;
    @BindView(R.id.ll_tuwenxq)
    LinearLayout llTuwenxq;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_go_buy)
    MediumBoldTextView tvGoBuy;
    @BindView(R.id.tv_add_cart)
    MediumBoldTextView tvAddCart;
    @BindView(R.id.ll_goods_detail_top)
    LinearLayout llGoodsDetailTop;
    @BindView(R.id.rl_title1)
    LinearLayout rlTitle1;
    @BindView(R.id.ll_title_text)
    LinearLayout llTitleText;
    @BindView(com.galdelin.base.R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.tv_comment)
    MediumBoldTextView tvComment;
    @BindView(R.id.tv_yunshu_hint)
    TextView tvYunshuHint;
    @BindView(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;

    /**
     * Reset to 0 when the banner is set up.
     */
    private int count;
    private int carNum;
    private List<GoodsItemBean> goodsItemBeans;

    /**
     * ButterKnife.bind must run before any bound view is touched, and initBannerView must install
     * the image loader before initData calls banner.start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            goodsInfo = (GoodsItemBean) getIntent().getSerializableExtra("goods");
        }
        // When the COMMITSTORE flag is set, the buy, add-to-cart and collect controls are removed
        // from the layout.
        if (ConstantValue.COMMITSTORE){
            tvAddCart.setVisibility(View.GONE);
            tvGoBuy.setVisibility(View.GONE);
            llCollect.setVisibility(View.GONE);
        }
        initBannerView();
        initTitleScrollShow();
        loadGoodsDetail();
    }

    /**
     * 加载商品详情
     */
    private void loadGoodsDetail() {
        // Views are filled only when the intent supplied goods; otherwise the layout defaults stay
        // on screen.
        if (goodsInfo != null) {

            initData();
        }
    }

    @Override
    public void onResume() {
        // Banner autoplay follows the lifecycle: it starts here and stops in onPause, so it does
        // not run while the screen is hidden.
        super.onResume();
//轮播开始 自动播放
        if (banner != null) {
            banner.startAutoPlay();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            //轮播暂停
            banner.stopAutoPlay();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Placeholders are cleared whenever the screen leaves view.
        stopPlaceHolders();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One handler serves six view ids and dispatches on the clicked id.
     */
    @OnClick({R.id.ll_collect, com.galdelin.base.R.id.ib_back, R.id.ll_home, R.id.tv_share, R.id.tv_add_cart, R.id.tv_go_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.galdelin.base.R.id.ib_back:
                finish();
                break;
            // 首页
            case R.id.ll_home:
                // Goes back through onBackPressed, whereas the back button finishes the activity
                // directly.
                onBackPressed();
                break;

//            立即购买
            case R.id.tv_go_buy:

                break;
            // 加入购物车
            case R.id.tv_add_cart:
                // Posts a quantity of "1" with the user id, goods id and token; ThreadTransformer
                // moves the call off and back onto threads, the toast shows only on the success
                // path, and the error lambda does nothing.
                RetrofitService.getService(ShopService.class)
                        .addCart(getLoginUserId(),goodsInfo.getGoods_id(),"1",getToken())
                        .compose(new ThreadTransformer<>())
                        .subscribe(new ConsumerObserver<>(this, response -> {
                            showToast("添加成功");
                        }, throwable -> {
                        }));
                break;

            //                        收藏
            case R.id.ll_collect:
                // Uses the string-returning service, so the reply arrives as raw JSON and is
                // parsed here into BaseBean; the third argument is sent empty and the last as "1".
                RetrofitStrService.getService(ShopService.class)
                        .goodsCollect(getToken(),getLoginUserId(),"",goodsInfo.getGoods_id(),"1")
                        .compose(new ThreadTransformer<>())
                        .subscribe(response -> {
                            // Only a reply with code 200 means the goods was collected.
                            showToast(new Gson().fromJson(response, BaseBean.class).getCode() == 200 ? "收藏成功" : "收藏失败");
                        }, throwable -> {
                            // Network errors show the same failure toast as a non-200 reply.
                            showToast("收藏失败");
                        }).isDisposed();
                break;

            // 分享
            case R.id.tv_share:
// With an empty or missing token, opens login tagged "Goods" and returns; with a token, nothing
// more happens here.
if (TextUtils.isEmpty(getToken())){
    Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
    intent.putExtra("fromTag","Goods");
    startActivity(intent);
    return;
}
                break;
        }
    }

    /**
     * 取消占位符
     */
    private void stopPlaceHolders() {
        // The null check covers screens where no placeholder helper was ever created.
        if (null != mBroccoli) {
            mBroccoli.clearAllPlaceholders();
            mBroccoli.removeAllPlaceholders();
        }
    }


    private void saveImgToCache(SaveImgToCacheCallback cb) {
    }

    /**
     * Callback shape that receives the resulting File.
     */
    private interface SaveImgToCacheCallback {
        public void saveResult(File file);
    }


    /**
     * 初始化内容数据
     */
    private void initData() {

        // Builds a fresh list on each call; getGoods_imgs must be non-null, or addAll throws.
        // start() renders the images through the loader set in initBannerView.
        bannerImgList = new ArrayList<>();
        bannerImgList.addAll(goodsInfo.getGoods_imgs());
        banner.setImages(bannerImgList).start();

        ivFuwuRight.setVisibility(View.VISIBLE);
        ivGuigRight.setVisibility(View.VISIBLE);

        // Only the first character, the yen sign, is drawn at 15dp (the true flag means dip
        // units); the digits keep the TextView size, so price "99.00" shows "¥99.00" with a
        // smaller ¥.
        SpannableString spannableString = new SpannableString("¥" + goodsInfo.getGoods_price());
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spannableString);

        // Shows the stock label followed by goods_num, for example "库存 12".
        SpannableString saleNum = new SpannableString("库存 " + (goodsInfo.getGoods_num()));
        tv_had_sale_num.setText(saleNum);
        // A null or empty name shows as an empty string rather than "null".
        tvGoodsTitle.setText(TextUtils.isEmpty(goodsInfo.getGoods_name()) ? "" : goodsInfo.getGoods_name());

        // The spec, service and comment rows are hidden even though their arrow icons were made
        // visible above.
        llGuig.setVisibility(View.GONE);
        llFuw.setVisibility(View.GONE);
        llComment.setVisibility(View.GONE);

        // The details page URL is the base GoodsDetailUrl with the goods id appended, so id 42
        // loads the base followed by "42".
        web_view.getSettings().setJavaScriptEnabled(true);//设置可以执行JS
        web_view.loadUrl(ConstantValue.GoodsDetailUrl+goodsInfo.getGoods_id());//加载要显示的URL
    }

    /**
     * Null or empty input does nothing. contentStrList is built in the same order as
     * goodsContentList, so a tapped adapter position maps to the same image in the viewer.
     */
    private void initGoodsContentView(List<GoodsDetailBean.ContentBean> contentList) {
        if (contentList != null && contentList.size() > 0) {
            goodsContentList = new ArrayList<>();
            goodsContentList.addAll(contentList);

            contentStrList = new ArrayList<>();
            for (GoodsDetailBean.ContentBean contentBean : goodsContentList) {

                contentStrList.add(contentBean.getValue());
            }
            goodsContentAdapter = new GoodsContentAdapter(goodsContentList);
            goodsContentAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Hands the viewer the full list of values plus the tapped index, then swaps in
                // the fade animations.
                Intent intent = new Intent(GoodsDetailActivity.this, GoodsImgViewActivity.class);
                intent.putExtra("ImgList", contentStrList);
                intent.putExtra("position", position);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_alpha, R.anim.slide_out_alpha);
            });

            goodsContentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets how each banner page is created and loaded, along with the transition, style and click
     * listener; it does not start the banner.
     */
    private void initBannerView() {
        count = 0;
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(final Context context, Object path, final ImageView imageView) {
                //Glide 加载图片简单用法
                if (path instanceof GoodsItemBean.GoodsImgsBean) {
                    Glide.with(context).load(((GoodsItemBean.GoodsImgsBean) path).getGoods_imgs())
                            .placeholder(R.mipmap.ic_launcher)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e,
                                                            Object model,
                                                            Target<Drawable> target,
                                                            boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource,
                                                               Object model,
                                                               Target<Drawable> target,
                                                               DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(imageView);


                }

            }

            @Override
            public ImageView createImageView(Context context) {
                // A plain ImageView with no scaling or extra setup.
                ImageView imageView = new ImageView(context);
                //这里可以自定义一些功能
                return imageView;
            }
        })
                //设置轮播形式
                .setBannerAnimation(DefaultTransformer.class)

                //设置样式 这里是不显示指示器的形式
                .setBannerStyle(BannerConfig.NOT_INDICATOR)

                //设置指示器位置
                .setIndicatorGravity(BannerConfig.RIGHT)

                //设置轮播图点击事件
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                    }
                });
    }

    //根据滚动条滚动距离实现渐变
    private void initTitleScrollShow() {

        // Two branches run per scroll event: fade-in while isTitleShow is false and fade-out while
        // isTitleHide is false, and each branch flips the other's flag to hand control over.
        nsvScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scroll events arriving before the banner view exists are ignored.
                if (banner == null) {
                    return;
                }
                // Worked example with banner height 600 and title height 100: start is 300 and the
                // divisor is 300-100=200, so scrollY 400 gives percent 0.5 and alpha 127, while
                // scrollY 500 or more gives 1, which is clamped and sets isTitleShow.
                if (!isTitleShow) {
                    int bannerHeight = banner.getHeight();
                    int title2All = bannerHeight / 2;
                    int title2Start = title2All;
                    int title2End = title2All;
                    if (scrollY >= title2Start) {
                        llTitleText.setVisibility(View.VISIBLE);
                        float percent = (float) (scrollY - title2Start) / (title2End - rlTitle1.getHeight());
                        if (percent > 1) {
                            percent = 1f;
                        }

                        // The first positive percent switches the back icon to black, widens both
                        // buttons' padding to 15/7dp, and arms the fade-out branch.
                        if (percent > 0) {
                            ibBack.setImageResource(R.mipmap.icon_return_left_black);
                            ibBack.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(7), SizeUtils.dp2px(15), SizeUtils.dp2px(7));
                            ibShare.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(7), SizeUtils.dp2px(15), SizeUtils.dp2px(7));
                            isTitleHide = false;
                        }
                        // White background whose alpha is percent times 255, from 0 (transparent)
                        // up to 255 (opaque).
                        rlTitle1.setBackgroundColor(Color.argb((int) (percent * 255), 255, 255, 255));
                        if (percent >= 1) {
                            isTitleShow = true;
                        }
                    }
                }

                // Runs only after the fade-in branch has shown the title text at least once since
                // the last reset.
                if (!isTitleHide) {
                    int bannerHeight = banner.getHeight();
                    int title2All = bannerHeight / 2;
                    int title2Start = title2All;
                    int title2End = title2All;

                    // From banner height minus title height downward the bar is left as it is,
                    // fully shown.
                    if (scrollY >= banner.getHeight() - rlTitle1.getHeight()) {
                        //显示标题
                    } else {
                        // Scrolling back above half the banner hides the title text, restores the
                        // 12/4dp padding, and disarms this branch until fade-in arms it again.
                        if (scrollY < title2Start) {
                            llTitleText.setVisibility(View.INVISIBLE);

                            ibBack.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(4), SizeUtils.dp2px(12), SizeUtils.dp2px(4));
                            ibShare.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(4), SizeUtils.dp2px(12), SizeUtils.dp2px(4));
                            isTitleHide = true;
                        }
                        // With banner 600 and title 100: scrollY 450 gives (300-600+450)/200 =
                        // 0.75, scrollY 350 gives 0.25, and anything at or below 300 clamps to 0.
                        float percent = (float) (title2Start - banner.getHeight() + scrollY) / (title2End - rlTitle1.getHeight());
                        if (percent > 1) {
                            percent = 1f;
                        }
                        if (percent < 0) {
                            percent = 0;
                        }

                        // Any visible alpha re-enables the fade-in branch, so scrolling down again
                        // restarts the fade.
                        if (percent > 0) {
                            isTitleShow = false;
                        }
                        rlTitle1.setBackgroundColor(Color.argb((int) (percent * 255), 255, 255, 255));
                    }
                }
            }
        });

    }

    /**
     * 启动预留的占位符
     */
    private void startPlaceHolders() {

    }


    /**
     * 选择商品规格
     */
    private void showGoodsSpecWindow() {
        // Builds the view tree and listeners only on the first call; later calls skip straight to
        // showing the window.
        if (goodsSpecPw == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_goods_spec, null);
            ImageView goodsIv = view.findViewById(R.id.goods_iv);
            ImageView goodsNumSubtract = view.findViewById(R.id.goods_num_subtract_iv);
            ImageView goodsNumPlus = view.findViewById(R.id.goods_num_plus_iv);
            TextView goodsPrice = view.findViewById(R.id.goods_price_tv);
            TextView goodsTitle = view.findViewById(R.id.goods_title_tv);
            TextView yiXuanTv = view.findViewById(R.id.yi_xuan_tv);
            TextView goodsStock = view.findViewById(R.id.tv_kucun);
            RecyclerView goodsSpecRv = view.findViewById(R.id.rl_goods);
            TextView goodsNum = view.findViewById(R.id.goods_num_tv);
            RelativeLayout addCart = view.findViewById(R.id.rl_add_cart);
            TextView goBuy = view.findViewById(R.id.tv_go_buy);

            Glide.with(this).load("https://w.wallhaven.cc/full/13/wallhaven-132933.jpg").into(goodsIv);
            goodsStock.setText("库存2件");
            goodsNum.setText("0");
            // The minus and plus buttons set the displayed quantity to 0 and to 1, respectively.
            goodsNumSubtract.setOnClickListener(v -> {
                goodsNum.setText(0 + "");
            });

            goodsNumPlus.setOnClickListener(v -> {
                goodsNum.setText(1 + "");
            });

            goodsPrice.setText("￥668");

            // SKU data: each prop has an id and a list of values, and each sku_value has a
            // propPath made of "propId:valueId" pairs joined by ";".
            String skuDaJson = "{\"props\":[{\"name\":\"版本\",\"id\":100,\"value\":[{\"id\":1000,\"name\":\"国行\"},{\"id\":1001,\"name\":\"港版\"},{\"id\":1002,\"name\":\"日版\"}]},{\"name\":\"内存\",\"id\":101,\"value\":[{\"id\":1010,\"name\":\"64G\"},{\"id\":1011,\"name\":\"128G\"},{\"id\":1012,\"name\":\"256G\"},{\"id\":1013,\"name\":\"512G\"}]},{\"name\":\"型号\",\"id\":102,\"value\":[{\"id\":1020,\"name\":\"iPhone 12\"},{\"id\":1021,\"name\":\"iPhone 13\"}]}],\"sku_values\":[{\"sku_id\":700,\"propPath\":\"100:1000;101:1010;102:1020\",\"price\":2080,\"nums\":100},{\"sku_id\":701,\"propPath\":\"100:1000;101:1010;102:1021\",\"price\":2085,\"nums\":70},{\"sku_id\":702,\"propPath\":\"100:1002;101:1010;102:1020\",\"price\":2045,\"nums\":63},{\"sku_id\":703,\"propPath\":\"100:1002;101:1013;102:1020\",\"price\":2945,\"nums\":58}]}";
            Gson gson = new Gson();
            GoodsSpecSkusBean goodsSpecSkusBean = gson.fromJson(skuDaJson,GoodsSpecSkusBean.class);

            List<GoodsSpecPropsBean> specPropsBeans = goodsSpecSkusBean.getProps();
            //判断是否都可选 , 初始化
            for (GoodsSpecPropsBean spec:specPropsBeans){
                for (GoodsSpecPropsBean.GoodsSpBean goodsSpBean:spec.getValue()){
                    String s = spec.getId()+":"+goodsSpBean.getId();
                    boolean isCan = false;
                    for ( GoodsSpecSkusBean.GoodsSkusValueBean goodsSkusValueBean : goodsSpecSkusBean.getSku_values()){
                        String propPath = goodsSkusValueBean.getPropPath();
                        if (propPath.contains(s)){
                            isCan =  true;
                            break;
                        }
                    }
                    //不能选中
                    goodsSpBean.setCantCheck(!isCan);
                }
            }


            // Shows the option list only when there is at least one prop.
            if (specPropsBeans!=null&&specPropsBeans.size()>0){
                goodsSpecRv.setVisibility(View.VISIBLE);
                yiXuanTv.setText("已选：");
                GoodsSpecAdapter goodsSpecAdapter = new GoodsSpecAdapter(this,specPropsBeans);
                goodsSpecRv.setAdapter(goodsSpecAdapter);

                // outside is the prop index and inside is the tapped value. A disabled value
                // ignores the tap, a checked value is unchecked, and otherwise its siblings are
                // cleared first, so at most one value per prop is checked.
                goodsSpecAdapter.setAdapterListener((outside, inside) -> {
                    GoodsSpecPropsBean propsBean = specPropsBeans.get(outside);
                    if (inside.isCantCheck()){
                        return;
                    }
                    if (inside.isCheck()){
                        inside.setCheck(false);
                    }else {
                        for (GoodsSpecPropsBean.GoodsSpBean sp:propsBean.getValue()){
                            sp.setCheck(false);
                        }
                        inside.setCheck(true);
                    }
                    // Starts from the full SKU list and narrows it by each checked value in prop
                    // order, building a path like "100:1002;101:1010" whose trailing ";" is
                    // removed below.
                    List<GoodsSpecSkusBean.GoodsSkusValueBean> vbs = goodsSpecSkusBean.getSku_values();
                    StringBuffer selectedSpecPath = new StringBuffer();
                    for (GoodsSpecPropsBean props:specPropsBeans){
                        for (GoodsSpecPropsBean.GoodsSpBean spBean : props.getValue()){
                            if (spBean.isCheck()){
                                props.setCheck(true);
                                selectedSpecPath.append(props.getId()+":"+spBean.getId());
                                selectedSpecPath.append(";");
                                vbs = filterGoodsSpecSkus(vbs,props.getId()+":"+spBean.getId());
                            }
                        }
                    }
                    if (selectedSpecPath.length() > 0)
                        selectedSpecPath.deleteCharAt(selectedSpecPath.length()-1);
                    // Availability is recomputed against the narrowed list. After checking 1002,
                    // only SKUs 702 and 703 remain, so 100:1000 becomes disabled and 101:1010,
                    // 101:1013 and 102:1020 stay open.
                    for (GoodsSpecPropsBean spec:specPropsBeans){
                        for (GoodsSpecPropsBean.GoodsSpBean goodsSpBean : spec.getValue()){
                            String s = spec.getId()+":"+goodsSpBean.getId();
                            boolean isCan = false;
                            for ( GoodsSpecSkusBean.GoodsSkusValueBean goodsSkusValueBean : vbs){
                                String propPath = goodsSkusValueBean.getPropPath();
                                if (propPath.contains(s)){
                                    isCan =  true;
                                    break;
                                }
                            }
                            //不能选中
                            goodsSpBean.setCantCheck(!isCan);
                        }
                    }
                    goodsSpecAdapter.notifyDataSetChanged();
                });
            }else {
                goodsSpecRv.setVisibility(View.GONE);
            }

            // Both buttons only close the popup when it is showing.
            addCart.setOnClickListener(v -> {
                if (goodsSpecPw != null && goodsSpecPw.isShowing()){
                    goodsSpecPw.dismiss();
                }
            });

            goBuy.setOnClickListener(v -> {
                if (goodsSpecPw != null && goodsSpecPw.isShowing()){
                    goodsSpecPw.dismiss();
                }
            });

            // Full-screen and focusable, with a semi-transparent black background; being focusable
            // lets the content view receive key events.
            goodsSpecPw = new PopupWindow();
            goodsSpecPw.setContentView(view);
            goodsSpecPw.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            goodsSpecPw.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            goodsSpecPw.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0x57000000);
            goodsSpecPw.setBackgroundDrawable(dw);
            goodsSpecPw.setAnimationStyle(R.style.PopupWindow_anim_bottom2);


            // Back closes the popup and consumes the key while it is showing.
            view.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && goodsSpecPw.isShowing()) {
                    goodsSpecPw.dismiss();
                    return true;
                }
                return false;
            });


            // The image's grandparent is taken to be the panel LinearLayout; a touch above its top
            // edge dismisses the popup. This depends on the layout nesting, and the cast fails if
            // that nesting changes.
            view.setOnTouchListener((v, event) -> {
                LinearLayout ll = (LinearLayout) goodsIv.getParent().getParent();
                if (ll.getTop() >= event.getY()) {
                    goodsSpecPw.dismiss();
                    return true;
                }
                return false;
            });
        }
        // Runs on every call, anchored to the bottom of the window's decor view.
        goodsSpecPw.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Returns a new list of the SKUs whose propPath contains selectedPath and leaves the input
     * unchanged; empty input gives an empty list. For example, "101:1013" over all four SKUs keeps
     * only 703.
     */
    private List<GoodsSpecSkusBean.GoodsSkusValueBean> filterGoodsSpecSkus(List<GoodsSpecSkusBean.GoodsSkusValueBean> goodsSkusValueBeans,String selectedPath) {
        List<GoodsSpecSkusBean.GoodsSkusValueBean> ret = new ArrayList<>();
        for (GoodsSpecSkusBean.GoodsSkusValueBean goodsSkusValueBean : goodsSkusValueBeans){
            String propPath = goodsSkusValueBean.getPropPath();
            if (propPath.contains(selectedPath)){
                ret.add(goodsSkusValueBean);
            }
        }
        return ret;

    }


}
