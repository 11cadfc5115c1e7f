/*
 * init reads the keyword, sets up the refresh layout and the list, then loads page 1. A pull-down
 * calls loadGoodsData again to reload page 1, and a pull-up calls loadMoreGoodsData to append the
 * next page. Both paths change the shared page counter and the goodsItemBeans list in place, then
 * call notifyDataSetChanged. Tapping a row opens the goods detail screen with that item. Tapping
 * the search text navigates back, and cancel finishes the activity.
 */
package com.obvazo.datangshop.home.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdelin.base.network.ConsumerObserver;
import com.galdelin.base.network.ThreadTransformer;
import com.galdelin.base.network.retrofit.RetrofitService;
import com.galdelin.base.utils.ClickIntervalUtil;
import com.galdelin.base.utils.NavigationUtil;
import com.galdelin.base.view.MyClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.api.ShopService;
import com.obvazo.datangshop.base.BaseFragment;
import com.obvazo.datangshop.bean.GoodsItemBean;
import com.obvazo.datangshop.bean.GoodsListBean;
import com.obvazo.datangshop.home.GoodsDetailActivity;
import com.obvazo.datangshop.home.adapter.GoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows goods for the keyword passed in arguments, fetched page by page from goodsSearch;
 * placeholder items show until the first page arrives.
 */
public class SearchResultFragment extends BaseFragment {


    @BindView(R.id.ib_platform)
    ImageButton ibPlatform;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * The same list instance the adapter displays. Every load mutates it in place, so it must not
     * be reassigned after initRecyclerView.
     */
    private List<GoodsItemBean> goodsItemBeans;
    private List<GoodsItemBean> placeHolderList;
    private GoodsListAdapter goodsListAdapter;
    /**
     * The last page requested. Each full load resets it to 1, each load-more raises it before the
     * request, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Rows asked for per request. Any reply shorter than this is taken to mean no more pages.
     */
    private int pageSize = 15;
    private String keyword;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    public void init() {

        // Without arguments, keyword stays null and is sent that way in every goodsSearch request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyword = bundle.getString("keyword");
            tvSearch.setText(StringUtils.null2Length0(keyword));
        }

        // Both setup steps must run before loadGoodsData, because it uses the adapter and the
        // refresh layout.
        initSmartRefreshLayout();
        initRecyclerView();
        // The first load shows placeholders; a pull-to-refresh passes false and reloads page 1
        // without them.
        loadGoodsData(true);
    }

    private void initRecyclerView() {
        goodsItemBeans = new ArrayList<>();
        goodsListAdapter = new GoodsListAdapter(goodsItemBeans);
        goodsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickIntervalUtil.isFastClick()) {
                }
            }
        });
        goodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When isFastClick returns true, the tap is dropped and no detail screen opens.
                if (ClickIntervalUtil.isFastClick()) {
                    return;
                }
                // position indexes goodsItemBeans directly, because the adapter shows that same
                // list and no header is added here.
                GoodsItemBean bean = goodsItemBeans.get(position);
                Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                // The whole bean goes into the extra, so GoodsItemBean must be a type putExtra
                // accepts, such as Serializable or Parcelable.
                intent.putExtra("goods", bean);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(goodsListAdapter);

        // View elevation exists only from API 21, so older devices get no shadow listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 列表滚动后给顶部栏加阴影，回到顶部时去掉
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Child 0 is the first attached row, and a negative top means the list has
                    // scrolled into it. For example, 30px into the first row its top is -30, so
                    // the bar gets 4dp of elevation.
                    View view = recyclerView.getChildAt(0);
                    if (view != null) {
                        float elevation = llTop.getElevation();
                        if (view.getTop() < 0) {
                            // Checking the current elevation first avoids calling setElevation on
                            // every scroll event.
                            if (elevation < SizeUtils.dp2px(4)) {
                                llTop.setElevation(SizeUtils.dp2px(4));
                            }
                        } else {
                            if (elevation > 0) {
                                llTop.setElevation(0);
                            }
                        }
                    }
                }
            });
        }

    }

    private void initSmartRefreshLayout() {
        smartRefreshLayout.setRefreshHeader(new MyClassicsHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down still clears the current rows first, so the list stays empty until
                // page 1 arrives.
                loadGoodsData(false);
            }
        });
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreGoodsData();
            }
        });
    }

    @OnClick({R.id.btn_cancel, R.id.tv_search})
    public void onViewClicked(View view) {
        // Cancel closes the whole host activity. Tapping the search text only goes back one step
        // through NavigationUtil.
        switch (view.getId()) {
            case R.id.btn_cancel:
                getActivity().finish();
                break;
            case R.id.tv_search:
                NavigationUtil.back(SearchResultFragment.this);
                break;
        }
    }

    private void loadGoodsData(boolean isFirst) {
        // The adapter is told of the cleared list at once, so no row of the old list stays on
        // screen while the first page loads.
        goodsItemBeans.clear();
        // page is reset before the request, so the next load-more asks for page 2.
        page = 1;
        if (isFirst) {
            // Placeholders are added before the notify below, so they are the first thing the list
            // draws.
            showPlaceHolder();
        }
        goodsListAdapter.notifyDataSetChanged();
        RetrofitService.getService(ShopService.class)
                .goodsSearch(keyword, page, pageSize)
                .compose(new ThreadTransformer<>())
                .subscribe(new ConsumerObserver<>(getContext(), (GoodsListBean goodsListBean) -> {
                    // The first page replaces whatever is listed, placeholders included.
                    goodsItemBeans.clear();
                    if (goodsListBean != null && goodsListBean.getData() != null) {
                        goodsItemBeans.addAll(goodsListBean.getData());
                    }
                    goodsListAdapter.notifyDataSetChanged();
                    smartRefreshLayout.finishRefresh();
                    // A first page shorter than pageSize turns load-more off. With pageSize 15, 9
                    // results mean no more data, while 15 results keep it on.
                    smartRefreshLayout.setNoMoreData(goodsItemBeans.size() < pageSize);
                }, e -> smartRefreshLayout.finishRefresh()));
    }

    private void loadMoreGoodsData() {
        // page is raised before the call so the request asks for the next page; the error path
        // lowers it again.
        page++;
        RetrofitService.getService(ShopService.class)
                .goodsSearch(keyword, page, pageSize)
                .compose(new ThreadTransformer<>())
                .subscribe(new ConsumerObserver<>(getContext(), (GoodsListBean goodsListBean) -> {
                    // A null body or null data list is handled like an empty page. With pageSize
                    // 15, a full last page keeps load-more open, and the next, empty reply then
                    // closes it.
                    List<GoodsItemBean> data = goodsListBean == null ? null : goodsListBean.getData();
                    if (data != null) {
                        goodsItemBeans.addAll(data);
                        goodsListAdapter.notifyDataSetChanged();
                    }
                    // A short page is the last one.
                    if (data == null || data.size() < pageSize) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                }, e -> {
                    // A failed page is asked for again on the next pull-up.
                    page--;
                    smartRefreshLayout.finishLoadMore();
                }));
    }

    private void showPlaceHolder() {

        // The placeholder items are built once and reused by later first loads. Each call adds the
        // same 20 objects to the shown list.
        if (placeHolderList == null) {
            placeHolderList = new ArrayList<>();
            if (placeHolderList.size() <= 0) {
                for (int i = 0; i < 20; i++) {
                    GoodsItemBean bean = new GoodsItemBean();
                    bean.setGoods_name("Guccissi 浅灰米色时尚" + i);
                    bean.setGoods_img("https://w.wallhaven.cc/full/13/wallhaven-132933.jpg");
                    bean.setGoods_num("2567" + i);
                    bean.setGoods_price("3456" + i);
                    placeHolderList.add(bean);
                }
            }
        }

        // The caller notifies the adapter after this step.
        goodsItemBeans.addAll(placeHolderList);
    }

}
