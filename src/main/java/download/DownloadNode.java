package download;

import adcontext.AdContext;
import android.content.Context;
import com.qq.e.comm.plugin.download.OooOO0_2;
import node.NativeAdNode;
import request.AdRequest;

/**
 * A download ad, with the task that fetches its app.
 */
public class DownloadNode extends NativeAdNode {
    public OooOO0_2 downloadTask;

    public DownloadNode(Context context, AdRequest request, AdContext adContext) {
        super(context, request, adContext);
    }

    public OooOO0_2 getDownloadTask() {
        return downloadTask;
    }
}
