package com.vivo.mobilead.unified.base;

import android.content.Context;

import com.vivo.ad.model.AdReportInfo;
import com.vivo.mobilead.parser.BaseParser;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.util.UrlUtils;

import java.util.HashMap;

/**
 * Base of the loaders that run an auction among the buyers of an ad position.
 */
public abstract class BaseBidLoader {
    protected Context context;
    protected AdParams adParams;
    protected BaseAdListener adListener;
    /** The buyers by type: this SDK's own always; the others come with the position's server config. */
    protected HashMap<Integer, AdReportInfo> buyerInfoMap = new HashMap<>();
    protected String requestId;
    protected String sessionId;
    /** Extra report info of the position; none is given (null). */
    protected String extraInfo;
    /** Whether the won ad is kept in the ad cache. */
    protected boolean adCache;

    public BaseBidLoader(Context context, AdParams adParams, BaseAdListener adListener) {
        this.context = context;
        this.adParams = adParams;
        this.adListener = adListener;
        this.requestId = UrlUtils.generateTraceId();
        AdReportInfo ownBuyer = new AdReportInfo();
        ownBuyer.extra = adParams.getPositionId();
        this.buyerInfoMap.put(BaseParser.BuyerType.VIVO, ownBuyer);
    }

    public abstract void load(BidStrategy strategy);
}
