/*
 * Base view holder for RecyclerView rows: the constructor binds annotated view fields through
 * ButterKnife and keeps the item view's Context for subclasses that fill rows in bind.
 */
package zaldatro.wallpapers.wallpaper.ui.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder
{
    protected Context context;

    public BaseHolder(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    public abstract void bind(T object, int index);

    public void openDetail(){}
}
