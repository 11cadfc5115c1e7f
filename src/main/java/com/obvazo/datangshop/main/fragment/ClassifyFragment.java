/*
 * A category browser: one list shows top-level category tags, and the other shows the
 * subcategories of the selected tag. Both lists are fed by a single category request made in init.
 * Tapping a tag makes it the only checked tag and swaps the content list to that tag's sub list.
 * Tapping a subcategory opens GoodsListActivity with its category id. Both lists are fields the
 * adapters are built on, so they are changed in place and then notified.
 */
package com.obvazo.datangshop.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdelin.base.network.ConsumerObserver;
import com.galdelin.base.network.ThreadTransformer;
import com.galdelin.base.network.retrofit.RetrofitService;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.api.ShopService;
import com.obvazo.datangshop.base.BaseFragment;
import com.obvazo.datangshop.bean.ClassifyItemBean;
import com.obvazo.datangshop.home.GoodsListActivity;
import com.obvazo.datangshop.main.adapter.ClassifyContentChild2Adapter;
import com.obvazo.datangshop.main.adapter.ClassifyTagAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment {

    @BindView(R.id.rv_classify_tag)
    RecyclerView rvClassifyTag;
    @BindView(R.id.rl_classify_content)
    RecyclerView rlClassifyContent;

    /**
     * The adapters hold these same list instances, so the code edits them in place and never
     * replaces them.
     */
    private List<ClassifyItemBean> classifyTagBeanList = new ArrayList<>();
    private List<ClassifyItemBean> classifyContentList = new ArrayList<>();

    private ClassifyTagAdapter classifyTagAdapter;
    private ClassifyContentChild2Adapter classifyContentAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_classify, container, false);
    }

    @Override
    public void init() {
        classifyTagAdapter = new ClassifyTagAdapter(classifyTagBeanList);
        // Unchecks every tag, checks the tapped one, and then replaces the content rows with that
        // tag's sub list.
        classifyTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (ClassifyItemBean bean : classifyTagBeanList) bean.setCheck(false);
            ClassifyItemBean itemBean = classifyTagBeanList.get(position);
            itemBean.setCheck(true);
            classifyTagAdapter.notifyDataSetChanged();
            classifyContentList.clear();
            classifyContentList.addAll(itemBean.getSub());
            classifyContentAdapter.notifyDataSetChanged();
        });
        rvClassifyTag.setAdapter(classifyTagAdapter);
        classifyContentAdapter = new ClassifyContentChild2Adapter(classifyContentList);
        classifyContentAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), GoodsListActivity.class);
            // The numeric id is turned into a string by prefixing "" and sent under "categoryId".
            intent.putExtra("categoryId", "" + classifyContentList.get(position).getCategory_id());
            startActivity(intent);
        });
        rlClassifyContent.setAdapter(classifyContentAdapter);
        // The categories are requested once per init; onResume does not reload them.
        requestCategory();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        // The search row only shows a toast.
        showToast("正在开发中。。。");
    }

    /**
     * On success, appends the returned tags (null adds nothing) and then shows the first tag's
     * subcategories. Errors are ignored, which leaves both lists as they were.
     */
    private void requestCategory() {
        RetrofitService.getService(ShopService.class)
                .getHomeClassify(getToken())
                .compose(new ThreadTransformer<>())
                .subscribe(new ConsumerObserver<>(getContext(), list -> {
                    if (list != null) classifyTagBeanList.addAll(list);
                    classifyTagAdapter.notifyDataSetChanged();
                    classifyContentList.clear();
                    if (classifyTagBeanList.size() > 0) {
                        // The first tag is marked checked and its subcategories are shown on load.
                        classifyTagBeanList.get(0).setCheck(true);
                        classifyContentList.addAll(classifyTagBeanList.get(0).getSub());
                        classifyContentAdapter.notifyDataSetChanged();
                    }
                }, e -> {
                }));
    }

}
