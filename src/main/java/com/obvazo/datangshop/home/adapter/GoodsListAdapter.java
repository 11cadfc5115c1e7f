/*
 * Renders each goods item as a row with its image, name and price, and registers the cart icon as
 * a child-click target. Taps on the cart icon go to whatever item-child listener the host sets.
 * When ConstantValue.COMMITSTORE is on, the icon is hidden instead.
 */
package com.obvazo.datangshop.home.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.base.ConstantValue;
import com.obvazo.datangshop.bean.GoodsItemBean;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsItemBean, BaseViewHolder> {

    public GoodsListAdapter(List<GoodsItemBean> data) {
        super(R.layout.layout_goods_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsItemBean item) {

        ImageView imageView = helper.getView(R.id.iv_img);
        // Only the two top corners are rounded, by 6dp each, so the image meets the text below it
        // with square corners.
        GranularRoundedCorners corners = new GranularRoundedCorners(SizeUtils.dp2px(6), SizeUtils.dp2px(6), 0, 0);
        Glide.with(mContext).load(item.getGoods_img()).transform(corners).into(imageView);
        helper.setText(R.id.tv_title, item.getGoods_name());

        SpannableString spannableString = new SpannableString("￥" + item.getGoods_price());
        // The span covers only index 0, the currency sign, and sets it to 12 with the dip flag
        // true. The price digits keep the size set in the layout.
        spannableString.setSpan(new AbsoluteSizeSpan(12, true),0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_price,spannableString);

        helper.addOnClickListener(R.id.iv_cart);

        if (ConstantValue.COMMITSTORE) {
            helper.setVisible(R.id.iv_cart, false);
        }
    }


}
