/*
 * Copies native libraries for one ABI out of a plugin archive into a target directory.
 * findSupportedAbis collects the ABIs packaged in the host APK and keeps those in
 * Build.SUPPORTED_ABIS, in the device's order, with one decoded default if none match. extractAll
 * opens the plugin archive and tries those ABIs in order, stopping at the first for which
 * extractEntries reports success.
 */
package com.vivo.unionsdk.core.plugin;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;

import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

class PluginExtractor {

    public static void extract(Context context, String filename, String target) throws IOException {
        File targetDir = new File(target);
        // Also creates missing parents; an existing directory is left as is.
        targetDir.mkdirs();

        ArrayList<String> abis = findSupportedAbis(context);

        extractAll(filename, targetDir, abis);
    }

    private static void extractAll(String filename, File targetDir, ArrayList<String> abis) throws IOException {
        // The archive is closed even if a copy throws. If no ABI succeeds, the method still
        // returns normally.
        try (ZipFile file = new ZipFile(filename)) {
            for (String abi : abis) {
                if (extractEntries(file, abi, targetDir)) {
                    LOG.d(StringDecoder.decryptString(new byte[0], 57), StringDecryptor.decryptString(new byte[0], 180) + abi);
                    return;
                }
            }
        }
    }

    private static ArrayList<String> findSupportedAbis(Context context) throws IOException {
        String apkFilename = context.getApplicationInfo().sourceDir;

        ArrayList<String> s = new ArrayList<>();

        // Reads the host APK named by the application's sourceDir, not the plugin archive.
        try (ZipFile file = new ZipFile(apkFilename)) {
            Enumeration<? extends ZipEntry> entries = file.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                if (!entryName.startsWith(StringDecryptor.decryptString(new byte[0], 157))) {
                    continue;
                }

                if (!entryName.endsWith(StringDecoder.decryptString(new byte[0], 65))) {
                    continue;
                }

                String[] splits = entryName.split(StringDecryptor.decryptString(new byte[0], 65));
                // Only names splitting into exactly three parts count, with the middle part as the
                // ABI. Deeper or shallower paths are skipped.
                if (splits.length != 3) {
                    continue;
                }

                String abi = splits[1];
                // Keeps each ABI once, in first-seen order.
                if (!s.contains(abi)) {
                    s.add(abi);
                }
            }
        }
        LOG.d(StringDecryptor.decryptString(new byte[0], 244), StringDecoder.decryptString(new byte[0], 71) + s);

        ArrayList<String> supportedList = new ArrayList<>();
        supportedList.addAll(Arrays.asList(Build.SUPPORTED_ABIS));
        LOG.d(StringDecryptor.decryptString(new byte[0], 143), StringDecoder.decryptString(new byte[0], 45) + supportedList);

        ArrayList<String> targetAbis = new ArrayList<>();
        // Walking the device list keeps its preference order. With a device order of arm64-v8a
        // then armeabi-v7a and an APK holding armeabi-v7a then arm64-v8a, the result is arm64-v8a
        // then armeabi-v7a.
        for (String abi : supportedList) {
            if (s.contains(abi)) {
                targetAbis.add(abi);
            }
        }

        // Guarantees extractAll tries at least one ABI.
        if (targetAbis.isEmpty()) {
            targetAbis.add(StringDecoder.decryptString(new byte[0], 240));
        }

        LOG.d(StringDecryptor.decryptString(new byte[0], 4), StringDecoder.decryptString(new byte[0], 90) + targetAbis);
        return targetAbis;
    }

    /**
     * Returns true if at least one file was copied for this ABI. It also returns true when no
     * entry matched the decoded start prefix at all. It returns false only when such entries exist
     * but none belong to this ABI.
     */
    private static boolean extractEntries(ZipFile zipFile, String abi, File targetDir) throws IOException {
        LOG.d(StringDecryptor.decryptString(new byte[0], 216), StringDecoder.decryptString(new byte[0], 36) + abi);
        boolean hasExtracted = false;

        String libPrefix = StringDecryptor.decryptString(new byte[0], 29) + abi + StringDecryptor.decryptString(new byte[0], 68);

        byte[] buffer = null;
        boolean entered = false;
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            String name = entry.getName();

            // Together with the next check, this passes only entry names whose first character is
            // 'l'.
            if (name.charAt(0) < 'l') {
                continue;
            }

            if (name.charAt(0) > 'l') {
                continue;
            }

            // Once one entry has matched the start prefix, later 'l' entries skip this check and
            // are filtered only by suffix and libPrefix.
            if (!entered && !name.startsWith(StringDecoder.decryptString(new byte[0], 37))) {
                continue;
            }

            entered = true;

            if (!name.endsWith(StringDecryptor.decryptString(new byte[0], 7))) {
                // 只解压指定abi下的动态库
                continue;
            }

            if (!name.startsWith(libPrefix)) {
                continue;
            }

            // The null test makes this run only for the first matching entry, marking the ABI as
            // extracted.
            if (buffer == null) {
                LOG.d(StringDecryptor.decryptString(new byte[0], 209), StringDecoder.decryptString(new byte[0], 10) + abi);
                buffer = new byte[8 * 1024];
                hasExtracted = true;
            }

            // Keeps only the last path segment, so a/b/libx.so is written as libx.so directly in
            // targetDir. Two entries with the same file name target the same file.
            int lastIndex = name.lastIndexOf('/') + 1;
            String libName = name.substring(lastIndex);
            File targetFile = new File(targetDir, libName);
            LOG.d(StringDecoder.decryptString(new byte[0], 185), StringDecryptor.decryptString(new byte[0], 221) + entry.getName() + StringDecryptor.decryptString(new byte[0], 52) + abi);
            FileUtils.copyToFile(zipFile.getInputStream(entry), targetFile, true);
        }

        // An archive with no entries under the start prefix counts as success, so extractAll stops
        // at the first ABI.
        if (!entered) {
            LOG.d(StringDecoder.decryptString(new byte[0], 48), StringDecoder.decryptString(new byte[0], 142));
            return true;
        }

        return hasExtracted;
    }

}
