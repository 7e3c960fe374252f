package app.config.model;

/**
 * The application's ad configuration, as AdInitializer loads and keeps it.
 */
public class AppConfig {
}
