/*
 * Reads an XML stream with Android's pull parser and builds a ManifestConfig from it. Each start
 * tag is compared against a set of decoded tag names, and a matching tag creates a component,
 * meta-data or name entry that is filed into the config's main, secondary or extra lists. Intent
 * filter tags and their action, category and data tags attach to the component created most
 * recently, because componentInfo and intentFilter carry state forward from tag to tag. Package
 * placeholders in some attributes are replaced with the caller's package name, and any parse
 * exception yields null.
 */
package com.vivo.unionsdk.manifest;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Xml;

import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class ManifestParser {
    /**
     * Returns null for a null stream or for any failure while parsing. Otherwise it returns a
     * config holding whatever tags were recognized, which may be empty. A non-null stream is
     * closed before returning, so the caller must not reuse it.
     */
    public static ManifestConfig parseManifest(Context context, InputStream inputStream) {
        if (null == inputStream) {
            return null;
        }
        ManifestConfig manifestConfig = new ManifestConfig();
        try {
            try {
                XmlPullParser newPullParser = Xml.newPullParser();
                // The second argument is the input encoding the pull parser uses to read the raw
                // bytes.
                newPullParser.setInput(inputStream, StringDecryptor.decryptString(new byte[0], 165));
                int eventType = newPullParser.getEventType();
                // These two variables hold the last-created component and filter across loop
                // iterations, so later tags can attach to them. They are never reset at end tags.
                ComponentInfo componentInfo = null;
                IntentFilter intentFilter = null;
                // 1 is END_DOCUMENT, 2 is START_TAG
                while (eventType != 1) {
                    String name = newPullParser.getName();
                    // getName is read for every event, but only start tags are compared; other
                    // events fall straight through to next().
                    if (eventType != 2) {
                    } else if (StringDecoder2.decodeString(new byte[0], 193).equals(name)) {
                        String attributeValue = newPullParser.getAttributeValue(null, StringDecoder2.decodeString(new byte[0], 198));
                        if (!TextUtils.isEmpty(attributeValue)) {
                            // A decoded placeholder inside the component name is replaced with the
                            // host app's package name.
                            attributeValue = attributeValue.replace(StringDecryptor.decryptString(new byte[0], 99), context.getPackageName());
                        }
                        ActivityComponent activityComponent = new ActivityComponent(attributeValue);
                        componentInfo = activityComponent;
                        // Helpers.stringToBoolean gets true as its second argument. When it
                        // returns false, the component goes to the secondary list and no theme is
                        // resolved; otherwise it goes to the main list and its theme is looked up.
                        if (!Helpers.stringToBoolean(newPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[0], 53)), true)) {
                            manifestConfig.addSecondaryComponent(activityComponent);
                        } else {
                            manifestConfig.addComponent(activityComponent);
                            String attributeValue2 = newPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[0], 150));
                            int i = 0;
                            if (!TextUtils.isEmpty(attributeValue2)) {
                                // Keeps only the text after the last decoded separator. With no
                                // separator, lastIndexOf gives -1 and the whole value is kept. For
                                // a 10-character value with the separator at index 3, substring(4,
                                // 10) keeps the last 6 characters.
                                String substring = attributeValue2.substring(attributeValue2.lastIndexOf(StringDecryptor.decryptString(new byte[0], 32)) + 1, attributeValue2.length());
                                if (!TextUtils.isEmpty(substring)) {
                                    // getIdentifier returns 0 when nothing matches, the same as
                                    // the default used for an empty attribute, so setTheme then
                                    // receives 0.
                                    i = context.getResources().getIdentifier(substring, StringDecoder2.decodeString(new byte[0], 248), StringDecoder2.decodeString(new byte[0], 148));
                                }
                            }
                            activityComponent.setTheme(i);
                        }
                    } else if (StringDecoder2.decodeString(new byte[0], 228).equals(name)) {
                        ActivityComponent activityComponent = new ActivityComponent(newPullParser.getAttributeValue(null, StringDecoder2.decodeString(new byte[0], 147)));
                        componentInfo = activityComponent;
                        // The component is stored only when the flag is false. Otherwise it lives
                        // on solely as componentInfo, the target for following filter tags.
                        if (!Helpers.stringToBoolean(newPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[0], 177)), true)) {
                            manifestConfig.addExtraComponent(activityComponent);
                        }
                    } else if (StringDecryptor.decryptString(new byte[0], 166).equals(name)) {
                        componentInfo = new ComponentInfo(newPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[0], 167)));
                        // The filter branch attaches filters only to an ActivityComponent, so
                        // filters that follow this tag are built but not stored anywhere.
                        if (!Helpers.stringToBoolean(newPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[0], 160)), true)) {
                            manifestConfig.addComponent(componentInfo);
                        }
                    } else if (StringDecryptor.decryptString(new byte[0], 58).equals(name)) {
                        intentFilter = new IntentFilter();
                        if (componentInfo instanceof ActivityComponent) {
                            ((ActivityComponent) componentInfo).addIntentFilter(intentFilter);
                        }
                    } else if (StringDecryptor.decryptString(new byte[0], 133).equals(name)) {
                        // This uses the filter from the latest filter tag, which may belong to an
                        // earlier component if no new filter tag came in between.
                        intentFilter.addAction(newPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[0], 43)));
                    } else if (StringDecoder2.decodeString(new byte[0], 250).equals(name)) {
                        intentFilter.addCategory(newPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[0], 37)));
                    } else if (StringDecoder2.decodeString(new byte[0], 33).equals(name)) {
                        String attributeValue3 = newPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[0], 224));
                        if (!TextUtils.isEmpty(attributeValue3)) {
                            // The scheme gets the same package-name substitution as component
                            // names, using its own decoded placeholder.
                            intentFilter.addDataScheme(attributeValue3.replace(StringDecryptor.decryptString(new byte[0], 184), context.getPackageName()));
                        }
                        String attributeValue4 = newPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[0], 238));
                        if (!TextUtils.isEmpty(attributeValue4)) {
                            // A null port makes the authority match any port.
                            intentFilter.addDataAuthority(attributeValue4, null);
                        }
                        String attributeValue5 = newPullParser.getAttributeValue(null, StringDecoder2.decodeString(new byte[0], 109));
                        if (!TextUtils.isEmpty(attributeValue5)) {
                            // Pattern type 0 is PatternMatcher.PATTERN_LITERAL, so the path must
                            // match exactly.
                            intentFilter.addDataPath(attributeValue5, 0);
                        }
                    } else if (StringDecryptor.decryptString(new byte[0], 2).equals(name)) {
                        componentInfo = new ComponentInfo(newPullParser.getAttributeValue(null, StringDecoder2.decodeString(new byte[0], 6)));
                        // Added to the secondary list with no flag check.
                        manifestConfig.addSecondaryComponent(componentInfo);
                    } else if (StringDecryptor.decryptString(new byte[0], 188).equals(name)) {
                        String attributeValue6 = newPullParser.getAttributeValue(null, StringDecoder2.decodeString(new byte[0], 229));
                        String attributeValue7 = newPullParser.getAttributeValue(null, StringDecoder2.decodeString(new byte[0], 195));
                        // When the meta-data name equals a decoded key, the tag's own value is
                        // discarded and replaced by a decoded constant.
                        if (StringDecoder2.decodeString(new byte[0], 121).equals(attributeValue6)) {
                            attributeValue7 = StringDecoder2.decodeString(new byte[0], 87);
                        }
                        componentInfo = new ManifestMetaData(attributeValue6, attributeValue7);
                        // Reassigning componentInfo here means the previous component stops being
                        // the target for later filter tags.
                        manifestConfig.addMetaData((ManifestMetaData) componentInfo);
                    } else if (StringDecryptor.decryptString(new byte[0], 220).equals(name)) {
                        // Name entries leave componentInfo untouched, so filters after them still
                        // attach to the earlier component.
                        if (!Helpers.stringToBoolean(newPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[0], 150)), true)) {
                            manifestConfig.addName(newPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[0], 127)));
                        }
                    } else if (StringDecryptor.decryptString(new byte[0], 5).equals(name)) {
                        if (!Helpers.stringToBoolean(newPullParser.getAttributeValue(null, StringDecoder2.decodeString(new byte[0], 242)), true)) {
                            manifestConfig.addSecondaryName(newPullParser.getAttributeValue(null, StringDecoder2.decodeString(new byte[0], 2)));
                        }
                    } else if (StringDecryptor.decryptString(new byte[0], 120).equals(name) && !Helpers.stringToBoolean(newPullParser.getAttributeValue(null, StringDecoder2.decodeString(new byte[0], 8)), true)) {
                        manifestConfig.addExtraName(newPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[0], 221)));
                    }
                    eventType = newPullParser.next();
                }
            } catch (Exception e) {
                // Entries already added are discarded, so a partly built config is never returned.
                LOG.d(StringDecoder2.decodeString(new byte[0], 192), StringDecryptor.decryptString(new byte[0], 154), e);
                return null;
            }
            return manifestConfig;
        } finally {
            try {
                // Close failures are ignored, and the result already chosen is still returned.
                inputStream.close();
            } catch (IOException unused) {
            }
        }
    }
}
