/*
 * Fills a vector of ad app models, shared with the caller, from the remote ads endpoint inside
 * getResult of an MAsyncTask. The vector also acts as a cache: once it holds entries, no request
 * is made. The parsed JSON is saved for offline use and then returned.
 */
package allavel.photo.frame.pro.tasks;

import android.content.Context;

import java.util.Collections;
import java.util.Vector;

import allavel.photo.frame.pro.util.Logger;
import allavel.photo.frame.pro.util.MConfig;
import allavel.photo.frame.pro.util.RestClient;

import com.bramerel.frame.lib.NativeConfig;

import org.json.JSONObject;

import pomcoong.library.ad.model.PomCoongAppModel;
import pomcoong.library.ad.tools.PomCoongAdConfig;
import pomcoong.library.ad.tools.Utils;

public class GetAppForAdsTask extends MAsyncTask {
    private Context mContext;
    private Vector<PomCoongAppModel> vtAppAds;

    public GetAppForAdsTask(Context context, Vector<PomCoongAppModel> vtAppAds) {
        this.mContext = context;
        this.vtAppAds = vtAppAds;
    }

    @Override
    protected Object getResult() {
        // A non-empty vector returns null at once, so a run after a successful one makes no
        // request.
        if (vtAppAds.size() > 0) {
            return null;
        }
        try {
            RestClient client = new RestClient();
            client.addParam("store_id", NativeConfig.STORE_NUMBER);
            client.get(MConfig.getCommonApiUrl(mContext, PomCoongAdConfig.urlAds));
            if (client.getResponse() == null) {
                return null;
            }

            JSONObject jsonObject = new JSONObject(client.getResponse());

            Logger.d(getClass(), "jsonObject = " + jsonObject);
            Utils.parseListAdsModel(mContext, jsonObject, vtAppAds);
            // Collections.sort is stable, so shuffling first gives models that compare as equal a
            // random order while unequal ones keep their sorted order.
            if (vtAppAds.size() > 0) {
                Collections.shuffle(vtAppAds);
                Collections.sort(vtAppAds);
            }


            Utils.setAdsRespondeOffline(mContext, jsonObject);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
}
