// Stand-in for the view-template library relocated under com.vivo.advv (no registry serves it):
// only the members the project calls, with plain behaviour.
package com.vivo.advv.vaf.virtualview.core;

public interface IContainer {
    void attachViews();

    ViewBase getVirtualView();
}
