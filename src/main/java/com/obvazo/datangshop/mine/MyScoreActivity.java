/*
 * Lists the user's points records, one per row, through a ScoreAdapter. onCreate only wires the
 * back button and the list. Nothing adds to scoreItemBeans.
 */
package com.obvazo.datangshop.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvazo.datangshop.R;
import com.obvazo.datangshop.base.BaseActivity;
import com.obvazo.datangshop.bean.ScoreItemBean;
import com.obvazo.datangshop.mine.adapter.ScoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * My points: the points record list. No call serves points, so the list stays empty.
 */
public class MyScoreActivity extends BaseActivity {

    /**
     * Passed to the adapter as its data. Any rows would have to be added to this list.
     */
    private List<ScoreItemBean> scoreItemBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_score);
        findViewById(R.id.ib_back).setOnClickListener(v -> onBackPressed());
        RecyclerView rvScore = findViewById(R.id.rv_score);
        rvScore.setLayoutManager(new LinearLayoutManager(this));
        rvScore.setAdapter(new ScoreAdapter(scoreItemBeans));
    }
}
