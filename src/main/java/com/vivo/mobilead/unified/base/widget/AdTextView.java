/*
 * Shows an ad label as text on a color or picture background. Template attributes either fill
 * fields directly or, when they are expressions (Utils.isEL), are queued in the view cache.
 * onParseValueFinished then pushes sizes scaled by mScaleFactor, paint flags, gravity and the
 * stored text to the AdTextNative. bindAdInfo picks the label text from the ad's label type and
 * loads the background, either a color or an image through ImageLoader2. A size config label or a
 * label range label overrides that text. Every path ends in setRealText, which reads supportHtml,
 * lineHeight and mScaleFactor, so those must be parsed before text is set.
 */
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
    /**
     * When true, setRealText passes the text through Html.fromHtml before showing it.
     */
    private boolean supportHtml;
    private float lineSpaceMultiplier;
    private float lineSpaceExtra;
    /**
     * NaN means no line height was given; setRealText then sets the text directly, without the
     * line-height builder.
     */
    private float lineHeight;
    /**
     * Integer.MAX_VALUE marks no limit. maxWidth and maxHeight are only applied when maxEms is -1.
     */
    private int maxWidth;
    private int maxHeight;
    private int maxEms;
    private AdTextNative nativeText;
    /**
     * Created on the first setRealText call that has a line height, then reused for later texts.
     */
    protected NativeText.VVLineHeightSpannableStringBuilder lineHeightBuilder;
    private int textColor;
    /**
     * Passed to both AdViewBinder lookups in bindAdInfo.
     */
    private int displayMode;
    /**
     * Index into ImageBase.IMAGE_SCALE_TYPE, read in onParseValueFinished.
     */
    public int scaleType;
    private String text;
    private int textSize;
    private int textStyle;
    private int lines;
    /**
     * Index into TextUtils.TruncateAt.values(). The field starts at 0, so unless a negative value
     * is set, the first constant is applied.
     */
    private int ellipsize;
    private String bgImageUrl;
    /**
     * 0 means no background color was parsed; bindAdInfo then uses a default color.
     */
    private int bgColor;
    /**
     * Candidate label texts for label types 1 to 4; bindAdInfo picks one of them.
     */
    private String typeOneText;
    private String typeTwoText;
    private String typeThreeText;
    private String typeFourText;
    // ids of the custom attributes, resolved through the string loader
    private int bgImageKey;
    /**
     * For this key a string value is only queued in the view cache when it is an expression; plain
     * values are dropped.
     */
    private int cacheOnlyKey;
    private int bgColorKey;
    /**
     * Accepted as an attribute, but its int value is not stored.
     */
    private int extraColorKey;
    private int typeOneTextKey;
    private int typeTwoTextKey;
    private int typeThreeTextKey;
    private int typeFourTextKey;

    public AdTextView(VafContext vafContext, ViewCache viewCache) {
        super(vafContext, viewCache);
        // -16777216 is 0xFF000000, opaque black.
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
        // Registering the native view here lets the base class size, lay out and draw it.
        this.__mNative = this.nativeText;
        this.nativeText.setDynamicCondition(vafContext.getDynamicCondition());
        this.nativeText.setViewBase(this);
        // Custom attribute names are resolved to ids once per instance and compared with incoming
        // keys in the setAttribute overloads.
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

    /**
     * Static accessor used by the image-load listener in bindAdInfo to reach the native view.
     */
    public static AdTextNative getNative(AdTextView adTextView) {
        return adTextView.nativeText;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Returns without touching text or background if the config, the VafContext or its
     * construction Context is null. Label type chooses the text: 1 gives typeOneText, 2
     * typeTwoText, 4 typeFourText, any other type an empty string. Type 3 is handled below.
     */
    public void bindAdInfo(AdConfig adConfig) {
        String labelText;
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
            labelText = this.typeOneText;
        } else if (labelType == 2) {
            labelText = this.typeTwoText;
        } else if (labelType == 3) {
            labelText = "";
            AdConfig2 slotConfig = adConfig.getSlotConfig();
            // labelText starts as an empty string, so an invalid or null slot config falls through
            // to typeThreeText below.
            if (AdDataUtils.isSlotConfigValid(slotConfig) && slotConfig != null) {
                labelText = slotConfig.getExtraParams();
                if (TextUtils.isEmpty(labelText)) {
                    labelText = "";
                }
            }
            // Empty extra params fall back to typeThreeText, which may still be null if that
            // attribute was never set.
            if (com.vivo.advv.TextUtils.isEmpty(labelText)) {
                labelText = this.typeThreeText;
            }
        } else {
            labelText = labelType == 4 ? this.typeFourText : "";
        }
        // Stored so a later onParseValueFinished shows this label again.
        this.text = labelText;
        String imageUrl = this.bgImageUrl;
        int color = this.bgColor;
        // A bgColor of 0 is treated as unset and replaced with a parsed default color. That color
        // is also the fallback if the image fails.
        if (color == 0) {
            color = ColorParser.parseColor(StringDecryptor.decryptString(new byte[]{}, 91));
        }
        if (com.vivo.advv.TextUtils.isEmpty(imageUrl)) {
            this.nativeText.setTvBg(color);
        } else {
            // Final copy so the anonymous listener can capture it.
            final int fallbackColor = color;
            // With an image URL the background is set only from the listener callbacks. On error
            // the fallback color is used. On success the color background is reset to 0, then the
            // bitmap, or the file data, is applied.
            ImageLoader2.getInstance().loadImage(imageUrl, new ImageLoadListener() {
                @Override
                public void onError(GalbeTecError galbeTecError) {
                    AdTextView.getNative(AdTextView.this).setTvBg(fallbackColor);
                }

                @Override
                public void onImageLoaded(String url, Bitmap bitmap) {
                    super.onImageLoaded(url, bitmap);
                    AdTextView.getNative(AdTextView.this).setTvBg(0);
                    AdTextView.getNative(AdTextView.this).setPicBg(bitmap);
                }

                @Override
                public void onFileLoaded(String url, byte[] data, File file) {
                    super.onFileLoaded(url, data, file);
                    AdTextView.getNative(AdTextView.this).setTvBg(0);
                    AdTextView.getNative(AdTextView.this).setFileBg(data, file);
                }
            });
        }
        // Text priority, lowest to highest: the type-based label, then a non-empty size config
        // label, then a non-empty label range label. Only the displayed text changes; the text
        // field keeps the type-based label.
        LabelRange labelRange = AdViewBinder.getLabelRange(vafContext.forViewConstruction(), adConfig, this.displayMode, -1);
        VersionedSizeConfig sizeConfig = AdViewBinder.getVersionedSizeConfig(vafContext.forViewConstruction(), adConfig, this.displayMode, -1);
        setRealText(labelText);
        if (!(sizeConfig == null || com.vivo.advv.TextUtils.isEmpty(sizeConfig.getLabel()))) {
            setRealText(sizeConfig.getLabel());
        }
        if (labelRange != null && !com.vivo.advv.TextUtils.isEmpty(labelRange.getLabel())) {
            setRealText(labelRange.getLabel());
        }
    }

    @Override
    public void onParseValueFinished(float scale) {
        // Runs after all attributes are parsed, so it can combine them. For example, maxWidth 200
        // px with mScaleFactor 1.5 is set as 300.
        super.onParseValueFinished(scale);
        this.nativeText.setClickArea(this.mClickArea);
        // RTL gravity is resolved before the gravity bits are mapped further down.
        if (isRtl()) {
            this.mGravity = RtlHelper.resolveRtlGravity(this.mGravity);
        }
        this.nativeText.setScaleType(ImageBase.IMAGE_SCALE_TYPE.get(this.scaleType));
        // maxEms takes precedence. Max width and height apply only when maxEms is still -1 and
        // each has been set.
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
        int mask = this.textStyle;
        int flags = 1;
        // Example: textStyle 13 (bits 1, 4 and 8) gives 33 | 8 | 16 = 57, meaning anti-alias, fake
        // bold, underline and strike-through.
        if ((mask & 1) != 0) {
            flags = 33;
        }
        if ((mask & 8) != 0) {
            flags |= 16;
        }
        if ((mask & 4) != 0) {
            flags |= 8;
        }
        this.nativeText.setPaintFlags(flags);
        // Style bit 2 applies typeface style 3 with a null typeface.
        if ((mask & 2) != 0) {
            this.nativeText.applyTypeface(null, 3);
        }
        // lines keeps its default 0 unless set, and then no line count is forced.
        if (this.lines > 0) {
            this.nativeText.setLines(this.lines);
        }
        if (this.ellipsize >= 0) {
            this.nativeText.setEllipsize(TextUtils.TruncateAt.values()[this.ellipsize]);
        }
        // map the virtual view gravity bits to android.view.Gravity values
        mask = this.mGravity;
        // The first matching horizontal bit wins: 1 gives left (3), 2 right (5), 4 center
        // horizontal (1). The vertical bits 8, 16 and 32 likewise give top (48), bottom (80) and
        // center vertical (16). Example: gravity 4 | 32 = 36 becomes 1 | 16 = 17, centered both
        // ways.
        flags = (mask & 1) != 0 ? 3 : (mask & 2) != 0 ? 5 : (mask & 4) != 0 ? 1 : 0;
        if ((mask & 8) != 0) {
            flags |= 48;
        } else if ((mask & 16) != 0) {
            flags |= 80;
        } else if ((mask & 32) != 0) {
            flags |= 16;
        }
        this.nativeText.setGravity(flags);
        this.nativeText.applyLineSpacing(this.lineSpaceExtra, this.lineSpaceMultiplier);
        // A null text becomes an empty string, so setRealText never hands null to Html.fromHtml.
        setRealText((this.text == null || this.text.isEmpty()) ? "" : this.text);
    }

    @Override
    public boolean setAttribute(int key, float value) {
        // Base attributes always win, in all setAttribute and setRPAttribute overloads.
        if (super.setAttribute(key, value)) {
            return true;
        }
        switch (key) {
            case -1118334530:
                this.lineSpaceExtra = value;
                return true;
            case -1003668786:
                // The float text size is rounded to whole dp before dp2px, while the float line
                // height keeps its fraction.
                this.textSize = Utils.dp2px(Math.round(value));
                return true;
            case -667362093:
                this.lineSpaceMultiplier = value;
                return true;
            case -515807685:
                this.lineHeight = Utils.dp2px(value);
                return true;
            case 506010071:
                // Any positive value turns HTML parsing on.
                this.supportHtml = value > 0.0f;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setAttribute(int key, int value) {
        if (super.setAttribute(key, value)) {
            return true;
        }
        // Text size, line height, max width and max height are converted from dp to px here.
        // Scaling by mScaleFactor happens later, in onParseValueFinished and setRealText.
        if (-1003668786 == key) {
            this.textSize = Utils.dp2px(value);
            return true;
        } else if (-1063571914 == key) {
            this.textColor = value;
            return true;
        } else if (-1048634236 == key) {
            this.textStyle = value;
            return true;
        } else if (102977279 == key) {
            this.lines = value;
            return true;
        } else if (1554823821 == key) {
            this.ellipsize = value;
            return true;
        } else if (506010071 == key) {
            this.supportHtml = value > 0;
            return true;
        } else if (-667362093 == key) {
            this.lineSpaceMultiplier = value;
            return true;
        } else if (-1118334530 == key) {
            this.lineSpaceExtra = value;
            return true;
        } else if (390232059 == key) {
            // Max lines goes straight to the native view, not into a field applied later.
            this.nativeText.setMaxLines(value);
            return true;
        } else if (-515807685 == key) {
            this.lineHeight = Utils.dp2px(value);
            return true;
        } else if (400381634 == key) {
            this.maxWidth = Utils.dp2px(value);
            return true;
        } else if (-906066005 == key) {
            this.maxHeight = Utils.dp2px(value);
            return true;
        } else if (-1081163577 == key) {
            this.maxEms = value;
            return true;
        } else if (-1877911644 == key) {
            this.scaleType = value;
            return true;
        } else if (this.bgColorKey == key) {
            this.bgColor = value;
            return true;
        } else if (this.extraColorKey == key) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setAttribute(int key, String value) {
        if (super.setAttribute(key, value)) {
            return true;
        }
        // The text key: an expression is queued in the view cache to be resolved later; a plain
        // value becomes the text field.
        if (3556653 == key) {
            if (Utils.isEL(value)) {
                this.mViewCache.put(this, 3556653, value, 2);
            } else {
                this.text = value;
            }
            return true;
        } else if (-675792745 == key) {
            // This key is accepted but its value is ignored.
            return true;
        } else {
            // String forms of text size, color, style and line height are always queued in the
            // view cache, each with its own type code, and never parsed here.
            if (-1003668786 == key) {
                this.mViewCache.put(this, -1003668786, value, 1);
                return true;
            } else if (-1063571914 == key) {
                this.mViewCache.put(this, -1063571914, value, 3);
                return true;
            } else if (-1048634236 == key) {
                this.mViewCache.put(this, -1048634236, value, 8);
                return true;
            } else if (-515807685 == key) {
                this.mViewCache.put(this, -515807685, value, 1);
                return true;
            } else if (this.bgImageKey == key) {
                if (Utils.isEL(value)) {
                    this.mViewCache.put(this, key, value, 2);
                } else {
                    this.bgImageUrl = value;
                }
                return true;
            } else if (this.cacheOnlyKey == key) {
                if (Utils.isEL(value)) {
                    this.mViewCache.put(this, key, value, 2);
                }
                return true;
            } else if (this.bgColorKey != key && this.extraColorKey != key) {
                if (this.typeOneTextKey == key) {
                    if (Utils.isEL(value)) {
                        this.mViewCache.put(this, key, value, 2);
                    } else {
                        this.typeOneText = value;
                    }
                    return true;
                } else if (this.typeTwoTextKey == key) {
                    if (Utils.isEL(value)) {
                        this.mViewCache.put(this, key, value, 2);
                    } else {
                        this.typeTwoText = value;
                    }
                    return true;
                } else if (this.typeThreeTextKey == key) {
                    if (Utils.isEL(value)) {
                        this.mViewCache.put(this, key, value, 2);
                    } else {
                        this.typeThreeText = value;
                    }
                    return true;
                } else if (this.typeFourTextKey != key) {
                    return false;
                } else {
                    if (Utils.isEL(value)) {
                        this.mViewCache.put(this, key, value, 2);
                    } else {
                        this.typeFourText = value;
                    }
                    return true;
                }
            } else {
                // String values for the background color key and the extra color key are always
                // queued in the view cache.
                this.mViewCache.put(this, key, value, 3);
                return true;
            }
        }
    }

    /**
     * Sizes given in rp are converted with rp2px instead of dp2px. Only text size and line height
     * are handled in the float form.
     */
    @Override
    public boolean setRPAttribute(int key, float value) {
        if (super.setRPAttribute(key, value)) {
            return true;
        }
        if (key != -1003668786) {
            if (key != -515807685) {
                return false;
            }
            this.lineHeight = rp2px(value);
            return true;
        }
        this.textSize = rp2px(value);
        return true;
    }

    /**
     * The int form also handles max width and max height, not max ems.
     */
    @Override
    public boolean setRPAttribute(int key, int value) {
        if (super.setRPAttribute(key, value)) {
            return true;
        }
        if (key != -1003668786) {
            if (key != -906066005) {
                if (key != -515807685) {
                    if (key != 400381634) {
                        return false;
                    }
                    this.maxWidth = rp2px(value);
                    return true;
                }
                this.lineHeight = rp2px(value);
                return true;
            }
            this.maxHeight = rp2px(value);
            return true;
        }
        this.textSize = rp2px(value);
        return true;
    }

    /**
     * Every text change goes through here. With lineHeight set, the text is wrapped in the shared
     * line-height builder using lineHeight times mScaleFactor; for example, 40 px at scale 1.5
     * gives 60.
     */
    public void setRealText(String rawText) {
        CharSequence content = rawText;
        if (this.supportHtml) {
            content = Html.fromHtml(rawText);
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

    /**
     * Factory that lets the virtual-view framework create an AdTextView for each use in a
     * template.
     */
    public static class AdTextViewBuilder implements ViewBase.IBuilder {

        @Override
        public ViewBase build(VafContext vafContext, ViewCache viewCache) {
            return new AdTextView(vafContext, viewCache);
        }
    }
}
