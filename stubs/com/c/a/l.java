/*
 * Stand-in for outside code: com.c.a.l is the load callback of the obfuscated image loader
 * (Picasso's Callback): told when an image has loaded or failed.
 */
package com.c.a;

public interface l {

    void onSuccess();

    void onError();
}
