/*
 * Fills the placeholder row: the constructor sets the icon once, and bind shows that icon when the
 * flag is true or the progress view when it is false.
 */
package zaldatro.wallpapers.wallpaper.ui.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.axanowallpapers.legospidermanwallpapers.R;

public class HolderWallEmpty extends BaseHolder<Boolean>
{
    @BindView(R.id.image) ImageView image;
    @BindView(R.id.progress) View progress;


    public HolderWallEmpty(View itemView, int icRes)
    {
        super(itemView);
        image.setImageResource(icRes);
    }

    @Override
    public void bind(Boolean emptyState, int index)
    {
        // A null Boolean throws NullPointerException when unboxed here.
        if (emptyState) {
            image.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        } else {
            progress.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
        }
    }
}
