/*
 * Binds score history rows, each showing an entry's content text next to its score number.
 */
package com.obvazo.datangshop.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvazo.datangshop.R
import com.obvazo.datangshop.bean.ScoreItemBean

class ScoreAdapter(data: List<ScoreItemBean>?) : BaseQuickAdapter<ScoreItemBean, BaseViewHolder>(R.layout.layout_my_score_item, data) {

    override fun convert(helper: BaseViewHolder, item: ScoreItemBean?) {
        helper.setText(R.id.tv_content, item?.content)
        // Calling toString on a null item or a null score gives the text "null" instead of
        // throwing.
        helper.setText(R.id.tv_score, item?.scoreNum.toString())
    }
}
