/*
 * Receives the client that ClientCreator produces during SdkClientManager.init and stores it in
 * the manager. It also records timing in the shared stability record, reports it, and schedules
 * completion work on the UI thread. The constructor captures everything the callback needs,
 * because the callback can run after init has already returned.
 */
package com.vivo.unionsdk.core;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

class ClientInitListener implements ClientCreator.ClientCallback {
    final ClientCreator creator;
    final VivoConfigInfo configInfo;
    final Context initContext;
    final String initId;
    /**
     * Taken in init just before the client is requested, so clientCreateMillis measures from that
     * point to this callback.
     */
    final long initStart;
    final StabilityReporter.StabilityRecord record;

    final SdkClientManager outer;

    public ClientInitListener(SdkClientManager sdkClientManager, ClientCreator clientCreator, StabilityReporter.StabilityRecord stabilityRecord, long initStart, Context context, String appId, VivoConfigInfo vivoConfigInfo) {
        this.outer = sdkClientManager;
        this.creator = clientCreator;
        this.record = stabilityRecord;
        this.initStart = initStart;
        this.initContext = context;
        this.initId = appId;
        this.configInfo = vivoConfigInfo;
    }

    @Override // com.vivo.unionsdk.core.ClientCreator.ClientCallback
    public void onClientReady(ISdkClient client, int clientType) {
        String message = StringDecoderA.decryptString(new byte[0], 48) + client.getClass().getClassLoader();
        LOG.d(StringDecryptor.decryptString(new byte[0], 27), message);
        // The delivered client becomes sdkClient, while the creator's own getClient result becomes
        // rawClient, which initWithConfig later hands to the dispatcher.
        SdkClientManager.setSdkClient(this.outer, client);
        SdkClientManager.setRawClient(this.outer, this.creator.getClient());
        this.record.clientCreateMillis = System.currentTimeMillis() - this.initStart;
        // Taken after clientCreateMillis is set, so InitFinishCallback measures callback latency
        // separately from client creation.
        long startTime = System.currentTimeMillis();
        StabilityReporter.report(this.initContext, clientType, this.record);
        InitFinishCallback callback = new InitFinishCallback(this, startTime);
        ThreadUtils.runOnUiThread(new ClientInitRunnable(this, callback));
    }
}
