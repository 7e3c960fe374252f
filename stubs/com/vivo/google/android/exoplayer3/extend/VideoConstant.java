// Stand-in for the relocated video player library (com.vivo.google.android.exoplayer3, no registry
// serves it): only the player-type constants the project reads.
package com.vivo.google.android.exoplayer3.extend;

public class VideoConstant {
    public enum PlayerType {
        ANDROID, EXO
    }
}
