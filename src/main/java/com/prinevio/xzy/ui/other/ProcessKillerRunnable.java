/*
 * Runnable that, when run, kills the current app process through the platform Process API, ending
 * every activity in it.
 */
package com.prinevio.xzy.ui.other;

import android.os.Process;

class ProcessKillerRunnable implements Runnable {

    final LookBigPicActivity activity;

    ProcessKillerRunnable(LookBigPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Process.killProcess(Process.myPid());
    }

}
