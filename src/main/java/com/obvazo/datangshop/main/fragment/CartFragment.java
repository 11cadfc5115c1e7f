/*
 * Shows the signed-in user's cart as store groups (CartListBean), each holding goods items
 * (CartItemBean). It lets the user check single items or all of them, keeps a running total, and
 * sends the checked goods to the order preview screen. requestCartList fills the shared
 * cartItemBeanList, which the adapter displays. Adapter change notifications reach
 * adapterDataObserver, which recomputes the select-all state and the total. requestData runs on
 * each resume and each time the fragment is shown again, and it loads only when a token exists.
 */
package com.obvazo.datangshop.main.fragment;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galdelin.base.network.ConsumerObserver;
import com.galdelin.base.network.ThreadTransformer;
import com.galdelin.base.network.retrofit.RetrofitService;
import com.galdelin.base.utils.ClickIntervalUtil;
import com.galdelin.base.view.MyClassicsHeader;
import com.galdelin.base.view.SwipeItemLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.api.ShopService;
import com.obvazo.datangshop.base.BaseFragment;
import com.obvazo.datangshop.bean.CartItemBean;
import com.obvazo.datangshop.bean.CartListBean;
import com.obvazo.datangshop.home.GoodsOrderPreActivity;
import com.obvazo.datangshop.main.adapter.GoodsCartAdapter;
import com.obvazo.datangshop.utils.ListUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CartFragment extends BaseFragment implements OnRefreshListener {

    /**
     * The tag on this label holds "1" when every item is checked and "0" otherwise; onViewClicked
     * reads it to decide whether a tap clears or selects everything.
     */
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_caculate)
    TextView tvCalculate;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.ll_caculate)
    LinearLayout llCaculate;

    private GoodsCartAdapter adapter;
    /**
     * One list instance is shared by the adapter, the observer and calculateMoney. requestCartList
     * clears and refills it in place.
     */
    private List<CartListBean> cartItemBeanList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cart, container, false);
    }

    @OnClick({R.id.ll_select_all, R.id.tv_caculate, R.id.tv_order})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_select_all) {
            // Before anything has loaded, a select-all tap does nothing and the total is left
            // alone.
            if (cartItemBeanList == null || cartItemBeanList.size() <= 0) return;
            // Any tag other than "1", including no tag before the first load, means select all.
            // Both the store flag and every goods item are set so that group and item checkboxes
            // agree.
            if ("1".equals(tvSelectAll.getTag())) {//当前已全选，取消全选
                for (CartListBean bean : cartItemBeanList) {
                    bean.setCheck(false);
                    for (CartItemBean itemBean : bean.getGoodList()) {
                        itemBean.setChecked(false);
                    }
                }
                tvSelectAll.setTag("0");
                ivSelectAll.setImageResource(R.mipmap.icon_uncheck);
            } else {//全选
                for (CartListBean bean : cartItemBeanList) {
                    bean.setCheck(true);
                    for (CartItemBean itemBean : bean.getGoodList()) {
                        itemBean.setChecked(true);
                    }
                }
                tvSelectAll.setTag("1");
                ivSelectAll.setImageResource(R.mipmap.icon_check);
            }
            // Redraws every row; the registered observer's onChanged also recomputes the total
            // from this call.
            adapter.notifyDataSetChanged();
            calculateMoney();
        } else {
            // Only the total label and the order button go through this rapid-tap guard. A tap on
            // the total label passes the guard and then does nothing further.
            if (ClickIntervalUtil.isFastClick()) return;
            if (view.getId() == R.id.tv_order) {
                ArrayList<CartListBean> cartListBeans = new ArrayList<>();
                try {
                    // Filtering below works on a deep copy so that unchecked goods are not removed
                    // from the list the adapter shows. If the copy throws, the copy stays empty
                    // and no screen opens.
                    cartListBeans.addAll(ListUtil.deepCopy(cartItemBeanList));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                if (cartListBeans.size() > 0) {
                    // For example, store A with one checked and one unchecked item and store B
                    // with nothing checked become a single store A holding only the checked item.
                    for (CartListBean bean : cartListBeans) {
                        List<CartItemBean> temp = bean.getGoodList();
                        if (temp != null) CollectionUtils.filter(temp, CartItemBean::isChecked);
                    }
                    CollectionUtils.filter(cartListBeans, bean -> bean.getGoodList() != null && bean.getGoodList().size() > 0);
                    // With nothing checked there is nothing to settle, so nothing is opened.
                    if (cartListBeans.size() <= 0) return;
                    Bundle bundle = new Bundle();
                    // The filtered groups travel as a Serializable under the key "params".
                    bundle.putSerializable("params", cartListBeans);
                    gotoActivity(GoodsOrderPreActivity.class, bundle);
                }
            }
        }
    }

    /**
     * Builds the adapter on the shared list and registers the observer before any data arrives, so
     * every later notify updates the total; onDestroyView unregisters it.
     */
    @Override
    public void init() {
        cartItemBeanList = new ArrayList<>();
        adapter = new GoodsCartAdapter(cartItemBeanList);
        adapter.registerAdapterDataObserver(adapterDataObserver);
        // Inflated without a parent; the adapter shows this view while the list is empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_cart_empty, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        // Adds 10dp of space above every row; onDraw only defers to the default.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = SizeUtils.dp2px(10);
            }
        });
        smartRefreshLayout.setRefreshHeader(new MyClassicsHeader(getContext()));
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setEnableLoadMore(false);
        // Pulling to refresh or load more is switched off, so reloads come only from direct
        // onRefresh calls.
        smartRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before init created the adapter.
        if (adapter != null) adapter.unregisterAdapterDataObserver(adapterDataObserver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 503 is handled here; it repeats requestData's token check and reloads
        // the cart.
        if (requestCode == 503) {
            if (!TextUtils.isEmpty(getToken())) {
                llSelectAll.setVisibility(View.VISIBLE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                onRefresh(smartRefreshLayout);
            } else llSelectAll.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh layout argument is ignored; every refresh is a full cart reload.
        requestCartList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with onHiddenChanged, this reloads the cart whenever the fragment comes into
        // view.
        requestData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) requestData();
    }

    /**
     * With a token, shows the select-all bar and the list and reloads them. Without a token, the
     * bar becomes INVISIBLE and keeps its space, and the list's visibility is left as it was.
     */
    private void requestData() {
        if (!TextUtils.isEmpty(getToken())) {
            llSelectAll.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            onRefresh(smartRefreshLayout);
        } else llSelectAll.setVisibility(View.INVISIBLE);
    }

    //查看是否所有item是否都选中
    private void isAllChecked() {
        // Starts as true, so an empty cart counts as all checked and shows the checked icon. The
        // break ends only the current store's loop; later stores are still scanned, but they
        // cannot set the flag back to true.
        boolean allChecked = true;
        for (CartListBean bean : cartItemBeanList) {
            for (CartItemBean item : bean.getGoodList()) {
                if (!item.isChecked()) {
                    allChecked = false;
                    break;
                }
            }
        }
        if (allChecked) {
            tvSelectAll.setTag("1");
            ivSelectAll.setImageResource(R.mipmap.icon_check);
        } else {
            tvSelectAll.setTag("0");
            ivSelectAll.setImageResource(R.mipmap.icon_uncheck);
        }
    }

    /**
     * Registered in init. A whole-list change only recomputes the total. A range change, such as
     * one row's checkbox being toggled, also refreshes select-all. The three-argument override
     * receives range notifications with or without a payload.
     */
    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            calculateMoney();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            // An item or store check changes the select-all state too.
            isAllChecked();
            calculateMoney();
        }
    };

    /**
     * Adds buy_num × goods_price over the checked items with BigDecimal, so no floating-point
     * error builds up. For example, 3 × 19.90 plus 1 × 5.05 gives 64.75, shown as "合计：64.75".
     */
    private void calculateMoney() {
        BigDecimal tempMoney = new BigDecimal("0");
        for (CartListBean bean : cartItemBeanList) {
            for (CartItemBean item : bean.getGoodList()) {
                if (item.isChecked()) {
                    tempMoney = tempMoney.add(new BigDecimal("" + item.getBuy_num()).multiply(new BigDecimal(item.getGoods_price())));
                }
            }
        }
        // Rounds half-up to two places before the value passes through a double into %.2f; for
        // example, 12.345 is shown as 12.35.
        tvCalculate.setText("合计：" + String.format("%.2f", tempMoney.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));//BigDecimal.ROUND_HALF_UP四舍五入,保留两位
    }

    //获取购物车列表
    private void requestCartList() {
        // Loads the cart with the token and the user id. On success it stops the refresh
        // animation, replaces the list contents, redraws, and then recomputes the select-all state
        // and the total, in that order.
        RetrofitService.getService(ShopService.class)
                .getCartList(getToken(), getUserId())
                .compose(new ThreadTransformer<>())
                .subscribe(new ConsumerObserver<>(getContext(), bean -> {
                    smartRefreshLayout.finishRefresh();
                    // An empty or missing response empties the list, so goods removed elsewhere
                    // are not shown, totalled or settled.
                    cartItemBeanList.clear();
                    if (bean != null && bean.getData() != null) cartItemBeanList.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                    isAllChecked();
                    calculateMoney();
                }, e -> {
                    // Any failure keeps the current list and only redraws and stops the refresh
                    // animation.
                    adapter.notifyDataSetChanged();
                    smartRefreshLayout.finishRefresh();
                    //登录失效时隐藏购物车内容
                    StackTraceElement[] stackTrace = e.getStackTrace();
                    // An expired login is recognised only when the first stack frame's method name
                    // is "LoginFailed". In that case the bar and the list become GONE, unlike the
                    // INVISIBLE used when there is no token. Other errors leave the cart visible.
                    if (stackTrace != null && stackTrace.length >= 1) {
                        StackTraceElement element = stackTrace[0];
                        if (element.getMethodName().equals("LoginFailed")) {
                            llSelectAll.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    //根据id删除购物车item
    private void deleteCartItem(String cartId, int position) {

        // Sends the cart id and the token. A failure shows a toast and leaves the list unchanged.
        RetrofitService.getService(ShopService.class)
                .deleteCart(cartId, getToken())
                .compose(new ThreadTransformer<>())
                .subscribe(new ConsumerObserver<>(getContext(), bean -> {
                    // Here position indexes the group list and removes a whole group, not one
                    // goods item.
                    cartItemBeanList.remove(position);
                    // The range change notified on the next line also reaches the observer, which
                    // refreshes select-all and the total for the rows that shifted.
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, cartItemBeanList.size());
                    calculateMoney();
                    // Once the last group is gone, the cart is reloaded from the server.
                    if (cartItemBeanList.size() <= 0) onRefresh(smartRefreshLayout);
                }, e -> {
                    showToast("删除失败");
                }));

    }
}
