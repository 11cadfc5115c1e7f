/*
 * Start screen of the search flow: a text box plus the keywords stored in the greenDAO history
 * table, newest first. Submitting from the keyboard stores a non-empty keyword and navigates to
 * the result screen with it as the "keyword" argument. Tapping a history chip makes the same
 * navigation without storing anything again. The clear link asks for confirmation, then deletes
 * every history row and empties the shown list. loadHistoryData needs initRecyclerView to have
 * created the list and adapter first.
 */
package com.obvazo.datangshop.home.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdelin.base.utils.NavigationUtil;
import com.galdelin.base.view.dialog.Dialog2Btn;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.base.App;
import com.obvazo.datangshop.base.BaseFragment;
import com.obvazo.datangshop.bean.SearchHistoryBean;
import com.obvazo.datangshop.greendao.SearchHistoryBeanDao;
import com.obvazo.datangshop.home.adapter.SearchHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchStartFragment extends BaseFragment {


    @BindView(R.id.ib_platform)
    ImageButton ibPlatform;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Same instance the adapter shows. loadHistoryData fills it once, and the clear dialog empties
     * it in place.
     */
    private List<SearchHistoryBean> historyList;
    private SearchHistoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_start, container, false);
    }

    @Override
    public void init() {

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The editor action fires for both key down and up; acting only on ACTION_DOWN
                // navigates once. event is null when the action comes from the soft keyboard
                // action button, which counts as the action itself.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    Bundle bundle = new Bundle();
                    // The text is trimmed, and an empty keyword still navigates; it is only left
                    // out of the history.
                    String search=etSearch.getText().toString().trim();
                    bundle.putString("keyword", search);
                    if (search!=null&&!"".equals(search)){
                        insertHistory(search);
                    }

                    NavigationUtil.navigate(SearchStartFragment.this,
                            R.id.action_to_search_result,
                            bundle);
                    return true;
                }
                return false;
            }
        });

        initRecyclerView();
        loadHistoryData();
    }

    private void initRecyclerView() {
        historyList = new ArrayList<>();
        adapter = new SearchHistoryAdapter(historyList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chip's text is first copied into the box, and the bundle then takes the
                // trimmed text from the box.
                etSearch.setText(historyList.get(position).getContent());
                Bundle bundle = new Bundle();
                bundle.putString("keyword", etSearch.getText().toString().trim());
                NavigationUtil.navigate(SearchStartFragment.this,
                        R.id.action_to_search_result,
                        bundle);
            }
        });
        // FlexboxLayoutManager wraps the history rows onto new lines like tags, instead of
        // stacking one row per line.
        recyclerView.setLayoutManager(new FlexboxLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.btn_cancel, R.id.ll_clear, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                NavigationUtil.back(SearchStartFragment.this);
                break;
            case R.id.iv_search:
                break;
            case R.id.ll_clear:
                new Dialog2Btn(getActivity())
                        .setInfo(0, 0, "您确定要清空搜索历史嘛？")
                        .setLeftText("我再想想")
                        .setRightText("立即清空")
                        .setOnOperateListener(new Dialog2Btn.OnOperateListener() {
                            @Override
                            public void operate(int pos, String leftTxt, String rightTxt) {
                                if (pos == 2) {
                                    // Database rows are deleted first, then the in-memory list is
                                    // cleared, and the adapter is notified last so the view shows
                                    // the empty list.
                                    SearchHistoryBeanDao dao = ((App) App.mApp).getDaoSession().getSearchHistoryBeanDao();
                                    dao.deleteAll();
                                    historyList.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }


    private void loadHistoryData() {
        SearchHistoryBeanDao dao = ((App) App.mApp).getDaoSession().getSearchHistoryBeanDao();
        if (dao != null) {
            // History is read only here, once per init. A keyword stored on submit shows up the
            // next time this view is created.
            List<SearchHistoryBean> list = dao.queryBuilder().orderDesc(SearchHistoryBeanDao.Properties.Time).list();
            if (list != null) {
                historyList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void insertHistory(String content) {
        SearchHistoryBeanDao historyBeanDao = ((App) App.mApp).getDaoSession().getSearchHistoryBeanDao();
        if (historyBeanDao != null) {
            SearchHistoryBean historyBean = new SearchHistoryBean();
            // The keyword is the id, so insertOrReplace keeps one row per keyword and a repeated
            // search only moves it to the front.
            historyBean.setId(content);
            historyBean.setContent(content);
            // The time in epoch milliseconds is the sort key that loadHistoryData orders by.
            historyBean.setTime(System.currentTimeMillis());
            historyBeanDao.insertOrReplace(historyBean);
        }
    }
}
