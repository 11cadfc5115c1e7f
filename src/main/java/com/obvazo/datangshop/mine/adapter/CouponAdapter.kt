/*
 * Binds coupon rows with a title, type text, formatted expiry time, days left and a price. Days
 * left come from the gap in milliseconds between endTime and the current clock. The price uses a
 * larger currency sign, and taps on iv_use go to the adapter's child click listener.
 */
package com.obvazo.datangshop.mine.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvazo.datangshop.R
import com.obvazo.datangshop.bean.CouponItemBean
import java.text.SimpleDateFormat

class CouponAdapter(data: List<CouponItemBean>?) : BaseQuickAdapter<CouponItemBean, BaseViewHolder>(R.layout.layout_my_coupon_item, data) {

    /**
     * One formatter per adapter, reused for every row; endTime is formatted as epoch milliseconds.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")

    override fun convert(helper: BaseViewHolder, item: CouponItemBean?) {
        val clParent = helper.getView<ConstraintLayout>(R.id.cl_parent)

        helper.setText(R.id.tv_title, item?.title)
        helper.setText(R.id.tv_info, item?.type)
        helper.setText(R.id.tv_date, "${sdf.format(item?.endTime)}到期")
        val diff = item?.let {
            it.endTime - System.currentTimeMillis()
        }
        // milliseconds left until expiry, converted to whole days
        helper.setText(R.id.tv_end_days, "${diff?.div(1000)?.div(60)?.div(60)?.div(24)}日后到期")
        val price = SpannableString("￥${item?.price}")
        // Enlarges only the leading currency sign to 16dp.
        price.setSpan(AbsoluteSizeSpan(16, true),0,1,Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        helper.setText(R.id.tv_price, price)

        helper.addOnClickListener(R.id.iv_use)


    }
}
