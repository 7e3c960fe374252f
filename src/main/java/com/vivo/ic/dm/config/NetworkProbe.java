/*
 * Checks whether the current network can reach a configured URL over HTTP, and lets callers wait
 * on the result, which is cached per network. start marks the probe running and runs checkNetwork
 * either on a worker thread (when called from the main looper) or inline. The outcome goes into
 * the volatile state, together with a network identity (Wi-Fi SSID, else the SIM operator digits),
 * and threads waiting on stateLock are woken. checkNetwork resolves the probe URL lazily and, for
 * type 1, filters by connection type. performProbe then loops over openConnection and
 * readResponse, following redirects through RedirectState and RedirectException. One lazily built
 * singleton exists per type.
 */
package com.vivo.ic.dm.config;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.network.ConnectionFactory;
import com.vivo.ic.dm.thread.ThreadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

/** @noinspection all*/
public class NetworkProbe {
    /**
     * Patterns searched case-insensitively in the body of a 200 or 204 response; the first match
     * makes the probe positive.
     */
    private static final String[] BODY_PATTERNS = new String[]{};
    /**
     * Cap on redirects followed by handleRedirect; once reached, a further redirect response ends
     * the probe as not valid.
     */
    public static final int MAX_REDIRECTS = 7;
    /**
     * Timeout limit checked against the same retryCount that redirects increment in performProbe.
     */
    private static final int MAX_PROBE_ATTEMPTS = 3;
    private static final int MAX_CONNECT_RETRIES = 6;
    public static final String DEFAULT_ENDPOINT = StringDecryptor.dm(new byte[]{}, 142);
    private static final String FALLBACK_ENDPOINT = StringDecryptor.dm(new byte[]{}, 45);
    private static final String CHECK_ENDPOINT = StringDecryptor.dm(new byte[]{}, 240);
    /**
     * Lifecycle values for state; STATE_IDLE below shares the value 0, which ensureChecked reads
     * as never run.
     */
    private static final int STATE_NOT_STARTED = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_FAILED = 2;
    private static final int STATE_SUCCEEDED = 3;
    private static final int CONNECT_TIMEOUT_MS = 6000;
    /**
     * Built lazily by getInstance with type 2, which probes without checking the connection type.
     */
    private static NetworkProbe instanceType2;
    /**
     * Built lazily by getInstanceType1 with type 1, which probes only over connected Wi-Fi.
     */
    private static NetworkProbe instanceType1;
    public static final int STATE_IDLE = 0;
    /**
     * Monitor for publishing results: the worker sets state and calls notifyAll on it, and
     * waitForCheck waits on it.
     */
    private final Object stateLock = new Object();
    /**
     * Network identity recorded when the last probe finished; waitForCheck compares it with the
     * current identity to decide whether a cached failure still applies.
     */
    private String ssid = null;
    /**
     * Volatile so that reads outside stateLock (start, ensureChecked, the end of waitForCheck) see
     * the worker's latest write.
     */
    private volatile int state = STATE_IDLE;
    private int type;
    /**
     * Null means not yet resolved, and checkNetwork fills it on first use; an empty string means
     * no URL, so every check returns false.
     */
    public String probeUrl = null;

    /**
     * Carried across performProbe iterations: originalUrl is the base for relative Location
     * headers, location is the next URL to request, and redirectCount is how many redirects were
     * followed.
     */
    public static class RedirectState {
        String originalUrl;
        String location;
        int redirectCount;
    }

    /**
     * Thrown by handleRedirect only after state.location is updated. It extends Throwable, so
     * performProbe's catch of Exception does not take it, and its own catch loops again.
     */
    public static class RedirectException extends Throwable {
    }

    // Calls a static String method looked up by reflection; falls back when it fails or yields nothing
    private static String invokeStringMethod(String arg, String fallback) {
        String result;
        try {
            Class<?> cls = Class.forName(StringDecryptor.dm(new byte[]{}, 26));
            Method m = cls.getMethod(StringDecoderA.dm(new byte[]{}, 60), String.class);
            result = (String) m.invoke(null, arg);
        } catch (Throwable t) {
            t.printStackTrace();
            result = fallback;
        }
        // A null or empty result from the reflected call is treated the same as a failed call.
        if (result == null || result.length() == 0) {
            result = fallback;
        }
        return result;
    }

    private NetworkProbe(int type) {
        this.type = type;
        // Unless the reflected lookup returns one particular value, probeUrl is preset here and
        // checkNetwork skips the ConfigCache lookup.
        String probeUrlOverride = invokeStringMethod(StringDecoderA.dm(new byte[]{}, 165), StringDecryptor.dm(new byte[]{}, 156));
        if (!probeUrlOverride.equals(StringDecoderA.dm(new byte[]{}, 154))) {
            probeUrl = StringDecryptor.dm(new byte[]{}, 224);
        }
    }

    private boolean checkNetwork(Context context, int type) {
        if (probeUrl == null) {
            // The configured value is wrapped in a fixed prefix and suffix to form the full URL;
            // the result is cached in probeUrl for the instance's lifetime.
            String url = ConfigCache.getInstance().getValue(StringDecryptor.dm(new byte[]{}, 151), null);
            if (url == null) {
                probeUrl = "";
            } else {
                probeUrl = StringDecryptor.dm(new byte[]{}, 105) + url + StringDecryptor.dm(new byte[]{}, 73);
            }
        }
        if (TextUtils.isEmpty(probeUrl)) {
            return false;
        }
        // Type 2 probes over any active network and skips the connection checks below.
        if (type == 2) {
            return performProbe(type);
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecryptor.dm(new byte[]{}, 37));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Type 0 is mobile and type 1 is Wi-Fi in ConnectivityManager, so a type 1 instance sends
        // a request only on connected Wi-Fi and otherwise returns false.
        if (networkInfo != null && networkInfo.getType() == 0) {
            return false;
        }
        if (networkInfo == null || !networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
            return false;
        }
        if (networkInfo.getType() != 1) {
            return false;
        }
        return performProbe(type);
    }

    private boolean performProbe(int type) {
        boolean isConnected = false;
        boolean isComplete = false;
        int retryCount = 0;
        // This local RedirectState shadows the state field; within this method, state means the
        // redirect record.
        RedirectState state = new RedirectState();
        state.originalUrl = probeUrl;
        state.location = probeUrl;
        // retryCount is shared by redirects and timeouts. For example, after two redirects the
        // first timeout raises it to 3, which reaches MAX_PROBE_ATTEMPTS and ends the loop with
        // false.
        while (!isComplete && retryCount < 10) {
            HttpURLConnection connection = null;
            try {
                connection = openConnection(state.location, type);
                // The factory may return no connection, and the probe then fails at once.
                if (connection == null) {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    return false;
                }
                isConnected = readResponse(state, connection);
                // Any response read to the end stops the loop, whether or not it was positive.
                isComplete = true;
            } catch (RedirectException redirect) {
                VLog.i(StringDecoderA.dm(new byte[]{}, 43), StringDecryptor.dm(new byte[]{}, 103) + retryCount);
                retryCount++;
            } catch (SocketTimeoutException timeout) {
                VLog.i(StringDecryptor.dm(new byte[]{}, 94), StringDecryptor.dm(new byte[]{}, 41) + retryCount);
                if (++retryCount >= MAX_PROBE_ATTEMPTS) {
                    isConnected = false;
                    isComplete = true;
                }
            } catch (Exception e) {
                // Other failures, such as a malformed URL, leave the loop with isConnected still
                // false.
                VLog.i(StringDecryptor.dm(new byte[]{}, 145), StringDecoderA.dm(new byte[]{}, 62) + e);
                e.printStackTrace();
                break;
            } finally {
                // Runs on every iteration, redirects included, so each connection is released
                // before the next one opens.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        VLog.i(StringDecryptor.dm(new byte[]{}, 127), StringDecoderA.dm(new byte[]{}, 36) + isConnected + StringDecoderA.dm(new byte[]{}, 154) + type);
        return isConnected;
    }

    private HttpURLConnection openConnection(String urlString, int networkType) throws IOException {
        URL url = new URL(urlString);
        ConnectionFactory factory = ConnectionFactory.getInstance();
        HttpURLConnection connection = (HttpURLConnection) factory.createConnection(url, null, networkType);
        if (connection == null) {
            return null;
        }
        // Both connect and read wait at most 6000 ms.
        connection.setConnectTimeout(6000);
        connection.setReadTimeout(6000);
        connection.setRequestProperty(StringDecryptor.dm(new byte[]{}, 139), StringDecoderA.dm(new byte[]{}, 149));
        connection.setRequestProperty(StringDecryptor.dm(new byte[]{}, 46), StringDecoderA.dm(new byte[]{}, 116));
        connection.setDoOutput(true);
        connection.setDoInput(true);
        return connection;
    }

    private void handleRedirect(RedirectState state, HttpURLConnection connection, int responseCode) throws RedirectException {
        String msg = StringDecryptor.dm(new byte[]{}, 125) + responseCode;
        VLog.i(StringDecryptor.dm(new byte[]{}, 219), msg);

        // Returning without throwing makes readResponse return false, which ends performProbe.
        if (state.redirectCount >= MAX_REDIRECTS) {
            return;
        }

        String newLocation = connection.getHeaderField(StringDecryptor.dm(new byte[]{}, 42));
        // A redirect without a Location header likewise ends the probe as not valid.
        if (TextUtils.isEmpty(newLocation)) {
            return;
        }

        msg = StringDecryptor.dm(new byte[]{}, 132) + newLocation;
        VLog.d(StringDecoderA.dm(new byte[]{}, 1), msg);

        try {
            URI baseUri = new URI(state.originalUrl);
            URI redirectUri = new URI(newLocation);
            newLocation = baseUri.resolve(redirectUri).toString();
        } catch (URISyntaxException e) {
            msg = StringDecoderA.dm(new byte[]{}, 148)
                    + newLocation + StringDecryptor.dm(new byte[]{}, 240)
                    + state.originalUrl;
            VLog.d(StringDecoderA.dm(new byte[]{}, 87), msg);
            return;
        }

        // Both fields are updated before the throw, so the next performProbe iteration requests
        // the new URL and counts toward the cap.
        state.redirectCount++;
        state.location = newLocation;
        throw new RedirectException();
    }

    private boolean readResponse(RedirectState state, HttpURLConnection connection) throws RedirectException {
        InputStream is = null;
        BufferedReader reader = null;
        boolean isValid = false;

        try {
            // getResponseCode sends the request and blocks until the status line arrives or the
            // read timeout fires.
            int responseCode = connection.getResponseCode();
            VLog.d(StringDecoderA.dm(new byte[]{}, 49), StringDecoderA.dm(new byte[]{}, 193) + responseCode);

            // 200 and 204 are read the same way; a positive result also needs a pattern match, so
            // an empty body gives false.
            if (responseCode == 204 || responseCode == 200) {
                is = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(is, StringDecoderA.dm(new byte[]{}, 228)));
                StringBuilder content = new StringBuilder();
                String line;
                // readLine drops line terminators, so the patterns see the lines joined with no
                // separators.
                while ((line = reader.readLine()) != null) {
                    content.append(line);
                }
                String contentStr = content.toString();
                VLog.d(StringDecryptor.dm(new byte[]{}, 195), StringDecoderA.dm(new byte[]{}, 161) + contentStr);

                if (!TextUtils.isEmpty(contentStr)) {
                    for (String pattern : BODY_PATTERNS) {
                        Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
                        Matcher matcher = p.matcher(contentStr);
                        if (matcher.find()) {
                            VLog.d(StringDecryptor.dm(new byte[]{}, 168), StringDecoderA.dm(new byte[]{}, 208) + matcher.group());
                            isValid = true;
                            break;
                        }
                    }
                }
            } else if (responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 307) {
                // Only these four codes are followed; any other status, 308 included, returns
                // false.
                handleRedirect(state, connection, responseCode);
            }
        } catch (SSLPeerUnverifiedException e) {
            VLog.i(StringDecoderA.dm(new byte[]{}, 108),
                    StringDecoderA.dm(new byte[]{}, 21) + e);
            // an unverified peer is reported as a positive result
            isValid = true;
        } catch (IOException e) {
            // I/O failures here, timeouts during the read included, return false and do not
            // trigger a retry in performProbe.
            VLog.i(StringDecoderA.dm(new byte[]{}, 74),
                    StringDecryptor.dm(new byte[]{}, 215) + e);
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return isValid;
    }

    /**
     * Double-checked creation on the class monitor; this accessor returns the type 2 instance.
     */
    public static NetworkProbe getInstance() {
        if (instanceType2 == null) {
            synchronized (NetworkProbe.class) {
                if (instanceType2 == null) {
                    instanceType2 = new NetworkProbe(2);
                }
            }
        }
        return instanceType2;
    }

    public static NetworkProbe getInstanceType1() {
        if (instanceType1 == null) {
            synchronized (NetworkProbe.class) {
                if (instanceType1 == null) {
                    instanceType1 = new NetworkProbe(1);
                }
            }
        }
        return instanceType1;
    }

    public void ensureChecked(Context context) {
        // Only a probe that never ran is started; finished results are kept until waitForCheck or
        // start runs again.
        if (state == 0) {
            start(context);
        }
    }

    public boolean waitForCheck(Context context) {
        // Until DownloadManager is initialised, reports false without probing.
        if (!DownloadManager.getInstance().isInit()) {
            return false;
        }
        String name = resolveNetworkIdentity(context);
        // The cached result is reused only when the last probe failed on the same network
        // identity. Anything else triggers start, even an earlier success on the same network; if
        // a probe is already running, start returns and this call waits.
        if (ssid == null || !ssid.equals(name) || state != STATE_FAILED) {
            start(context);

            synchronized (stateLock) {
                // Checking state under the lock prevents missing a notifyAll that fired before
                // this thread began waiting.
                if (state == STATE_FAILED || state == STATE_SUCCEEDED) {
                    // already done
                } else {
                    try {
                        // Waits at most 5 s; if the probe is still running after that, the result
                        // below is false.
                        stateLock.wait(5 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        boolean result = state == STATE_SUCCEEDED;
        return result;
    }

    private String resolveNetworkIdentity(Context context) {
        // Off Wi-Fi, getWifiSsid returns null, so the SIM operator digits identify the network
        // instead.
        String name = getWifiSsid(context);
        if (TextUtils.isEmpty(name)) {
            name = getSimOperatorPrefix(context);
        }
        return name;
    }

    public void start(final Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return;
        }

        // A call made while a probe runs only logs; its caller relies on the running probe's
        // result.
        if (state == STATE_RUNNING) {
            String msg = StringDecryptor.dm(new byte[]{}, 189) + type;
            VLog.i(StringDecoderA.dm(new byte[]{}, 129), msg);
            return;
        }

        // Set before the task is posted, so later calls to start, ensureChecked and waitForCheck
        // see the probe as running.
        state = STATE_RUNNING;

        Runnable task = new Runnable() {
            @Override
            public void run() {
                boolean ok = checkNetwork(context, type);
                synchronized (stateLock) {
                    state = ok ? STATE_SUCCEEDED : STATE_FAILED;
                    // The identity is read after the probe, so it reflects the network at the time
                    // the result was recorded.
                    ssid = resolveNetworkIdentity(context);
                    VLog.i(StringDecryptor.dm(new byte[]{}, 6),
                            StringDecryptor.dm(new byte[]{}, 13) + ssid + StringDecryptor.dm(new byte[]{}, 161) + state);
                    stateLock.notifyAll();
                }
            }
        };

        // From the main thread, the network work is posted to ThreadManager; on any other thread,
        // it runs inline and blocks for up to the connection timeouts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadManager.getInstance().post(task, StringDecoderA.dm(new byte[]{}, 90));
        } else {
            task.run();
        }
    }

    private String getSimOperatorPrefix(Context context) {
        if (context == null) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(
                    StringDecryptor.dm(new byte[]{78, 70, 119, 122, 88, 84, 103, 61, 10}, 68));
            if (tm == null) {
                return String.valueOf(0);
            }

            String simOperator = tm.getSimOperator();
            // SIM operator codes (MCC plus MNC) have five or six digits; anything shorter yields
            // "0".
            if (simOperator == null || simOperator.length() < 5) {
                return String.valueOf(0);
            }

            StringBuilder numericPart = new StringBuilder();
            try {
                int maxLen = 6;
                int len = simOperator.length();
                if (len < 6) {
                    maxLen = len;
                }

                // Collects the digit run within the first six characters and stops at the first
                // non-digit after it. For example, "46001" gives "46001", "4600x1" gives "4600",
                // and "a46001" gives "46001".
                for (int i = 0; i < maxLen; i++) {
                    char c = simOperator.charAt(i);
                    if (Character.isDigit(c)) {
                        numericPart.append(simOperator.charAt(i));
                    } else if (numericPart.length() > 0) {
                        break;
                    }
                }
                return numericPart.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return String.valueOf(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String getWifiSsid(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecryptor.dm(new byte[]{}, 26));
            if (cm == null) {
                return null;
            }

            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // Only an active Wi-Fi network (type 1) has an SSID here; any other network yields
            // null.
            if (networkInfo == null || 1 != networkInfo.getType()) {
                return null;
            }

            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecryptor.dm(new byte[]{}, 78));
            if (wifiManager == null) {
                return null;
            }

            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return null;
            }

            return wifiInfo.getSSID();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
