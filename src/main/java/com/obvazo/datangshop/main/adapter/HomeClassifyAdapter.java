/*
 * Binds each home-page ClassifyItemBean to an icon cell, loading img into iv_classify with Glide
 * and setting category_name as the label.
 */
package com.obvazo.datangshop.main.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.bean.ClassifyItemBean;

import java.util.List;

/**
 * 首页 分类
 */
public class HomeClassifyAdapter extends BaseQuickAdapter<ClassifyItemBean, BaseViewHolder> {

    public HomeClassifyAdapter(List<ClassifyItemBean> data) {
        super(R.layout.layout_home_classify_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyItemBean item) {
        ImageView ivClassify = helper.getView(R.id.iv_classify);
        // Glide loads the image asynchronously, so the label below is set right away while the
        // picture arrives later.
        Glide.with(mContext).load(item.getImg()).into(ivClassify);
        helper.setText(R.id.tv_classify_name, item.getCategory_name());
    }
}
