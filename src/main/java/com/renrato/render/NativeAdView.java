/*
 * Holds one native ad's material and metadata: title, description, button text, icon and image
 * URLs, logo and large bitmaps, a media view, package and source details, and listeners for
 * registration, clicks, downloads, video and icon loading. Nearly all behavior is native: the
 * three registerView overloads, click handling, teardown, and the getters and setters. In Java,
 * only the two-argument constructor sets mADParam, and mImageList is the only field initialized
 * inline, so every other instance field starts as null.
 */
package com.renrato.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.AI6ZPD;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adsdk.nativead.agent.ADParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeAdView {
	protected Object data;
	protected ADParam mADParam;
	protected AdRegistrar mRegisterListener;
	protected String mIconUrl;
	protected String mTitle;
	protected String mDesc;
	protected String mButtonText;
	protected Bitmap mLogoBitmap;
	/**
	 * Starts as an empty list rather than null, so code that reads the field directly can iterate
	 * it before any images are added.
	 */
	protected List<String> mImageList = new ArrayList<>();
	protected AdDownloadListener mDownloadListener;
	protected String mPackageName;
	protected String adVersion;
	protected String adName;
	protected String adCompany;
	protected String mAdSource;
	protected String mAdFrom;
	protected String mAdDomain;
	protected String mAdWarning;
	protected String renderType;
	protected View mediaView;
	protected Bitmap bigBitmap;
	protected ClickListener mRegisterViewClickListener;
	protected ViewAdRegistrar mRegisterViewListener;
	protected VideoAdListener mMediaListener;
	protected IconLoadListener mIconLoadSuccessListener;
	/**
	 * A raw HashMap, so its keys and values are unchecked Objects and callers must cast what they
	 * read.
	 */
	protected HashMap extInfo;

	public static final String Ad_Render_Type_SignleImg = null;
	public static final String Ad_Render_Type_GroupImgs = null;
	public static final String Ad_Render_Type_Video = null;
	public static final String Ad_Render_Type_Model = null;

	static {
		AI6ZPD.classes2Init0(152);
	}

	/**
	 * Leaves mADParam null, unlike the (Context, ADParam) constructor.
	 */
	public NativeAdView() {
	}

	native public void onViewClick(AdClickEvent clickEvent, View mainView);

	/**
	 * Keeps only adParam; the context argument is not stored.
	 */
	public NativeAdView(Context context, ADParam adParam) {
		this.mADParam = adParam;
	}

	/**
	 * The registerView overloads differ in their first argument (a ViewGroup or an AdViewInfo) and
	 * in their layout-params type. For example, a call with a ViewGroup and a
	 * FrameLayout.LayoutParams picks this overload, because FrameLayout.LayoutParams is a subclass
	 * of ViewGroup.LayoutParams and Java chooses the most specific match.
	 */
	native public void registerView(ViewGroup groupView, List<View> viewList, FrameLayout.LayoutParams layoutParams);

	/**
	 * Chosen for a ViewGroup with any ViewGroup.LayoutParams that is not a
	 * FrameLayout.LayoutParams, or when the argument's static type is ViewGroup.LayoutParams.
	 */
	native public void registerView(ViewGroup groupView, List<View> viewList, ViewGroup.LayoutParams layoutParams);

	native public void registerView(AdViewInfo viewInfo, List<View> viewList, FrameLayout.LayoutParams layoutParams);

	native public void destory();

	native public void setAdVersion(String adVersion);

	public native String getAdVersion();

	native public void setAdName(String adName);

	public native String getAdName();

	native public void setAdCompany(String adCompany);

	public native String getAdCompany();

	native public void setAdSource(String adSource);

	public native String getAdSource();

	native public void setAdFrom(String adFrom);

	public native String getAdFrom();

	native public void setAdDomain(String adDomain);

	public native String getAdDomain();

	native public void setAdWarning(String adWarning);

	public native String getAdWarning();

	/**
	 * Native getter, while the constructor assigns the mADParam field directly.
	 */
	native public ADParam getADParam();

	native public void setDownloadListener(AdDownloadListener listener);

	native public String getTitle();

	native public String getDesc();

	native public String getButtonText();

	native public List<String> getImageList();

	native public String getIconUrl();

	native public Bitmap getAdLogo();

	public native View getMediaView();

	public native Bitmap getBigBitmap();

	public native void setBigBitmap(Bitmap bitmap);

	native public void setIconLoadSuccessListener(IconLoadListener loadListener);

	native public void setMediaListener(VideoAdListener adListener);

	public native String getRenderType();
}
