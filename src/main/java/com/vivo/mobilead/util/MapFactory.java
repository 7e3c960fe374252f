package com.vivo.mobilead.util;

import java.util.HashMap;

/**
 * Creates the maps the loaders keep their extras in.
 */
public class MapFactory {
    public static HashMap<Integer, String> createIntMap() {
        return new HashMap<>();
    }
}
