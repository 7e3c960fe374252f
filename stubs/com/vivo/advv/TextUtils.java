// Stand-in for the view-template library relocated under com.vivo.advv (no registry serves it):
// only the members the project calls, with plain behaviour.
package com.vivo.advv;

public class TextUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
