/*
 * Adds nothing to NativeAdNode; its type alone marks an ad built from a template.
 */
package render;

import adcontext.AdContext;
import android.content.Context;
import node.NativeAdNode;
import request.AdRequest;

/**
 * An ad drawn from its template.
 */
public class TemplateAdNode extends NativeAdNode {
    public TemplateAdNode(Context context, AdRequest request, AdContext adContext) {
        super(context, request, adContext);
    }
}
