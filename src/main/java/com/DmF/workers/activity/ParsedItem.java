package com.DmF.workers.activity;

/** Account information handed to an account-info callback. */
public class ParsedItem {
}
