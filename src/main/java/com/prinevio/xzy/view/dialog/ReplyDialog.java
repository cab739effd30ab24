/*
 * Bottom reply dialog with a text field, an emoji pager and a horizontal photo strip. The
 * constructor inflates the views and wires one listener object per control. Those listener classes
 * read this class's package-visible fields and toggle which panel shows. Emoji pages are built by
 * loadEmojis when the emoji panel first opens. Sending hands the reply target, the trimmed text
 * and the picked photo paths to the ReplyListener.
 */
package com.prinevio.xzy.view.dialog;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.EmoViewPagerAdapter;
import com.prinevio.xzy.adapter.FaceTextAdapter;
import com.prinevio.xzy.adapter.PostPhotoPickAdapter;
import com.prinevio.xzy.common.EmojiData;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.EmoticonsEditText;
import com.prinevio.xzy.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复弹窗
 */
public class ReplyDialog extends BaseDialog {

	/**
	 * Callbacks to the owner: a submit carrying the target, content and photos, and a request to
	 * pick more photos.
	 */
	public interface ReplyListener {
		public void onReplySubmit(String recipientName, String recipientId,
				String content, List<String> photoPaths);

		public void onAddPhotoClick();
	}

	/**
	 * Package-visible fields are shared with the listener classes in this package.
	 */
	EmoticonsEditText replyEdit;

	/**
	 * Target name and id returned on submit; both stay null until setReplyTarget is called.
	 */
	String replyName;
	String replyId;
	ReplyListener listener;
	View photoScroll;
	ViewPager emoPager;
	View emoPanel;
	HorizontalListView photoList;
	View uploadButton;
	PostPhotoPickAdapter photoAdapter;
	private List<EmojiData.EmojiItem> emojiList;
	private boolean uploadEnabled;

	public ReplyDialog(Activity activity, ReplyListener listener) {
		this(activity, true, listener);
	}

	/**
	 * 构造器
	 * 
	 * @param uploadEnabled
	 *            是否显示上传图片按钮
	 */
	public ReplyDialog(Activity activity, boolean uploadEnabled,
			ReplyListener listener) {
		super(activity, R.style.status_dialog);
		this.uploadEnabled = uploadEnabled;
		this.listener = listener;
		// uploadEnabled must be set before initViews reads it, and the content view exists before
		// initWindow sizes the window.
		initViews();
		initWindow();
	}

	public void setReplyTarget(String divName, String commentId) {
		replyName = divName;
		replyId = commentId;
	}

	/**
	 * A null name leaves the current hint unchanged.
	 */
	public void setHintName(String name) {
		if (name != null)
			replyEdit.setHint("回复 " + name + ":");
	}

	private void initViews() {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.dlg_reply_post, null);
		uploadButton = view.findViewById(R.id.iv_upload_pic);
		// GONE removes the upload button from the layout rather than leaving a blank space.
		if (uploadEnabled) {
			uploadButton.setVisibility(View.VISIBLE);
		} else {
			uploadButton.setVisibility(View.GONE);
		}
		replyEdit = (EmoticonsEditText) view.findViewById(R.id.edit_reply);
		photoScroll = view.findViewById(R.id.scroll_photos);
		photoList = (HorizontalListView) view.findViewById(R.id.grid_photos);
		emoPanel = view.findViewById(R.id.layout_emo);
		emoPager = (ViewPager) view.findViewById(R.id.pager_emo);
		photoAdapter = new PostPhotoPickAdapter(activity);
		// The row height is a quarter of the screen width minus 50dp, plus 20dp. Example: a 1080
		// px screen at 3x density gives (1080 - 150) / 4 + 60 = 292 px, using integer division.
		int viewHeight = (DisplayUtils.getScreenWidth(activity) - DisplayUtils
				.dpToPx(activity, 50)) / 4 + DisplayUtils.dpToPx(activity, 20);
		photoList.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, viewHeight));
		photoList.setAdapter(photoAdapter);
		replyEdit.setOnClickListener(new ReplyEditClickListener(this));
		photoList.setOnItemClickListener(new ReplyPhotoClickListener(this));
		view.findViewById(R.id.iv_close).setOnClickListener(new ReplyCloseListener(this));
		uploadButton.setOnClickListener(new ReplyUploadListener(this));
		view.findViewById(R.id.iv_emoji).setOnClickListener(new ReplyEmojiListener(this));
		view.findViewById(R.id.tv_send).setOnClickListener(new ReplySendListener(this));
		setContentView(view);
		// Showing the dialog raises the keyboard for the reply field.
		this.setOnShowListener(new ReplyShowListener(this));

	}

	/**
	 * Full screen width, content height, pinned to the bottom.
	 */
	private void initWindow() {
		Window dlgWindow = this.getWindow();
		WindowManager.LayoutParams lp = dlgWindow.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = DisplayUtils.getScreenWidth(activity);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dlgWindow.setAttributes(lp);
	}

	/**
	 * Called on demand; fills the pager with two fixed pages.
	 */
	final void loadEmojis() {
		emojiList = EmojiData.emojis;
		List<View> pages = new ArrayList<>();
		for (int i = 0; i < 2; ++i) {
			pages.add(createEmojiPage(i));
		}
		emoPager.setAdapter(new EmoViewPagerAdapter(pages));
	}

	/**
	 * 构造每一页表情
	 *
	 * @param page
	 *            0,1 表情页面
	 */
	private View createEmojiPage(int page) {
		View contentView = View.inflate(activity, R.layout.item_emoji_page,
				null);
		GridView gv = (GridView) contentView.findViewById(R.id.gridview);
		List<EmojiData.EmojiItem> emos = new ArrayList<>();
		if (page == 0) {
			// Page 0 takes items 0 to 20 and page 1 the rest; the list needs at least 21 emojis or
			// subList throws.
			emos.addAll(emojiList.subList(0, 21));
		} else if (page == 1) {
			emos.addAll(emojiList.subList(21, emojiList.size()));
		}
		FaceTextAdapter faceTextAdapter = new FaceTextAdapter(activity);
		faceTextAdapter.setData(emos);
		gv.setAdapter(faceTextAdapter);
		// Each page gets its own listener bound to that page's adapter, so a grid position maps to
		// the right item.
		gv.setOnItemClickListener(new EmojiItemClickListener(this, faceTextAdapter));
		return contentView;
	}

	public void setPhotos(List<String> photoPathList) {
		if (photoList != null) {
			photoAdapter.addPhotos(photoPathList);
		}
	}

	public int getRemainingPhotoSlots() {
		// Caps photos at nine and never returns a negative number. Example: 7 picked leaves 2, and
		// 11 picked gives 0.
		return photoAdapter != null ? Math.max(0,
				9 - photoAdapter.getPhotoCount()) : 0;
	}

}
