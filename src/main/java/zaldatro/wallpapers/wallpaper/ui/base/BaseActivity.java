/*
 * An activity base that inflates the subclass layout, binds views with ButterKnife and installs a
 * back-arrow toolbar during onCreate, then unbinds in onDestroy. The layout must contain a Toolbar
 * with id toolbar.
 */
package zaldatro.wallpapers.wallpaper.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.axanowallpapers.legospidermanwallpapers.R;

public abstract class BaseActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    private Unbinder unbinder;

    protected void setupToolbar(int navDrawerIcon, View.OnClickListener listener) {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(navDrawerIcon);
        toolbar.setNavigationOnClickListener(listener);
    }

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. The content view must exist before binding, and the toolbar field is
        // set only by binding, so setupBackButton has to run last.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        setupBackButton();
    }

    protected void setupBackButton() {
        // Back navigation finishes through the support transition call rather than a plain finish.
        setupToolbar(R.drawable.ic_back, view -> supportFinishAfterTransition());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
