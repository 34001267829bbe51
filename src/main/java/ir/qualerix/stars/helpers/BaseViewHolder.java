/*
 * Base for RecyclerView rows: each holder keeps its item view's Context and one callback of a
 * caller-chosen type, and subclasses fill the row in bindView.
 */
package ir.qualerix.stars.helpers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<Item, Callback> extends RecyclerView.ViewHolder {
    protected Context mContext;
    protected Callback callback;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    protected Context getContext() {
        return mContext;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Called on each bind with the adapter's context, which is null once that weakly held context
     * has been collected.
     */
    public abstract void bindView(Context context, Item item);

    public void onRecycle() {}
}
