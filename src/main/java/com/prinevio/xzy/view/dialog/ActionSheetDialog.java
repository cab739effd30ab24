/*
 * Bottom-anchored action sheet dialog: strings added through addItem fill a list adapter, and show
 * and dismiss slide the sheet view with animations. Dismissal is two-step: dismiss only starts the
 * hide animation and sets a dismissing flag. dismissImmediately actually closes the window and
 * clears the flag, so without a call to it the dialog stays open. Item taps, the cancel button and
 * the dialog's cancel event go to separate helper classes that hold this dialog and read its
 * package-visible fields.
 */
package com.prinevio.xzy.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.prinevio.xzy.R;

/**
 * ActionSheet控件
 */
public class ActionSheetDialog extends BaseDialog {

	/**
	 * Four item-background drawable ids, named for top, middle, bottom and single positions; the
	 * default set is assigned in the background field below.
	 */
	public static class BackgroundRes {
		public int topBackgroundRes;

		public int middleBackgroundRes;

		public int bottomBackgroundRes;

		public int singleBackgroundRes;

		public BackgroundRes() {

		}

		public BackgroundRes(int topBackgroundRes, int middleBackgroundRes,
				int bottomBackgroundRes, int singleBackgroundRes) {
			this.topBackgroundRes = topBackgroundRes;
			this.middleBackgroundRes = middleBackgroundRes;
			this.bottomBackgroundRes = bottomBackgroundRes;
			this.singleBackgroundRes = singleBackgroundRes;
		}

	}

	public interface ActionSheetListener {
		public void onItemSelected(int index, String item);

		public void onSheetCancel();
	}

	ArrayAdapter<String> menuAdapter;

	private ListView menuList;

	private Button cancelButton;

	private View sheetView;

	private Animation showAnimation;

	private Animation hideAnimation;

	/**
	 * True from the start of the hide animation until dismissImmediately; it keeps a second
	 * dismiss from restarting the animation.
	 */
	private boolean dismissing;

	ActionSheetListener listener;

	/**
	 * A single instance that setBackgroundRes changes in place, so anything holding it sees the
	 * new ids.
	 */
	BackgroundRes background = new BackgroundRes(R.drawable.menu_item_top,
			R.drawable.menu_item_middle, R.drawable.menu_item_bottom,
			R.drawable.menu_item_single);

	public ActionSheetDialog(Activity activity) {
		super(activity, R.style.ActionSheetDialog);
		// Gravity is set on the window so the sheet sits at the bottom of the screen.
		getWindow().setGravity(Gravity.BOTTOM);
		initView(activity);
	}

	private void initView(Context context) {
		sheetView = View.inflate(context, R.layout.dialog_action_sheet,
				null);
		cancelButton = (Button) sheetView.findViewById(R.id.menu_cancel);
		cancelButton.setText(android.R.string.cancel);
		cancelButton.setOnClickListener(new ActionSheetCancelListener(this));
		menuList = (ListView) sheetView.findViewById(R.id.menu_items);
		// The adapter starts empty; addItem appends entries to it.
		menuAdapter = new MenuItemAdapter(this, context, R.layout.menu_item);
		menuList.setAdapter(menuAdapter);
		setContentView(sheetView);
		// Must run before show or dismiss use the animation fields.
		initAnimations(context);
		menuList.setOnItemClickListener(new ItemClickHandler(this));
		this.setOnCancelListener(new CancelHandler(this));
	}

	private void initAnimations(Context context) {
		this.setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.translate_up));
		this.setHideAnimation(AnimationUtils.loadAnimation(context, R.anim.translate_down));
	}

	public void setShowAnimation(Animation anim) {
		this.showAnimation = anim;
	}

	public void setHideAnimation(Animation anim) {
		this.hideAnimation = anim;
		// The listener is attached to every animation passed in, including custom ones set after
		// construction.
		this.hideAnimation.setAnimationListener(new SlideOutAnimationListener(this));
	}

	/**
	 * 作为Builder，每次调用返回此实例以再次调用
	 * 
	 * @param menuString
	 *            显示于Item的字符串
	 */
	public ActionSheetDialog addItem(String menuString) {
		menuAdapter.add(menuString);
		return this;
	}

	/**
	 * 如果菜单正在显示，隐去该菜单，否则显示该菜单
	 */
	public void toggle() {
		if (this.isShowing()) {
			this.dismiss();
		} else {
			this.show();
		}
	}

	public void show() {
		// Refreshes the list so items added while hidden appear; super.show runs first so the view
		// is attached when the animation starts.
		menuAdapter.notifyDataSetChanged();
		super.show();
		sheetView.startAnimation(showAnimation);
	}

	public void dismiss() {
		// Repeated calls during the hide animation are ignored.
		if (!dismissing) {
			dismissing = true;
			sheetView.startAnimation(hideAnimation);
		}
	}
	
	/**
	 * The real close: calls Dialog.dismiss and resets the flag so the next dismiss animates again.
	 */
	void dismissImmediately(){
		super.dismiss();
		dismissing = false;
	}

	public ActionSheetListener getListener() {
		return listener;
	}

	public void setListener(ActionSheetListener listener) {
		this.listener = listener;
	}

	/**
	 * Writes into the existing background object rather than replacing it.
	 */
	public void setBackgroundRes(int topBackgroundRes,
			int middleBackgroundRes, int bottomBackgroundRes,
			int singleBackgroundRes) {
		this.background.topBackgroundRes = topBackgroundRes;
		this.background.middleBackgroundRes = middleBackgroundRes;
		this.background.bottomBackgroundRes = bottomBackgroundRes;
		this.background.singleBackgroundRes = singleBackgroundRes;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Menu key closes the sheet through the animated dismiss and consumes the key; other
		// keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			this.dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
