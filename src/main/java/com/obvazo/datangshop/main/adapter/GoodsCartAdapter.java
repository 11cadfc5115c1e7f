/*
 * Shows the shopping cart grouped by store. Each CartListBean is one store row, and its ll_content
 * holds one child row per CartItemBean. Checking the store sets every item to the same state, and
 * checking an item marks the store checked only when all its items are checked. The checks and
 * quantity buttons change the beans directly and then call notifyItemChanged. That runs convert
 * again for the store, so the views are redrawn from the beans.
 */
package com.obvazo.datangshop.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.bean.CartItemBean;
import com.obvazo.datangshop.bean.CartListBean;

import java.util.List;

public class GoodsCartAdapter extends BaseQuickAdapter<CartListBean, BaseViewHolder> {

    public GoodsCartAdapter(List<CartListBean> data) {
        super(R.layout.layout_cart_parent_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartListBean item) {


        // The listeners below capture goodList, so they change the same bean instances the adapter
        // holds.
        List<CartItemBean> goodList = item.getGoodList();
        ImageView checkIv = helper.getView(R.id.check_iv);
        helper.setText(R.id.tv_name, item.getStore_name());
        if (item.isCheck()) {
            checkIv.setImageResource(R.mipmap.icon_check);
        } else {
            checkIv.setImageResource(R.mipmap.icon_uncheck);
        }

        // Toggling the store flag copies the new value to every item, keeping the item marks in
        // step with the store mark.
        checkIv.setOnClickListener(v -> {
            item.setCheck(!item.isCheck());
            //列表中的商品状态和主条目的商品状态保持一致
            boolean check = item.isCheck();
            for (CartItemBean itemBean : goodList) {
                itemBean.setChecked(check);
            }
            // getAdapterPosition is read at click time, so the store's current position is rebound
            // even if rows have shifted since binding.
            notifyItemChanged(helper.getAdapterPosition());
        });

        //显示条目
        int size = goodList.size();
        LinearLayout llContent = helper.getView(R.id.ll_content);
        int childCount = llContent.getChildCount();

        // Existing child rows are reused and only the difference is trimmed or inflated. With 5
        // existing rows and 3 items, rows 3 and 4 are removed; with 2 rows and 4 items, two more
        // rows are inflated.
        if (childCount > size) {
            llContent.removeViews(size, childCount - size);
        } else {
            if (childCount < size) {
                for (int i = childCount; i < size; i++) {
                    llContent.addView(LayoutInflater.from(mContext).inflate(R.layout.layout_cart_item2, llContent, false));
                }
            }
        }

        // After the adjustment ll_content has exactly size children, so getChildAt(i) returns a
        // row for each i.
        for (int i = 0; i < size; i++) {
            View childView = llContent.getChildAt(i);
            CartItemBean itemBean = goodList.get(i);

            ImageView goodsCheckIv = childView.findViewById(R.id.check_iv);
            ImageView goodsIv = childView.findViewById(R.id.goods_iv);
            TextView goodsTitleTv = childView.findViewById(R.id.goods_title_tv);
            TextView goodsDescTv = childView.findViewById(R.id.goods_desc_tv);
            TextView goodsPriceTv = childView.findViewById(R.id.goods_price_tv);
            TextView goodsNumTv = childView.findViewById(R.id.goods_num_tv);
            TextView numSubtractIv = childView.findViewById(R.id.goods_num_subtract_iv);
            TextView numPlusIv = childView.findViewById(R.id.goods_num_plus_iv);
            View vLine = childView.findViewById(R.id.v_line);


            // The divider is hidden under the last item only.
            if (i == size - 1) {
                vLine.setVisibility(View.GONE);
            } else {
                vLine.setVisibility(View.VISIBLE);
            }

            Glide.with(mContext).load(itemBean.getGoods_img()).into(goodsIv);
            goodsTitleTv.setText(TextUtils.isEmpty(itemBean.getGoods_name()) ? "" : itemBean.getGoods_name());
            // An empty price shows ¥0.00; otherwise the ¥ sign is put in front of the raw price
            // string.
            goodsPriceTv.setText(TextUtils.isEmpty(itemBean.getGoods_price()) ? "¥0.00" : ("¥" + itemBean.getGoods_price()));
            goodsNumTv.setText("" + itemBean.getBuy_num());


            if (itemBean.isChecked()) {
                goodsCheckIv.setImageResource(R.mipmap.icon_check);
            } else {
                goodsCheckIv.setImageResource(R.mipmap.icon_uncheck);
            }

            goodsCheckIv.setOnClickListener(v -> {
                itemBean.setChecked(!itemBean.isChecked());

                //更新主条目的数据
                boolean isCheck = true;
                for (CartItemBean bean : goodList) {
                    if (!bean.isChecked()) {
                        isCheck = false;
                    }
                }
                item.setCheck(isCheck);

                //更新界面
                notifyItemChanged(helper.getAdapterPosition());
            });

            numPlusIv.setOnClickListener(v -> {
                // The count is parsed from the text that was set from getBuy_num during binding,
                // so it matches the bean after each rebind.
                int goodsNum = Integer.valueOf(goodsNumTv.getText().toString());
                goodsNum = goodsNum + 1;

                itemBean.setBuy_num(goodsNum);
                notifyItemChanged(helper.getAdapterPosition());
            });

            numSubtractIv.setOnClickListener(v -> {
                int goodsNum = Integer.valueOf(goodsNumTv.getText().toString());
                goodsNum = goodsNum - 1;

                // The count never goes below 1. From 2 it drops to 1; from 1 the subtraction gives
                // 0, which is clamped back to 1.
                if (goodsNum <= 1) {
                    goodsNum = 1;
                }
                itemBean.setBuy_num(goodsNum);
                notifyItemChanged(helper.getAdapterPosition());
            });

        }


    }
}
