/*
 * Copies each element of a JSON array into an int list with optInt; a null array gives an empty
 * list.
 */
package com.vivo.mobilead.util;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a JSON array of numbers.
 */
public class JsonArrayUtil {

    public static List<Integer> toIntList(JSONArray array) {
        List<Integer> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // A non-numeric element becomes 0, so the list keeps the array's length.
                list.add(array.optInt(i));
            }
        }
        return list;
    }
}
