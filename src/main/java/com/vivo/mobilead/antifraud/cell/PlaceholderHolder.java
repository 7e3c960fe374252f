/*
 * An empty final class with no members.
 */
package com.vivo.mobilead.antifraud.cell;

public final class PlaceholderHolder {
}
