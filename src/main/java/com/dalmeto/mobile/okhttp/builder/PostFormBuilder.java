/*
 * Collects form fields and file parts, then buildRequest() picks the body. With no file added it
 * is a FormBody; otherwise it is a multipart/form-data body with every field first and then every
 * file, in the order they were added. Each file part's content type is guessed from its filename.
 */
package com.dalmeto.mobile.okhttp.builder;

import com.dalmeto.mobile.okhttp.request.RequestCall;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds a POST: url-encoded form fields in the order added, or multipart/form-data once a file
 * has been added.
 */
public class PostFormBuilder extends OkHttpRequestBuilder {

    /**
     * Insertion order is kept; adding a key again replaces its value but leaves it at its first
     * position.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    /**
     * A list, so the same part name may be added several times, and each becomes its own part.
     */
    private final List<FileInput> files = new ArrayList<FileInput>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    @Override
    public Request buildRequest() {
        RequestBody body;
        // One file switches the whole request to multipart; the plain fields then become form-data
        // parts instead of url-encoded pairs.
        if (files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.add(param.getKey(), param.getValue());
            }
            body = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addFormDataPart(param.getKey(), param.getValue());
            }
            for (FileInput input : files) {
                // The file itself is read when OkHttp writes the body, not here.
                RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(input.filename)), input.file);
                builder.addFormDataPart(input.name, input.filename, fileBody);
            }
            body = builder.build();
        }
        return new Request.Builder().url(url).tag(tag).post(body).build();
    }

    private static String guessMimeType(String filename) {
        // Looks up the extension in the platform's file-name map, so photo.jpg gives image/jpeg; a
        // null name or an unknown extension falls back to application/octet-stream.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = filename == null ? null : fileNameMap.getContentTypeFor(filename);
        return contentType == null ? "application/octet-stream" : contentType;
    }

    private static class FileInput {
        final String name;
        final String filename;
        final File file;

        FileInput(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
