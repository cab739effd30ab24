/*
 * Sends POST requests with OkHttp and turns their JSON replies into typed objects. post and upload
 * build a form or multipart body and hand it to execute. execute rewrites the URL, adds the
 * logged-in user's cookie and enqueues the call on a shared client. The reply is parsed off the
 * main thread with Gson into the type taken from the callback's generic superclass. Once enqueued,
 * each request ends in one call to onSuccess or onFailure, posted to the main thread.
 */
package com.prinevio.xzy.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.prinevio.xzy.api.ApiUrls;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.bean.UserBean;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：表单 / 文件上传 POST，后台线程执行，gson 按回调的泛型解析，结果回到主线程。
 * 登录用户以 Cookie（uid、token）标识。
 */
public class HttpHandler {

    /**
     * 设置后替换 URL 前面的 ApiUrls.API_BASE，例如 http://127.0.0.1:8080/appapi/
     */
    public static final String API_BASE_PROPERTY = "xzy.api.base";

    private static final Gson GSON = new Gson();

    private static OkHttpClient client;

    /**
     * Lazily creates one OkHttpClient shared by all requests. It is synchronized so that
     * concurrent first calls still create only one client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * 请求的实际地址：API_BASE 换成系统属性 xzy.api.base（若已设置）
     */
    public static String url(String url) {
        String base = System.getProperty(API_BASE_PROPERTY);
        if (base != null && base.length() > 0 && url.startsWith(ApiUrls.API_BASE)) {
            return base + url.substring(ApiUrls.API_BASE.length());
        }
        return url;
    }

    /**
     * 表单 POST
     */
    public static <T> void post(Context context, String url, Map<String, String> params, ResponseCallback<T> callback) {
        // params must not be null. Entries with a null value are left out of the form rather than
        // sent empty.
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        execute(url, body.build(), callback);
    }

    /**
     * multipart POST：参数加上 paths 中的本地文件，均以 fileKey 为字段名
     */
    public static <T> void upload(Context context, String url, Map<String, String> params, String fileKey,
                                  List<String> paths, ResponseCallback<T> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // paths may be null, and null entries are skipped. A file is typed image/png when its name
        // ends in .png in any letter case; every other file is typed image/jpeg.
        if (paths != null) {
            for (String path : paths) {
                if (path == null) {
                    continue;
                }
                File file = new File(path);
                String type = path.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
                // OkHttp reads the file when the body is written, so the file must still exist
                // when the call runs.
                body.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.get(type), file));
            }
        }
        execute(url, body.build(), callback);
    }

    private static <T> void execute(String url, RequestBody body,
                                    final ResponseCallback<T> callback) {
        Request.Builder builder = new Request.Builder().url(url(url)).post(body);
        // The cookie carries the current user's uid and token, with a null token sent as an empty
        // value. No cookie is added when BaseApp.currentUser is null.
        UserBean user = BaseApp.currentUser;
        if (user != null) {
            builder.header("Cookie", "uid=" + user.uid + "; token=" + (user.token == null ? "" : user.token));
        }
        // The handler is bound to the main looper, so both outcomes run on the main thread
        // whichever thread started the request.
        final Handler handler = new Handler(Looper.getMainLooper());
        client().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(handler, callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final T result;
                try {
                    // A non-2xx status becomes an IOException naming the code and URL, so it takes
                    // the failure path.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + call.request().url());
                    }
                    String json = response.body().string();
                    // Parsing with the captured Type keeps generic types such as List<UserBean>
                    // intact. Malformed JSON throws and is caught below.
                    result = GSON.fromJson(json, callback.type);
                    // Gson returns null for an empty body, and that is reported as a failure, so
                    // onSuccess never receives null.
                    if (result == null) {
                        throw new IOException("empty response " + call.request().url());
                    }
                } catch (Exception e) {
                    deliverFailure(handler, callback, call, e);
                    return;
                } finally {
                    // Runs in every case to release the connection.
                    response.close();
                }
                // Posted after the finally block, so onSuccess runs only after parsing is done and
                // the response is closed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }
        });
    }

    private static void deliverFailure(Handler handler, final ResponseCallback<?> callback, final Call call,
                                       final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(call, e);
            }
        });
    }

    /**
     * 请求回调，T 取自子类的泛型父类。失败只调用 onFailure，其默认依次交给 onError(Call, ..)、
     * onError(Request, ..)；成功调用 onSuccess，其默认交给 onResponse。子类覆盖哪一种就执行哪一种。
     */
    public static abstract class ResponseCallback<T> {

        final Type type;

        public ResponseCallback() {
            Class<?> cls = getClass();
            // Walks up to the class that extends ResponseCallback directly, so a callback
            // subclassed several levels deep still finds the type argument. new
            // ResponseCallback<UserBean>() {} gives UserBean. A subclass written without a type
            // argument gives Object, and Gson then builds generic maps and lists.
            while (cls.getSuperclass() != ResponseCallback.class) {
                cls = cls.getSuperclass();
            }
            Type superType = cls.getGenericSuperclass();
            type = superType instanceof ParameterizedType
                    ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
        }

        public void onFailure(Call call, Exception e) {
            onError(call, e);
        }

        public void onError(Call call, Exception e) {
            onError(call.request(), e);
        }

        /**
         * End of the failure chain. It does nothing unless overridden, so unhandled failures are
         * dropped.
         */
        public void onError(Request request, Exception e) {
        }

        public void onSuccess(T response) {
            onResponse(response);
        }

        public void onResponse(T response) {
        }
    }
}
