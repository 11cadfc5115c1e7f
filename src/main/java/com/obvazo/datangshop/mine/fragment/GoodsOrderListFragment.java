/*
 * Lists orders of one status, page by page. newInstance stores the status in the arguments, and
 * init reads it, builds the list and refresh layout, and loads page 1. Refresh and load-more both
 * adjust page and call loadData. loadData fills the shared orderList and ends the refresh or
 * load-more state. On failure it ends that state, and on a later page it also rolls page back.
 */
package com.obvazo.datangshop.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdelin.base.network.ConsumerObserver;
import com.galdelin.base.network.ThreadTransformer;
import com.galdelin.base.network.retrofit.RetrofitService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.api.ShopService;
import com.obvazo.datangshop.base.BaseFragment;
import com.obvazo.datangshop.bean.GoodsOrderDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One status tab of the order screen: the user's orders of that status from "orders", with
 * pull-to-refresh and load-more.
 */
public class GoodsOrderListFragment extends BaseFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private OrderAdapter adapter;
    /**
     * The adapter holds this list, so it is only cleared and appended, never replaced.
     */
    private List<GoodsOrderDetailBean> orderList = new ArrayList<>();

    /**
     * all | notpay | notexpress | express | over
     */
    private String status = "all";
    /**
     * Pages start at 1; refresh resets to 1, load-more increments before fetching.
     */
    private int page = 1;
    /**
     * A page shorter than this is the last one.
     */
    private int pageSize = 10;

    private Gson gson = new Gson();

    /**
     * The status goes into the arguments so it survives the fragment being recreated. init reads
     * it back.
     */
    public static GoodsOrderListFragment newInstance(String status) {
        GoodsOrderListFragment fragment = new GoodsOrderListFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods_order_list, container, false);
    }

    @Override
    public void init() {
        // Without a status argument the fragment keeps "all".
        if (getArguments() != null && getArguments().getString("status") != null) {
            status = getArguments().getString("status");
        }
        // getView must already be non-null here, so init has to run after onCreateView has
        // returned the layout.
        View view = getView();
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderAdapter(orderList);
        recyclerView.setAdapter(adapter);

        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears a previous "no more data" so load-more works again after the list was
                // refreshed.
                page = 1;
                smartRefreshLayout.setNoMoreData(false);
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after page 2 this asks for page 3.
                page++;
                loadData();
            }
        });

        page = 1;
        loadData();
    }

    /**
     * Loads the current page: page 1 replaces the list, a later page is appended.
     */
    private void loadData() {
        // The page is copied before the request, because a refresh or load-more can change page
        // before this reply arrives. The reply is then handled for the page it asked for.
        final int requestPage = page;
        RetrofitService.getService(ShopService.class)
                .getGoodsOrderList(getToken(), requestPage, pageSize, status)
                .compose(new ThreadTransformer<>())
                .subscribe(new ConsumerObserver<>(getContext(), data -> {
                    // data is parsed as Object (a list of maps); re-read it as orders.
                    List<GoodsOrderDetailBean> list = gson.fromJson(gson.toJson(data),
                            new TypeToken<List<GoodsOrderDetailBean>>() {
                            }.getType());
                    // A null parse counts as an empty page. On a later page that is 0 items, fewer
                    // than 10, so no more data is signalled.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    if (requestPage == 1) {
                        orderList.clear();
                        orderList.addAll(list);
                        adapter.notifyDataSetChanged();
                        smartRefreshLayout.finishRefresh();
                    } else {
                        orderList.addAll(list);
                        adapter.notifyDataSetChanged();
                        // With pageSize 10, a third page of 4 orders appends 4 and stops further
                        // load-more. A page of exactly 10 leaves load-more on.
                        if (list.size() < pageSize) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                }, e -> {
                    if (requestPage == 1) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        // A failed page is asked for again on the next pull-up.
                        page--;
                        // For example, if page 3 fails, page goes back to 2, and the next pull-up
                        // asks for 3 again.
                        smartRefreshLayout.finishLoadMore();
                    }
                }));
    }

    /**
     * One row per order: its number and amount.
     */
    private static class OrderAdapter extends BaseQuickAdapter<GoodsOrderDetailBean, BaseViewHolder> {

        OrderAdapter(List<GoodsOrderDetailBean> data) {
            super(R.layout.layout_goods_order_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsOrderDetailBean item) {
            // The number and amount are joined to their labels as they are, with no formatting of
            // the amount.
            helper.setText(R.id.tv_order_no, "订单号：" + item.getOut_trade_no());
            helper.setText(R.id.tv_order_amount, "¥" + item.getOrder_amount());
        }
    }
}
