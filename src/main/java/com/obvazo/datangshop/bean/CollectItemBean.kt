/*
 * Holds one collected item's image, title and price strings, each defaulting empty.
 */
package com.obvazo.datangshop.bean

data class CollectItemBean(
    var img: String? = "",
    var title: String? = "",
    var price: String? = ""
)
