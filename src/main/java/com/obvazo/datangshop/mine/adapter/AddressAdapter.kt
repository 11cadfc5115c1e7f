/*
 * Fills each address row with the receiver's name, phone and a one-line address built from the
 * region and street fields.
 */
package com.obvazo.datangshop.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvazo.datangshop.R
import com.obvazo.datangshop.bean.AddressItemBean

class AddressAdapter(data: List<AddressItemBean>?) : BaseQuickAdapter<AddressItemBean, BaseViewHolder>(R.layout.layout_address_item, data) {

    /**
     * item may be null. Then the name and phone get null and the address line, with no parts left,
     * is the empty string.
     */
    override fun convert(helper: BaseViewHolder, item: AddressItemBean?) {
        helper.setText(R.id.tv_name, item?.address_name)
        helper.setText(R.id.tv_phone, item?.address_phone)
        // Region names then the street detail, separated by spaces; missing parts are left out.
        helper.setText(R.id.tv_address, listOfNotNull(item?.province, item?.city, item?.county, item?.address_details).joinToString(" "))
    }
}
