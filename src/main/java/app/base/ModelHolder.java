package app.base;

/**
 * The model slot a BaseAdAgent holds for its initialisation.
 */
public class ModelHolder {
}
