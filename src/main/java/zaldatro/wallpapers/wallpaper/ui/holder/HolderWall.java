/*
 * Shows one wallpaper row. bind stores the wallpaper, loads its image with Glide and sets the
 * heart icon from the favorites database. Tapping the heart flips the favorite state and the icon.
 * Tapping the row opens the detail screen with the image as a shared element, then may show an ad.
 * Subclasses change the heart's behaviour by overriding toggleFavorite and updateFavoriteIcon.
 */
package zaldatro.wallpapers.wallpaper.ui.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import zaldatro.wallpapers.wallpaper.AppZaldatroWallpapers;
import zaldatro.wallpapers.wallpaper.a.a.DatabaseHolder;
import zaldatro.wallpapers.wallpaper.a.a.FavoritesDb;
import zaldatro.wallpapers.wallpaper.b.Wallpaper;
import zaldatro.wallpapers.wallpaper.d.Navigator;
import zaldatro.wallpapers.wallpaper.ui.activity.DetailActivity;

import butterknife.BindView;

import com.axanowallpapers.legospidermanwallpapers.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class HolderWall extends BaseHolder<Wallpaper>
{
    @BindView(R.id.image) protected ImageView image;
    @BindView(R.id.favorite) protected ImageView favorite;

    protected Wallpaper wallpaper;
    protected FavoritesDb favorites;


    public HolderWall(View itemView)
    {
        super(itemView);
        this.favorites = DatabaseHolder.getDatabase();
        // The base constructor has already bound favorite, so the listener can be attached here;
        // clicks before the first bind do nothing because wallpaper is still null.
        this.favorite.setOnClickListener(view -> toggleFavorite());
        itemView.setOnClickListener(view -> openDetail());
    }

    public void toggleFavorite()
    {
        if (wallpaper == null) return;

        if (favorites.isFavorite(wallpaper)) {
            favorites.removeFavorite(wallpaper, R.string.notif_removed_from_favorite, true);
            favorite.setImageResource(R.drawable.ic_favorite_border);
        } else {
            favorites.addFavorite(wallpaper, R.string.notif_added_to_favorite, true);
            favorite.setImageResource(R.drawable.ic_favorite_small);
        }
    }

    @Override
    public void bind(Wallpaper wallpaper, int index)
    {
        this.wallpaper = wallpaper;
        // Glide scales the image to 644 by 480, and RESULT caches that resized bitmap on disk
        // rather than the source.
        Glide.with(context).load(wallpaper.imageUrl).asBitmap().override(644, 480).diskCacheStrategy(DiskCacheStrategy.RESULT).into(image);
        updateFavoriteIcon();
    }

    @Override
    public void openDetail()
    {
        if (wallpaper == null) return;

        Intent intent = new Intent(context, DetailActivity.class);
        Navigator.startWithSharedElement(context, intent.putExtra("EXTRA_KEY", wallpaper), image);

        AppZaldatroWallpapers.getInstance().maybeShowAd();
    }

    public void updateFavoriteIcon()
    {
        favorite.setImageResource(favorites.isFavorite(wallpaper) ? R.drawable.ic_favorite_small : R.drawable.ic_favorite_border);
    }
}
