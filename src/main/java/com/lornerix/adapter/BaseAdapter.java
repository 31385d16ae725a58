/*
 * RecyclerView adapter over a list of ContItem that dispatches by layout resource id. Each item's
 * view type is a layout id that selects a registered ViewHolderListener, and that listener's
 * binding class is inflated by reflection through its static inflate method. One extra row after
 * the last item is a loading footer. Binding the footer calls onNextPage once per list size, and
 * the subclass calls notifyDataChange after a load to reset the footer and refresh the list.
 * Clicks on item rows, but not on the footer, pass their position to onItemClick.
 */
package com.lornerix.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornerix.R;
import com.lornerix.databinding.LoadingItemBinding;
import com.lornerix.model.ContItem;
import com.lornerix.utils.ReflectUtils;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * 万能适配器
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder> implements View.OnClickListener {
    /**
     * Stored as given, so when the caller appends to this same list, getItemCount sees the new
     * items.
     */
    private List<ContItem> items;
    /**
     * Keyed by layout id, which is also the view type. Each key holds one listener, and all
     * holders of that type share its binding field.
     */
    private SparseArray<ViewHolderListener<? extends ViewBinding>> listeners;
    /**
     * True from the moment the footer asks for a page until notifyDataChange runs.
     */
    private boolean isLoading;
    /**
     * The item count at the last page request. It starts at -1 so that the first footer bind
     * always fires, because no list has size -1.
     */
    private int size;

    /**
     * @param list 列表
     */
    public BaseAdapter(List<ContItem> list) {
        this.items = list;
        this.size = -1;
        listeners = new SparseArray<>();
        listeners.append(R.layout.loading_item, new ViewHolderListener<LoadingItemBinding>() {
            @Override
            protected void onUpdate(int position) {
                // Example: with 20 items, the first footer bind sets size to 20 and calls
                // onNextPage. Later binds do nothing until notifyDataChange clears isLoading, and
                // even then they fire again only once the list is no longer 20 long. A page that
                // adds nothing therefore stops further requests.
                if (!isLoading && size != items.size()) {
                    isLoading = true;
                    binding.progressPb.setVisibility(View.VISIBLE);
                    binding.hintTv.setText("正在加载中...");
                    size = items.size();
                    onNextPage();
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    public void notifyDataChange() {
        if (listeners == null) {
            return;
        }
        isLoading = false;
        // Reaches the footer binding through its listener. That binding is assigned only in
        // onCreateViewHolder, so the footer row must have been created before this is called.
        ViewHolderListener<LoadingItemBinding> loadingListener = (ViewHolderListener<LoadingItemBinding>) listeners.get(R.layout.loading_item);
        loadingListener.binding.progressPb.setVisibility(View.GONE);
        loadingListener.binding.hintTv.setText("没有更多内容了(︶︿︶)");
        // Rebinds every row, including the footer. If the list grew, that bind starts the next
        // page request.
        notifyDataSetChanged();
    }

    /**
     * @param layoutId 资源id
     * @param listener 监听器
     * @param <B>      ViewBinding
     */
    public <B extends ViewBinding> void addViewHolderListener(@LayoutRes int layoutId, ViewHolderListener<B> listener) {
        // SparseArray.append with an id that is already registered replaces the old listener,
        // including the footer's if R.layout.loading_item is passed.
        listeners.append(layoutId, listener);
    }

    /**
     * @param parent   parent
     * @param viewType viewType
     * @return BaseViewHolder
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewHolderListener listener = listeners.get(viewType);
        // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean) with
        // attachToParent false, because RecyclerView attaches item views itself.
        listener.binding = ReflectUtils.create(listener.cls).addMethodParam(LayoutInflater.class, inflater).addMethodParam(ViewGroup.class, parent).addMethodParam(boolean.class, false).buildMethod("inflate");
        // The footer gets no click listener, so the Integer tag read in onClick always comes from
        // an item row.
        if (viewType != R.layout.loading_item) {
            listener.binding.getRoot().setOnClickListener(this);
        }
        return new BaseViewHolder(listener.binding);
    }

    /**
     * @param holder   holder
     * @param position position
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ViewHolderListener listener = listeners.get(holder.getItemViewType());
        // One listener serves every holder of its type, so it is pointed at this holder's binding
        // before its callbacks run.
        listener.binding = holder.binding;
        // Reset on every bind so that a recycled view reports its current position to onClick.
        listener.binding.getRoot().setTag(position);
        // onInit runs once per listener, on the first bind of that view type, not once per holder.
        if (!listener.isInit) {
            listener.isInit = true;
            listener.onInit(position);
        }
        listener.onUpdate(position);
    }

    /**
     * @param position position
     * @return int
     */
    @Override
    public int getItemViewType(int position) {
        // For 5 items, positions 0 to 4 are items and position 5 is the footer.
        if (position == items.size()) {
            return R.layout.loading_item;
        } else {
            // The returned layout id must have a listener registered under it; onCreateViewHolder
            // looks it up there.
            return items.get(position).getViewType();
        }
    }

    /**
     * @return int
     */
    @Override
    public int getItemCount() {
        // The +1 is the footer row, so an empty list still shows one row, and binding it requests
        // the first page.
        return items.size() + 1;
    }

    /**
     * @param view view
     */
    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        onItemClick(position);
    }

    /**
     * item点击事件
     *
     * @param position position
     */
    public abstract void onItemClick(int position);

    /**
     * 下一页回调
     */
    public abstract void onNextPage();

    /**
     * 封装RecyclerView的ViewHolder
     *
     * @param <B> ViewBinding
     */
    static class BaseViewHolder<B extends ViewBinding> extends RecyclerView.ViewHolder {
        protected B binding;

        /**
         * @param b ViewBinding
         */
        private BaseViewHolder(B b) {
            super(b.getRoot());
            binding = b;
        }
    }

    /**
     * 创建item基础对象
     */
    public static abstract class ViewHolderListener<B extends ViewBinding> {
        protected B binding;
        private boolean isInit;
        /**
         * Read from the generic superclass of the concrete subclass, so each listener must be
         * created as a subclass with a fixed binding type, for example new
         * ViewHolderListener<LoadingItemBinding>() {...}. onCreateViewHolder inflates this class.
         */
        private Class<B> cls = (Class<B>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        protected ViewHolderListener() {
        }

        /**
         * 初始化item
         *
         * @param position position
         */
        protected void onInit(int position) {
        }

        /**
         * 每次更新数据
         *
         * @param position position
         */
        protected void onUpdate(int position) {
        }
    }

    /**
     * 封装自定义数据
     */
    public static abstract class BaseItem {
        /**
         * Holds the layout resource id that the adapter uses as this item's view type.
         */
        private int viewType;

        /**
         * @param type viewType
         */
        public BaseItem(int type) {
            viewType = type;
        }

        /**
         * @return int
         */
        public int getViewType() {
            return viewType;
        }

        /**
         * @param type viewType
         */
        public void setViewType(int type) {
            viewType = type;
        }
    }

}
