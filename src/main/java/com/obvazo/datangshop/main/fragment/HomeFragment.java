/*
 * Builds the shop home screen: an auto-rotating image banner, a two-line scrolling text banner, a
 * category list fetched from the server, and a search entry that so far only shows a toast. init
 * wires the views first and then loads data, and that order matters because loadClassify writes
 * into the list and adapter that initClassifyView creates. The category list is one shared
 * instance: the adapter reads it, the click listener indexes into it, and the network callback
 * refills it in place. Tapping a category opens GoodsListActivity with that category's id.
 */
package com.obvazo.datangshop.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdelin.base.network.ConsumerObserver;
import com.galdelin.base.network.ThreadTransformer;
import com.galdelin.base.network.retrofit.RetrofitService;
import com.galdelin.base.utils.ClickIntervalUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;
import com.youth.banner.transformer.DefaultTransformer;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.api.ShopService;
import com.obvazo.datangshop.base.BaseFragment;
import com.obvazo.datangshop.bean.ClassifyItemBean;
import com.obvazo.datangshop.bean.HomeBannerBean;
import com.obvazo.datangshop.home.GoodsListActivity;
import com.obvazo.datangshop.main.adapter.HomeClassifyAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    /**
     * Fields are package-private rather than private because HomeFragment_ViewBinding, in the same
     * package, assigns them in its constructor and nulls them in unbind.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_banner_view)
    TextBannerView tvBannerView;
    @BindView(R.id.rl_classify_goods)
    RecyclerView rlClassifyGoods;

    private List<HomeBannerBean> bannerBeanList;
    /**
     * Same list object the adapter was built on, so it must be cleared and refilled in place,
     * never reassigned, or the adapter and the click listener would read different lists.
     */
    private List<ClassifyItemBean> classifyItemBeanList;
    private HomeClassifyAdapter classifyAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void init() {
        // Must run before loadData: loadClassify calls clear on classifyItemBeanList and
        // notifyDataSetChanged on classifyAdapter, both null until initClassifyView has run.
        initBannerView();
        initClassifyView();
        loadData();
    }

    @OnClick({R.id.ll_search})
    public void onViewClicked(View view) {
        // Drops a tap that follows another too closely, on top of the debouncing listener the
        // binding class installs.
        if(ClickIntervalUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_search:
                showToast("正在开发中。。。");
                break;
        }
    }

    private void initBannerView() {
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        // The loader receives each element of bannerBeanList as path; only HomeBannerBean items
        // get an image, and any other object leaves the page empty.
        banner.setImageLoader(new ImageLoaderInterface<QMUIRadiusImageView>() {
            @Override
            public void displayImage(Context context, Object path, QMUIRadiusImageView imageView) {
                if(path instanceof HomeBannerBean){
                    Glide.with(context).load(((HomeBannerBean) path).getTempImage()).into(imageView);
                }
            }

            @Override
            public QMUIRadiusImageView createImageView(Context context) {
                // Each page is a rounded image with 4dp corners (dp2px scales by density, e.g. 12
                // px at density 3.0), no border even when selected, and center-crop scaling so the
                // picture fills the page.
                QMUIRadiusImageView imageView = new QMUIRadiusImageView(context);
                imageView.setCornerRadius(SizeUtils.dp2px(4));
                imageView.setBorderWidth(0);
                imageView.setSelectedBorderWidth(0);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView;
            }
        }).setBannerAnimation(DefaultTransformer.class).setDelayTime(3000)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                    }
                });
    }

    private void initClassifyView() {
        classifyItemBeanList = new ArrayList<>();
        classifyAdapter = new HomeClassifyAdapter(classifyItemBeanList);
        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes classifyItemBeanList directly, which matches the tapped row
                // only because the adapter holds that same list.
                if(ClickIntervalUtil.isFastClick()) return;
                ClassifyItemBean itemBean = classifyItemBeanList.get(position);
                Intent intent = new Intent(getContext(), GoodsListActivity.class);
                // The id is turned into a String before it goes into the extra, e.g. an id of 12
                // travels as "12", so the receiving screen has to read it with getStringExtra.
                intent.putExtra("categoryId", "" + itemBean.getCategory_id());
                startActivity(intent);
            }
        });
        rlClassifyGoods.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 14dp of space above every item, including the first, e.g. 42 px at density
                // 3.0; the other sides keep what the superclass set.
                outRect.top = SizeUtils.dp2px(14);
            }
        });
        rlClassifyGoods.setAdapter(classifyAdapter);
        rlClassifyGoods.setNestedScrollingEnabled(false);
        // hasFixedSize is false because the list's content size changes once the categories
        // arrive.
        rlClassifyGoods.setHasFixedSize(false);
    }

    private void loadData(){
        loadAdBanner();
        loadClassify();
        List<String> list = new ArrayList<>();
        list.add("好好学习天天向上，做祖国的花朵");
        list.add("钱包充值成功");
        tvBannerView.setDatas(list);
    }

    private void loadAdBanner() {
        // Created lazily on first load; clear then drops earlier items so repeated calls keep
        // exactly three entries.
        if (bannerBeanList == null) {
            bannerBeanList = new ArrayList<>();
        }
        bannerBeanList.clear();
        HomeBannerBean bannerBean = new HomeBannerBean();
        bannerBean.setTempImage(R.mipmap.icon_banner);
        bannerBeanList.add(bannerBean);
        bannerBean = new HomeBannerBean();
        bannerBean.setTempImage(R.mipmap.icon_banner);
        bannerBeanList.add(bannerBean);
        bannerBean = new HomeBannerBean();
        bannerBean.setTempImage(R.mipmap.icon_banner);
        bannerBeanList.add(bannerBean); //添加三张数据
        // Releases the banner's previous run before it is handed the refilled list and started
        // again.
        banner.releaseBanner();
        banner.setImages(bannerBeanList).start();
    }

    private void loadClassify(){
        // Cleared before the request, so the list shows empty until a response arrives; the error
        // consumer does nothing, so on failure it stays empty.
        classifyItemBeanList.clear();
        RetrofitService.getService(ShopService.class).getHomeClassify(getToken())
                .compose(new ThreadTransformer<>())
                .subscribe(new ConsumerObserver<List<ClassifyItemBean>>(getContext(), resultData -> {
                    // A null result adds nothing, yet the adapter is still notified so the cleared
                    // list is redrawn.
                    if (resultData != null)
                        classifyItemBeanList.addAll(resultData);
                    classifyAdapter.notifyDataSetChanged();
                }, e -> {
                }));
    }

}
