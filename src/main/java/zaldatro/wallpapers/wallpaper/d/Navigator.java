/*
 * Static helpers for starting activities: opening the store page, starting with a shared-element
 * transition, and starting with an optional Parcelable extra.
 */
package zaldatro.wallpapers.wallpaper.d;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class Navigator {

    public static void openStore(Context context) {
        final Uri uri = Uri.parse("market://details?id=com.example.galleryapp");
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // From Lollipop the code uses NEW_DOCUMENT, and before it CLEAR_WHEN_TASK_RESET, the older
        // constant with the same value. NO_HISTORY keeps the store page out of the back stack once
        // the user leaves it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        } else {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Without a market handler, the same details page opens as a web URL. If nothing
            // handles that either, this second exception is not caught.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.example.galleryapp")));
        }
    }

    public static void startWithSharedElement(Context context, Intent intent,
            View sharedElement) {
        // Uses the transition name "image", which the shared view and the target layout must both
        // carry.
        startWithSharedElementNamed(context, intent, sharedElement, "image");
    }

    public static void startWithSharedElementNamed(Context context, Intent intent,
            View sharedElement, String transitionName) {
        // context must be an AppCompatActivity, or the cast throws ClassCastException.
        context.startActivity(intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity) context, sharedElement, transitionName).toBundle());
    }

    public static void startActivity(Context context, Class<? extends Activity> activityClass) {
        startActivityWithExtra(context, activityClass, null, null);
    }

    public static void startActivityWithExtra(Context context,
            Class<? extends Activity> activityClass, String key, Parcelable value) {
        Intent intent = new Intent(context, activityClass);
        // The extra is added only when both key and value are non-null. startActivity passes
        // neither, so no extra is set.
        if (key != null && value != null) {
            intent.putExtra(key, value);
        }
        context.startActivity(intent);
    }
}
