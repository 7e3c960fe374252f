/*
 * Final class that declares no fields or methods.
 */
package com.vivo.ad.player;

public final class PlayerHelper {
}
