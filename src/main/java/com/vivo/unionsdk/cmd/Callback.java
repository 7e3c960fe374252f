package com.vivo.unionsdk.cmd;

import android.content.Context;

/** A command the service app sends back to the game; CommandClient runs the one registered under its key. */
public abstract class Callback extends BaseCommand {
    public Callback(int commandKey) {
        super(commandKey);
    }

    @Override
    public abstract void doExec(Context context, boolean isSupport);
}
