/*
 * Shows each saved search as a row whose text is the record's content. SearchStartFragment lays
 * these rows out as wrapping chips and handles taps on them.
 */
package com.obvazo.datangshop.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.bean.SearchHistoryBean;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> {

    public SearchHistoryAdapter(List<SearchHistoryBean> data) {
        super(R.layout.layout_search_history_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryBean item) {

        helper.setText(R.id.tv_oil_order_content, item.getContent());
    }
}
