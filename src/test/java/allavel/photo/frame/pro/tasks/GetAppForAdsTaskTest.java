/*
 * Runs GetAppForAdsTask against a local HTTP server on the port of common_api_url, so the task's
 * real request is served here. Each test sets body and status first; the handler records every
 * query string and answers every path with them.
 */
package allavel.photo.frame.pro.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import allavel.photo.frame.lib.R;
import pomcoong.library.ad.model.PomCoongAppModel;

@RunWith(RobolectricTestRunner.class)
public class GetAppForAdsTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> queries = new ArrayList<>();
    private HttpServer server;
    private int status = 200;
    private String body;

    @Before
    public void startServer() throws Exception {
        // Only the port is read and the server binds localhost, so the url needs a loopback host
        // and an explicit port; without one getPort gives -1, which InetSocketAddress rejects.
        int port = URI.create(context.getString(R.string.common_api_url)).getPort();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Length is the UTF-8 byte count, which the declared content length must match.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Object run(Vector<PomCoongAppModel> ads) throws Exception {
        // execute starts the background work and get blocks until its result is back.
        return new GetAppForAdsTask(context, ads).execute().get();
    }

    @Test
    public void loadsTheAdListSortedByPriority() throws Exception {
        body = "{\"apps\":[{\"priority\":2},{\"priority\":3},{\"priority\":1}]}";
        Vector<PomCoongAppModel> ads = new Vector<>();

        Object result = run(ads);

        assertEquals(new JSONObject(body).toString(), result.toString());
        assertEquals(3, ads.size());
        for (int i = 0; i < 3; i++) {
            // The body lists priorities 2, 3, 1 but models come back as 1, 2, 3, so the list is
            // sorted after parsing.
            assertEquals(0, ads.get(i).compareTo(new PomCoongAppModel(i + 1)));
        }
        // Exactly one request went out, and it carried store_id 3.
        assertEquals(List.of("store_id=3"), queries);
    }

    @Test
    public void loadedListsBadBodiesAndErrorStatusesGiveNull() throws Exception {
        body = "{\"apps\":[]}";
        Vector<PomCoongAppModel> loaded = new Vector<>();
        loaded.add(new PomCoongAppModel(1));
        // A list that already holds a model gives null and sends no request.
        assertNull(run(loaded));
        assertTrue(queries.isEmpty());

        body = "not json";
        Vector<PomCoongAppModel> ads = new Vector<>();
        // An unparsable body gives null and adds nothing.
        assertNull(run(ads));
        assertTrue(ads.isEmpty());

        body = "{\"apps\":[{\"priority\":1}]}";
        // RestClient never reads a valid body sent with status 500, so the result is again null
        // with no models.
        status = 500;
        assertNull(run(ads));
        assertTrue(ads.isEmpty());
    }
}
