/*
 * Binds each ClassifyItemBean to one cell of the same layout, loading its image with Glide and
 * showing its category name.
 */
package com.obvazo.datangshop.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.bean.ClassifyItemBean;

import java.util.List;

/**
 * 二级目录 分类内容
 */
public class ClassifyContentChild2Adapter extends BaseQuickAdapter<ClassifyItemBean, BaseViewHolder> {

    public ClassifyContentChild2Adapter(List<ClassifyItemBean> data) {
        // The list passed in becomes the adapter's backing data.
        super(R.layout.layout_classify_content_child_item1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyItemBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivImg = helper.getView(R.id.iv_img);
        //加载图片
        Glide.with(mContext).load(item.getImg()).into(ivImg);
        // The title comes from category_name and the picture from img, so each bean needs both
        // fields for the cell to show fully.
        tvTitle.setText(item.getCategory_name());
    }
}
