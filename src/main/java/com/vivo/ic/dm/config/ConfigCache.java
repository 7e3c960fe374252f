/*
 * Resolves configuration strings by name for a package through a process-wide singleton that needs
 * init with a Context before lookups succeed. For each package, getValue builds and memoizes a
 * preferences-backed source followed by a file-backed source, and returns the first non-empty
 * value either gives, or the caller's default. Both sources parse the same JSON shape, an array of
 * key and value objects, through parseConfig. Before its first read, the preferences source
 * imports a config file into preferences when the CRC32 checksum carried in the file's name
 * matches the file's bytes.
 */
package com.vivo.ic.dm.config;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigCache {
    private final static String TAG = StringDecoderA.decode(new byte[]{}, 55);
    // 以下常量在本类中未被使用
    private final static String TEXT_137 = StringDecoderA.decode(new byte[]{}, 137);

    private static final String NULL_TAG = null;
    private final static String TEXT_115 = StringDecryptor.decryptString(new byte[]{}, 115);
    private final static String TEXT_254 = StringDecoderA.decode(new byte[]{}, 254);
    private final static String TEXT_90 = StringDecoderA.decode(new byte[]{}, 90);
    private final static String TEXT_250 = StringDecryptor.decryptString(new byte[]{}, 250);
    private final static String TEXT_160 = StringDecryptor.decryptString(new byte[]{}, 160);
    private final static String TEXT_155 = StringDecryptor.decryptString(new byte[]{}, 155);
    private static ConfigCache instance;

    private ConfigCache() {
    }

    /**
     * 以单例的方式返回唯一的ConfigCache
     */
    public static ConfigCache getInstance() {
        if (null == instance) {
            synchronized (ConfigCache.class) {
                // Rechecked under the lock so a thread that waited while another created the
                // instance does not create a second one.
                if (null == instance) {
                    instance = new ConfigCache();
                }
            }
        }

        return instance;
    }

    /**
     * Application context set by init; while it is null, every getValue call returns the caller's
     * default.
     */
    private Context context;

    /**
     * 根据 ID 获取指定的值,不带包名
     */
    public String getValue(String name, String defaultValue) {
        return getValue(name, defaultValue, StringDecoderA.decode(new byte[]{}, 226));
    }

    /**
     * Source lists keyed by package name, created lazily and guarded by getValue's lock; each list
     * is built once, so the sources' own caches and import flags persist for the singleton's
     * lifetime.
     */
    private Map<String, List<ConfigSource>> sources;

    public synchronized String getValue(String name, String defaultValue, String packageName) {
        if (null == context) {
            Log.e(TAG, StringDecoderA.decode(new byte[]{}, 73));
            return defaultValue;
        }

        String returnStr = null;
        if (TextUtils.isEmpty(name)) {
            Log.e(TAG, StringDecoderA.decode(new byte[]{}, 162));
            return defaultValue;
        }

        // 若没设置包名,则采用当前应用的包名
        if (null == packageName) {
            packageName = context.getPackageName();
        }// endif
        if (null == sources) {
            sources = new HashMap<String, List<ConfigSource>>();
        }
        Log.d(TAG, StringDecryptor.decryptString(new byte[]{}, 24) + sources.size());
        List<ConfigSource> sourceses = sources.get(packageName);
        if (null == sourceses) {
            sourceses = new ArrayList<ConfigSource>();
            sourceses.add(new PrefsConfigSource(packageName));
            sourceses.add(new FileConfigSource(packageName));
            sources.put(packageName, sourceses);
        }

        returnStr = lookupSource(name, sourceses);
        // lookupSource never returns null, so an empty result selects defaultValue; a stored empty
        // value looks the same as a missing one.
        return returnStr == null || "".equals(returnStr) ? defaultValue : returnStr;
    }

    /**
     * Init() 方法,执行ConfigCache 的初始化工作
     * 该 Context 只需要是当前 Any context就可以,(只涉及到 ConfigCache的初始化动作)
     */
    public void init(Context context) {
        if (null == context) {
            Log.e(TAG, StringDecryptor.decryptString(new byte[]{}, 47));
            return;
        }

        // Only the application context is kept, so the singleton does not hold a shorter-lived
        // context passed in; a null argument leaves the earlier context in place.
        this.context = context.getApplicationContext();
    }

    /**
     * Sources are tried in list order and the first available one with a non-empty value wins, so
     * preferences shadow the file; unavailable sources are never asked.
     */
    private String lookupSource(String name, List<ConfigSource> sourceses) {
        String result = null;
        for (ConfigSource source : sourceses) {
            if (!source.isAvailable()) {
                continue;
            }

            result = source.getValue(name);
            if (!TextUtils.isEmpty(result)) {
                break;
            }
        }
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    /**
     * 解析配置数据
     */
    public static Map parseConfig(ConfigCache config, byte[] data) throws UnsupportedEncodingException, JSONException {
        return config.parseConfig(data);
    }

    private Map<String, String> parseConfig(byte[] data) throws UnsupportedEncodingException, JSONException {
        // The bytes are decoded with a charset named by a decoded string and then trimmed; an
        // unknown charset throws UnsupportedEncodingException, and text that is not a JSON object
        // throws JSONException.
        JSONObject jsonObject = new JSONObject(new String(data, StringDecoderA.decode(new byte[]{}, 27)).trim());
        if (!jsonObject.has(StringDecryptor.decryptString(new byte[]{}, 15))) {
            // Without the expected top-level key the result is null, not an empty map; both
            // sources treat null as nothing to load.
            return null;
        }
        JSONArray confArray = jsonObject.getJSONArray(StringDecryptor.decryptString(new byte[]{}, 51));
        Map<String, String> result = new HashMap<String, String>();
        // Each element must be an object with both fields, since a missing one makes getString
        // throw and aborts the whole parse; pairs with an empty key or value are skipped, and a
        // repeated key keeps its last value.
        for (int i = 0; i < confArray.length(); i++) {
            JSONObject object = confArray.getJSONObject(i);
            String key = object.getString(StringDecoderA.decode(new byte[]{}, 233));
            String value = object.getString(StringDecryptor.decryptString(new byte[]{}, 189));
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            result.put(key, value);
        }
        return result;
    }

    /**
     * 读取指定文件的内容.
     *
     * @param file 文件
     * @return null, 读取失败时返回
     */
    public static byte[] readFile(ConfigCache cache, File file) {
        return cache.readFile(file);
    }

    /**
     * Never throws: any failure, including a missing file, is logged and reported as null, which
     * both sources check before parsing.
     */
    private byte[] readFile(File file) {
        FileInputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len = -1;
            out = new ByteArrayOutputStream(1024);
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (Exception e) {
            Log.e(TAG, StringDecoderA.decode(new byte[]{}, 86), e);
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public interface ConfigSource {
        boolean isAvailable();

        String getValue(String key);
    }

    public static Context getContext(ConfigCache configCache) {
        return configCache.context;
    }

    public static String getTag() {
        return TAG;
    }

    public abstract class BaseConfigSource implements ConfigSource {
        String name;

        public BaseConfigSource(String name) {
            this.name = name;
        }
    }

    public class PrefsConfigSource extends BaseConfigSource {

        private boolean loaded;
        /**
         * Snapshot of all preferences taken on the first getValue; later changes to those
         * preferences are not seen by this instance.
         */
        private Map<String, ?> cache;

        public PrefsConfigSource(String name) {
            super(name);
            loaded = false;
        }

        @Override
        public String getValue(String key) {
            SharedPreferences sp = getContext(ConfigCache.this).getSharedPreferences(
                    StringDecryptor.decryptString(new byte[]{}, 178), Context.MODE_PRIVATE);

            if (null == cache) {
                cache = sp.getAll();
            }
            Object value = cache.get(key);
            if (value == null) {
                return "";
            }
            // Only String entries are returned; ints, booleans and other stored types read as
            // empty and fall through to the next source.
            if (value instanceof String) {
                return (String) value;
            }
            // 非String类型的值返回空串
            return "";
        }

        @Override
        public boolean isAvailable() {
            // The import runs here because lookupSource calls isAvailable before getValue, so it
            // completes before the first preference read.
            importFile();
            // always return true.
            return true;
        }

        private void importFile() {
            if (loaded) {
                return;
            }
            // Set before any work, so a failed or empty import is not retried by this instance.
            loaded = true;

            File dir = new File(StringDecoderA.decode(new byte[]{}, 251));
            File file = null;
            File[] files;
            // The first entry whose path ends with the package name is used; listFiles gives no
            // order, so with several matches the choice is arbitrary, and a null listing leaves
            // file null.
            if (dir.exists() && null != (files = dir.listFiles(new FileFilter() {

                @Override
                public boolean accept(File file) {
                    if (null == file) {
                        return false;
                    }

                    String path = file.getPath();
                    return !TextUtils.isEmpty(path) && path.endsWith(name);
                }
            })) && files.length > 0) {
                file = files[0];
            }
            if (null == file || !file.exists()) {
                return;
            }
            String sdcardFileName = file.getName();
            // The file name must be a checksum followed by the package name. Example: name cfg and
            // file 1a2b3ccfg give index 6 and prefix 1a2b3c; an index of 0 means there is no
            // prefix, so the import stops.
            int index = sdcardFileName.lastIndexOf(name);
            if (index <= 0) {
                return;
            }

            try {
                SharedPreferences sp = getContext(ConfigCache.this).getSharedPreferences(
                        StringDecoderA.decode(new byte[]{}, 149), Context.MODE_PRIVATE);
                String filename = sdcardFileName.substring(0, index);
                String lastCheckSum = sp.getString(StringDecryptor.decryptString(new byte[]{}, 189) + name, "");
                // If the stored string under this key equals the prefix, the file is taken as
                // already imported and is not read.
                if (lastCheckSum.equals(filename)) {
                    Log.i(getTag(), StringDecryptor.decryptString(new byte[]{}, 76));
                    return;
                }

                byte[] data = readFile(ConfigCache.this, file);

                if (null == data) {
                    Log.e(getTag(), StringDecoderA.decode(new byte[]{}, 124));
                    return;
                }
                CRC32 crc32 = new CRC32();
                crc32.update(data);
                // The CRC32 of the whole file, formatted with a decoded pattern, must equal the
                // name prefix, so a file changed without being renamed is rejected.
                String checkSum = String.format(StringDecryptor.decryptString(new byte[]{}, 132), crc32.getValue());
                // checkSum is not matched, at least one byte has been changed
                if (!filename.equals(checkSum)) {
                    Log.e(getTag(), StringDecryptor.decryptString(new byte[]{}, 104));
                    return;
                }
                Map items = parseConfig(ConfigCache.this, data);
                if (null == items || items.size() <= 0) {
                    return;
                }
                // save the data to SharedPreferences.
                SharedPreferences.Editor editor = sp.edit();
                // The checksum and every parsed pair share one editor, so commit writes them
                // together; a failed commit is only logged, and the loaded flag still blocks a
                // retry.
                editor.putString(StringDecryptor.decryptString(new byte[]{}, 26) + name, checkSum);
                Set<Map.Entry> itemset = items.entrySet();
                for (Map.Entry entry : itemset) {
                    editor.putString((String)entry.getKey(), (String)entry.getValue());
                }
                // commit
                if (!editor.commit()) {
                    Log.e(getTag(), StringDecryptor.decryptString(new byte[]{}, 219));
                }
            } catch (Exception e) {
                // Any exception, such as a JSON or charset error, abandons the import without
                // committing.
                Log.e(getTag(), StringDecoderA.decode(new byte[]{}, 200), e);
            }
        }
    }

    public class FileConfigSource extends BaseConfigSource {

        private Map<String, String> data;

        public FileConfigSource(String name) {
            super(name);
        }

        @Override
        public boolean isAvailable() {
            // While data is unset, availability depends only on the file existing, so a missing
            // file is skipped without a read attempt.
            return null != data
                    || new File(StringDecryptor.decryptString(new byte[]{}, 190) + name)
                            .exists();
        }

        @Override
        public String getValue(String key) {
            loadFile();
            String result = data.get(key);
            return TextUtils.isEmpty(result) ? "" : result;
        }

        private void loadFile() {
            // The map is created before reading, so a failed read or parse leaves it empty, and
            // later calls return empty strings instead of retrying the load.
            if (null == data) {
                data = new HashMap<String, String>();
            } else {
                return;
            }

            byte[] buffer = null;
            File file = new File(StringDecryptor.decryptString(new byte[]{}, 227) + name);
            buffer = readFile(ConfigCache.this, file);
            if (null == buffer) {
                Log.e(getTag(), StringDecoderA.decode(new byte[]{}, 161));
                return;
            }

            Map<String, String> items;
            try {
                items = parseConfig(ConfigCache.this, buffer);
                if (null != items) {
                    data.putAll(items);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
