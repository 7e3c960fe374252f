/*
 * Holds a DownloadWorker so that CallbackToFutureAdapter can hand the completer to
 * attachCompleter, whose returned object serves as the future's debug tag.
 */
package app.download;

import android.support.util.AI6ZPD;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class WorkResolver implements CallbackToFutureAdapter.Resolver {

    public final DownloadWorker worker;

    static {
        AI6ZPD.classes2Init0(128);
    }

    public WorkResolver(DownloadWorker worker) {
        this.worker = worker;
    }

    @Override
    public final native Object attachCompleter(CallbackToFutureAdapter.Completer completer);

}
