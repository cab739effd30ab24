/*
 * A PtrFrameLayout whose every constructor installs the library's classic header, so pull, release
 * and refresh progress show without further setup by callers.
 */
package com.prinevio.xzy.view.ptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 带经典下拉头部的 PtrFrameLayout。
 */
public class PTRFrameLayout extends PtrFrameLayout {

    public PTRFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public PTRFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public PTRFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    /**
     * The header is both set as the header view and registered as a UI handler, which is how it
     * receives the pull and refresh callbacks it draws from.
     */
    private void initHeader() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
    }
}
