/*
 * Binds an order preview list in which each CartListBean chooses its row layout through its type
 * field: a store row, an express row or a coupon row. getViewType and the three providers
 * registered in registerItemProvider must agree on the TYPE_ constants. The store row draws one
 * child row per good inside a LinearLayout that it reuses from one bind to the next.
 */
package com.obvazo.datangshop.home.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obvazo.datangshop.R
import com.obvazo.datangshop.bean.CartListBean

class GoodsOrderPreAdapter(data: List<CartListBean>?) : MultipleItemRvAdapter<CartListBean, BaseViewHolder>(data) {



    /**
     * A null item maps to -1, which matches none of the registered providers.
     */
    override fun getViewType(t: CartListBean?): Int {
        return t?.type ?: -1
    }

    /**
     * Each provider pairs a view type with a layout and a binder, and the delegate picks the
     * provider whose viewType equals getViewType for the item.
     */
    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(object : BaseItemProvider<CartListBean, BaseViewHolder>() {
            override fun viewType(): Int {
                return TYPE_CONTENT
            }

            override fun layout(): Int {
                return R.layout.layout_order_pre_parent_item
            }

            // Shows the store name, then makes ll_content hold exactly one child per good before
            // binding each child by index, so a recycled holder keeps the rows it has already
            // inflated.
            override fun convert(helper: BaseViewHolder?, data: CartListBean?, position: Int) {
                if (data != null && helper != null) {
                    val goodList = data.getGoodList()
                    helper.setText(R.id.tv_name, data.store_name)
                    val listSize = goodList.size
                    val llContent: LinearLayout = helper.getView(R.id.ll_content)
                    val viewCount = llContent.childCount
                    // Reuse existing rows: drop surplus ones, inflate missing ones
                    if (viewCount > listSize) {
                        // For example, 5 existing rows and 3 goods removes 2 rows starting at
                        // index 3.
                        llContent.removeViews(listSize, viewCount - listSize)
                    } else {
                        var i = viewCount
                        while (i < listSize) {
                            // The row is inflated without attaching so the parent supplies its
                            // layout params, then added explicitly; with 2 existing rows and 4
                            // goods this runs twice.
                            val itemView: View = LayoutInflater.from(mContext).inflate(R.layout.layout_order_pre_item, llContent, false)
                            llContent.addView(itemView)
                            i++
                        }
                    }
                    for (index in 0 until listSize) {
                        val itemView: View = llContent.getChildAt(index)
                        val itemBean = goodList[index]
                        val ivImg: ImageView = itemView.findViewById(R.id.goods_iv)
                        val tvGoodsName: TextView = itemView.findViewById(R.id.goods_title_tv)
                        val tvGoodsPrice: TextView = itemView.findViewById(R.id.goods_price_tv)
                        val tvGoodsNum: TextView = itemView.findViewById(R.id.tv_goods_num)
                        val vLine: View = itemView.findViewById(R.id.v_line)
                        // The divider under the last good is hidden, so the store block ends
                        // without a line.
                        if (index == listSize - 1) {
                            vLine.visibility = View.GONE
                        } else {
                            vLine.visibility = View.VISIBLE
                        }
                        Glide.with(mContext)
                            .load(itemBean.getGoods_img())
                            .into(ivImg)
                        tvGoodsName.text = if (TextUtils.isEmpty(itemBean.getGoods_name())) "" else itemBean.getGoods_name()
                        // An empty price shows ¥0.00; otherwise the raw price string gets the yen
                        // sign in front.
                        tvGoodsPrice.text = if (TextUtils.isEmpty(itemBean.getGoods_price())) "¥0.00" else "¥" + itemBean.getGoods_price()
                        tvGoodsNum.text = "x" + itemBean.getBuy_num()
                    }
                }
            }
        })
        mProviderDelegate.registerProvider(object : BaseItemProvider<CartListBean, BaseViewHolder>() {
            override fun viewType(): Int {
                return TYPE_EXPRESS
            }

            override fun layout(): Int {
                return R.layout.layout_order_pre_express_item
            }

            override fun convert(helper: BaseViewHolder?, data: CartListBean?, position: Int) {

            }
        })
        mProviderDelegate.registerProvider(object : BaseItemProvider<CartListBean, BaseViewHolder>() {
            override fun viewType(): Int {
                return TYPE_COUPON
            }

            override fun layout(): Int {
                return R.layout.layout_order_pre_coupon_item
            }

            override fun convert(helper: BaseViewHolder?, data: CartListBean?, position: Int) {

            }
        })
    }

    /**
     * View type values read from CartListBean.type; they must stay distinct for the delegate to
     * tell providers apart.
     */
    companion object {
        const val TYPE_CONTENT = 1098
        const val TYPE_EXPRESS = 1099
        const val TYPE_COUPON = 1100
    }

    init {
        // In this library this call creates the provider delegate and runs registerItemProvider,
        // so it must run during construction, before any row is bound.
        finishInitialize()
    }

}
