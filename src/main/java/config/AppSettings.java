package config;

/**
 * The app's settings, as AppContextHolder.getSettings hands them out.
 */
public class AppSettings {
}
