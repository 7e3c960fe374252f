package app.service;

/**
 * How the plugin's video service shows its video: display 1 draws into a SurfaceView, any other
 * value into a TextureView.
 */
public class ServiceConfig {

    private final int display;

    public ServiceConfig(int display) {
        this.display = display;
    }

    public int getDisplay() {
        return display;
    }
}
