/*
 * Fills each row of a goods detail's content list by loading the entry's value into the row's
 * image view with Glide. The base adapter owns the data list and calls convert once for each row
 * it binds.
 */
package com.obvazo.datangshop.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.bean.GoodsDetailBean;

import java.util.List;

public class GoodsContentAdapter extends BaseQuickAdapter<GoodsDetailBean.ContentBean, BaseViewHolder> {

    public GoodsContentAdapter(List<GoodsDetailBean.ContentBean> data) {
        super(R.layout.layout_goods_detal_content_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean.ContentBean item) {

        Glide.with(helper.getView(R.id.iv_content))
                .load(item.getValue())
                .into((ImageView) helper.getView(R.id.iv_content));
    }
}
