// Stand-in for the view-template library relocated under com.vivo.advv (no registry serves it):
// only the members the project calls, with plain behaviour.
package com.vivo.advv.vaf.virtualview.Helper;

public class RtlHelper {
    /** Swaps the left (1) and right (2) gravity bits. */
    public static int resolveRtlGravity(int gravity) {
        int left = gravity & 1;
        int right = gravity & 2;
        return (gravity & ~3) | (left << 1) | (right >> 1);
    }
}
