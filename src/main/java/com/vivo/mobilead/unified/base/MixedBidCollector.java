package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdReportInfo;

import java.util.HashMap;

/**
 * The collector of a mixed auction, where one request brings the ads of all buyers.
 */
public class MixedBidCollector extends BidCollector {
    public MixedBidCollector(HashMap<Integer, AdReportInfo> buyerInfoMap, String requestId, String positionId) {
        super(buyerInfoMap, requestId, positionId);
    }
}
