package com.vivo.mobilead.net;

/**
 * Base of the tasks that run one HTTP request.
 */
public abstract class BaseHttpTask {
}
