package data;

/**
 * The content of a native ad a node shows.
 */
public class AdData {
}
