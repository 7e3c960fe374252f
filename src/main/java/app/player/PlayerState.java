package app.player;

/**
 * Where a VideoPlayer is in playing its video.
 */
public enum PlayerState {
    IDLE,
    PREPARING,
    PREPARED,
    PLAYING,
    PAUSED,
    COMPLETED,
    ERROR,
    RELEASED
}
