package backend;

import com.bririmex.model.BaseResult;

import java.io.File;
import java.util.Map;

/**
 * One call to an endpoint: its form parameters (urlencoded or multipart), its uploaded files and
 * the session user, plus the helpers that fill the BaseResult envelope the app reads.
 */
public class Request {

    /** State of a processed request. */
    public static final String OK = "0";
    /** State of a business error: the app shows msg. */
    public static final String ERROR = "1";
    /** State of an unknown or missing session: the app drops KYSJ_SID and opens the login screen. */
    public static final String SESSION = "13";
    /** State of an incomplete profile (job sign-up and taking a package). */
    public static final String PROFILE = "80002";

    /** Thrown by requireUser(); the server answers it with the state "13" envelope. */
    public static class SessionException extends RuntimeException {
        public SessionException() {
            super("请重新登录");
        }
    }

    private final Map<String, String> params;
    /** The file parts of a multipart request by part name, saved under the upload directory. */
    private final Map<String, File> files;
    private final Store store;

    public Request(Store store, Map<String, String> params, Map<String, File> files) {
        this.store = store;
        this.params = params;
        this.files = files;
    }

    /** The parameter's value, or null when it was not sent. */
    public String param(String key) {
        return params.get(key);
    }

    /** The parameter's value trimmed, or "" when it was not sent. */
    public String text(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    /** The parameter as an int; def when absent, empty or not a number. */
    public int intParam(String key, int def) {
        try {
            return Integer.parseInt(text(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The parameter as a long; def when absent, empty or not a number. */
    public long longParam(String key, long def) {
        try {
            return Long.parseLong(text(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The 1-based page number ("page"), at least 1. */
    public int page() {
        return Math.max(1, intParam("page", 1));
    }

    /** The uploaded file of that part name, or null. */
    public File file(String field) {
        return files.get(field);
    }

    /** The KYSJ_SID parameter, "" when absent. */
    public String sid() {
        return text("KYSJ_SID");
    }

    /** The account of the KYSJ_SID session, or null when the sid is empty or unknown. */
    public Store.Account user() {
        return store.sessionUser(sid());
    }

    /**
     * The account of the session; throws SessionException (answered with state "13") when the sid
     * is empty or unknown, or when the userId (or id) parameter names another user.
     */
    public Store.Account requireUser() {
        Store.Account a = user();
        if (a == null) {
            throw new SessionException();
        }
        String uid = params.containsKey("userId") ? text("userId") : text("id");
        if (!uid.isEmpty() && !uid.equals(String.valueOf(a.id))) {
            throw new SessionException();
        }
        return a;
    }

    /**
     * For calls anonymous users make too: null when no sid was sent, the account when it is
     * known, SessionException when a sid was sent but is unknown (expired).
     */
    public Store.Account optionalUser() {
        if (sid().isEmpty()) {
            return null;
        }
        return requireUser();
    }

    // ---- envelope helpers ----

    /** A plain success envelope. */
    public static BaseResult ok(String msg) {
        return ok(new BaseResult(), msg);
    }

    /** Fills result as a success (state "0", success true) and returns it. */
    public static <T extends BaseResult> T ok(T result, String msg) {
        result.setState(OK);
        result.setSuccess(true);
        result.setMsg(msg);
        return result;
    }

    /** A business-error envelope (state "1", success false) with the message shown to the user. */
    public static BaseResult fail(String msg) {
        return fail(new BaseResult(), ERROR, msg);
    }

    /** Fills result as a failure of the given state and returns it. */
    public static <T extends BaseResult> T fail(T result, String state, String msg) {
        result.setState(state);
        result.setSuccess(false);
        result.setMsg(msg);
        return result;
    }

    /** Fills result as processed but unsuccessful (state "0", success false), e.g. "no update". */
    public static <T extends BaseResult> T notDone(T result, String msg) {
        result.setState(OK);
        result.setSuccess(false);
        result.setMsg(msg);
        return result;
    }

    /** The session envelope (state "13"). */
    public static BaseResult session() {
        return fail(new BaseResult(), SESSION, "登录已失效，请重新登录");
    }
}
