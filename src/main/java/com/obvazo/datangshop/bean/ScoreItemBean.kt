package com.obvazo.datangshop.bean

/**
 * 积分获得详情
 */
data class ScoreItemBean(
    var content: String? = "",
    var scoreNum: Int? = 0,
    var scoreType: Int? = 0
)
