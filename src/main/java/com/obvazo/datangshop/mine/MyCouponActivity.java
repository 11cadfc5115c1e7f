/*
 * Lists the user's coupons, one per row, through a CouponAdapter. onCreate only wires the back
 * button and the list. Nothing adds to couponItemBeans.
 */
package com.obvazo.datangshop.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvazo.datangshop.R;
import com.obvazo.datangshop.base.BaseActivity;
import com.obvazo.datangshop.bean.CouponItemBean;
import com.obvazo.datangshop.mine.adapter.CouponAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * My coupons: the coupon list. No call serves coupons, so the list stays empty.
 */
public class MyCouponActivity extends BaseActivity {

    /**
     * Passed to the adapter as its data. Any rows would have to be added to this list.
     */
    private List<CouponItemBean> couponItemBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        findViewById(R.id.ib_back).setOnClickListener(v -> onBackPressed());
        RecyclerView rvCoupon = findViewById(R.id.rv_coupon);
        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        rvCoupon.setAdapter(new CouponAdapter(couponItemBeans));
    }
}
