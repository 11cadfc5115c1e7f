/*
 * Shows the user's own page: a header with name and info, a row of score and coupon entries,
 * order-status entries, address and favorites, each opening its own screen when tapped. init fills
 * the header and, when ConstantValue.COMMITSTORE is true, hides the score/coupon card, the order
 * section and the address and favorites rows. Clicks arrive through two handlers bound by
 * MineFragment_ViewBinding: onViewClicked for the header and lists, onTopViewClicked for the score
 * and coupon row.
 */
package com.obvazo.datangshop.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdelin.base.view.BoldTextView;
import com.lihang.ShadowLayout;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.base.BaseFragment;
import com.obvazo.datangshop.base.ConstantValue;
import com.obvazo.datangshop.mine.AddressActivity;
import com.obvazo.datangshop.mine.GoodsOrderActivity;
import com.obvazo.datangshop.mine.MyCollectActivity;
import com.obvazo.datangshop.mine.MyCouponActivity;
import com.obvazo.datangshop.mine.MyScoreActivity;
import com.obvazo.datangshop.mine.SettingNaviActivity;

public class MineFragment extends BaseFragment {
    /**
     * Package-private so MineFragment_ViewBinding can assign these fields and clear them in
     * unbind.
     */
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_score_num)
    BoldTextView tvScoreNum;
    @BindView(R.id.tv_discount_coupon_num)
    BoldTextView tvDiscountCouponNum;
    @BindView(R.id.tv_card_coupon_num)
    BoldTextView tvCardCouponNum;
    @BindView(R.id.sl_score_coupon_card)
    ShadowLayout slScoreCouponCard;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.ll_my_address)
    LinearLayout llMyAddress;
    @BindView(R.id.ll_my_collect)
    LinearLayout llMyCollect;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void init() {
        // The header name is fixed text, not read from any user data.
        tvName.setText("172_8020");
        String userName = "";
        if (!TextUtils.isEmpty(userName)) {
            tvInfo.setText("");
        }
        /** 隐藏积分卡券、订单、地址、收藏 */
        if (ConstantValue.COMMITSTORE) {
            slScoreCouponCard.setVisibility(View.GONE);
            llOrderInfo.setVisibility(View.GONE);
            llMyAddress.setVisibility(View.GONE);
            llMyCollect.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_head, R.id.tv_name, R.id.tv_info, R.id.ll_my_address, R.id.ll_my_collect, R.id.iv_right,
            R.id.ll_daifk, R.id.ll_daifh, R.id.ll_daish, R.id.ll_daipj, R.id.ll_my_footprint
    })
    public void onViewClicked(View v) {
        // There is no fast-click check here, so repeated taps are held back only by the binding's
        // debouncing listener.
        switch (v.getId()) {
            // The four header views fall through to one case, so tapping the avatar, the name, the
            // info line or the arrow all open SettingNaviActivity.
            case R.id.iv_head:
            case R.id.tv_name:
            case R.id.tv_info:
            case R.id.iv_right:
                startActivity(new Intent(getContext(), SettingNaviActivity.class));
                break;
            case R.id.ll_my_address:
                gotoActivity(AddressActivity.class);
                break;
            case R.id.ll_my_collect:
                gotoActivity(MyCollectActivity.class);
                break;
            // The four order entries open the same GoodsOrderActivity and differ only in the "tag"
            // extra, whose text is read from string resources at click time.
            case R.id.ll_daifk:
                startActivity(new Intent(getContext(), GoodsOrderActivity.class).putExtra("tag", getString(R.string.txt_not_pay)));
                break;
            case R.id.ll_daifh:
                startActivity(new Intent(getContext(), GoodsOrderActivity.class).putExtra("tag", getString(R.string.txt_not_send)));
                break;
            case R.id.ll_daish:
                startActivity(new Intent(getContext(), GoodsOrderActivity.class).putExtra("tag", getString(R.string.txt_wait_receiver)));
                break;
            case R.id.ll_daipj:
                startActivity(new Intent(getContext(), GoodsOrderActivity.class).putExtra("tag", getString(R.string.txt_had_complete)));
                break;
            case R.id.ll_my_footprint:
                showToast("正在开发中。。。");
                break;
        }
    }

    @OnClick({R.id.ll_my_score, R.id.ll_my_coupon, R.id.ll_my_card_couupon})
    public void onTopViewClicked(View v) {
        // Separate handler for the top row of score and coupon entries; each handled case opens
        // its own screen.
        switch (v.getId()) {
            case R.id.ll_my_score:
                gotoActivity(MyScoreActivity.class);
                break;
            case R.id.ll_my_coupon:
                gotoActivity(MyCouponActivity.class);
                break;
            case R.id.ll_my_card_couupon:
                break;
        }
    }
}
