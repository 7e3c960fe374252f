package com.vivo.mobilead.parser;

/**
 * Base of the answer parsers, with the ad sources and bid buyers the answers name.
 */
public abstract class BaseParser {

    public static class Constants {
        /** Ads from the SDK's own ad server. */
        public static final Integer SOURCE = 1;
    }

    /** The buyers taking part in a mixed bid. */
    public static class BuyerType {
        public static final Integer VIVO = 1;
        public static final Integer UNION = 2;
        public static final Integer GDT = 3;
        public static final Integer KS = 4;
    }
}
