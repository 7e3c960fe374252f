/*
 * Tracks interstitial state: an atomic counter that starts at -1, plus an InterstitialFlags
 * enabled bit. obtain() and refresh() delegate to the gdtadv bridge.
 */
package ads.gdt;

import java.util.concurrent.atomic.AtomicInteger;

import yaq.gdtadv;

public class GdtState {

    public static final GdtState INSTANCE = new GdtState();

    // The instance is handed out by the native bridge.
    public static GdtState obtain() {
        return (GdtState) gdtadv.getobjresult(579, 1);
    }

    public final AtomicInteger counter;

    public GdtState() {
        counter = new AtomicInteger(-1);
    }

    public final InterstitialFlags flags = new InterstitialFlags();

    public void refresh() {
        gdtadv.getVresult(581, 0, this);
    }
}
