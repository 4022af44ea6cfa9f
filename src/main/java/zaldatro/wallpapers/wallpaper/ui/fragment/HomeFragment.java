/*
 * A paged wallpaper grid. page starts at 1, each loadData asks the presenter for that page, and
 * each successful batch moves it forward. A loading section after the wallpapers shows a spinner
 * row while more pages are expected, and an EndlessScrollListener calls onLoadMore as the user
 * scrolls. Either error disables both the spinner and further scroll loading until refresh.
 */
package zaldatro.wallpapers.wallpaper.ui.fragment;

import zaldatro.wallpapers.wallpaper.b.Wallpaper;
import zaldatro.wallpapers.wallpaper.d.EndlessScrollListener;
import zaldatro.wallpapers.wallpaper.ui.adapter.LoadingAdapter;
import zaldatro.wallpapers.wallpaper.ui.base.BaseFragmentWall;
import zaldatro.wallpapers.wallpaper.ui.sections.SectionedAdapter;

import com.axanowallpapers.legospidermanwallpapers.R;

import java.util.List;

public class HomeFragment extends BaseFragmentWall implements EndlessScrollListener.OnLoadMoreListener {

    private int page = 1;
    private LoadingAdapter loadingAdapter;
    private EndlessScrollListener scrollListener;
    private int sizeLimit;

    @Override
    public void showLoadError(Exception exception) {
        scrollListener.setEnabled(false);
        loadingAdapter.setLoading(false);
        super.showLoadError(exception);
    }

    @Override
    public void showWallpapers(List<Wallpaper> wallpapers) {
        page++;
        // More pages are expected only when the batch exceeds the resource limit. With a limit of
        // 20, for example, 21 items keep the row and 20 or fewer hide it.
        loadingAdapter.setLoading(wallpapers.size() > sizeLimit);
        // Lets the scroll listener trigger the next page.
        scrollListener.setLoading(false);
        super.showWallpapers(wallpapers);
    }

    @Override
    public void showLoadMoreError(Exception exception) {
        scrollListener.setEnabled(false);
        loadingAdapter.setLoading(false);
        super.showLoadMoreError(exception);
    }

    @Override
    protected int getEmptyIcon() {
        return R.drawable.ic_thumb;
    }

    @Override
    protected void loadData() {
        presenter.load(page);
    }

    @Override
    protected SectionedAdapter createAdapter() {
        // Added after the empty and wallpaper sections, so the loading row always sits last.
        return super.createAdapter().addSection(loadingAdapter = new LoadingAdapter(false));
    }

    @Override
    protected void setupRecycler() {
        super.setupRecycler();
        sizeLimit = getResources().getInteger(R.integer.sizeLimitResult);
        scrollListener = new EndlessScrollListener(this);
        recycler.addOnScrollListener(scrollListener);
    }

    @Override
    public void refresh() {
        // Resets paging and hides the spinner before the base reload. Scrolling is re-enabled
        // afterwards, since an earlier error may have turned it off.
        page = 1;
        loadingAdapter.setLoading(false);
        super.refresh();
        scrollListener.setEnabled(true);
    }

    @Override
    public boolean isFavorite() {
        return false;
    }
}
