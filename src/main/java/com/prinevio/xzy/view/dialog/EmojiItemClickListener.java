/*
 * Grid item listener for the reply dialog's emoji pages: inserts the tapped item's text at the
 * edit field's cursor and moves the cursor to just past it.
 */
package com.prinevio.xzy.view.dialog;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.adapter.FaceTextAdapter;
import com.prinevio.xzy.common.EmojiData;

class EmojiItemClickListener implements AdapterView.OnItemClickListener{
	final ReplyDialog replyDialog;
	final FaceTextAdapter adapter;
	
	EmojiItemClickListener(ReplyDialog replyDialog, FaceTextAdapter adapter){
		this.replyDialog = replyDialog;
		this.adapter = adapter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		EmojiData.EmojiItem item = adapter.getItem(i);
		String emo = item.text.toString();
		try {
			// Skipped when the field is missing or the item text is empty.
			if (replyDialog.replyEdit != null && !TextUtils.isEmpty(emo)) {
				int index = replyDialog.replyEdit.getSelectionStart();
				// insert changes the field's own Editable; setText then reapplies it, and the text
				// is read back before the selection is placed.
				Editable editable = replyDialog.replyEdit.getText().insert(
						index, emo);
				replyDialog.replyEdit.setText(editable);
				editable = replyDialog.replyEdit.getText();
				if (editable instanceof Spannable) {
					// Example: with the cursor at 3 and a 4-character emoji, the cursor ends at 7.
					Selection.setSelection((Spannable) editable, index
							+ emo.length());
				}
			}
		} catch (Exception e) {
		}
	}
}
