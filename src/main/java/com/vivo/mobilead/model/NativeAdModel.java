package com.vivo.mobilead.model;

/**
 * A loaded native ad, as SmallCardController keeps it.
 */
public class NativeAdModel {
}
