/*
 * An empty class carrying no data, taken by one SdkBridge method.
 */
package com.platform.workers;

public class UserInfo {
}
