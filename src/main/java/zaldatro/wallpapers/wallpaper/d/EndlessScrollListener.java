/*
 * RecyclerView scroll listener that asks its OnLoadMoreListener for more items when scrolling
 * stops with the last item visible. It sets loading itself when it fires, and the owner must clear
 * it through setLoading(false) before it can fire again. setEnabled turns the trigger on or off.
 */
package zaldatro.wallpapers.wallpaper.d;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private OnLoadMoreListener listener;
    private boolean loading;
    private boolean enabled;

    public EndlessScrollListener(OnLoadMoreListener listener) {
        this.listener = listener;
        setEnabled(true);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // && binds tighter than ||, so the check reads (enabled and not loading) or (the list
        // cannot scroll up). A list that is at its top, such as one short enough to fit the
        // screen, passes even while loading or disabled.
        if ((enabled && !loading || !recyclerView.canScrollVertically(-1)) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (listener != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                boolean shouldLoadMore;
                if (layoutManager instanceof LinearLayoutManager) {
                    // Fires when the last visible position reaches itemCount - 1. For example,
                    // with 20 items and position 19 visible, 19 >= 19 loads. With no items,
                    // NO_POSITION (-1) >= -1 also passes.
                    shouldLoadMore = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1;
                } else {
                    shouldLoadMore = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1;
                }
                if (shouldLoadMore) {
                    // Set before the callback so that, on the enabled path, later idle events do
                    // not request again until the owner resets it.
                    loading = true;
                    listener.onLoadMore();
                }
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
