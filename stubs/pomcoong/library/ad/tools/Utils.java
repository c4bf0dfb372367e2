/*
 * Stand-in for the pomcoong ad library, which no registry reached here serves. The response is
 * {"apps": [{"priority": 1}, ...]}.
 */
package pomcoong.library.ad.tools;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import pomcoong.library.ad.model.PomCoongAppModel;

public class Utils {
    /** Adds one model for each app of the response; throws when the response has no list. */
    public static void parseListAdsModel(Context context, JSONObject json, List<PomCoongAppModel> list) throws JSONException {
        JSONArray apps = json.getJSONArray("apps");
        for (int i = 0; i < apps.length(); i++) {
            list.add(new PomCoongAppModel(apps.getJSONObject(i).getInt("priority")));
        }
    }

    /** Keeps the response in SharedPreferences. */
    public static void setAdsRespondeOffline(Context context, JSONObject json) {
        context.getSharedPreferences("pomcoong_ads", Context.MODE_PRIVATE).edit()
                .putString("ads_response", json.toString()).apply();
    }
}
