package service;

import android.app.Application;
import android.content.Context;

import app.callback2.OnFinishCallback;

/** The ad service, as com.welnofen.ProviderRegistry lists it; ad.loader.AdServiceImpl implements it. */
public interface AgentType {
    void ooo0ooO(Context context);

    void O0OOo0(Application application);

    void o0O0o0(OnFinishCallback onFinishCallback);
}
