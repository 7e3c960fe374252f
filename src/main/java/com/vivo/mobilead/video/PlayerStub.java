/*
 * Declares an empty final class with no fields or methods.
 */
package com.vivo.mobilead.video;

public final class PlayerStub {
}
