/*
 * Maps one int to another through transform; AdRecord keeps one in its transformer field.
 */
package com.adsdk.agent;

public interface AdValueTransformer {
    int transform(int value);
}
