/*
 * Hosts the search flow. The activity makes the status bar translucent, then places a
 * NavHostFragment for nav_search_graph into fcv_root. The intent extras are passed on as the start
 * destination's arguments.
 */
package com.obvazo.datangshop.home;

import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.base.BaseActivity;

/**
 * 类 | Class： 搜索列表页面
 *
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.fcv_root)
    FragmentContainerView fcvRoot;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nav_base);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            QMUIStatusBarHelper.translucent(this);// 状态栏透明
        }



        NavHostFragment navHostFragment = NavHostFragment.create(R.navigation.nav_search_graph, getIntent().getExtras());

        // setPrimaryNavigationFragment makes the nav host the primary navigation fragment, so it
        // handles back navigation through the graph before the activity does.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fcv_root, navHostFragment)
                .setPrimaryNavigationFragment(navHostFragment).commit();



    }

}
