/*
 * Builds a GET from the collected parameters, sends it once per get call and keeps a successful
 * body for getResponse; call addParam first and read getResponse after.
 */
package allavel.photo.frame.pro.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RestClient {
    private final List<String> params = new ArrayList<>();
    private String response;

    public void addParam(String name, String value) {
        // Both name and value are form-encoded as UTF-8, so a space becomes + and & becomes %26
        // and cannot split the query.
        params.add(URLEncoder.encode(name, StandardCharsets.UTF_8) + "=" + URLEncoder.encode(value, StandardCharsets.UTF_8));
    }

    /**
     * Sends a GET with the query parameters. The body of a 2xx answer is kept as the response,
     * any other status leaves it null.
     */
    public void get(String url) throws IOException {
        String query = String.join("&", params);
        // With no parameters the url is used unchanged; parameters a=1 and b=2 give url?a=1&b=2.
        HttpURLConnection connection = (HttpURLConnection) new URL(query.isEmpty() ? url : url + "?" + query).openConnection();
        try {
            // This call sends the request, and network failures reach the caller as IOException.
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                return;
            }
            try (InputStream in = connection.getInputStream()) {
                response = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    public String getResponse() {
        return response;
    }
}
