package com.vivo.unionsdk.open;

public class VivoConstants {
    /** Pages the game can ask the SDK to open (UnionSdkManager.jumpTo). */
    public enum JumpType {
        FORUM,
        SECRETARY
    }
}
