/*
 * Generic RecyclerView adapter for one row layout: it inflates layoutResId, builds the holder
 * class by reflection, gives every holder the same callback, binds list items by position and
 * passes recycling on to the holder. The context is held weakly, so the adapter does not keep it
 * alive.
 */
package ir.qualerix.stars.helpers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;

public class ViewHolderAdapter<Item, Callback> extends RecyclerView.Adapter {

    private final Class<?> viewHolderClass;
    private WeakReference<Context> contextRef;
    /**
     * The caller's list itself is stored, so the item count and the bound items follow later
     * changes to it.
     */
    private List<Item> items;
    private int layoutResId;
    private Callback callback;

    public ViewHolderAdapter(Context context, List<Item> items,
                        Class<? extends BaseViewHolder<Item, Callback>> viewHolderClass, int layoutResId,
                        Callback callback) {
        this.viewHolderClass = viewHolderClass;
        contextRef = new WeakReference<>(context);
        this.items = items;
        this.layoutResId = layoutResId;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same layout and holder class.
        View view = LayoutInflater.from(contextRef.get()).inflate(layoutResId, parent, false);

        try {
            @SuppressWarnings("unchecked")
            BaseViewHolder holder = (BaseViewHolder) viewHolderClass.getConstructor(View.class)
                    .newInstance(view);
            holder.setCallback(callback);
            return holder;
        } catch (Exception e) {
            throw new RuntimeException("Error creating ViewHolder:", e);
        }
    }

    public void bindItem(BaseViewHolder holder, int position) {
        holder.bindView(contextRef.get(), items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((BaseViewHolder) holder);
    }

    public void recycleHolder(BaseViewHolder holder) {
        // The base adapter step runs before the holder's own onRecycle hook.
        super.onViewRecycled(holder);
        holder.onRecycle();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

}
