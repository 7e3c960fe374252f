package com.vivo.mobilead.unified.base.factory;

import android.content.Context;

import com.vivo.ad.model.AdReportInfo;
import com.vivo.mobilead.parser.BaseParser;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BiddingAd;

import java.util.HashMap;

/**
 * Creates the bidding ads of an auction. Only this SDK's own ads are built here: the other buyers'
 * SDKs are not bundled.
 */
public class BiddingAdFactory {

    /** The ad of a mixed auction for one ad type (the ads come from this SDK's request). */
    public static BiddingAd createAd(Context context, int code, int adType, HashMap<Integer, AdReportInfo> buyerInfoMap, AdParams adParams) {
        if (buyerInfoMap == null || !buyerInfoMap.containsKey(BaseParser.BuyerType.VIVO)) {
            return null;
        }
        return new BiddingAd(context, adParams, code, adType);
    }

    /** One ad per buyer that can bid, by buyer type. */
    public static HashMap<Integer, BiddingAd> createAds(Context context, AdParams adParams, int code, HashMap<Integer, AdReportInfo> buyerInfoMap) {
        HashMap<Integer, BiddingAd> ads = new HashMap<>();
        if (buyerInfoMap != null && buyerInfoMap.containsKey(BaseParser.BuyerType.VIVO)) {
            ads.put(BaseParser.BuyerType.VIVO, new BiddingAd(context, adParams, code, BaseParser.BuyerType.VIVO));
        }
        return ads;
    }
}
