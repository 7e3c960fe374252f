/*
 * Checks the host app's packaging against a configuration stored in an asset. doTask reads the
 * asset bytes, parses them into a ManifestConfig and loads the app's declared components. It then
 * runs a series of checks that each add a message to a shared error list rather than stopping, so
 * one run collects every mismatch it reaches. Whatever path doTask takes, its finally block closes
 * the asset stream and calls reportErrors. That logs the collected messages and throws
 * IllegalArgumentException when any were recorded.
 */
package com.vivo.unionsdk.manifest;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.vivo.unionsdk.ApkComponents;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.SafetyTask;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigValidator extends SafetyTask {
    private Context context;
    /**
     * Holds one message per failed check across all checks of a run. reportErrors decides from its
     * emptiness whether to throw, and nothing clears it, so a second doTask on the same instance
     * would report earlier messages again.
     */
    private ArrayList<String> errors = new ArrayList<>();

    public ConfigValidator(Context context) {
        // Keeps the application context so a long-running task does not hold a shorter-lived one
        // such as an Activity; assets, resources and the package name are all read from it later.
        this.context = context.getApplicationContext();
    }

    /**
     * Joins every message with a separator into one string and always logs it, then throws only
     * when the list is non-empty, so a run with no errors just logs.
     */
    private void reportErrors() {
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = this.errors.iterator();
        while (it.hasNext()) {
            sb.append(it.next() + StringDecryptor.decryptString(new byte[0], 229));
        }
        // When nothing was appended, a fixed text is logged in place of the empty list.
        if (TextUtils.isEmpty(sb.toString())) {
            sb.append(StringDecoder.decode(new byte[0], 115));
        }
        String message = StringDecoder.decode(new byte[0], 225) + sb.toString() + StringDecoder.decode(new byte[0], 83);
        LOG.i(StringDecoder.decode(new byte[0], 5), message);
        // Because this runs inside doTask's finally block, the exception reaches whoever runs the
        // task, even after an early return.
        if (!this.errors.isEmpty()) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[0], 212) + sb.toString() + StringDecryptor.decryptString(new byte[0], 124));
        }
    }

    /**
     * Looks up each expected meta-data name in the app's bundle. A missing or empty value is an
     * error. A present value that differs counts only when the config gives a non-empty expected
     * value. Example: expected (k, "") with app value "x" passes, expected (k, "a") with "x"
     * fails.
     */
    private void checkMetaData(ManifestConfig config, ApkComponents components) {
        ArrayList<ManifestMetaData> metaData = config.getMetaData();
        BaseBundle metaDatas = components.getMetaData();
        if (!metaData.isEmpty()) {
            // With no bundle at all, every expected name is reported and the per-entry comparison
            // is skipped.
            if (metaDatas == null) {
                Iterator<ManifestMetaData> it = metaData.iterator();
                while (it.hasNext()) {
                    this.errors.add(StringDecoder.decode(new byte[0], 58) + it.next().getName());
                }
                return;
            }
            for (ManifestMetaData data : metaData) {
                String name = data.getName();
                String value = data.getValue();
                String findValue = metaDatas.getString(name);
                if (TextUtils.isEmpty(findValue)) {
                    this.errors.add(StringDecoder.decode(new byte[0], 172) + name);
                } else if (!TextUtils.isEmpty(value) && !value.equals(findValue)) {
                    this.errors.add(StringDecryptor.decryptString(new byte[0], 161) + name);
                }
            }
        }
    }

    /**
     * Reports each required component name with no entry in the declared component map; only
     * presence by name is tested, not attributes.
     */
    private void checkRequiredComponents(ManifestConfig config, ApkComponents components) {
        Map<String, ComponentInfo> declaredComponents = components.getComponents();
        for (ComponentInfo componentInfo : config.getRequiredComponents()) {
            String name = componentInfo.getName();
            if (declaredComponents.get(name) == null) {
                this.errors.add(StringDecryptor.decryptString(new byte[0], 68) + name);
            }
        }
    }

    /**
     * The inverse of the required check: any config-listed provider name found among the declared
     * providers is an error.
     */
    private void checkForbiddenProviders(ManifestConfig config, ApkComponents components) {
        Map<String, ActivityComponent> providers = components.getProviders();
        for (ActivityComponent activityComponent : config.getForbiddenProviders()) {
            String name = activityComponent.getName();
            if (providers.get(name) != null) {
                this.errors.add(StringDecryptor.decryptString(new byte[0], 243) + name);
            }
        }
    }

    /**
     * Same presence test as for providers, against the declared receivers.
     */
    private void checkForbiddenReceivers(ManifestConfig config, ApkComponents components) {
        Map<String, ComponentInfo> receivers = components.getReceivers();
        for (ComponentInfo componentInfo : config.getForbiddenReceivers()) {
            String name = componentInfo.getName();
            if (receivers.get(name) != null) {
                this.errors.add(StringDecoder.decode(new byte[0], 37) + name);
            }
        }
    }

    @Override
    public void doTask() {
        InputStream inputStream = null;
        try {
            byte[] bytes;
            try {
                // An open failure is only logged and leaves inputStream null, which the next check
                // turns into a recorded error.
                inputStream = this.context.getAssets().open(StringDecryptor.decryptString(new byte[0], 38));
            } catch (IOException e) {
                LOG.e(StringDecoder.decode(new byte[0], 158), StringDecryptor.decryptString(new byte[0], 202), e);
            }
            if (inputStream == null) {
                this.errors.add(StringDecryptor.decryptString(new byte[0], 122));
                return;
            }
            try {
                // Reads the whole asset into memory so the parser works on its own
                // ByteArrayInputStream.
                bytes = readAll(inputStream);
            } catch (IOException e) {
                LOG.e(StringDecoder.decode(new byte[0], 117), StringDecryptor.decryptString(new byte[0], 224), e);
                bytes = null;
            }
            // Only logs and returns; no message is added to errors here.
            if (bytes == null) {
                LOG.e(StringDecryptor.decryptString(new byte[0], 196), StringDecryptor.decryptString(new byte[0], 140));
                return;
            }
            // A config that fails to parse is recorded and stops the run, since every later check
            // needs it.
            ManifestConfig config = ManifestParser.parseManifest(this.context, new ByteArrayInputStream(bytes));
            if (config == null) {
                this.errors.add(StringDecoder.decode(new byte[0], 116));
                return;
            }
            ApkComponents components = ApkComponentReader.loadPackageComponents(this.context);
            if (components == null) {
                this.errors.add(StringDecoder.decode(new byte[0], 78));
                return;
            }
            // Each check only appends, so this order affects only the order of messages in the
            // report. The last two read from the context rather than from components.
            checkComponents(config, components);
            checkForbiddenReceivers(config, components);
            checkForbiddenProviders(config, components);
            checkRequiredComponents(config, components);
            checkMetaData(config, components);
            checkOutwardConfig();
            checkResources(config);
        } finally {
            // Closing before reportErrors releases the stream even though reportErrors may throw.
            FileUtils.closeQuietly(inputStream);
            reportErrors();
        }
    }

    /**
     * For each required activity exactly one outcome applies: missing, theme mismatch, or an
     * intent-filter comparison. Forbidden activities are then tested by presence only.
     */
    private void checkComponents(ManifestConfig config, ApkComponents components) {
        ArrayList<ActivityComponent> requiredActivities = config.getRequiredActivities();
        ArrayList<ActivityComponent> forbiddenActivities = config.getForbiddenActivities();
        Map<String, ActivityComponent> allActivities = components.getActivities();
        for (ActivityComponent activityComponent : requiredActivities) {
            String name = activityComponent.getName();
            ActivityComponent componentInfo = allActivities.get(name);
            if (componentInfo == null) {
                this.errors.add(StringDecoder.decode(new byte[0], 172) + name);
            } else if (activityComponent.getTheme() != componentInfo.getTheme()) {
                this.errors.add(StringDecoder.decode(new byte[0], 224) + name);
            } else {
                checkIntentFilters(activityComponent.getIntentFilters(), componentInfo.getIntentFilters(), name);
            }
        }
        for (ActivityComponent forbidden : forbiddenActivities) {
            String forbiddenName = forbidden.getName();
            if (allActivities.get(forbiddenName) != null) {
                this.errors.add(StringDecoder.decode(new byte[0], 236) + forbiddenName);
            }
        }
    }

    /**
     * Runs only when MiitHelper.isOutward() is true. Reads a second asset as text and walks three
     * nested JSON levels. It passes only when the innermost value is non-empty and differs from
     * one rejected string. A missing or empty level at any depth records an error.
     */
    private void checkOutwardConfig() {
        if (!MiitHelper.isOutward()) {
            return;
        }
        InputStream inputStream = null;
        try {
            inputStream = this.context.getAssets().open(StringDecryptor.decryptString(new byte[0], 174));
            if (inputStream == null) {
                this.errors.add(StringDecryptor.decryptString(new byte[0], 93));
                return;
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            while (true) {
                // readLine drops line breaks, so the lines are joined into one JSON text; JSON
                // strings cannot hold raw line breaks, so this does not change the parsed content.
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            // Walks three nested JSON levels down to the value that has to be set
            String root = JsonParser.getString(new JSONObject(sb.toString()), StringDecoder.decode(new byte[0], 223));
            if (!TextUtils.isEmpty(root)) {
                // Each level is stored as a string and re-parsed with a new JSONObject; text that
                // is not valid JSON throws JSONException, which is only logged, and no error is
                // recorded then.
                String section = JsonParser.getString(new JSONObject(root), StringDecoder.decode(new byte[0], 89));
                if (!TextUtils.isEmpty(section)) {
                    String value = JsonParser.getString(new JSONObject(section), StringDecoder.decode(new byte[0], 148));
                    if (!TextUtils.isEmpty(value) && !value.equals(StringDecryptor.decryptString(new byte[0], 65))) {
                        return;
                    }
                }
            }
            this.errors.add(StringDecoder.decode(new byte[0], 133));
        } catch (IOException e) {
            LOG.e(StringDecoder.decode(new byte[0], 249), StringDecryptor.decryptString(new byte[0], 4), e);
            // inputStream is still null only when open itself failed, which is recorded; a read
            // failure after opening is only logged.
            if (inputStream == null) {
                this.errors.add(StringDecoder.decode(new byte[0], 206));
            }
        } catch (JSONException e) {
            LOG.e(StringDecryptor.decryptString(new byte[0], 234), StringDecoder.decode(new byte[0], 17), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Works on copies of both lists. Each main filter that matches at least one asset filter is
     * removed from its copy, along with every asset filter it matches. Anything left on either
     * side is an error. If one side is empty, all of the other side is unmatched, so two empty
     * lists pass. Example: main [A, B], asset [A']: A matches A' and both are removed, B stays,
     * and an error is added.
     */
    private void checkIntentFilters(ArrayList<IntentFilter> mainFilters, ArrayList<IntentFilter> assetFilters, String componentName) {
        ArrayList<IntentFilter> unmatchedAssetFilters = new ArrayList<>();
        ArrayList<IntentFilter> unmatchedMainFilters = new ArrayList<>();
        int mainSize = mainFilters.size();
        int assetSize = assetFilters.size();
        if (mainSize == 0) {
            unmatchedAssetFilters.addAll(assetFilters);
        } else if (assetSize == 0) {
            unmatchedMainFilters.addAll(mainFilters);
        } else {
            unmatchedMainFilters.addAll(mainFilters);
            unmatchedAssetFilters.addAll(assetFilters);
            for (int i = 0; i < mainSize; i++) {
                IntentFilter mainFilter = mainFilters.get(i);
                boolean matched = false;
                for (int j = 0; j < assetSize; j++) {
                    IntentFilter assetFilter = assetFilters.get(j);
                    if (filtersMatch(mainFilter, assetFilter)) {
                        matched = true;
                        unmatchedAssetFilters.remove(assetFilter);
                    }
                }
                if (matched) {
                    unmatchedMainFilters.remove(mainFilter);
                }
            }
        }
        // Any filter left on either side means the declarations differ
        if (unmatchedAssetFilters.size() > 0 || unmatchedMainFilters.size() > 0) {
            this.errors.add(StringDecryptor.decryptString(new byte[0], 231) + componentName);
        }
    }

    /**
     * Two filters match only when all five parts pass, tested in order actions, categories,
     * schemes, authorities, paths, stopping at the first failing part.
     */
    private boolean filtersMatch(IntentFilter mainFilter, IntentFilter assetFilter) {
        if (!filterPartMatches(mainFilter, assetFilter, 0)) {
            return false;
        }
        if (!filterPartMatches(mainFilter, assetFilter, 1)) {
            return false;
        }
        if (!filterPartMatches(mainFilter, assetFilter, 2)) {
            return false;
        }
        if (!filterPartMatches(mainFilter, assetFilter, 3)) {
            return false;
        }
        if (filterPartMatches(mainFilter, assetFilter, 4)) {
            return true;
        }
        return false;
    }

    // part: 0 actions, 1 categories, 2 data schemes, 3 data authorities, 4 data paths
    private boolean filterPartMatches(IntentFilter mainFilter, IntentFilter assetFilter, int part) {
        // A part passes when both filters have the same count and each main value equals some
        // asset value. Example: actions [a, b] against [b, a] pass, while [a, b] against [a, c]
        // fail because b finds no equal.
        int mainCount = 0;
        int assetCount = 0;
        if (part == 0) {
            mainCount = mainFilter.countActions();
            assetCount = assetFilter.countActions();
        } else if (part == 1) {
            mainCount = mainFilter.countCategories();
            assetCount = assetFilter.countCategories();
        } else if (part == 2) {
            mainCount = mainFilter.countDataSchemes();
            assetCount = assetFilter.countDataSchemes();
        } else if (part == 3) {
            mainCount = mainFilter.countDataAuthorities();
            assetCount = assetFilter.countDataAuthorities();
        } else if (part == 4) {
            mainCount = mainFilter.countDataPaths();
            assetCount = assetFilter.countDataPaths();
        }
        // Differing counts fail before any value is compared. A part with zero entries on both
        // sides passes, because the loop below never runs.
        if (mainCount != assetCount) {
            return false;
        }
        for (int i = 0; i < mainCount; i++) {
            boolean matched = false;
            for (int j = 0; j < assetCount; j++) {
                String mainValue = null;
                String assetValue = null;
                if (part == 0) {
                    mainValue = mainFilter.getAction(i);
                    assetValue = assetFilter.getAction(j);
                } else if (part == 1) {
                    mainValue = mainFilter.getCategory(i);
                    assetValue = assetFilter.getCategory(j);
                } else if (part == 2) {
                    mainValue = mainFilter.getDataScheme(i);
                    assetValue = assetFilter.getDataScheme(j);
                } else if (part == 3) {
                    // Authorities are compared by host only, so ports do not affect the result.
                    mainValue = mainFilter.getDataAuthority(i).getHost();
                    assetValue = assetFilter.getDataAuthority(j).getHost();
                } else if (part == 4) {
                    // Paths are compared by their pattern string only; the pattern type is not
                    // compared.
                    mainValue = mainFilter.getDataPath(i).getPath();
                    assetValue = assetFilter.getDataPath(j).getPath();
                }
                if (mainValue.equals(assetValue)) {
                    matched = true;
                }
            }
            if (!matched) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads in 4096-byte chunks until read returns -1 and returns everything read. It does not
     * close the stream; doTask's finally block does.
     */
    private static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (true) {
            int len = is.read(buf);
            if (len == -1) {
                return out.toByteArray();
            }
            out.write(buf, 0, len);
        }
    }

    /**
     * Each of the three lists names resources of a different type in the app's own package.
     * getIdentifier returns 0 when no such resource exists, so any positive id means a forbidden
     * name is present and is reported.
     */
    private void checkResources(ManifestConfig config) {
        ArrayList<String> forbiddenNames = config.getForbiddenResourceNames();
        ArrayList<String> forbiddenExtraNames = config.getForbiddenExtraResourceNames();
        ArrayList<String> forbiddenOtherNames = config.getForbiddenOtherResourceNames();
        for (String name : forbiddenNames) {
            Resources resources = this.context.getResources();
            String packageName = this.context.getPackageName();
            if (resources.getIdentifier(name, StringDecryptor.decryptString(new byte[0], 254), packageName) > 0) {
                this.errors.add(StringDecoder.decode(new byte[0], 35) + name);
            }
        }
        for (String name : forbiddenExtraNames) {
            Resources resources = this.context.getResources();
            String packageName = this.context.getPackageName();
            if (resources.getIdentifier(name, StringDecoder.decode(new byte[0], 111), packageName) > 0) {
                this.errors.add(StringDecryptor.decryptString(new byte[0], 33) + name);
            }
        }
        for (String name : forbiddenOtherNames) {
            Resources resources = this.context.getResources();
            String packageName = this.context.getPackageName();
            if (resources.getIdentifier(name, StringDecoder.decode(new byte[0], 109), packageName) > 0) {
                this.errors.add(StringDecryptor.decryptString(new byte[0], 242) + name);
            }
        }
    }
}
