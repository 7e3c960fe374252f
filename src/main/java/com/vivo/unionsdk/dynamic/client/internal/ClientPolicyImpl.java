package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.auth.state.StateManager;
import com.vivo.unionsdk.client.DefaultSdkClient;
import com.vivo.unionsdk.client.VivoSdkImpl;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;

/**
 * The built-in client policy: the client works through the service app (DefaultSdkClient), the fallback
 * where it can't be reached is the web client (VivoSdkImpl); the activities seen before the client existed
 * are handed to the state manager.
 */
public class ClientPolicyImpl implements IClientPolicy {
    @Override
    public ISdkClient createClient(Context context, String name, SparseArray<ActivityInfo> activities, int mode) {
        StateManager.getInstance().init(context, activities);
        return new DefaultSdkClient();
    }

    @Override
    public ISdkClient createDegradeClient(Context context) {
        return new VivoSdkImpl();
    }
}
