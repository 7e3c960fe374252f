package render;

import adcontext.AdContext;
import android.content.Context;
import com.qq.e.comm.plugin.download.OooOO0_2;
import node.NativeAdNode;
import request.AdRequest;

/**
 * An ad drawn in the default layout; it may carry a download task.
 */
public class DefaultAdNode extends NativeAdNode {
    public OooOO0_2 downloadTask;

    public DefaultAdNode(Context context, AdRequest request, AdContext adContext) {
        super(context, request, adContext);
    }

    public OooOO0_2 getDownloadTask() {
        return downloadTask;
    }
}
