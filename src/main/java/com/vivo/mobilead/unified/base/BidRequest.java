/*
 * Callers set the request id and the bid parameters, then call load, which hands an AdRequestTask
 * to ThreadUtils3.submit and returns at once. The answer arrives later through the AdLoadListener.
 * The type given to the constructor is sent as the task's ad type.
 */
package com.vivo.mobilead.unified.base;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.unified.base.bridge.AdRequestListener;
import com.vivo.mobilead.unified.base.listener.AdLoadListener;
import com.vivo.mobilead.util.ThreadUtils3;

import java.util.HashMap;
import java.util.List;

/**
 * The ad request of a bid loader: an {@link AdRequestTask} carrying the auction's API levels and the
 * buyers' bid parameters.
 */
public class BidRequest {
    private final Context context;
    private final AdParams adParams;
    private final int type;
    private String requestId;
    /**
     * Grows across setParams calls and goes out as the task's extras, so AdRequestTask's own
     * fields win over any key with the same name.
     */
    private final HashMap<String, String> params = new HashMap<>();

    public BidRequest(Context context, AdParams adParams, int type) {
        this.context = context;
        this.adParams = adParams;
        this.type = type;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setParams(int api, int apiUnion, int apiToutiao, boolean isSuccess, HashMap<String, String> special) {
        // special goes in first so the four keys below replace any of its keys with the same
        // names; the boolean goes out as "true" or "false".
        if (special != null) {
            params.putAll(special);
        }
        params.put("api", String.valueOf(api));
        params.put("apiUnion", String.valueOf(apiUnion));
        params.put("apiToutiao", String.valueOf(apiToutiao));
        params.put("isSuccess", String.valueOf(isSuccess));
    }

    /**
     * listener must not be null, since both answers reach it without a check. No timeout is set on
     * this task, so its time-left figure starts from 0.
     */
    public void load(final AdLoadListener listener) {
        ThreadUtils3.submit(AdRequestTask.create()
                .setTraceId(requestId)
                .setAdType(type)
                .setPositionId(adParams.getPositionId())
                .setPackageName(context == null ? "" : context.getPackageName())
                .setExtras(params)
                .setListener(new AdRequestListener() {
                    @Override
                    public void onAdLoaded(List<AdConfig> ads, long time) {
                        listener.onAdsLoaded(ads, time);
                    }

                    @Override
                    public void onAdFailed(AdError error) {
                        listener.onLoadFailed(error);
                    }
                }));
    }
}
