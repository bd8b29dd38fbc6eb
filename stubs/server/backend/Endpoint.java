package backend;

/**
 * One backend action, registered under its name ("loginMobile" answers
 * /kysj/mobile/loginMobile.action). The returned object is written as JSON with Gson; it is
 * usually a com.bririmex.model result class filled through Request's envelope helpers.
 */
public interface Endpoint {

    Object handle(Request r) throws Exception;
}
