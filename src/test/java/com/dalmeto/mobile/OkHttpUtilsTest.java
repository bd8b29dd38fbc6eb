package com.dalmeto.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dalmeto.kysj.AppTestCase;
import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.okhttp.callback.Callback;

import org.junit.Test;

import java.net.ConnectException;

import okhttp3.Call;
import okhttp3.Response;

/** A failed call reaches the callback's onError, on the main thread. */
public class OkHttpUtilsTest extends AppTestCase {

    /** Records how the call ended and on which thread. */
    static class Recorder extends Callback<String> {
        Exception error;
        String result;
        boolean onMainThread;

        @Override
        public String parseNetworkResponse(Response response, int id) throws Exception {
            return response.body().string();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            error = e;
        }

        @Override
        public void onResponse(String response, int id) {
            result = response;
        }
    }

    private static Recorder post(String path) throws Exception {
        Recorder recorder = new Recorder();
        OkHttpUtils.post().url("http://127.0.0.1:8090/kysj/" + path).addParams("token", "t").build().execute(recorder);
        waitFor(() -> recorder.error != null || recorder.result != null);
        return recorder;
    }

    @Test
    public void nonSuccessAnswerReachesOnError() throws Exception {
        Recorder recorder = post("mobile/noSuchEndpoint.action");
        assertNull(recorder.result);
        assertTrue(recorder.onMainThread);
        assertEquals("request failed, response code is: 404", recorder.error.getMessage());
    }

    @Test
    public void serverDownReachesOnError() throws Exception {
        server.stop();
        Recorder recorder = post("mobile/loginMobile.action");
        assertNull(recorder.result);
        assertTrue(recorder.onMainThread);
        assertTrue(recorder.error instanceof ConnectException);
    }
}
