/*
 * Sets Cache-Control headers so the OkHttp cache can answer wallpaper requests. When online,
 * responses are marked cacheable for one day (86,400 s). When offline, the request is forced to
 * the cache and accepts entries up to 2,419,200 s (four weeks) stale.
 */
package zaldatro.wallpapers.wallpaper.a.b;

import android.content.Context;

import zaldatro.wallpapers.wallpaper.d.ConnectionUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CacheControlInterceptor implements Interceptor {

    private int maxAgeSeconds;

    private Context context;

    public CacheControlInterceptor(Context context) {
        this.context = context;
        // 1 day
        this.maxAgeSeconds = 24 * 60 * 60;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String cacheControl;
        // Connectivity is checked per request, so the branch follows the current state each time.
        if (ConnectionUtils.isOnline(context)) {
            cacheControl = "public, max-age=" + maxAgeSeconds;
        } else {
            // Tolerate 4-week stale
            cacheControl = "public, only-if-cached, max-stale=" + 28 * 24 * 60 * 60;
            // Only the offline branch changes the request. With only-if-cached OkHttp does not use
            // the network, and it answers with a 504 when nothing is cached.
            request = request.newBuilder().header("Cache-Control", cacheControl).build();
        }
        // The response header is overwritten in both branches, replacing whatever the server sent.
        return chain.proceed(request).newBuilder()
                .header("Cache-Control", cacheControl)
                .build();
    }
}
