package listener;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.json.JSONObject;

import app.json.JsonValue;
import app.layout.SizeCalculator;
import app.render.Overlay;

/**
 * Base of the controllers that drive one view (videoView) by named commands. marker is the overlay
 * drawn with that view; the size calculator works out its measure specs. A command this base does
 * not know is not handled.
 */
public class FloatView extends StateManager {

    public View videoView;
    public Overlay marker;
    private final SizeCalculator<Object> sizeCalculator = new SizeCalculator<Object>();

    public boolean handleCommand(String name, JsonValue value) {
        return false;
    }

    public void onVideoCommand(String name, JSONObject data) {
    }

    public void onViewReady() {
    }

    public void onVisibilityChanged(View view, int visibility) {
    }

    public View getContentView() {
        return videoView;
    }

    public Overlay getOverlay() {
        return marker;
    }

    public SizeCalculator<Object> getSizeCalculator() {
        return sizeCalculator;
    }

    /**
     * Paints the view's background; the view hands its setBackgroundColor here.
     */
    public void applyBackgroundColor(int color) {
        if (videoView != null) {
            videoView.setBackground(new ColorDrawable(color));
        }
    }
}
