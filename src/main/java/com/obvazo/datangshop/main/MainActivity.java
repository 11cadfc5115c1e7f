/*
 * Hosts four tab fragments in fl_container and switches them on tab taps. On first creation it
 * adds all four under fixed tags. After a recreation it finds the restored ones by the same tags.
 * Every switch runs through switchTab, which shows one fragment and hides the rest in one
 * transaction and then recolours the tab texts. Index 0 to 3 means home, classify, cart and mine
 * throughout TAGS, tabViews, onClick and switchTab.
 */
package com.obvazo.datangshop.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obvazo.datangshop.R;
import com.obvazo.datangshop.base.BaseActivity;
import com.obvazo.datangshop.main.fragment.CartFragment;
import com.obvazo.datangshop.main.fragment.ClassifyFragment;
import com.obvazo.datangshop.main.fragment.HomeFragment;
import com.obvazo.datangshop.main.fragment.MineFragment;

/**
 * Launcher: four tabs (home, classify, cart, mine) over one container. The four fragments are
 * added once and switched by hide/show, so CartFragment.onHiddenChanged sees each switch.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These tags let the fragments be found again after recreation. Their order is the tab index
     * used everywhere else.
     */
    private static final String[] TAGS = {"home", "classify", "cart", "mine"};

    private HomeFragment homeFragment;
    private ClassifyFragment classifyFragment;
    private CartFragment cartFragment;
    private MineFragment mineFragment;

    private TextView[] tabViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Array order must match TAGS, since selectTabView colours by index.
        tabViews = new TextView[]{
                findViewById(R.id.tv_tab_home),
                findViewById(R.id.tv_tab_classify),
                findViewById(R.id.tv_tab_cart),
                findViewById(R.id.tv_tab_mine)};
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }

        FragmentManager fm = getSupportFragmentManager();
        // Without saved state nothing is added yet. After a recreation the manager restores the
        // fragments itself, so adding them again would put duplicates in the container.
        if (savedInstanceState == null) {
            homeFragment = new HomeFragment();
            classifyFragment = new ClassifyFragment();
            cartFragment = new CartFragment();
            mineFragment = new MineFragment();
            // All four are added in one transaction; only home stays visible.
            fm.beginTransaction()
                    .add(R.id.fl_container, homeFragment, TAGS[0])
                    .add(R.id.fl_container, classifyFragment, TAGS[1])
                    .add(R.id.fl_container, cartFragment, TAGS[2])
                    .add(R.id.fl_container, mineFragment, TAGS[3])
                    .hide(classifyFragment)
                    .hide(cartFragment)
                    .hide(mineFragment)
                    .commit();
            selectTabView(0);
        } else {
            // After a recreation the fragment manager has restored the four; take them back.
            homeFragment = (HomeFragment) fm.findFragmentByTag(TAGS[0]);
            classifyFragment = (ClassifyFragment) fm.findFragmentByTag(TAGS[1]);
            cartFragment = (CartFragment) fm.findFragmentByTag(TAGS[2]);
            mineFragment = (MineFragment) fm.findFragmentByTag(TAGS[3]);
            // After a recreation the home tab is shown again, whichever tab was visible before.
            switchTab(0);
        }
    }

    /**
     * Clicks from any other id fall through and change nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_tab_home) {
            switchTab(0);
        } else if (id == R.id.tv_tab_classify) {
            switchTab(1);
        } else if (id == R.id.tv_tab_cart) {
            switchTab(2);
        } else if (id == R.id.tv_tab_mine) {
            switchTab(3);
        }
    }

    /**
     * Shows the fragment of the given tab and hides the others, in one transaction.
     */
    private void switchTab(int index) {
        // The array is rebuilt from the fields on each call, in tab order. For example,
        // switchTab(2) shows the cart and hides the other three.
        Fragment[] fragments = {homeFragment, classifyFragment, cartFragment, mineFragment};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        selectTabView(index);
    }

    /**
     * The chosen tab's text is in the main colour, the others black.
     */
    private void selectTabView(int index) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(getResources().getColor(i == index ? R.color.color_main : R.color.black));
        }
    }
}
