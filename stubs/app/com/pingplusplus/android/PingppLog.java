package com.pingplusplus.android;

/**
 * Stand-in for the Ping++ billing SDK (not the real SDK, which cannot be had here): its log switch.
 */
public class PingppLog {

    public static boolean DEBUG = false;
}
