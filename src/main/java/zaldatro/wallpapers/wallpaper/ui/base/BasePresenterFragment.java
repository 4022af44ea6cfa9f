/*
 * Adds a presenter to the fragment base. Subclasses build it in createPresenter during onCreate,
 * and it is detached and dropped when the view is destroyed. Presenter errors appear as fixed
 * Snackbar text, and the message argument is not used.
 */
package zaldatro.wallpapers.wallpaper.ui.base;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.format.DateUtils;
import android.view.View;

import zaldatro.wallpapers.wallpaper.c.BasePresenter;

public abstract class BasePresenterFragment<T extends BasePresenter> extends BaseFragment implements BasePresenter.ErrorListener {
    protected T presenter;

    protected abstract void createPresenter();

    @Override
    public void onError(String message) {
        View root = getView();
        // With no view there is no Snackbar. The delay is 1200 ms, one second plus 200 ms, posted
        // on the root view.
        if (root != null) {
            root.postDelayed(() -> Snackbar.make(root, "Can't connect right now", Snackbar.LENGTH_LONG).show(), DateUtils.SECOND_IN_MILLIS + 200);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check makes a repeated call harmless.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }
}
