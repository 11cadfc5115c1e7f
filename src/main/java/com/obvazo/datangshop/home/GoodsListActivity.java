/*
 * Shows a paged list of goods fetched from ShopService, optionally filtered by a categoryId intent
 * extra and sorted by the tab the user picks. onCreate sets up the refresh layout and adapter,
 * highlights the current sort tab and loads page 1. Tab clicks, pull-to-refresh and load-more all
 * change the shared page, sortBy, sort and goodsItemBeans fields before sending a request.
 * initGoodsList fills the cleared list and drives the refresh header, footer state and empty view,
 * while loadmoreGoodsList appends later pages. The adapter is built over goodsItemBeans, and item
 * clicks read that list by position.
 */
package com.obvazo.datangshop.home;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdelin.base.network.ConsumerObserver;
import com.galdelin.base.network.ThreadTransformer;
import com.galdelin.base.network.retrofit.RetrofitService;
import com.galdelin.base.utils.ClickIntervalUtil;
import com.galdelin.base.view.MyClassicsHeader;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.api.ShopService;
import com.obvazo.datangshop.base.BaseActivity;
import com.obvazo.datangshop.bean.GoodsItemBean;
import com.obvazo.datangshop.bean.GoodsListBean;
import com.obvazo.datangshop.home.adapter.GoodsListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类 | Class： 商品列表页面
 *
 */
public class GoodsListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_price)
    RelativeLayout llPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_goods_list_empty)
    LinearLayout llGoodsListEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Row of sort tabs. TextView children are plain tabs, and any other child is the price
     * container holding tv_price and iv_price. The child order must match the positions used in
     * selectTopView.
     */
    @BindView(R.id.ll_condition)
    LinearLayout llCondition;
    /**
     * Loaded goods. The list is cleared on refresh and on a sort change, appended to by both
     * loaders, and read by position when an item is clicked.
     */
    private List<GoodsItemBean> goodsItemBeans;
    private GoodsListAdapter goodsListAdapter;


    /**
     * Current sort key. The initial "order" matches no case in selectTopView or in the request
     * builders, so the first child tab is highlighted and no sort filter is sent.
     */
    private String sortBy = "order";//all:综合|price:价格|new:最新|sale_num:销量排序
    /**
     * Page number sent to the server, starting at 1. It is reset on refresh and sort change and
     * advanced before each load-more.
     */
    private int page = 1;
    /**
     * A response with fewer items than this is treated as the last page.
     */
    private int pageSize = 15;
    /**
     * Price direction, only set while sortBy is "price". Both null and "desc" send pricestatus 1.
     */
    private String sort = null;
    /**
     * getStringExtra may return null here, and TextUtils.isEmpty treats that the same as no
     * category filter.
     */
    private String categoryId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            QMUIStatusBarHelper.translucent(this);// 状态栏透明
        }
        if (getIntent() != null) {
            categoryId = getIntent().getStringExtra("categoryId");
        }

        if (goodsItemBeans == null) {
            goodsItemBeans = new ArrayList<>();
        }
        // These two setup calls must run before initGoodsList, because its callbacks use
        // smartRefreshLayout and goodsListAdapter.
        initSmartRefresh();
        initRecyclerView();
        selectTopView();
        // The list was only just created, so it is empty and the first page loads with the loading
        // dialog (isFirst true).
        if (goodsItemBeans != null && goodsItemBeans.size() <= 0) {
            initGoodsList(true);
        }
    }

    // 初始化视图点击事件
    @OnClick({com.galdelin.base.R.id.ib_back, R.id.tv_all, R.id.tv_new, R.id.ll_price, R.id.tv_sale_num})
    public void onViewClicked(View view) {
        // Tabs other than price return early when already selected, so a repeat tap sends no
        // request. The price tab toggles direction on every tap.
        switch (view.getId()) {
            case com.galdelin.base.R.id.ib_back:
                this.onBackPressed();
                break;
            case R.id.tv_all:
                if ("all".equals(sortBy)) {
                    return;
                }

                sortBy = "all";
                sort = null;
                changeFilterCondition(view);
                break;
            case R.id.tv_new:
                if ("new".equals(sortBy)) {
                    return;
                }
                sortBy = "new";
                sort = null;
                changeFilterCondition(view);
                break;
            case R.id.ll_price:
                // Toggle example: a first tap moves sort from null to "asc", the next tap to
                // "desc", then back to "asc".
                sortBy = "price";
                if ("asc".equals(sort)) {
                    sort = "desc";
                } else {
                    sort = "asc";
                }
                changeFilterCondition(view);
                break;
            case R.id.tv_sale_num:
                if ("sale_num".equals(sortBy)) {
                    return;
                }
                sortBy = "sale_num";
                sort = null;
                changeFilterCondition(view);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the tab that matches sortBy at start-up. sortBy becomes an index, and the index
     * becomes a child position in llCondition: "price" gives index 1 and position 2, "new" gives
     * index 2 and position 1. The selected child gets color_main and bold text, the others black
     * and the default typeface.
     */
    private void selectTopView() {
        int index = -1;
        int position = 0;
        switch (sortBy) {
            case "all":
                index = 0;
                break;
            case "price":
                index = 1;
                break;
            case "new":
                index = 2;
                break;
            case "sale_num":
                index = 3;
                break;
        }
        switch (index) {
            case 0:
                position = 0;
                break;
            case 1:
                position = 2;
                break;
            case 2:
                position = 1;
                break;
            case 3:
                position = 3;
                break;
        }
        for (int i = 0; i < llCondition.getChildCount(); i++) {
            View view = llCondition.getChildAt(i);
            if (view instanceof TextView) {
                if (position != i) {
                    ((TextView) view).setTextColor(getResources().getColor(R.color.black));
                    ((TextView) view).setTypeface(Typeface.DEFAULT);
                } else {
                    ((TextView) view).setTextColor(getResources().getColor(R.color.color_main));
                    ((TextView) view).setTypeface(Typeface.DEFAULT_BOLD);
                }
            } else {
                // This local tvPrice hides the bound field of the same name. For the container
                // child, only this inner text is styled.
                TextView tvPrice = view.findViewById(R.id.tv_price);
                ImageView ivPrice = view.findViewById(R.id.iv_price);

                if (position != i) {
                    tvPrice.setTextColor(getResources().getColor(R.color.black));
                    tvPrice.setTypeface(Typeface.DEFAULT);
                } else {
                    tvPrice.setTextColor(getResources().getColor(R.color.color_main));
                    tvPrice.setTypeface(Typeface.DEFAULT_BOLD);
                    if ("desc".equals(sort)) {
                    } else {
                    }
                }
            }
        }
    }

    /**
     * Restyles the tabs by comparing each child with the clicked view rather than by position,
     * then restarts the query from page 1 without the loading dialog.
     */
    private void changeFilterCondition(View view) {
        for (int i = 0; i < llCondition.getChildCount(); i++) {
            View v = llCondition.getChildAt(i);
            // For the price tab the clicked view is the ll_price container itself, so the else
            // branch's v == view test matches it.
            if (v instanceof TextView) {
                if (v != view) {
                    ((TextView) v).setTextColor(getResources().getColor(R.color.black));
                    ((TextView) v).setTypeface(Typeface.DEFAULT);
                } else {
                    ((TextView) v).setTextColor(getResources().getColor(R.color.color_main));
                    ((TextView) v).setTypeface(Typeface.DEFAULT_BOLD);
                }
            } else {
                TextView tvPrice = v.findViewById(R.id.tv_price);
                ImageView ivPrice = v.findViewById(R.id.iv_price);

                if (v != view) {
                    tvPrice.setTextColor(getResources().getColor(R.color.black));
                    tvPrice.setTypeface(Typeface.DEFAULT);
                } else {
                    tvPrice.setTextColor(getResources().getColor(R.color.color_main));
                    tvPrice.setTypeface(Typeface.DEFAULT_BOLD);
                    if ("desc".equals(sort)) {
                    } else {
                    }
                }
            }
        }
        page = 1;
        // The list is cleared before the request so the response is not appended to results of the
        // old sort, and the adapter is told at once.
        goodsItemBeans.clear();
        goodsListAdapter.notifyDataSetChanged();
        // Reopens load-more in case the old sort had already reached its last page.
        smartRefreshLayout.setNoMoreData(false);
        initGoodsList(false);

    }

    //初始化RecyclerView
    private void initRecyclerView() {
        //适配器
        goodsListAdapter = new GoodsListAdapter(goodsItemBeans);

        //条目点击事件
        goodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Fast repeat taps are dropped. The tapped item goes to GoodsDetailActivity as the
                // Serializable "goods" extra.
                if (ClickIntervalUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("goods", goodsItemBeans.get(position));
                gotoActivity(GoodsDetailActivity.class, bundle);
            }
        });
        //设置适配器
        recyclerView.setAdapter(goodsListAdapter);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets 7dp on top. Even positions get 6dp on the left and 3dp on the
                // right, and odd positions the reverse. For example, position 4 gets left 6dp and
                // right 3dp, and position 5 gets left 3dp and right 6dp. If the position is
                // NO_POSITION (-1), then -1 % 2 is -1 in Java, so the view gets the odd-position
                // spacing.
                int position = parent.getChildAdapterPosition(view);
                int space = SizeUtils.dp2px(6f);
                int spaceOtherHalf = SizeUtils.dp2px(3f);
                //每个元素添加顶部间距
                int height = SizeUtils.dp2px(7f);
                outRect.top = height;

                if ((position % 2) == 0) {   // 偶数
                    outRect.left = space;
                    outRect.right = spaceOtherHalf;
                } else {
                    outRect.left = spaceOtherHalf;
                    outRect.right = space;
                }
            }
        });

    }

    //初始化刷新控件
    private void initSmartRefresh() {
        //下拉刷新
        smartRefreshLayout.setRefreshHeader(new MyClassicsHeader(this));
        //上拉加载更多
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //设置 下拉刷新监听
        smartRefreshLayout.setOnRefreshListener(this);
        //设置 上拉加载更多监听，同时开启上拉开关
        smartRefreshLayout.setEnableLoadMore(true);
        // Load-more runs onLoadMore, which goes to loadmoreGoodsList. Pull-to-refresh runs
        // onRefresh, which goes back to initGoodsList.
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh resets paging and empties the list before the request, so the response replaces
        // rather than appends; the adapter is told at once, so no old row stays on screen.
        page = 1;
        goodsItemBeans.clear();
        goodsListAdapter.notifyDataSetChanged();
        // With isFirst false no dialog is shown. The success path then finishes the pull header
        // because the layout is in the Refreshing state.
        initGoodsList(false);
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request. A failed request rolls it back, so the next
        // load-more asks for the same page again.
        page++;
        loadmoreGoodsList();
    }

    /**
     * 获取商品列表
     */
    private void initGoodsList(boolean isFirst) {
        // Only the initial load shows the delayed loading dialog, and both callbacks dismiss it
        // under the same flag.
        if (isFirst) {
            delayShowLoadingDialog();
        }
        // Builds the query filters from sortBy. "all" sends none, "new" sends is_new=1, and
        // "price" sends pricestatus 0 for asc and 1 otherwise. Any other value adds no sort
        // filter. category_id is added whenever categoryId is non-empty.
        Map<String, String> params = new HashMap<>();
        // 综合
        if ("all".equals(sortBy)) {
            params.clear();
        }
        // 最新
        if ("new".equals(sortBy)) {
            params.clear();
            params.put("is_new", "1");
        }
        // 价格
        if ("price".equals(sortBy)) {
            params.clear();
            if ("asc".equals(sort)) {
                params.put("pricestatus", "0");
            } else {
                params.put("pricestatus", "1");
            }
        }
        if (!TextUtils.isEmpty(categoryId)) {
            params.put("category_id", categoryId);
        }

        // Token and user id come from BaseActivity. The page and pageSize fields are read at call
        // time.
        RetrofitService.getService(ShopService.class)
                .getGoodsList(getToken(), getLoginUserId(), page, pageSize, params)
                .compose(new ThreadTransformer<>())
                .subscribe(new ConsumerObserver<>(this,
                        (GoodsListBean goodsListBean) -> {
                            if (isFirst) {
                                dismissLoadingDialog();
                            }
                            // Returns without touching any view if the bound views are already
                            // null when the response arrives.
                            if (smartRefreshLayout == null || recyclerView == null) {
                                return;
                            }
                            // Only a pull-to-refresh is finished here. A full page, or an empty or
                            // missing one, finishes normally. A short page, such as 9 of 15 items,
                            // finishes with no more data.
                            if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                                //加载完成
                                if (goodsListBean == null || goodsListBean.getData() == null || goodsListBean.getData().size() <= 0 || goodsListBean.getData().size() >= pageSize) {
                                    smartRefreshLayout.finishRefresh();
                                } else {
                                    smartRefreshLayout.finishRefreshWithNoMoreData();
                                }
                            }

                            // Non-empty data hides the empty view and is appended to the list.
                            // Otherwise the empty view is shown.
                            if (goodsListBean != null && goodsListBean.getData() != null && goodsListBean.getData().size() > 0) {
                                llGoodsListEmpty.setVisibility(View.GONE);
                                goodsItemBeans.addAll(goodsListBean.getData());
                                goodsListAdapter.notifyDataSetChanged();
                            } else {
                                llGoodsListEmpty.setVisibility(View.VISIBLE);
                            }

                            // Load-more stays off while the list is empty. With items present, a
                            // short page sets no-more-data, and a full page leaves that flag
                            // unchanged.
                            if (goodsItemBeans == null || goodsItemBeans.size() <= 0) {
                                smartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                smartRefreshLayout.setEnableLoadMore(true);
                                if (goodsListBean == null || goodsListBean.getData() == null || goodsListBean.getData().size() <= 0 || goodsListBean.getData().size() >= pageSize) {
                                } else {
                                    smartRefreshLayout.setNoMoreData(true);
                                }
                            }
                        }, throwable -> {
                    if (smartRefreshLayout == null || recyclerView == null) {
                        return;
                    }
                    // Only the initial load opened the dialog.
                    if (isFirst) {
                        dismissLoadingDialog();
                        goodsListAdapter.notifyDataSetChanged();
                    }
                    // Stops the pull header if this failure ended a pull-to-refresh.
                    if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                        smartRefreshLayout.finishRefresh();
                    }

                    // Any failure shows the empty view, even when the list still holds items.
                    // Load-more is then enabled only if items remain.
                    llGoodsListEmpty.setVisibility(View.VISIBLE);

                    if (goodsItemBeans == null || goodsItemBeans.size() <= 0) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadMore(true);
                    }
                })
                );
    }

    /**
     * 加载商品列表
     */
    private void loadmoreGoodsList() {
        // Builds the same filters as initGoodsList, so the next page continues the current sort
        // and category.
        Map<String, String> params = new HashMap<>();
        // 综合
        if ("all".equals(sortBy)) {
            params.clear();
        }
        // 最新
        if ("new".equals(sortBy)) {
            params.clear();
            params.put("is_new", "1");
        }
        // 价格
        if ("price".equals(sortBy)) {
            params.clear();
            if ("asc".equals(sort)) {
                params.put("pricestatus", "0");
            } else {
                params.put("pricestatus", "1");
            }
        }
        if (!TextUtils.isEmpty(categoryId)) {
            params.put("category_id", categoryId);
        }

        RetrofitService.getService(ShopService.class)
                .getGoodsList(getToken(), getLoginUserId(), page, pageSize, params)
                .compose(new ThreadTransformer<>())
                .subscribe(new ConsumerObserver<>(this,
                        (GoodsListBean goodsListBean) -> {
                            // A page shorter than pageSize, such as 8 of 15, is appended and
                            // closes paging. A full page keeps paging open. An empty or missing
                            // page closes paging without appending anything.
                            if (goodsListBean != null && goodsListBean.getData() != null && goodsListBean.getData().size() > 0) {
                                if (goodsListBean.getData().size() < pageSize) {
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    smartRefreshLayout.finishLoadMore();
                                }
                                goodsItemBeans.addAll(goodsListBean.getData());
                                goodsListAdapter.notifyDataSetChanged();
                            } else {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }, throwable -> {
                    // On error the page is rolled back and the footer stopped. Paging stays open.
                    page--;
                    smartRefreshLayout.finishLoadMore();
                }));
    }
}
