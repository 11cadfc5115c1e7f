// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultipleItemRvAdapter: each item is shown by the
// registered provider whose viewType() equals getViewType(item) (its layout, its convert).
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate = new ProviderDelegate();

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    /** Registers the providers; subclasses call it once from their constructor. */
    public void finishInitialize() {
        registerItemProvider();
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    /** A type with no provider gets an empty row (layout 0). */
    @Override
    protected int getLayoutId(int viewType) {
        BaseItemProvider provider = mProviderDelegate.getItemProviders().get(viewType);
        return provider == null ? 0 : provider.layout();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item) {
        // Row taps never reach providers here; the library forwards them to the provider's
        // onClick.
        BaseItemProvider provider = mProviderDelegate.getItemProviders().get(helper.getItemViewType());
        if (provider == null) return;
        provider.mContext = mContext;
        provider.convert(helper, item, helper.getLayoutPosition());
    }
}
