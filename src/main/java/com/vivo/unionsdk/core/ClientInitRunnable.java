package com.vivo.unionsdk.core;

/** Runs, on the UI thread, the init of the client just created, through the dispatcher that queues the game's calls. */
class ClientInitRunnable implements Runnable {
    private final ClientInitListener listener;
    private final InitFinishCallback callback;

    ClientInitRunnable(ClientInitListener listener, InitFinishCallback callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void run() {
        SdkClientManager.getDispatcher(listener.outer).init(SdkClientManager.getSdkClient(listener.outer), listener.initContext,
                listener.initId, SdkClientManager.getConfigParams(listener.outer), callback, listener.configInfo.getInitCallback());
    }
}
