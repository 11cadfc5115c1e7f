/*
 * Lists the spec groups of a goods item; each row shows a title and the group's values laid out as
 * chips in a FlexboxLayout. A chip's style comes from its value's two flags: selectable and
 * checked, selectable and unchecked, or not selectable with struck-through pale text. A tap on any
 * chip, whatever its style, passes the row position and the tapped value to the listener given to
 * setAdapterListener. That listener must be set before the first tap. The adapter changes no flags
 * itself, so a new look needs the caller to update the beans and notify.
 */
package com.obvazo.datangshop.home.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdelin.base.view.MediumBoldTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.bean.GoodsSpecPropsBean;

import java.util.List;

public class GoodsSpecAdapter extends RecyclerView.Adapter<GoodsSpecAdapter.ViewHolder> {

    /**
     * Kept as the caller's own list instance, so the caller's changes show after a notify call.
     */
    private List<GoodsSpecPropsBean> mList;
    private Context mCtx;
    private GoodsSpecAdapter.OnGoodsSpecOperateListener mListener;

    public GoodsSpecAdapter(Context ctx, List<GoodsSpecPropsBean> goodsSpecList) {
        this.mCtx = ctx;
        this.mList = goodsSpecList;
    }

    public void setAdapterListener(GoodsSpecAdapter.OnGoodsSpecOperateListener listener) {
        this.mListener = listener;
    }

    /**
     * mList为空或没有元素时，条目个数按1计算
     */
    @Override
    public int getItemCount() {
        int number;
        number = mList != null ? mList.size() : 1;
        return number != 0 ? number : 1;
    }

    @Override
    public GoodsSpecAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View v = inflater.inflate(R.layout.shop_goods_spec_item, viewGroup, false);
        return new GoodsSpecAdapter.ViewHolder(v, type);
    }

    @Override
    public void onBindViewHolder(GoodsSpecAdapter.ViewHolder holder, int position) {
        final GoodsSpecPropsBean bean = mList.get(position);
        holder.tvGoodsSpecTitle.setText(bean.getName());
        // Rows are recycled, so the chips from an earlier binding are removed first. Without this,
        // a reused row would show the old values next to the new ones.
        holder.flexboxLayout.removeAllViews();
        for (GoodsSpecPropsBean.GoodsSpBean specBean : bean.getValue()) {
            TextView textView = new MediumBoldTextView(mCtx);

            // null2Length0 turns a null name into an empty string, so the span below has text to
            // cover.
            SpannableString styledText = new SpannableString(StringUtils.null2Length0(specBean.getName()));
            textView.setTextSize(14);
            textView.setPadding(SizeUtils.dp2px(18),SizeUtils.dp2px(8),SizeUtils.dp2px(18),SizeUtils.dp2px(8));

            // The not-selectable flag is tested first, so a value that is both checked and not
            // selectable is drawn struck through.
            if (!specBean.isCantCheck()) {
                if (specBean.isCheck()) {
                    textView.setBackgroundColor(mCtx.getResources().getColor(R.color.color_main));
                    textView.setTextColor(mCtx.getResources().getColor(R.color.white));
                } else {
                    textView.setBackgroundResource(R.drawable.rect_stroke_d8_corner0);
                    textView.setTextColor(0xFF666666);
                }
            } else {
                styledText.setSpan(new StrikethroughSpan(), 0, styledText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                textView.setBackgroundResource(R.drawable.rect_stroke_ee_corner0);
                textView.setTextColor(0xFFeeeeee);
            }

            textView.setText(styledText);
            holder.flexboxLayout.addView(textView);
            // The cast only holds after addView, which gives the chip the default layout params of
            // its FlexboxLayout parent.
            FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.leftMargin = SizeUtils.dp2px(12);
            layoutParams.bottomMargin = SizeUtils.dp2px(13);
            textView.setLayoutParams(layoutParams);
            // The value is stored on the view's tag, and the click handler reads it back from the
            // tapped view. position is the one captured at bind time.
            textView.setTag(specBean);
            textView.setOnClickListener(v -> {
                GoodsSpecPropsBean.GoodsSpBean tag = (GoodsSpecPropsBean.GoodsSpBean) v.getTag();
                mListener.operate(position, tag);
            });
        }

    }

    /**
     * 空串或"null"返回""，否则原样返回
     */
    private String txtNull(String s) {
        return (TextUtils.isEmpty(s) || TextUtils.equals("null", s)) ? "" : s;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvGoodsSpecTitle;
        private FlexboxLayout flexboxLayout;

        /**
         * Looks up the title and chip container once for each inflated row, so binding does no
         * further searches.
         */
        ViewHolder(View itemView, int type) {
            super(itemView);
            flexboxLayout = itemView.findViewById(R.id.goods_des_fbl);
            tvGoodsSpecTitle = itemView.findViewById(R.id.goods_spec_title_tv);

        }
    }

    /**
     * pos is the row index of the spec group, and bean is the value whose chip was tapped.
     */
    public interface OnGoodsSpecOperateListener {
        void operate(int pos, GoodsSpecPropsBean.GoodsSpBean bean);
    }

}
