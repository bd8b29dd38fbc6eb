package com.pingplusplus.model;

import java.util.Map;

/**
 * Stand-in for the Ping++ billing SDK's Charge (not the real SDK, which cannot be had here): the
 * payment credential the server hands out. The app only reads it with Gson and writes it back with
 * Gson for {@link com.pingplusplus.android.Pingpp#createPayment}, so it holds the fields only.
 */
public class Charge {
    private String id;
    private String object;
    private Long created;
    private Boolean livemode;
    private Boolean paid;
    private Boolean refunded;
    private String channel;
    private String orderNo;
    private String clientIp;
    private Integer amount;
    private Integer amountSettle;
    private String currency;
    private String subject;
    private String body;
    private Long timeExpire;
    private Long timeSettle;
    private String transactionNo;
    private Integer amountRefunded;
    private String failureCode;
    private String failureMsg;
    private Map<String, String> metadata;
    private Map<String, Object> credential;
    private Map<String, Object> extra;
    private String description;
}
