package zaldatro.wallpapers.wallpaper.a.a;

import a.x;

import android.content.Context;

import zaldatro.wallpapers.wallpaper.a.b.CacheControlInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

class HttpClientFactory {

    static x createClient(Context context) {
        // Uses the cacheDir/http directory. The size below is 20L * 1024 * 1024 = 20,971,520 bytes
        // (20 MiB).
        File httpCacheDir = new File(context.getCacheDir(), "http");

        return new x.a_2()
                .a(30, TimeUnit.SECONDS)
                .b(30, TimeUnit.SECONDS)
                .a(new a.c_2(httpCacheDir, 20L * 1024 * 1024))
                .b(new CacheControlInterceptor(context))
                .a(new CacheControlInterceptor(context))
                .a();
    }
}
