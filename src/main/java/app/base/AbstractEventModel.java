package app.base;

/**
 * One of the model slots a BaseAdAgent holds for an ad kind.
 */
public abstract class AbstractEventModel {
}
