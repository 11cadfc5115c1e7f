/*
 * Shows a list of image urls one per page and keeps an "n/N" counter in step with the current
 * page. onCreate reads the url list and start index from the intent. It builds a ViewPager whose
 * adapter creates one ImageView per page and fills it with Glide. A page-change listener and one
 * direct call both go through showIndex to update the counter.
 */
package com.obvazo.datangshop.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.base.BaseActivity;

import java.util.ArrayList;

/**
 * Full-screen image viewer: pages through the "ImgList" urls starting at "position"; a tap on an
 * image closes it.
 */
public class GoodsImgViewActivity extends BaseActivity {

    private ArrayList<String> imgList;
    private TextView tvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_img_view);
        // A missing extra becomes an empty list, so getCount and showIndex never read null.
        imgList = getIntent().getStringArrayListExtra("ImgList");
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);

        tvIndex = findViewById(R.id.tv_index);
        ViewPager vpImg = findViewById(R.id.vp_img);
        vpImg.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView, so a page matches only when it is that
                // same view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView iv = new ImageView(GoodsImgViewActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> finish());
                Glide.with(GoodsImgViewActivity.this).load(imgList.get(position)).into(iv);
                container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // ViewPager destroys pages that leave its kept range, and this removes their views
                // from the container.
                container.removeView((View) object);
            }
        });
        vpImg.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // false jumps there without scrolling. The counter is set directly here because the
        // initial selection may not reach onPageSelected. For example, position 2 with five urls
        // shows "3/5".
        vpImg.setCurrentItem(position, false);
        showIndex(vpImg.getCurrentItem());
    }

    /**
     * "n/N", n counted from 1.
     */
    private void showIndex(int position) {
        tvIndex.setText((position + 1) + "/" + imgList.size());
    }
}
