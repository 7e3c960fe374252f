/*
 * Runs a bid in which each buyer loads its own ad. load asks BiddingAdFactory for one BiddingAd
 * per buyer, starts each one, and links them to a BidCollector that calls back into this loader's
 * BidCallback methods. onSelected delivers the winning type's ad and releases the others, onFailed
 * reports the error and releases them all, and onResponse records the session id and reports the
 * response. adMap and lastCode, set in load, are read by these callbacks.
 */
package com.vivo.mobilead.loader;

import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.mobilead.listener.AdStatusListener;
import com.vivo.mobilead.model.BidResponse;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseBidLoader;
import com.vivo.mobilead.unified.base.BidCallback;
import com.vivo.mobilead.unified.base.BidCollector;
import com.vivo.mobilead.unified.base.BidStrategy;
import com.vivo.mobilead.unified.base.BiddingAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.unified.base.factory.BiddingAdFactory;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.ConvertUtils;
import com.vivo.mobilead.util.ProcessUtils;
import com.vivo.mobilead.util.ThreadUtils3;
import com.vivo.mobilead.util.VOpenLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MultiAdLoader extends BaseBidLoader implements BidCallback {

    /**
     * Shared collector for all BiddingAds, also posted with the strategy timeout.
     */
    private BidCollector adRequest;
    private HashMap<Integer, BiddingAd> adMap;
    private BiddingAd currentAd;
    private int lastCode;

    private static final String TAG = StringDecryptor.decryptString(new byte[]{}, 213);

    public MultiAdLoader(Context context, AdParams params, BaseAdListener listener) {
        super(context, params, listener);
        adRequest = new BidCollector(buyerInfoMap, requestId, params.getPositionId());
        adMap = new HashMap<>();
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        if (adListener != null) {
            adListener.onAdFailed(new VivoAdError(errorCode, errorMsg));
        }
        ProcessUtils.releaseAds(adMap);
    }

    @Override
    public void onResponse(BidResponse adResponse) {
        if (adResponse == null) {
            return;
        }
        // Unlike the mixed loader, sessionId is overwritten even when the response carries none.
        sessionId = adResponse.sessionId;
        AdReportUtils.reportAdResponse(ProcessUtils.getReportSource(lastCode), adResponse.requestId, String.valueOf(adResponse.price), adResponse.winnerType,
                adResponse.adId, adResponse.sessionId, adResponse.materialId, adResponse.extra, adResponse.costTime, false);
    }

    @Override
    public void load(BidStrategy response) {
        if (response == null || buyerInfoMap == null || buyerInfoMap.isEmpty()) {
            return;
        }
        // Any Throwable from creating or loading ads is only logged, so the app listener gets no
        // failure callback in that case.
        try {
            lastCode = response.type;
            StringBuilder type = new StringBuilder();
            // adMap is replaced by the factory result on each load.
            adMap = BiddingAdFactory.createAds(context, adParams, response.type, buyerInfoMap);
            Iterator<Map.Entry<Integer, BiddingAd>> iterator = adMap.entrySet().iterator();
            int size = 0;
            while (iterator.hasNext()) {
                Map.Entry<Integer, BiddingAd> entry = iterator.next();

                BiddingAd ad = entry.getValue();
                // Null entries are skipped and not counted, so size is the number of ads actually
                // started; three entries with one null give an expected count of 2.
                if (ad != null) {
                    ad.setPositionId(adParams.getPositionId());
                    ad.setRequestId(requestId);
                    ad.setCollector(adRequest);
                    ad.setMixedMode(false);
                    ad.load();
                    size++;
                }
            }
            // The callback is attached here, after the ads have started, rather than in the
            // constructor.
            adRequest.setCallback(this);
            adRequest.setExpectedCount(size);
            // The timeout is posted and the load reported only when the map has entries; an empty
            // map fails with 40212 through onFailed.
            if (!adMap.isEmpty()) {
                ThreadUtils3.postDelayed(adRequest, ConvertUtils.toLong(response.getTimeout()).longValue());
                // 去掉末尾的分隔符
                AdReportUtils.reportLoadSuccess(ProcessUtils.getReportSource(response.type),
                        type.length() > 0 ? type.substring(0, type.length() - 1) : "", requestId, adParams.getPositionId(), extraInfo);
            } else {
                onFailed(40212, StringDecryptor.decryptString(new byte[]{}, 90));
            }
        } catch (Throwable throwable) {
            VOpenLog.e(TAG, "" + throwable.getMessage());
        }
    }

    @Override
    public void onSelected(Integer adType) {
        if (adMap == null) {
            return;
        }
        // Removing the winner first keeps it out of releaseAds.
        currentAd = adMap.remove(adType);
        if (currentAd != null) {
            currentAd.setSessionId(sessionId);
            currentAd.setStatusListener((AdStatusListener) null);
            currentAd.setAdListener(adListener);
            currentAd.setStartTime(System.currentTimeMillis());
            currentAd.deliver();
            ProcessUtils.releaseAd(currentAd, adCache);
        }
        ProcessUtils.releaseAds(adMap);
    }

}
