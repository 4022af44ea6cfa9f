/*
 * Builds the OkHttp client used by ApiFactory. It sets 30-second connect and read timeouts and a
 * 20 MiB (20,971,520-byte) disk cache in the http folder of the app cache dir.
 */
package zaldatro.wallpapers.wallpaper.a.a;

import android.content.Context;

import zaldatro.wallpapers.wallpaper.a.b.CacheControlInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

class HttpClientFactory {

    static OkHttpClient createClient(Context context) {
        File httpCacheDir = new File(context.getCacheDir(), "http");

        // CacheControlInterceptor is added twice. As a network interceptor it rewrites server
        // responses before they are cached. As an application interceptor it also rewrites offline
        // requests so they are answered from the cache.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .cache(new Cache(httpCacheDir, 20L * 1024 * 1024))
                .addNetworkInterceptor(new CacheControlInterceptor(context))
                .addInterceptor(new CacheControlInterceptor(context))
                .build();
    }
}
