/*
 * Shows the user's goods orders as five tabs in a ViewPager driven by a SlidingTabLayout. Each tab
 * is a GoodsOrderListFragment created with a status key, and its title comes from a string
 * resource at the same position. The optional "tag" extra is compared with those title strings to
 * pick the starting tab. Any other value, including null, leaves the first tab selected.
 */
package com.obvazo.datangshop.mine;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelin.base.utils.ClickIntervalUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.base.BaseActivity;
import com.obvazo.datangshop.mine.fragment.GoodsOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderActivity extends BaseActivity {


    @BindView(R.id.tl_top)
    SlidingTabLayout tlTop;
    @BindView(R.id.vp_main)
    ViewPager vpMain;

    /**
     * Both lists are filled in the same order, so index i gives a fragment and its tab title;
     * getItem and getPageTitle depend on this.
     */
    private List<GoodsOrderListFragment> fragmentList;
    private List<String> titleList;

    private String tag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The translucent status bar is applied only on API 23 and above.
            QMUIStatusBarHelper.translucent(this);
        }
        tag = getIntent().getStringExtra("tag");
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.add(getString(R.string.txt_all));
        titleList.add(getString(R.string.txt_not_pay));
        titleList.add(getString(R.string.txt_not_send));
        titleList.add(getString(R.string.txt_wait_receiver));
        titleList.add(getString(R.string.txt_had_complete));

        // The status keys are passed to the fragments as given, and their order must match
        // titleList.
        fragmentList.add(GoodsOrderListFragment.newInstance("all"));
        fragmentList.add(GoodsOrderListFragment.newInstance("notpay"));
        fragmentList.add(GoodsOrderListFragment.newInstance("notexpress"));
        fragmentList.add(GoodsOrderListFragment.newInstance("express"));
        fragmentList.add(GoodsOrderListFragment.newInstance("over"));

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed
        // and the others stop at STARTED.
        vpMain.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragmentList == null ? 0 : fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titleList.get(position);
            }
        });
        tlTop.setViewPager(vpMain);

        // equals is called on the resource string, so a null tag simply matches nothing; a tag
        // equal to the txt_not_send text selects index 2.
        if (getString(R.string.txt_not_pay).equals(tag)){
            vpMain.setCurrentItem(1);
        }else if (getString(R.string.txt_not_send).equals(tag)){
            vpMain.setCurrentItem(2);
        }else if (getString(R.string.txt_wait_receiver).equals(tag)){
            vpMain.setCurrentItem(3);
        }else if (getString(R.string.txt_had_complete).equals(tag)){
            vpMain.setCurrentItem(4);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Clicks that ClickIntervalUtil.isFastClick flags are ignored rather than calling finish
        // again.
        if (ClickIntervalUtil.isFastClick()) {
            return;
        }
        finish();
    }
}
