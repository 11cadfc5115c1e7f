/*
 * Lists the logged-in user's delivery addresses in a RecyclerView inside a pull-to-refresh layout.
 * onCreate sets up the refresh layout and attaches an AddressAdapter over addressItemBeans. It
 * then calls loadData with the loading dialog. loadData clears that list, fetches the response as
 * a string, parses it with Gson and refills the list; pull-to-refresh reruns it without the
 * dialog. The add button opens AddAddressActivity with request code 203, and a 302 result reloads
 * the list.
 */
package com.obvazo.datangshop.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelin.base.bean.BaseBean;
import com.galdelin.base.network.ThreadTransformer;
import com.galdelin.base.network.retrofit.RetrofitService;
import com.galdelin.base.network.retrofit.RetrofitStrService;
import com.galdelin.base.view.MediumBoldTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.api.ShopService;
import com.obvazo.datangshop.base.BaseActivity;
import com.obvazo.datangshop.bean.AddressItemBean;
import com.obvazo.datangshop.mine.adapter.AddressAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity {


    @BindView(R.id.rl_address)
    RecyclerView rvAddress;
    @BindView(R.id.tv_title)
    MediumBoldTextView tvTitle;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private AddressAdapter adapter;
    /**
     * Handed to the adapter and only ever cleared and refilled in place, never reassigned.
     */
    private List<AddressItemBean> addressItemBeans = new ArrayList<>();
    /**
     * Reset to 1 on pull-to-refresh and incremented on each load-more.
     */
    private int page = 1;
    private int pageSize = 15;

    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        tvTitle.setText("收货地址");
        // initAdapter must run before loadData, which calls adapter.notifyDataSetChanged straight
        // away.
        initSmartRefreshLayout();
        initAdapter();
        loadData(true);
    }

    private void initSmartRefreshLayout() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Passes false so no loading dialog covers the pull indicator; the request
                // handlers end the refresh instead.
                loadData(false);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadMoreData();
            }
        });
    }

    private void initAdapter() {
        adapter = new AddressAdapter(addressItemBeans);
        rvAddress.setAdapter(adapter);
    }

    @OnClick({R.id.ib_back, R.id.tv_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_add_address:

                gotoActivity(AddAddressActivity.class, 203);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code; AddAddressActivity sets 302 after
        // a successful save.
        if (resultCode == 302) {
            loadData(true);
        }
    }

    private void loadData(boolean needLoad) {
        if (needLoad) {
            delayShowLoadingDialog();
        }
        // The list is cleared before the request starts, so it stays empty until a response
        // repopulates it, even if the request fails; the adapter is told at once.
        addressItemBeans.clear();
        adapter.notifyDataSetChanged();

        RetrofitStrService.getService(ShopService.class)
                .getMyAddr(getToken(), getLoginUserId())
                .compose(new ThreadTransformer<>())
                .subscribe(s -> {
                    if (needLoad) {
                        dismissLoadingDialog();
                    }
                    // The state check calls finishRefresh only when a pull started this load; the
                    // first load from onCreate is not in the Refreshing state.
                    if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Refreshing) {
                        smartRefreshLayout.finishRefresh();
                    }

                    // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                    // AddressItemBean objects inside the list rather than untyped maps.
                    BaseBean<List<AddressItemBean>> bean = gson.fromJson(s, new TypeToken<BaseBean<List<AddressItemBean>>>() {
                    }.getType());
                    // A null bean or null data leaves the list empty, and the adapter is still
                    // notified so the cleared state shows.
                    if (bean != null && bean.getData() != null) {
                        addressItemBeans.addAll(bean.getData());
                    }
                    adapter.notifyDataSetChanged();

                }, throwable -> {
                    if (needLoad) {
                        dismissLoadingDialog();
                    }
                    if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Refreshing) {
                        smartRefreshLayout.finishRefresh();
                    }

                    showToast("数据异常");
                }).isDisposed();
    }

    /**
     * Sends the same getMyAddr request through RetrofitService; both handlers only end the
     * load-more indicator when the layout is in the Loading state.
     */
    private void loadMoreData() {
        RetrofitService.getService(ShopService.class)
                .getMyAddr(getToken(), getLoginUserId())
                .compose(new ThreadTransformer<>())
                .subscribe(s -> {
                    if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Loading) {
                        smartRefreshLayout.finishLoadMore();
                    }
                }, throwable -> {
                    if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Loading) {
                        smartRefreshLayout.finishLoadMore();
                    }
                    showToast("数据异常");
                }).isDisposed();
    }


}
