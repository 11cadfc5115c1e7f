/*
 * Shows the order confirmation screen for cart entries passed in through the intent's "params"
 * extra. onCreate copies those entries into dataList, initListAdapter appends an express row and a
 * coupon row and binds the whole list to the RecyclerView through GoodsOrderPreAdapter, then
 * calculateMoney sums the goods and shows the total. dataList is shared by all three steps, so it
 * must be filled before the adapter is built.
 */
package com.obvazo.datangshop.home

import android.os.Build
import android.os.Bundle
import android.widget.ImageButton

import androidx.recyclerview.widget.RecyclerView

import com.galdelin.base.view.MediumBoldTextView
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.obvazo.datangshop.R
import com.obvazo.datangshop.base.BaseActivity
import com.obvazo.datangshop.bean.CartListBean
import com.obvazo.datangshop.home.adapter.GoodsOrderPreAdapter

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 描述: 确认订单、提交界面<br>
 */
class GoodsOrderPreActivity : BaseActivity() {

    private lateinit var listAdapter: GoodsOrderPreAdapter

    private lateinit var dataList: ArrayList<CartListBean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_order_pre)
        // The translucent status bar is applied only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            QMUIStatusBarHelper.translucent(this)
        }
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener { onBackPressed() }
        dataList = ArrayList()
        // The extra is cast to an ArrayList of CartListBean, and its entries are copied into
        // dataList.
        dataList.addAll(intent.getSerializableExtra("params") as ArrayList<CartListBean>)
        initListAdapter()
    }

    private fun initListAdapter() {
        // Two marker rows, the express and the coupon row, are appended after the cart goods, so
        // they always come last in the adapter list.
        val expressItem = CartListBean()
        expressItem.type = GoodsOrderPreAdapter.TYPE_EXPRESS
        dataList.add(expressItem)
        val couponItem = CartListBean()
        couponItem.type = GoodsOrderPreAdapter.TYPE_COUPON
        dataList.add(couponItem)
        listAdapter = GoodsOrderPreAdapter(dataList)
        findViewById<RecyclerView>(R.id.rv_buyed_goods).adapter = listAdapter
        listAdapter.notifyDataSetChanged()
        //计算总价
        calculateMoney()
    }

    /**
     * 计算总价
     */
    private fun calculateMoney() {
        var money = BigDecimal("0")//总价
        if (dataList != null) {
            for (item in dataList) {
                if (item.goodList != null) {
                    for (goodsBean in item.goodList!!) {
                        // Building each BigDecimal from text keeps the printed decimal value
                        // exactly, so the products are not affected by binary rounding.
                        val goodsNum = BigDecimal(goodsBean.buy_num.toString() + "")
                        val goodsPrice = BigDecimal(goodsBean.goods_price.toString())
                        // Each goods line adds count times price. For example, 2 at 3.5 and 1 at
                        // 0.1 give 7.1.
                        money = money.add(goodsNum.multiply(goodsPrice))
                    }
                }
            }
        }
        // The total is rounded HALF_UP to two places. It then passes through Double, so 7.005
        // shows as "7.01" and 7.50 shows as "7.5".
        findViewById<MediumBoldTextView>(R.id.tv_last_money).text =
            money.setScale(2, RoundingMode.HALF_UP).toDouble().toString()
    }
}
