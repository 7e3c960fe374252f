package com.vivo.mobilead.unified.base.widget;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.LabelRange;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.VersionedSizeConfig;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.Helper.RtlHelper;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.AdViewBinder;
import com.vivo.mobilead.util.ColorParser;
import com.vivo.mobilead.util.imageload.ImageLoader2;
import com.vivo.mobilead.util.imageload.listener.ImageLoadListener;

import java.io.File;

public class AdTextView extends NativeViewBase {
    private boolean supportHtml;
    private float lineSpaceMultiplier;
    private float lineSpaceExtra;
    private float lineHeight;
    private int maxWidth;
    private int maxHeight;
    private int maxEms;
    private AdTextNative nativeText;
    protected NativeText.VVLineHeightSpannableStringBuilder lineHeightBuilder;
    private int textColor;
    private int displayMode;
    public int scaleType;
    private String text;
    private int textSize;
    private int textStyle;
    private int lines;
    private int ellipsize;
    private String bgImageUrl;
    private int bgColor;
    private String typeOneText;
    private String typeTwoText;
    private String typeThreeText;
    private String typeFourText;
    // ids of the custom attributes, resolved through the string loader
    private int bgImageKey;
    private int cacheOnlyKey;
    private int bgColorKey;
    private int extraColorKey;
    private int typeOneTextKey;
    private int typeTwoTextKey;
    private int typeThreeTextKey;
    private int typeFourTextKey;

    public AdTextView(VafContext vafContext, ViewCache viewCache) {
        super(vafContext, viewCache);
        this.textColor = -16777216;
        this.supportHtml = false;
        this.lineSpaceMultiplier = 1.0f;
        this.lineSpaceExtra = 0.0f;
        this.lineHeight = Float.NaN;
        this.maxWidth = Integer.MAX_VALUE;
        this.maxHeight = Integer.MAX_VALUE;
        this.maxEms = -1;
        this.scaleType = 1;
        this.displayMode = 5;
        this.nativeText = new AdTextNative(vafContext.forViewConstruction());
        this.__mNative = this.nativeText;
        this.nativeText.setDynamicCondition(vafContext.getDynamicCondition());
        this.nativeText.setViewBase(this);
        StringLoader stringLoader = vafContext.getStringLoader();
        this.bgImageKey = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 200), false);
        this.cacheOnlyKey = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 214), false);
        this.bgColorKey = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 195), false);
        this.extraColorKey = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 189), false);
        this.typeOneTextKey = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 128), false);
        this.typeTwoTextKey = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 156), false);
        this.typeThreeTextKey = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 155), false);
        this.typeFourTextKey = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 57), false);
    }

    public static AdTextNative getNative(AdTextView adTextView) {
        return adTextView.nativeText;
    }

    public void setDisplayMode(int i) {
        this.displayMode = i;
    }

    public void bindAdInfo(AdConfig adConfig) {
        String str;
        if (adConfig == null) {
            return;
        }
        VafContext vafContext = this.mContext;
        if (vafContext == null) {
            return;
        }
        Context context = vafContext.forViewConstruction();
        if (context == null) {
            return;
        }
        int labelType = AdDataUtils.getLabelType(context, adConfig);
        if (labelType == 1) {
            str = this.typeOneText;
        } else if (labelType == 2) {
            str = this.typeTwoText;
        } else if (labelType == 3) {
            str = "";
            AdConfig2 slotConfig = adConfig.getSlotConfig();
            if (AdDataUtils.isSlotConfigValid(slotConfig) && slotConfig != null) {
                str = slotConfig.getExtraParams();
                if (TextUtils.isEmpty(str)) {
                    str = "";
                }
            }
            if (com.vivo.advv.TextUtils.isEmpty(str)) {
                str = this.typeThreeText;
            }
        } else {
            str = labelType == 4 ? this.typeFourText : "";
        }
        this.text = str;
        String imageUrl = this.bgImageUrl;
        int color = this.bgColor;
        if (color == 0) {
            color = ColorParser.parseColor(StringDecryptor.decryptString(new byte[]{}, 91));
        }
        if (com.vivo.advv.TextUtils.isEmpty(imageUrl)) {
            this.nativeText.setTvBg(color);
        } else {
            final int fallbackColor = color;
            ImageLoader2.getInstance().loadImage(imageUrl, new ImageLoadListener() {
                @Override
                public void onError(GalbeTecError galbeTecError) {
                    AdTextView.getNative(AdTextView.this).setTvBg(fallbackColor);
                }

                @Override
                public void onImageLoaded(String str, Bitmap bitmap) {
                    super.onImageLoaded(str, bitmap);
                    AdTextView.getNative(AdTextView.this).setTvBg(0);
                    AdTextView.getNative(AdTextView.this).setPicBg(bitmap);
                }

                @Override
                public void onFileLoaded(String str, byte[] bArr, File file) {
                    super.onFileLoaded(str, bArr, file);
                    AdTextView.getNative(AdTextView.this).setTvBg(0);
                    AdTextView.getNative(AdTextView.this).setFileBg(bArr, file);
                }
            });
        }
        LabelRange labelRange = AdViewBinder.getLabelRange(vafContext.forViewConstruction(), adConfig, this.displayMode, -1);
        VersionedSizeConfig sizeConfig = AdViewBinder.getVersionedSizeConfig(vafContext.forViewConstruction(), adConfig, this.displayMode, -1);
        setRealText(str);
        if (!(sizeConfig == null || com.vivo.advv.TextUtils.isEmpty(sizeConfig.getLabel()))) {
            setRealText(sizeConfig.getLabel());
        }
        if (labelRange != null && !com.vivo.advv.TextUtils.isEmpty(labelRange.getLabel())) {
            setRealText(labelRange.getLabel());
        }
    }

    @Override
    public void onParseValueFinished(float f) {
        super.onParseValueFinished(f);
        this.nativeText.setClickArea(this.mClickArea);
        if (isRtl()) {
            this.mGravity = RtlHelper.resolveRtlGravity(this.mGravity);
        }
        this.nativeText.setScaleType(ImageBase.IMAGE_SCALE_TYPE.get(this.scaleType));
        if (this.maxEms != -1) {
            this.nativeText.setMaxEms(this.maxEms);
        } else {
            if (this.maxWidth != Integer.MAX_VALUE) {
                this.nativeText.setMaxWidth((int) (this.maxWidth * this.mScaleFactor));
            }
            if (this.maxHeight != Integer.MAX_VALUE) {
                this.nativeText.setMaxHeight((int) (this.maxHeight * this.mScaleFactor));
            }
        }
        this.nativeText.applyTextSize(0, this.textSize * this.mScaleFactor);
        this.nativeText.setBorderTopLeftRadius((int) (this.mBorderTopLeftRadius * this.mScaleFactor));
        this.nativeText.setBorderTopRightRadius((int) (this.mBorderTopRightRadius * this.mScaleFactor));
        this.nativeText.setBorderBottomLeftRadius((int) (this.mBorderBottomLeftRadius * this.mScaleFactor));
        this.nativeText.setBorderBottomRightRadius((int) (this.mBorderBottomRightRadius * this.mScaleFactor));
        this.nativeText.setTextColor(this.textColor);
        // paint flags: anti-alias, plus fake bold (32), strike-through (16) and underline (8) from the style bits
        int i = this.textStyle;
        int i2 = 1;
        if ((i & 1) != 0) {
            i2 = 33;
        }
        if ((i & 8) != 0) {
            i2 |= 16;
        }
        if ((i & 4) != 0) {
            i2 |= 8;
        }
        this.nativeText.setPaintFlags(i2);
        if ((i & 2) != 0) {
            this.nativeText.applyTypeface(null, 3);
        }
        if (this.lines > 0) {
            this.nativeText.setLines(this.lines);
        }
        if (this.ellipsize >= 0) {
            this.nativeText.setEllipsize(TextUtils.TruncateAt.values()[this.ellipsize]);
        }
        // map the virtual view gravity bits to android.view.Gravity values
        i = this.mGravity;
        i2 = (i & 1) != 0 ? 3 : (i & 2) != 0 ? 5 : (i & 4) != 0 ? 1 : 0;
        if ((i & 8) != 0) {
            i2 |= 48;
        } else if ((i & 16) != 0) {
            i2 |= 80;
        } else if ((i & 32) != 0) {
            i2 |= 16;
        }
        this.nativeText.setGravity(i2);
        this.nativeText.applyLineSpacing(this.lineSpaceExtra, this.lineSpaceMultiplier);
        String str = (this.text == null || this.text.isEmpty()) ? "" : this.text;
        setRealText(str);
    }

    @Override
    public boolean setAttribute(int i, float f) {
        if (super.setAttribute(i, f)) {
            return true;
        }
        switch (i) {
            case -1118334530:
                this.lineSpaceExtra = f;
                return true;
            case -1003668786:
                this.textSize = Utils.dp2px(Math.round(f));
                return true;
            case -667362093:
                this.lineSpaceMultiplier = f;
                return true;
            case -515807685:
                this.lineHeight = Utils.dp2px(f);
                return true;
            case 506010071:
                this.supportHtml = f > 0.0f;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setAttribute(int i, int i2) {
        if (super.setAttribute(i, i2)) {
            return true;
        }
        if (-1003668786 == i) {
            this.textSize = Utils.dp2px(i2);
            return true;
        } else if (-1063571914 == i) {
            this.textColor = i2;
            return true;
        } else if (-1048634236 == i) {
            this.textStyle = i2;
            return true;
        } else if (102977279 == i) {
            this.lines = i2;
            return true;
        } else if (1554823821 == i) {
            this.ellipsize = i2;
            return true;
        } else if (506010071 == i) {
            this.supportHtml = i2 > 0;
            return true;
        } else if (-667362093 == i) {
            this.lineSpaceMultiplier = i2;
            return true;
        } else if (-1118334530 == i) {
            this.lineSpaceExtra = i2;
            return true;
        } else if (390232059 == i) {
            this.nativeText.setMaxLines(i2);
            return true;
        } else if (-515807685 == i) {
            this.lineHeight = Utils.dp2px(i2);
            return true;
        } else if (400381634 == i) {
            this.maxWidth = Utils.dp2px(i2);
            return true;
        } else if (-906066005 == i) {
            this.maxHeight = Utils.dp2px(i2);
            return true;
        } else if (-1081163577 == i) {
            this.maxEms = i2;
            return true;
        } else if (-1877911644 == i) {
            this.scaleType = i2;
            return true;
        } else if (this.bgColorKey == i) {
            this.bgColor = i2;
            return true;
        } else if (this.extraColorKey == i) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setAttribute(int i, String str) {
        if (super.setAttribute(i, str)) {
            return true;
        }
        if (3556653 == i) {
            if (Utils.isEL(str)) {
                this.mViewCache.put(this, 3556653, str, 2);
            } else {
                this.text = str;
            }
            return true;
        } else if (-675792745 == i) {
            return true;
        } else {
            if (-1003668786 == i) {
                this.mViewCache.put(this, -1003668786, str, 1);
                return true;
            } else if (-1063571914 == i) {
                this.mViewCache.put(this, -1063571914, str, 3);
                return true;
            } else if (-1048634236 == i) {
                this.mViewCache.put(this, -1048634236, str, 8);
                return true;
            } else if (-515807685 == i) {
                this.mViewCache.put(this, -515807685, str, 1);
                return true;
            } else if (this.bgImageKey == i) {
                if (Utils.isEL(str)) {
                    this.mViewCache.put(this, i, str, 2);
                } else {
                    this.bgImageUrl = str;
                }
                return true;
            } else if (this.cacheOnlyKey == i) {
                if (Utils.isEL(str)) {
                    this.mViewCache.put(this, i, str, 2);
                }
                return true;
            } else if (this.bgColorKey != i && this.extraColorKey != i) {
                if (this.typeOneTextKey == i) {
                    if (Utils.isEL(str)) {
                        this.mViewCache.put(this, i, str, 2);
                    } else {
                        this.typeOneText = str;
                    }
                    return true;
                } else if (this.typeTwoTextKey == i) {
                    if (Utils.isEL(str)) {
                        this.mViewCache.put(this, i, str, 2);
                    } else {
                        this.typeTwoText = str;
                    }
                    return true;
                } else if (this.typeThreeTextKey == i) {
                    if (Utils.isEL(str)) {
                        this.mViewCache.put(this, i, str, 2);
                    } else {
                        this.typeThreeText = str;
                    }
                    return true;
                } else if (this.typeFourTextKey != i) {
                    return false;
                } else {
                    if (Utils.isEL(str)) {
                        this.mViewCache.put(this, i, str, 2);
                    } else {
                        this.typeFourText = str;
                    }
                    return true;
                }
            } else {
                this.mViewCache.put(this, i, str, 3);
                return true;
            }
        }
    }

    @Override
    public boolean setRPAttribute(int i, float f) {
        if (super.setRPAttribute(i, f)) {
            return true;
        }
        if (i != -1003668786) {
            if (i != -515807685) {
                return false;
            }
            this.lineHeight = rp2px(f);
            return true;
        }
        this.textSize = rp2px(f);
        return true;
    }

    @Override
    public boolean setRPAttribute(int i, int i2) {
        if (super.setRPAttribute(i, i2)) {
            return true;
        }
        if (i != -1003668786) {
            if (i != -906066005) {
                if (i != -515807685) {
                    if (i != 400381634) {
                        return false;
                    }
                    this.maxWidth = rp2px(i2);
                    return true;
                }
                this.lineHeight = rp2px(i2);
                return true;
            }
            this.maxHeight = rp2px(i2);
            return true;
        }
        this.textSize = rp2px(i2);
        return true;
    }

    public void setRealText(String str) {
        CharSequence content = str;
        if (this.supportHtml) {
            content = Html.fromHtml(str);
        }
        if (Float.isNaN(this.lineHeight)) {
            this.nativeText.setText(content);
            return;
        }
        if (this.lineHeightBuilder == null) {
            this.lineHeightBuilder = new NativeText.VVLineHeightSpannableStringBuilder();
        }
        this.lineHeightBuilder.setContent(content, this.lineHeight * this.mScaleFactor);
        this.nativeText.setText(this.lineHeightBuilder);
    }

    public static class AdTextViewBuilder implements ViewBase.IBuilder {

        @Override
        public ViewBase build(VafContext vafContext, ViewCache viewCache) {
            return new AdTextView(vafContext, viewCache);
        }
    }
}
