/*
 * Runnable that dismisses its LoginOutDialog when run, used for the delayed auto-close.
 */
package com.prinevio.xzy.view.dialog;

class AutoDismissTask implements Runnable {
    final LoginOutDialog owner;

    AutoDismissTask(LoginOutDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dismiss();
    }
}
