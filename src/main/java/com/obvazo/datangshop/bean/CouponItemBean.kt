/*
 * Holds a coupon's type, title and price strings and an end time defaulting to 0.
 */
package com.obvazo.datangshop.bean

data class CouponItemBean(
    var type: String? = "",
    var title: String? = "",
    var price: String? = "",
    var endTime: Long = 0
)
