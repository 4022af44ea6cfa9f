/*
 * Holds the view a presenter reports to. detach sets it to null, so callbacks that check for null
 * stop using a view that has gone.
 */
package zaldatro.wallpapers.wallpaper.c;

public class BasePresenter<T> {

    protected T view;

    public BasePresenter(T view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }

    public interface ErrorListener {
        void onError(String message);
    }
}
