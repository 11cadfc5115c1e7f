/*
 * Shows the signed-in user's collected goods in a two-column grid. onCreate sets up the grid with
 * a CollectAdapter over goodsItemBeans and then calls loadData once. loadData sends the token and
 * user id, converts the reply into GoodsItemBean objects and replaces the list contents before
 * notifying the adapter.
 */
package com.obvazo.datangshop.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdelin.base.network.ConsumerObserver;
import com.galdelin.base.network.ThreadTransformer;
import com.galdelin.base.network.retrofit.RetrofitService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.api.ShopService;
import com.obvazo.datangshop.base.BaseActivity;
import com.obvazo.datangshop.bean.GoodsItemBean;
import com.obvazo.datangshop.mine.adapter.CollectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * My collect: the user's collected goods from goods/collectShow in a two-column grid.
 */
public class MyCollectActivity extends BaseActivity {

    private CollectAdapter adapter;
    /**
     * The adapter holds this same list, so loadData refills it in place rather than replacing it.
     */
    private List<GoodsItemBean> goodsItemBeans = new ArrayList<>();

    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        findViewById(R.id.ib_back).setOnClickListener(v -> onBackPressed());
        RecyclerView rvCollect = findViewById(R.id.rv_collect);
        rvCollect.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CollectAdapter(goodsItemBeans);
        rvCollect.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        // Only page 1 with 20 items is asked for, so at most the first 20 collected goods appear.
        RetrofitService.getService(ShopService.class)
                .goodsCollectShow(getToken(), getLoginUserId(), 1, 20)
                .compose(new ThreadTransformer<>())
                .subscribe(new ConsumerObserver<>(this, data -> {
                    // data is parsed as Object (a list of maps); re-read it as goods.
                    List<GoodsItemBean> list = gson.fromJson(gson.toJson(data),
                            new TypeToken<List<GoodsItemBean>>() {
                            }.getType());
                    goodsItemBeans.clear();
                    // A null parse result, such as a JSON null, leaves the grid empty.
                    if (list != null) {
                        goodsItemBeans.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                }, e -> {
                }));
    }
}
