package tasks;

/**
 * The settings of the app's task tracker, as AppContextHolder.getTracker hands them out.
 */
public class TaskSettings {
}
