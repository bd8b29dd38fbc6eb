package backend;

import com.bririmex.model.BaseResult;

import java.io.File;
import java.util.LinkedHashMap;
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

    /** A file part of a multipart request, saved under the server's upload directory. */
    public static class UploadedFile {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final File file;

        public UploadedFile(String field, String fileName, String contentType, File file) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.file = file;
        }
    }

    private final String name;
    private final Map<String, String> params;
    private final Map<String, UploadedFile> files;
    private final Store store;
    private final BackendServer server;

    public Request(BackendServer server, Store store, String name, Map<String, String> params,
                   Map<String, UploadedFile> files) {
        this.server = server;
        this.store = store;
        this.name = name;
        this.params = params == null ? new LinkedHashMap<String, String>() : params;
        this.files = files == null ? new LinkedHashMap<String, UploadedFile>() : files;
    }

    /** The endpoint name, e.g. "loginMobile". */
    public String name() {
        return name;
    }

    public Store store() {
        return store;
    }

    public BackendServer server() {
        return server;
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

    public Map<String, String> params() {
        return params;
    }

    /** The uploaded file of that part name, or null. */
    public UploadedFile file(String field) {
        return files.get(field);
    }

    public Map<String, UploadedFile> files() {
        return files;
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
