package com.pingplusplus.model;

/**
 * Stand-in for the Ping++ billing SDK's Charge (not the real SDK, which cannot be had here): the
 * payment credential the server hands out. The app only reads it with Gson and writes it back with
 * Gson for {@link com.pingplusplus.android.Pingpp#createPayment}, which ignores it, so it holds
 * no field.
 */
public class Charge {
}
