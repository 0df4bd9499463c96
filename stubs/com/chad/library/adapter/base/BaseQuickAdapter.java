/* Small working replacement for BaseRecyclerViewAdapterHelper 2.x (not the library itself): a
 * RecyclerView adapter over a data list with one header layout, an empty view, a load-more row
 * (LoadMoreView), multiple item types through MultiTypeDelegate, and item / item-child clicks.
 * Subclasses bind a row in convert(K, T). */
package com.chad.library.adapter.base;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final String TAG = "BaseQuickAdapter";

    /** View types of the adapter's own rows, far from the types that subclasses use. */
    private static final int HEADER_VIEW = Integer.MIN_VALUE + 0x111;
    private static final int LOADING_VIEW = Integer.MIN_VALUE + 0x222;
    public static final int EMPTY_VIEW = Integer.MIN_VALUE + 0x555;

    protected Context mContext;
    private int mLayoutResId;
    private LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    private boolean mIsUseEmpty = true;
    private boolean mHeadAndEmptyEnable;

    private LoadMoreView mLoadMoreView = new SimpleLoadMoreView();
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable = false;
    private boolean mLoading = false;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private MultiTypeDelegate<T> mMultiTypeDelegate;
    private RecyclerView mRecyclerView;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    @NonNull
    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Replaces the list (the given list itself is kept) and resets load-more.
     */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mLoading = false;
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the items into the current list, which is cleared first.
     */
    public void replaceData(@Nullable Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    public void addData(@Nullable Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        mData.addAll(newData);
        if (mData.size() == newData.size()) {
            // The list was empty, so an empty view may have been showing in its place.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        }
    }

    // ---------------------------------------------------------------- header and empty view

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        removeFromParent(header);
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
        return mHeaderLayout.getChildCount() - 1;
    }

    /**
     * All header views share one row, so this is 0 or 1.
     */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
        }
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        if (lp != null) {
            layoutParams.width = lp.width;
            layoutParams.height = lp.height;
        }
        mEmptyLayout.setLayoutParams(layoutParams);
        mEmptyLayout.removeAllViews();
        removeFromParent(emptyView);
        mEmptyLayout.addView(emptyView);
        mIsUseEmpty = true;
        notifyDataSetChanged();
    }

    /**
     * With true, the header row stays above the empty view while the list is empty.
     */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
    }

    private int getEmptyViewCount() {
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0 || !mIsUseEmpty) {
            return 0;
        }
        return mData.isEmpty() ? 1 : 0;
    }

    private static void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    // ---------------------------------------------------------------- load more

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.mLoadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadMoreEnable = true;
        mLoading = false;
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        if (mData.isEmpty()) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size();
    }

    /** The page loaded; more may follow. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** There is no more data: the end view shows. */
    public void loadMoreEnd() {
        // This stub has no gone option: the end row always stays, while the library's
        // loadMoreEnd(true) removes it.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** The page failed: the fail view shows, and a tap on it asks again. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * Turns load-more off when the rows do not fill the RecyclerView, so a short list does not ask
     * for a next page at once.
     */
    public void disableLoadMoreIfNotFullPage() {
        final RecyclerView recyclerView = mRecyclerView;
        if (recyclerView == null) {
            return;
        }
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // With a StaggeredGridLayoutManager or any other non-linear manager, this stub returns
        // here and leaves load-more on, while the library also checks staggered grids for a full
        // page after turning load-more off.
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        setEnableLoadMore(false);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager llm = (LinearLayoutManager) manager;
                boolean fullPage = llm.findLastCompletelyVisibleItemPosition() + 1 != getItemCount()
                        || llm.findFirstCompletelyVisibleItemPosition() != 0;
                if (fullPage) {
                    setEnableLoadMore(true);
                }
            }
        });
    }

    private void autoLoadMore(int position) {
        // The trigger distance is fixed at the last row here, while the library's setPreLoadNumber
        // can fire the request some rows earlier.
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - 1) {
            return;
        }
        if (mLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        if (!mLoading) {
            mLoading = true;
            Runnable request = new Runnable() {
                @Override
                public void run() {
                    if (mRequestLoadMoreListener != null) {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            };
            // Posted: the listener usually changes the adapter, which is not allowed during layout.
            if (mRecyclerView != null) {
                mRecyclerView.post(request);
            } else {
                request.run();
            }
        }
    }

    // ---------------------------------------------------------------- types and holders

    public void setMultiTypeDelegate(MultiTypeDelegate<T> multiTypeDelegate) {
        mMultiTypeDelegate = multiTypeDelegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return mMultiTypeDelegate;
    }

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return (mHeadAndEmptyEnable && getHeaderLayoutCount() != 0) ? 2 : 1;
        }
        // This stub has no footer rows, unlike the library, which counts footer views between the
        // data and the load-more row.
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            boolean header = mHeadAndEmptyEnable && getHeaderLayoutCount() != 0;
            if (header && position == 0) {
                return HEADER_VIEW;
            }
            return EMPTY_VIEW;
        }
        int numHeaders = getHeaderLayoutCount();
        if (position < numHeaders) {
            return HEADER_VIEW;
        }
        int adjPosition = position - numHeaders;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        return LOADING_VIEW;
    }

    private int getDefItemViewType(int position) {
        if (mMultiTypeDelegate != null) {
            return mMultiTypeDelegate.getDefItemViewType(mData, position);
        }
        return 0;
    }

    private boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == LOADING_VIEW || type == EMPTY_VIEW;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == LOADING_VIEW) {
            holder = createLoadMoreHolder(parent);
        } else if (viewType == HEADER_VIEW) {
            removeFromParent(mHeaderLayout);
            holder = createBaseViewHolder(mHeaderLayout);
        } else if (viewType == EMPTY_VIEW) {
            removeFromParent(mEmptyLayout);
            holder = createBaseViewHolder(mEmptyLayout);
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            bindItemClick(holder);
        }
        holder.setAdapter(this);
        return holder;
    }

    private K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mLayoutResId;
        if (mMultiTypeDelegate != null) {
            int typeLayout = mMultiTypeDelegate.getLayoutId(viewType);
            // Unlike the library, which takes the delegate's layout for every type once a delegate
            // is set, a type the delegate does not know falls back to the adapter's own layout
            // here.
            if (typeLayout != MultiTypeDelegate.TYPE_NOT_FOUND) {
                layoutId = typeLayout;
            }
        }
        if (layoutId == 0 || layoutId == MultiTypeDelegate.TYPE_NOT_FOUND) {
            // A type without a layout gets an empty row rather than a crash.
            Log.w(TAG, "no layout for view type " + viewType);
            View empty = new View(parent.getContext());
            empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return createBaseViewHolder(empty);
        }
        return createBaseViewHolder(mLayoutInflater.inflate(layoutId, parent, false));
    }

    private K createLoadMoreHolder(ViewGroup parent) {
        View view = mLayoutInflater.inflate(mLoadMoreView.getLayoutId(), parent, false);
        K holder = createBaseViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the fail row reacts to taps in this stub, while the library can also let a
                // tap on the end row load again.
                if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                    // Back to default, so binding the row asks for the page again.
                    mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                    notifyItemChanged(getLoadMoreViewPosition());
                }
            }
        });
        return holder;
    }

    private void bindItemClick(final K holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener == null) {
                    return;
                }
                // The adapter position is used here, and clicks while an update is pending are
                // dropped, while the library reports the layout position.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
            }
        });
    }

    /**
     * Makes the holder of the class given as K in the subclass's type arguments (a BaseViewHolder
     * subclass with a (View) constructor), or a plain BaseViewHolder.
     */
    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                Constructor<?> constructor;
                if (holderClass.isMemberClass() && !java.lang.reflect.Modifier.isStatic(holderClass.getModifiers())) {
                    constructor = holderClass.getDeclaredConstructor(holderClass.getDeclaringClass(), View.class);
                    constructor.setAccessible(true);
                    return (K) constructor.newInstance(this, view);
                }
                constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (Exception e) {
                Log.e(TAG, "cannot create " + holderClass.getName(), e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> findHolderClass() {
        Class<?> cls = getClass();
        while (cls != null && cls != BaseQuickAdapter.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    Class<?> c = null;
                    if (arg instanceof Class) {
                        c = (Class<?>) arg;
                    } else if (arg instanceof ParameterizedType && ((ParameterizedType) arg).getRawType() instanceof Class) {
                        c = (Class<?>) ((ParameterizedType) arg).getRawType();
                    } else if (arg instanceof TypeVariable) {
                        Type[] bounds = ((TypeVariable<?>) arg).getBounds();
                        if (bounds.length > 0 && bounds[0] instanceof Class) {
                            c = (Class<?>) bounds[0];
                        }
                    }
                    if (c != null && BaseViewHolder.class.isAssignableFrom(c)) {
                        return c;
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        autoLoadMore(position);
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            mLoadMoreView.convert(holder);
        } else if (viewType == HEADER_VIEW || viewType == EMPTY_VIEW) {
            // Fixed rows have nothing to bind.
        } else {
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    /**
     * The view with viewId in the row at the given layout position, or null when that row is not
     * laid out.
     */
    @Nullable
    public View getViewByPosition(int position, int viewId) {
        // Without a RecyclerView this stub gives null, where the library throws.
        if (mRecyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForLayoutPosition(position);
        if (!(viewHolder instanceof BaseViewHolder)) {
            return null;
        }
        return ((BaseViewHolder) viewHolder).getView(viewId);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Item rows always take one span in this stub, while the library also lets
                    // callers set item spans through its own setSpanSizeLookup.
                    return isFixedViewType(getItemViewType(position)) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        // This stub runs no item animation here, while the library runs its load animation on data
        // rows at this point.
        if (isFixedViewType(holder.getItemViewType())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    // ---------------------------------------------------------------- clicks

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        // This stub takes plain clicks only: the library's item and item-child long-click
        // listeners are absent.
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public interface OnItemClickListener {
        /**
         * @param position the item's position in the data list
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        /**
         * @param position the item's position in the data list
         */
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Used until setLoadMoreView is called: a one-line text row (the platform's
     * simple_list_item_1), so that it needs no resources of the app.
     */
    private static class SimpleLoadMoreView extends LoadMoreView {
        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected int getLoadingViewId() {
            return 0;
        }

        @Override
        protected int getLoadFailViewId() {
            return 0;
        }

        @Override
        protected int getLoadEndViewId() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            android.widget.TextView text = holder.getView(android.R.id.text1);
            if (text == null) {
                return;
            }
            switch (getLoadMoreStatus()) {
                case STATUS_LOADING:
                    text.setText("正在加载...");
                    break;
                case STATUS_FAIL:
                    text.setText("加载失败，点击重试");
                    break;
                case STATUS_END:
                    text.setText("没有更多了");
                    break;
                default:
                    text.setText("");
            }
        }
    }
}
