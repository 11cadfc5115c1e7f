/*
 * Binds collected goods into cards that show an image, a title and a price, and exposes the cart
 * icon for click handling. Each row loads its image through Glide with only the top corners
 * rounded. It draws the price with a smaller currency sign.
 */
package com.obvazo.datangshop.mine.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvazo.datangshop.R
import com.obvazo.datangshop.bean.GoodsItemBean

class CollectAdapter(data: List<GoodsItemBean>?): BaseQuickAdapter<GoodsItemBean, BaseViewHolder>(R.layout.layout_my_collect_item, data) {
    override fun convert(helper: BaseViewHolder, item: GoodsItemBean?) {
        val ivImg = helper.getView<ImageView>(R.id.iv_img)
        // Corners run top-left, top-right, bottom-right, bottom-left, so only the top two get the
        // 6dp rounding.
        val options = GranularRoundedCorners(SizeUtils.dp2px(6f)
            .toFloat(), SizeUtils.dp2px(6f)
            .toFloat(), 0f, 0f)
        Glide.with(mContext)
            .load(item?.goods_img)
            .transform(options)
            .into(ivImg)
        helper.setText(R.id.tv_title, item?.goods_name)
        var priceStr = SpannableString("￥${item?.goods_price}")
        // Only the first character, the currency sign, is set to 12dp; the digits keep the
        // TextView's own size.
        priceStr.setSpan(AbsoluteSizeSpan(12,true),0,1,Spanned.SPAN_EXCLUSIVE_INCLUSIVE )
        helper.setText(R.id.tv_price, priceStr)

        // Taps on iv_cart reach whatever OnItemChildClickListener is set on this adapter, along
        // with the row position.
        helper.addOnClickListener(R.id.iv_cart)

    }
}
