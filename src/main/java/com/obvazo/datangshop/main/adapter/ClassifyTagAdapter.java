/*
 * Binds a category tag whose layout holds two looks, a selected one and an unselected one. Exactly
 * one of them is shown, depending on the bean's check flag. The name is written into both, so
 * changing the flag only needs a rebind.
 */
package com.obvazo.datangshop.main.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.bean.ClassifyItemBean;

import java.util.List;

public class ClassifyTagAdapter extends BaseQuickAdapter<ClassifyItemBean, BaseViewHolder> {

    public ClassifyTagAdapter(List<ClassifyItemBean> data) {
        super(R.layout.layout_classify_tag_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyItemBean item) {
        LinearLayout llSelect = helper.getView(R.id.ll_select);
        TextView tvNameSelect = helper.getView(R.id.tv_name_select);
        LinearLayout llUnselct = helper.getView(R.id.ll_unselct);
        TextView tvNameUnselect = helper.getView(R.id.tv_name_unselect);

        // Both branches set the visibility of both containers, so a recycled holder never keeps
        // the previous item's state.
        if (item.isCheck()) {
            llSelect.setVisibility(View.VISIBLE);
            llUnselct.setVisibility(View.GONE);
        } else {
            llSelect.setVisibility(View.GONE);
            llUnselct.setVisibility(View.VISIBLE);
        }
        // The name is set on both text views whatever the state, so either look shows the current
        // name.
        tvNameSelect.setText(item.getCategory_name());
        tvNameUnselect.setText(item.getCategory_name());
    }
}
