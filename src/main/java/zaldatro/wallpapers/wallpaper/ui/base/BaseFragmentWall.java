/*
 * Runs a wallpaper grid screen: a RecyclerView whose SectionedAdapter holds an empty-state section
 * followed by the wallpaper list, laid out by a GridLayoutManager. Loads start from
 * onActivityCreated and onLoadMore, and each one schedules the subclass's loadData one second
 * later. The presenter answers through showWallpapers, showLoadError or showLoadMoreError, which
 * change the sections and notify the adapter. The grid mode comes from AppPreferences in onCreate
 * and can be changed from the options menu. It sets both the row layout, read by ItemActions
 * through getLayoutType, and the span count.
 */
package zaldatro.wallpapers.wallpaper.ui.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import zaldatro.wallpapers.wallpaper.b.Wallpaper;
import zaldatro.wallpapers.wallpaper.c.WallpaperListPresenter;
import zaldatro.wallpapers.wallpaper.c.WallpaperView;
import zaldatro.wallpapers.wallpaper.d.AppPreferences;
import zaldatro.wallpapers.wallpaper.d.EndlessScrollListener;
import zaldatro.wallpapers.wallpaper.d.GridModes;
import zaldatro.wallpapers.wallpaper.ui.activity.MainActivity;
import zaldatro.wallpapers.wallpaper.ui.adapter.EmptyAdapter;
import zaldatro.wallpapers.wallpaper.ui.adapter.ItemActions;
import zaldatro.wallpapers.wallpaper.ui.sections.SectionedAdapter;

import butterknife.BindView;

import com.axanowallpapers.legospidermanwallpapers.R;

import java.util.List;

public abstract class BaseFragmentWall extends BasePresenterFragment<WallpaperListPresenter>
        implements WallpaperView, EndlessScrollListener.OnLoadMoreListener, ItemActions.ItemSelectionListener {

    @BindView(R.id.recycler)
    protected RecyclerView recycler;
    private EmptyAdapter emptyAdapter;
    private ItemActions wallAdapter;
    private int layoutType;
    private int spanCount;

    private GridLayoutManager layoutManager;

    /**
     * Recomputes the span count from the current resources, which can differ by orientation, and
     * applies it to the existing layout manager. setupRecycler must already have run.
     */
    private void updateSpanCount() {
        spanCount = GridModes.gridSizeFor(getResources(), layoutType);
        layoutManager.setSpanCount(spanCount);
    }

    private void reloadAd() {
        ((MainActivity) getActivity()).reloadAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_recycler;
    }

    @Override
    public final void onItemRemoved(int position) {
        // Removes the item from the live list. If it was the last one, the empty row is switched
        // on and everything is redrawn; otherwise only the single removal is animated.
        List<Wallpaper> items = wallAdapter.getItems();
        items.remove(position);
        if (items.isEmpty()) {
            emptyAdapter.setValue(true);
            recycler.getAdapter().notifyDataSetChanged();
        } else {
            recycler.getAdapter().notifyItemRemoved(position);
        }
    }

    @Override
    public void showLoadError(Exception exception) {
        emptyAdapter.setValue(true);
        recycler.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showWallpapers(List<Wallpaper> wallpapers) {
        // Appends the new batch to the items of the list section.
        wallAdapter.addItems(wallpapers);
        recycler.getAdapter().notifyItemChanged(recycler.getAdapter().getItemCount());
    }

    @Override
    protected void createPresenter() {
        // Called from BasePresenterFragment.onCreate, so the presenter exists before any load is
        // scheduled. The presenter receives this fragment as its WallpaperView.
        presenter = new WallpaperListPresenter(this);
    }

    @Override
    public void showLoadMoreError(Exception exception) {
        recycler.getAdapter().notifyItemChanged(recycler.getAdapter().getItemCount());
    }

    protected abstract int getEmptyIcon();

    protected abstract void loadData();

    protected SectionedAdapter createAdapter() {
        // Section order fixes the adapter positions: the empty row first, then the wallpapers.
        // Subclasses may add more sections, as HomeFragment does. The assignments inside the calls
        // keep field references to both sections.
        return new SectionedAdapter()
                .addSection(emptyAdapter = new EmptyAdapter(getEmptyIcon()))
                .addSection(wallAdapter = new ItemActions(this));
    }

    @Override
    public int getLayoutType() {
        return layoutType;
    }

    protected void setupRecycler() {
        // spanCount was set in onCreate, so the first grid matches the saved mode.
        recycler.setLayoutManager(layoutManager = new GridLayoutManager(getActivity(), spanCount));
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // View types from the wallpaper section's base up take one span; the others fill the row.
            @Override
            public int getSpanSize(int position) {
                // With 3 spans, for example, a wallpaper cell takes 1 of the 3, while an empty or
                // loading row takes all 3 and fills its own line.
                return recycler.getAdapter().getItemViewType(position) >= wallAdapter.getId() ? 1 : layoutManager.getSpanCount();
            }
        });
    }

    public void refresh() {
        // Clears the items and the empty flag before notifying, so the grid empties at once. It
        // then reloads the ad and schedules the first load.
        wallAdapter.getItems().clear();
        emptyAdapter.setValue(false);
        recycler.getAdapter().notifyDataSetChanged();
        reloadAd();
        onLoadMore();
    }

    @Override
    public final void onLoadMore() {
        // Posted with a 1000 ms delay, so loadData runs later on the main thread. Each call
        // schedules its own separate load.
        recycler.postDelayed(this::loadData, 1000);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load. It runs after onViewCreated, so the recycler and sections exist by the
        // time loadData fires.
        onLoadMore();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // Other orientation values are ignored. For landscape and portrait, the span count is
        // recomputed and every row is rebound.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE || orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateSpanCount();
            recycler.getAdapter().notifyItemRangeChanged(0, recycler.getAdapter().getItemCount());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutType = AppPreferences.getInstance(getActivity()).getGridMode();
        spanCount = GridModes.gridSizeFor(getResources(), layoutType);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu must already contain an item for the current mode's view id, because findItem
        // returns null otherwise.
        menu.findItem(GridModes.gridModeToViewId(getLayoutType())).setChecked(true);
    }

    @Override
    public void onDestroyView() {
        // Clears the adapter before the base class unbinds, because unbinding sets recycler to
        // null.
        SectionedAdapter adapter = (SectionedAdapter) recycler.getAdapter();
        if (adapter != null) {
            adapter.clear();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.landscape:
            case R.id.portrait:
            case R.id.square:
            case R.id.stretch: {
                // Choosing the mode that is already checked does nothing.
                if (!menuItem.isChecked()) {
                    menuItem.setChecked(true);
                    layoutType = GridModes.viewIdToGridMode(menuItem.getItemId());
                    AppPreferences.getInstance(getActivity()).setGridMode(layoutType);
                    SectionedAdapter adapter = (SectionedAdapter) recycler.getAdapter();
                    // Detaching and reattaching the same adapter drops the current views, so rows
                    // are created again with the layout for the new mode.
                    recycler.setAdapter(null);
                    recycler.setAdapter(adapter);
                    updateSpanCount();
                    adapter.notifyDataSetChanged();
                }
            }
            // All four grid items share the one block above.
            break;
            case R.id.refresh:
                refresh();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is set first, because the span lookup reads through recycler.getAdapter().
        recycler.setAdapter(createAdapter());
        setupRecycler();
    }
}
