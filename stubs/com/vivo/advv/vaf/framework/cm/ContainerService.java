// Stand-in for the view-template library relocated under com.vivo.advv (no registry serves it):
// only the members the project calls, with plain behaviour.
package com.vivo.advv.vaf.framework.cm;

import android.view.View;

/** Builds the container view of a loaded template. The stand-in parses no templates, so it builds none. */
public class ContainerService {
    public View getContainer(String type, boolean createParam, float scale) {
        return null;
    }
}
