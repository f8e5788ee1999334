/*
 * Stand-in for the com.luki.x framework (not served anywhere): one HTTP request for an XTask (url,
 * form parameters, files, method, result type, callback, timeout, cache flag) and its builder a.
 */
package com.luki.x.task;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TaskParams<T> {

    public enum Method {
        GET, POST
    }

    final String url;
    final Map<String, String> params = new HashMap<String, String>();
    List<Object> files;
    Method method = Method.POST;
    Type type;
    Callback<AsyncResult<T>> callback;
    long timeout;
    boolean cacheable;
    boolean signed;
    boolean dialog;
    /** Parameter names left out of the cache key (values that change on every call). */
    final Set<String> ignoredKeys = new HashSet<String>();

    TaskParams(String url) {
        this.url = url;
    }

    /** The request url. */
    public String b() {
        return url;
    }

    /** Builder; every setter returns this builder. */
    public static class a<T> {

        private final TaskParams<T> params;

        public a(String url) {
            params = new TaskParams<T>(url);
        }

        /** Builds the params. */
        public TaskParams<T> a() {
            return params;
        }

        /** Connect and read timeout in milliseconds; 0 or less keeps the default. */
        public a<T> a(long timeout) {
            params.timeout = timeout;
            return this;
        }

        public a<T> a(Map<String, String> map) {
            if (map != null) {
                params.params.putAll(map);
            }
            return this;
        }

        /** Files to upload (File or path String); a POST with files is sent as multipart. */
        public a<T> a(List<Object> files) {
            params.files = files;
            return this;
        }

        /** Parameter names the cache key ignores. */
        public a<T> a(String... keys) {
            params.ignoredKeys.addAll(Arrays.asList(keys));
            return this;
        }

        public a<T> b(Callback<AsyncResult<T>> callback) {
            params.callback = callback;
            return this;
        }

        /** The type the response body is parsed into with Gson. */
        public a<T> b(Type type) {
            params.type = type;
            return this;
        }

        public a<T> b(Method method) {
            params.method = method;
            return this;
        }

        /** Marks the request as signed by its owner (the framework adds no signature itself). */
        public a<T> c(boolean signed) {
            params.signed = signed;
            return this;
        }

        /** Marks the request as shown with a progress dialog (the owner shows it). */
        public a<T> c() {
            params.dialog = true;
            return this;
        }

        /** A cacheable request keeps its last good body and falls back to it when offline or failing. */
        public a<T> d(boolean cacheable) {
            params.cacheable = cacheable;
            return this;
        }
    }
}
