package adcontext;

/**
 * Where an ad is shown (the screen and slot a container view builds it for).
 */
public class AdContext {
}
