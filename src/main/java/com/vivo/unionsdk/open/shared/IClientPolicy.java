package com.vivo.unionsdk.open.shared;

import android.content.Context;
import android.util.SparseArray;

/** Makes the SDK clients (the built-in ClientPolicyImpl or one loaded from a plugin). */
public interface IClientPolicy {
    ISdkClient createClient(Context context, String name, SparseArray<ActivityInfo> activities, int mode);

    ISdkClient createDegradeClient(Context context);
}
