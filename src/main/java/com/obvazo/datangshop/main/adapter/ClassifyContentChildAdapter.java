/*
 * Renders a second-level category with its children laid out as a grid three across. For each
 * bound ChildBean the row container is emptied, the title is set, and one three-cell row view is
 * inflated per group of three children from getList(). Each child goes into a fixed cell slot
 * chosen by its index modulo 3. Slots past the end of the list in the last row are hidden with
 * INVISIBLE, so the filled cells keep their positions.
 */
package com.obvazo.datangshop.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.bean.CategoryBean;

import java.util.List;

public class ClassifyContentChildAdapter extends BaseQuickAdapter<CategoryBean.ChildBean, BaseViewHolder> {

    public ClassifyContentChildAdapter(List<CategoryBean.ChildBean> data) {
        super(R.layout.layout_classify_content_item2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean.ChildBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        // ll_content holds one inflated row view per group of three children.
        LinearLayout llContent = helper.getView(R.id.ll_content);

        //更新View时,需要清除已有View,否则会数据错乱
        llContent.removeAllViews();

        //设置二级标题
        tvTitle.setText(item.getName());


        // getList() is used directly and its size is read, so it must not be null.
        List<CategoryBean.ChildBean> data = item.getList();
        int size = data.size();

        //获得行数(每行3个)
        int rowCount = size / 3;
        // Rounds up. With 7 children, 7 / 3 gives 2 full rows and the remainder of 1 adds a third,
        // so rowCount is 3. An empty list gives 0 rows and leaves the container empty.
        if (size % 3 > 0) {
            rowCount = rowCount + 1;
        }
        //按行循环
        for (int i = 0; i < rowCount; i++) {
            // Row i covers list indices from i*3 up to but not including (i+1)*3; for i = 2 these
            // are 6, 7 and 8.
            int rowStart = i * 3;
            int rowEnd = (i + 1) * 3;
            View childView = null;

            //如果childView不存在,重新创建
            if (llContent.getChildCount() < (i + 1)) {
                //每行3个,3列,3个条目
                childView = LayoutInflater.from(mContext).inflate(R.layout.layout_classify_content_child_item2, llContent, false);
            } else {//存在getChildAt(i)
                childView = llContent.getChildAt(i);
            }

            for (int j = rowStart; j < rowEnd; j++) {
                // Indices at or beyond the list size can only occur in the last row.
                if (data.size() > j) {
                    CategoryBean.ChildBean childBean = data.get(j);
                    // The column picks which of the three fixed slots receives this child:
                    // title1/img1, title2/img2 or title3/img3.
                    int column = j % 3;
                    if (column == 0) {
                        TextView tvTitle1 = childView.findViewById(R.id.tv_title1);
                        tvTitle1.setText(childBean.getName());
                        ImageView ivImg1 = childView.findViewById(R.id.iv_img1);
                        //加载图片
                        Glide.with(mContext).load(childBean.getIcon()).into(ivImg1);

                    } else if (column == 1) {
                        TextView tvTitle2 = childView.findViewById(R.id.tv_title2);
                        tvTitle2.setText(childBean.getName());
                        ImageView ivImg2 = childView.findViewById(R.id.iv_img2);
                        //加载图片
                        Glide.with(mContext).load(childBean.getIcon()).into(ivImg2);
                    } else if (column == 2) {
                        TextView tvTitle3 = childView.findViewById(R.id.tv_title3);
                        tvTitle3.setText(childBean.getName());
                        ImageView ivImg3 = childView.findViewById(R.id.iv_img3);
                        //加载图片
                        Glide.with(mContext).load(childBean.getIcon()).into(ivImg3);
                    }
                } else {
                    // In the 7-child example, index 6 fills column 0 of the last row, while 7 and
                    // 8 hide slots 2 and 3. INVISIBLE keeps the space of the hidden slots reserved
                    // in the row.
                    int column = j % 3;
                    if (column == 0) {
                        childView.findViewById(R.id.ll_content_child1).setVisibility(View.INVISIBLE);
                    } else if (column == 1) {
                        childView.findViewById(R.id.ll_content_child2).setVisibility(View.INVISIBLE);
                    } else if (column == 2) {
                        childView.findViewById(R.id.ll_content_child3).setVisibility(View.INVISIBLE);
                    }
                }
            }
            int childCount = llContent.getChildCount();
            if (childCount > rowCount) {
                for (int j = rowCount; j < childCount; j++) {
                    llContent.removeViewAt(j);
                }
            }
            // Rows are appended in loop order, so row i ends up at child index i of ll_content.
            llContent.addView(childView);

        }
    }
}
