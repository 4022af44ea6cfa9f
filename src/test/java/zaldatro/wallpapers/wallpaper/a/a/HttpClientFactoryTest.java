/*
 * Checks that the client from HttpClientFactory sets Cache-Control by connectivity. Online,
 * responses may be cached for a day (86400 s). Offline, requests ask only for the cache and accept
 * entries up to 28 days stale (2419200 s = 28 × 86400). An offline request for a file that was
 * never fetched gets a 504.
 */
package zaldatro.wallpapers.wallpaper.a.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fileserver.FileServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class HttpClientFactoryTest {

    @Test
    public void cacheControlFollowsConnectivity() throws Exception {
        HttpsServer server = FileServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            OkHttpClient client = HttpClientFactory.createClient(app);
            Request request = new Request.Builder().url("https://ia801507.us.archive.org/img/1.png").build();
            // This online fetch also stores 1.png in the cache for the offline request below.
            try (Response online = client.newCall(request).execute()) {
                assertEquals("public, max-age=86400", online.header("Cache-Control"));
            }
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network, the connectivity check reports offline.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            try (Response offline = client.newCall(request).execute()) {
                assertEquals("public, only-if-cached, max-stale=2419200", offline.header("Cache-Control"));
            }
            Request uncached = new Request.Builder().url("https://ia801507.us.archive.org/img/2.png").build();
            try (Response offline = client.newCall(uncached).execute()) {
                // 2.png was never fetched online, so the cache-only request gets OkHttp's 504
                // reply.
                assertEquals(504, offline.code());
            }
        } finally {
            server.stop(0);
        }
    }
}
