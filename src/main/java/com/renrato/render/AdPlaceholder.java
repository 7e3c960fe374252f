/*
 * An empty class with no fields or methods, so instances carry no state.
 */
package com.renrato.render;

public class AdPlaceholder {
}
