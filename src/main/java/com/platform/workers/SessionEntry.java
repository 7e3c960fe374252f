/*
 * An empty class with no fields or methods to fill in.
 */
package com.platform.workers;

public class SessionEntry {
}
