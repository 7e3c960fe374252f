package com.vivo.unionsdk.module;

import android.content.Context;

/** A module of the client named in the game's metadata; ModuleRegistry starts each with the app context. */
public interface Module {
    void init(Context context);
}
