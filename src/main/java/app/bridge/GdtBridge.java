package app.bridge;

import app.context.AppContextHolder;

import android.graphics.Bitmap;
import android.util.Pair;

import org.json.JSONObject;

import yaq.gdtadv;

// Each method forwards to gdtadv under a fixed numeric function id.
public class GdtBridge {
    public static int uploadImage(String appId, String adid, String campaignWechatId, String imgType, Bitmap bitmap) {
        return gdtadv.getIresult(61, 1, appId, adid, campaignWechatId, imgType, bitmap);
    }

    public static int parseResult(JSONObject jsonObject, int userExtResult) {
        return gdtadv.getIresult(70, 1, jsonObject, userExtResult);
    }

    public static Pair<Integer, Boolean> fetchPair(JSONObject adResult) {
        // Only the cast to Pair is checked; element types are not, so a wrong payload fails where
        // an element is read.
        return (Pair<Integer, Boolean>) gdtadv.getobjresult(64, 1, adResult);
    }

    static {
        // Runs on the first initialization attempt, before the throw.
        AppContextHolder.getInstance().getTracker();
        // Class initialization always fails after this call.
        if (true) {
            throw null;
        }
    }
}
