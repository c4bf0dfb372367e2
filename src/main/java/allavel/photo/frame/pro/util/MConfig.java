/*
 * Builds request URLs by plain concatenation, so path must supply any separator the base url
 * lacks.
 */
package allavel.photo.frame.pro.util;

import android.content.Context;

import allavel.photo.frame.lib.R;

public class MConfig {
    /**
     * The API's base url, the string resource common_api_url that a host app may override,
     * followed by path.
     */
    public static String getCommonApiUrl(Context context, String path) {
        return context.getString(R.string.common_api_url) + path;
    }
}
