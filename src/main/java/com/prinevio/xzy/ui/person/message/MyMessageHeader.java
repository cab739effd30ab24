/*
 * Wraps the inflated header of the message screen and routes taps on its three rows. A
 * private-letter tap asks AppApi for a support alias and leaves opening the chat to
 * ChatStartCallback. A comment/like tap opens CommentLikeActivity, and a notice tap opens
 * NotifyActivity. root is package-visible so the callback can take a Context from it.
 */
package com.prinevio.xzy.ui.person.message;

import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.common.IntentUtils;

/**
 * My Message Header
 */
public class MyMessageHeader implements View.OnClickListener {

    private View commentLikeRow;
    private View privateLetterRow;
    private View noticeRow;

    View root;

    public MyMessageHeader(View root) {
        this.root = root;
        privateLetterRow = root.findViewById(R.id.rl_private_letter);
        commentLikeRow = root.findViewById(R.id.rl_comment_like);
        noticeRow = root.findViewById(R.id.rl_notice);

        noticeRow.setOnClickListener(this);
        commentLikeRow.setOnClickListener(this);
        // All three rows share this one listener, and onClick tells them apart by view id.
        privateLetterRow.setOnClickListener(this);
    }

    public View getView() {
        return root;
    }

    @Override
    public void onClick(View v) {
        // Ids outside the three rows match no case and are ignored.
        switch (v.getId()) {
            case R.id.rl_private_letter:
                openPrivateLetter();
                break;
            case R.id.rl_comment_like:
                IntentUtils.start(v.getContext(), CommentLikeActivity.class);
                break;
            case R.id.rl_notice:
                IntentUtils.start(v.getContext(), NotifyActivity.class);
                break;
        }
    }

    private void openPrivateLetter() {
        // Nothing opens straight away; the chat screen starts only in ChatStartCallback.onSuccess
        // once a "0000" reply with a user name arrives.
        AppApi.getSupportAlias(root.getContext(), new ChatStartCallback(this));
    }
}
