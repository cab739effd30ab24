/*
 * Stand-in for outside code: com.a.a.a.a_2 is the (obfuscated) WeChat SDK registration: a(int, a_2)
 * registers the app with the configuration built by the nested builder a_3 (a(String appId), a()).
 * Plain stand-in: no WeChat client is reached.
 */
package com.a.a.a;

public class a_2 {

    private final String appId;

    a_2(String appId) {
        this.appId = appId;
    }

    public static void a(int flags, a_2 config) {
    }

    public static class a_3 {

        private String appId;

        public a_3 a(String appId) {
            this.appId = appId;
            return this;
        }

        public a_2 a() {
            return new a_2(appId);
        }
    }
}
