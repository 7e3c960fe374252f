/*
 * Runs a mixed bid. load sends one BidRequest carrying the merged bid parameters of every
 * available buyer. loadListener then groups the returned ads by ad type into one BiddingAd per
 * type, each wired to the shared MixedBidCollector. The collector is also posted as a delayed task
 * using the strategy timeout, and it reports back through bidListener, which hands the chosen
 * type's ad to the app listener and releases the rest. adMap and lastCode are the state shared
 * between these steps, so load runs before the request callbacks use them.
 */
package com.vivo.mobilead.loader;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdReportInfo;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.listener.AdStatusListener;
import com.vivo.mobilead.model.BidResponse;
import com.vivo.mobilead.parser.BaseParser;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseBidLoader;
import com.vivo.mobilead.unified.base.BidCallback;
import com.vivo.mobilead.unified.base.BidRequest;
import com.vivo.mobilead.unified.base.BidStrategy;
import com.vivo.mobilead.unified.base.BiddingAd;
import com.vivo.mobilead.unified.base.MixedBidCollector;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.unified.base.factory.BiddingAdFactory;
import com.vivo.mobilead.unified.base.listener.AdLoadListener;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.ConvertUtils;
import com.vivo.mobilead.util.GdtBidUtils;
import com.vivo.mobilead.util.KsBidUtils;
import com.vivo.mobilead.util.ProcessUtils;
import com.vivo.mobilead.util.SdkCheckUtils;
import com.vivo.mobilead.util.ThreadUtils3;
import com.vivo.mobilead.util.UnionBidUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MixedAdLoader extends BaseBidLoader {

    /**
     * Shared by every per-type BiddingAd and posted as the timeout task in load; onLoadFailed
     * removes it again, and it reports through bidListener.
     */
    private MixedBidCollector adHelper;
    /**
     * Maps each ad type to its BiddingAd. It is filled by onAdsLoaded, and onSelected removes the
     * winner and releases whatever remains.
     */
    private HashMap<Integer, BiddingAd> adMap;
    private BiddingAd currentAd;
    /**
     * Strategy type from the last load, reused for ad creation and for the report source.
     */
    private int lastCode;

    public MixedAdLoader(Context context, AdParams params, BaseAdListener listener) {
        super(context, params, listener);
        adHelper = new MixedBidCollector(buyerInfoMap, requestId, params.getPositionId());
        // bidListener has a field initializer, which Java runs right after super, so it is already
        // non-null at this point.
        adHelper.setCallback(bidListener);
        adMap = new HashMap<>();
    }

    /**
     * AdParams 添加通用prop 以及prop的参数 发起请求
     * @param response 响应
     */
    @Override
    public void load(BidStrategy response) {
        // A missing strategy or empty buyer info returns silently, without any failure callback.
        if (response == null || buyerInfoMap == null || buyerInfoMap.isEmpty()) return;
        this.lastCode = response.type;
        AdReportInfo unionBuyerInfo = buyerInfoMap.get(BaseParser.BuyerType.VIVO);
        // A VIVO buyer entry with non-empty extra is required; without it the app listener gets
        // error 40212.
        if (unionBuyerInfo != null && !TextUtils.isEmpty(unionBuyerInfo.extra)) {
            HashMap<String, String> specialParams = new HashMap<>();
            // reqType lists the buyers taking part, starting with VIVO, with a separator before
            // each extra buyer. specialParams merges each extra buyer's bid parameters, so a later
            // buyer overwrites keys an earlier one set.
            StringBuilder reqType = new StringBuilder();
            reqType.append(BaseParser.BuyerType.VIVO);
            AdReportInfo unionBuyerInfo2 = buyerInfoMap.get(BaseParser.BuyerType.UNION);
            // An extra buyer joins only if its SdkCheckUtils check passes and it has buyer info.
            if (SdkCheckUtils.isUnionAvailable() && unionBuyerInfo2 != null) {
                reqType.append(StringDecoder2.decryptString(new byte[]{}, 61));
                reqType.append(BaseParser.BuyerType.UNION);
                specialParams.putAll(UnionBidUtils.getBidParams(unionBuyerInfo2.extra, 5));
            }
            AdReportInfo gdtBuyerInfo = buyerInfoMap.get(BaseParser.BuyerType.GDT);
            if (SdkCheckUtils.isGdtAvailable() && gdtBuyerInfo != null) {
                reqType.append(StringDecryptor.decryptString(new byte[]{}, 149));
                reqType.append(BaseParser.BuyerType.GDT);
                specialParams.putAll(GdtBidUtils.getBidParams(gdtBuyerInfo.extra));
            }
            AdReportInfo ksBuyerInfo = buyerInfoMap.get(BaseParser.BuyerType.KS);
            if (SdkCheckUtils.isKsAvailable() && ksBuyerInfo != null) {
                reqType.append(StringDecoder2.decryptString(new byte[]{}, 30));
                reqType.append(BaseParser.BuyerType.KS);
                specialParams.putAll(KsBidUtils.getBidParams(ksBuyerInfo.extra));
            }
            // The request is sent first, then the collector timeout is started, then the load
            // request is reported with the merged params.
            reportWithParams(response, specialParams);
            ThreadUtils3.postDelayed(adHelper, ConvertUtils.toLong(response.getTimeout()).longValue());
            AdReportUtils.reportLoadRequest(ProcessUtils.getReportSource(response.type), reqType.toString(), requestId, adParams.getPositionId(), 1, extraInfo, true,
                    ProcessUtils.buildReportParams(response.type, specialParams, unionBuyerInfo2, gdtBuyerInfo, ksBuyerInfo));
        } else {
            if (adListener != null) {
                adListener.onAdFailed(new VivoAdError(40212, StringDecoder2.decryptString(new byte[]{}, 146)));
            }
        }
    }

    /**
     * @param response 请求配置
     * @param params 请求时附带的Special参数
     */
    public void reportWithParams(BidStrategy response, HashMap<String, String> params) {
        // Maps the strategy type onto the request values, which default to 1, 1, -1 and success
        // true. Type 3 sets the first to 2 only when bidding. Types 5, 52 and 54 set the second to
        // 2, 3 and 4, type 54 also sets the third to 43, and type 51 clears the success flag. So
        // type 54 yields 1, 4, 43, true.
        BidRequest adRequest = new BidRequest(context, adParams, response.type);
        int api = 1;
        int apiUnin = 1;
        int apiToutiao = -1;
        boolean isSuccess = true;
        switch (response.type) {
            case 3:
                if (response.isBidding()) {
                    api = 2;
                }
                break;
            case 5:
                apiUnin = 2;
                break;
            case 51:
                isSuccess = false;
                break;
            case 52:
                apiUnin = 3;
                break;
            case 54:
                apiUnin = 4;
                apiToutiao = 43;
                break;
        }
        adRequest.setRequestId(requestId);
        adRequest.setParams(api, apiUnin, apiToutiao, isSuccess, params);
        // Results arrive at loadListener.
        adRequest.load(loadListener);
    }

    private AdLoadListener loadListener = new AdLoadListener() {
        @Override
        public void onAdsLoaded(List<AdConfig> ads, long maxWaitTime) {
            // tempMap groups this response's ads by type, while adMap keeps one BiddingAd per type
            // for the later bid callbacks.
            HashMap<Integer, ArrayList<AdConfig>> tempMap = new HashMap<>();
            for (AdConfig ad : ads) {
                if (ad == null) continue;
                // 以AdType为key分类
                int adType = ad.getAdType();
                ArrayList<AdConfig> adConfigs = tempMap.get(adType);
                if (adConfigs == null) {
                    // A BiddingAd is created for the first ad of a type. If the factory returns
                    // null, no list is stored, so that ad is dropped and creation is tried again
                    // for the next ad of the same type.
                    BiddingAd multiAd = BiddingAdFactory.createAd(context, lastCode, adType, buyerInfoMap, adParams);
                    if (multiAd != null) {
                        adConfigs = new ArrayList<>();
                        tempMap.put(adType, adConfigs);
                        multiAd.setMixedCollector(adHelper);
                        multiAd.setPositionId(adParams.getPositionId());
                        multiAd.setRequestId(requestId);
                        // The type's session id is taken from the title text of its first ad.
                        multiAd.setSessionId(ad.getTitleText());
                        adMap.put(adType, multiAd);
                    }
                }
                if (adConfigs != null) {
                    adConfigs.add(ad);
                }
            }
            // Failure is decided by adMap, not tempMap. If no type got a BiddingAd, error 40218
            // goes through onLoadFailed, which also cancels the collector timeout.
            if (adMap.isEmpty()) {
                onLoadFailed(new AdError(40218, StringDecoder2.decryptString(new byte[]{}, 94), requestId, null, null));
            } else {
                // The collector expects one result per entry in adMap.
                adHelper.setExpectedCount(adMap.size());
                // Loading starts only after the expected count is set, so the count is in place
                // before any BiddingAd can report.
                for (int adType : tempMap.keySet()) {
                    ArrayList<AdConfig> adConfigs = tempMap.get(adType);
                    BiddingAd multiAd = adMap.get(adType);
                    if (multiAd != null) {
                        multiAd.loadAds(adConfigs, maxWaitTime);
                    }
                }
            }
        }

        @Override
        public void onLoadFailed(AdError error) {
            // Removes the pending collector task so that no timeout result follows this failure.
            ThreadUtils3.removeCallbacks(adHelper);
            if (adListener != null) {
                adListener.onAdFailed(new VivoAdError(error.getErrorCode(), error.getErrorMsg()));
            }
        }
    };

    private final BidCallback bidListener = new BidCallback() {
        @Override
        public void onFailed(int errorCode, String errorMsg) {
            if (adListener != null) {
                adListener.onAdFailed(new VivoAdError(errorCode, errorMsg));
            }
            // Releases every BiddingAd still held after a failed bid.
            ProcessUtils.releaseAds(adMap);
        }

        @Override
        public void onResponse(BidResponse adResponse) {
            // An empty sessionId in the response keeps the previous value.
            if (!TextUtils.isEmpty(adResponse.sessionId)) {
                sessionId = adResponse.sessionId;
            }
            AdReportUtils.reportAdResponse(ProcessUtils.getReportSource(lastCode), adResponse.requestId, String.valueOf(adResponse.price), adResponse.winnerType,
                    adResponse.adId, adResponse.sessionId, adResponse.materialId, adResponse.extra, adResponse.costTime, true);
        }

        @Override
        public void onSelected(Integer adType) {
            if (adMap == null) {
                return;
            }
            // The winner is removed from adMap before the rest are released, so releaseAds skips
            // the ad being delivered.
            currentAd = adMap.remove(adType);
            if (currentAd != null) {
                currentAd.setSessionId(sessionId);
                // The status listener is cleared and the app listener attached before deliver
                // runs.
                currentAd.setStatusListener((AdStatusListener) null);
                currentAd.setStartTime(System.currentTimeMillis());
                currentAd.setAdListener(adListener);
                currentAd.deliver();
                ProcessUtils.releaseAd(currentAd, adCache);
            }
            ProcessUtils.releaseAds(adMap);
        }
    };

}
