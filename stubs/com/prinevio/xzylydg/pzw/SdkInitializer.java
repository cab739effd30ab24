/*
 * Stand-in for outside code: com.prinevio.xzylydg.pzw.SdkInitializer, an SDK the app starts from
 * every activity. Plain stand-in: nothing is started.
 */
package com.prinevio.xzylydg.pzw;

import android.content.Context;

public class SdkInitializer {

    public static void init(Context context) {
    }
}
