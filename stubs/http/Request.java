// Stand-in for an outside HTTP library's request object. handler.HttpHandler makes one per call (the
// URL and the form parameters sent) and hands it to ResponseCallback.onError(Request, Exception); the
// app never dereferences it.
package http;

import java.util.Map;

public class Request {

    public final String url;
    public final Map<String, String> params;

    public Request(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }
}
