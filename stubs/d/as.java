// Stand-in for an outside HTTP library's call object (obfuscated name d.as). It stands for one HTTP
// call made by handler.HttpHandler and is handed to ResponseCallback.onFailure/onError; the app never
// dereferences it. It only holds the request it was made for.
package d;

import http.Request;

public class as {

    public final Request request;

    public as(Request request) {
        this.request = request;
    }
}
