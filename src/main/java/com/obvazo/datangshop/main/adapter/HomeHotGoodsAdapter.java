/*
 * Binds a hot-goods cell that shows a price twice: once as the current price with a smaller ¥
 * sign, and once struck through with an even smaller ¥ sign. Both strings are built from the same
 * goods_price field.
 */
package com.obvazo.datangshop.main.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.bean.GoodsItemBean;

import java.util.List;

public class HomeHotGoodsAdapter extends BaseQuickAdapter<GoodsItemBean, BaseViewHolder> {

    public HomeHotGoodsAdapter(List<GoodsItemBean> data) {
        super(R.layout.layout_hot_goods_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsItemBean item) {
        TextView tvNewPrice = helper.getView(R.id.tv_new_price);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);

        // An empty price becomes ¥0.00. The span covers index 0 only, so just the ¥ sign is drawn
        // at 10dp; in "¥12.50" the digits 12.50 keep the view's own text size.
        SpannableString spannableString = new SpannableString(TextUtils.isEmpty(item.getGoods_price()) ? "¥0.00" : ("¥" + item.getGoods_price()));
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNewPrice.setText(spannableString);

        SpannableString oldPriceText = new SpannableString(!TextUtils.isEmpty(item.getGoods_price()) ? ("¥" + item.getGoods_price()):"¥0.00");
        // Only the ¥ sign shrinks to 7dp here, making it smaller than the one in the current
        // price.
        oldPriceText.setSpan(new AbsoluteSizeSpan(7, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The strikethrough covers the whole string, from index 0 to its length.
        oldPriceText.setSpan(new StrikethroughSpan(), 0, oldPriceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvOldPrice.setText(oldPriceText);
    }
}
