/*
 * Checks how DeviceIdManager derives the device id from DeviceIdentity. After init and store, the
 * stored server id is read back as the source id, ends the derived id and is copied into
 * AppContextHolder.deviceId, and fillReport puts it under both hashedId and fallbackId. With
 * nothing stored and no anti-fraud option, the id is instead gzipped, base-64 data that must parse
 * as JSON. setUp initialises the SDK and clears AppContextHolder.deviceId and the anti-fraud
 * option before each test.
 */
package com.vivo.mobilead.antifraud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.vivo.mobilead.antifraud.deviceid.DeviceIdManager;
import com.vivo.mobilead.antifraud.deviceid.DeviceIdentity;
import com.vivo.mobilead.antifraud.deviceid.ReportInfo;
import com.vivo.mobilead.antifraud.report.AppContextHolder;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdManagerTest {

    @Before
    public void setUp() {
        GalbeTecHelper.from().applicationInit(RuntimeEnvironment.getApplication(), new VAdConfig("media"), null);
        // Both statics outlive a test; clearing them keeps one test's id or option from choosing
        // another test's path.
        AppContextHolder.deviceId = null;
        VivoAntiFraud.option = null;
    }

    @Test
    public void storedServerIdIsReadBackThroughTheHashedSource() {
        DeviceIdentity identity = DeviceIdentity.getInstance();
        // init comes before store; the stored id is then what getSourceId returns.
        identity.init("app-1", "seed-1");
        identity.store("server-id-42");

        assertEquals("server-id-42", identity.getSourceId());
        String id = DeviceIdManager.getInstance().getDeviceId();
        // endsWith, not equals: more may precede the server id in the derived id; the id is the
        // failure message.
        assertTrue(id, id.endsWith("server-id-42"));
        assertEquals("server-id-42", AppContextHolder.deviceId);
    }

    @Test
    public void initSetsUpEverySourceSoTheReportIsFilled() {
        DeviceIdentity identity = DeviceIdentity.getInstance();
        identity.init("app-3", "seed-3");
        identity.store("server-id-7");
        // A new report is filled; both field keys take the stored server id.
        ReportInfo report = new ReportInfo();
        identity.fillReport(report);
        assertEquals("server-id-7", report.getFields().get("hashedId"));
        assertEquals("server-id-7", report.getFields().get("fallbackId"));
    }

    @Test
    public void withoutIdOrOptionTheIdIsAnEncodedCrashReport() throws Exception {
        DeviceIdentity.getInstance().init("app-2", "seed-nothing-stored");

        String id = DeviceIdManager.getInstance().getDeviceId();

        // no id anywhere and no option: CrashReporter's report, gzipped and base-64 (the fallback is plain base-64)
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(id, 0)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[512];
        // Reads the decompressed stream to its end in 512-byte chunks; read returns -1 at the end,
        // which stops the loop.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        // the report's keys are hidden strings: they read "" here, so the entries fall together
        new JSONObject(out.toString("UTF-8"));
    }
}
