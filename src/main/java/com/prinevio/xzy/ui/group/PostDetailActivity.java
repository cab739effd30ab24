/*
 * Shows one post or diary entry with its comment thread in a pull-to-refresh list, whose first row
 * is a header inflated to match the "type" extra. initData reads the type and id, builds that
 * header, attaches the comment adapter and starts a refresh; onRefresh asks AppApi for the post or
 * diary detail, and the result is bound into the header, like bar and follow button through the
 * static dispatch methods. Like, comment, follow and report actions check login first and
 * otherwise start login with a request code, and onActivityResult reloads the detail once login
 * succeeds. Fields such as postId, authorId, isLiked and likeCount are shared between the bind
 * methods and the action handlers; authorId and authorNickname stay null until a detail has been
 * bound.
 */
package com.prinevio.xzy.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.CommentAdapter;
import com.prinevio.xzy.adapter.PhotoGridAdapter;
import com.prinevio.xzy.adapter.TagAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.bean.CommentBean;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.bean.PostTopBean;
import com.prinevio.xzy.bean.ShareBean;
import com.prinevio.xzy.callback.CommentLikeCallback;
import com.prinevio.xzy.callback.CommentReplyCallback;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.NumberUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.common.util.WebViewHelper;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.ui.other.LookBigPicActivity;
import com.prinevio.xzy.ui.other.share.ShareActivity;
import com.prinevio.xzy.ui.pick.MultiImageSelectorActivity;
import com.prinevio.xzy.view.FlowLayout;
import com.prinevio.xzy.view.MyGridView;
import com.prinevio.xzy.view.dialog.ActionSheetDialog;
import com.prinevio.xzy.view.dialog.ConfirmDialog;
import com.prinevio.xzy.view.dialog.DeleteConfirmDialog;
import com.prinevio.xzy.view.dialog.PostStatusDialog;
import com.prinevio.xzy.view.dialog.ReplyDialog;
import com.prinevio.xzy.view.ptr.PtrListView;
import com.hyphenate.easeui.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情：有两种类型，一类是帖子，一类是日记
 *
 */
public class PostDetailActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, CommentReplyCallback, CommentLikeCallback,
		ReplyDialog.ReplyListener, PtrListView.OnRefreshListener {

	/**
	 * 帖子类型
	 */
	public static final int TYPE_POST = 1;

	/**
	 * 日记
	 */
	public static final int TYPE_DIARY = 2;

	/**
	 * Request codes sent to the login, image picker and share screens and matched by value in
	 * onActivityResult, so each must stay distinct; REQUEST_LOGIN_LIKE is also reused by reply
	 * submission and the report dialog.
	 */
	static final int REQUEST_LOGIN_FOCUS = 17;
	private static final int REQUEST_LOGIN_LIKE = 18;
	private static final int REQUEST_SELECT_IMAGE = 19;
	private static final int REQUEST_LOGIN_COMMENT = 20;
	private static final int REQUEST_REPORT = 21;

	/**
	 * Holds the comment rows below a single header view; load-more is switched off in initView, so
	 * new data only comes from pull-to-refresh.
	 */
	PtrListView listView;

	/**
	 * 点赞区域
	 */
	ImageView likeIconView;
	/**
	 * Shows the like count string exactly as the server sent it, while likeCount holds the parsed
	 * number.
	 */
	TextView likeCountView;

	/**
	 * 用于浏览大图
	 */
	private PhotoGridAdapter photoAdapter;
	private TagAdapter labelAdapter;
	CommentAdapter commentAdapter;
	/**
	 * Read from the intent with TYPE_POST as the default; most branches test only for TYPE_POST,
	 * so any other value takes the diary path, while the top-right button is set only for exactly
	 * TYPE_POST or TYPE_DIARY.
	 */
	private int postType;

	/**
	 * Reset from the server's is_zan on every bind; while true, likePost and likeShare show a
	 * toast instead of sending another like request.
	 */
	boolean isLiked;

	/**
	 * The "id" extra, used as the target for detail loading, liking, sharing and adding comments.
	 */
	String postId;
	/**
	 * Set by both bind methods; a reply started from the bottom bar targets this author, and the
	 * unfollow dialog formats the nickname into its message.
	 */
	String authorId;
	String authorNickname;
	/**
	 * share() does nothing while this is empty, so sharing only works after a detail has loaded;
	 * only bindPostDetail sets shareImageUrl.
	 */
	private String shareUrl; // 分享路径
	private String shareImageUrl; // 分享的图片
	/**
	 * 有日记本的日记
	 */
	private String diaryId;

	/**
	 * Dialogs are kept in fields so onBackPressed can dismiss whichever one is open instead of
	 * leaving the screen.
	 */
	ReplyDialog commentReplyDialog;
	DeleteConfirmDialog deleteDialog;

	/**
	 * Recreated on each showStatusDialog call so it always starts from the current isPublic value.
	 */
	private PostStatusDialog postStatusDialog;
	private ConfirmDialog cancelFocusDialog;
	ActionSheetDialog reportDialog;

	/**
	 * Created only for the post header; it stays null for diaries, which is why every lifecycle
	 * forward checks it.
	 */
	private WebViewHelper richTextHelper;

	/**
	 * Pixel sizes computed in initData from 51dp and 35dp; at a density of 2.0, for example, 51dp
	 * becomes 102 px.
	 */
	private int avatarSizeLarge;
	private int avatarSizeSmall;

	/**
	 * 日记本的封面大小
	 */
	private int coverSize;

	/**
	 * 日记内容
	 */
	private TextView diaryContentView;

	/**
	 * 帖子标题
	 */
	private TextView titleView;

	/**
	 * Exists only in the diary header; onItemClick compares the clicked parent against it to tell
	 * photo taps from comment taps.
	 */
	private MyGridView photoGrid;

	/**
	 * 点赞数
	 */
	int likeCount;

	/**
	 * 日记标签
	 */
	private FlowLayout tagLayout;

	/**
	 * Book views, filled only when a diary entry belongs to a diary book.
	 */
	private ImageView bookIconView;
	private TextView bookNameView;
	private TextView bookStatsView;
	private View bookLayout;

	private View headerView;
	private TextView timeView;
	private TextView focusView;

	/**
	 * 评论头部数说明
	 */
	private TextView likeDescView;

	/**
	 * 内容
	 */
	private WebView webview;

	/**
	 * Visibility and privacy controls, shown only when the logged-in user wrote the diary entry.
	 */
	private View postStatusLayout;
	private ImageView postStatusIconView;
	private TextView postStatusTextView;
	// 是否可见帖子
	boolean isPublic = true;
	private TextView nameView;
	private CircleImageView avatarView;

	/**
	 * Formats millisecond timestamps as year/month/day separated by slashes for the post time
	 * line.
	 */
	SimpleDateFormat dateParser = new SimpleDateFormat("yyyy/MM/dd");

	/**
	 * Package-level entry points that let other classes in this package run the private bind
	 * methods on this activity.
	 */
	static void dispatchDiaryDetail(PostDetailActivity activity, PostBean bean) {
		activity.bindDiaryDetail(bean);
	}

	static void dispatchPostDetail(PostDetailActivity activity, PostTopBean bean) {
		activity.bindPostDetail(bean);
	}

	/**
	 * Both starters put the type and id extras that initData reads back.
	 */
	public static void startPostDetail(Activity context, String postId) {
		Intent intent = new Intent(context, PostDetailActivity.class);
		intent.putExtra("type", TYPE_POST);
		intent.putExtra("id", postId);
		context.startActivity(intent);
	}

	public static void startDiaryDetail(Activity context, String postId) {
		Intent intent = new Intent(context, PostDetailActivity.class);
		intent.putExtra("type", TYPE_DIARY);
		intent.putExtra("id", postId);
		context.startActivity(intent);
	}

	/**
	 * Starts the screen for a result with the type extra set to TYPE_DIARY, so the diary header
	 * and diary loading path are used.
	 */
	public static void startPostDetailForResult(Activity context,
			String postId, int requestCode) {
		Intent intent = new Intent(context, PostDetailActivity.class);
		intent.putExtra("type", TYPE_DIARY);
		intent.putExtra("id", postId);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * Finds the list and the bottom bar; initData later adds the header to listView and sets its
	 * adapter, so it relies on this having run first.
	 */
	@Override
	public void initView() {
		super.initView();

		setContentView(R.layout.activity_post_detail);

		setHeaderTitle(getResources().getString(R.string.detail));
		setBackButton();

		listView = (PtrListView) findViewById(R.id.listview);
		listView.setLoadMoreEnable(false);

		likeIconView = (ImageView) findViewById(R.id.iv_like);
		likeCountView = (TextView) findViewById(R.id.tv_like_num);

		findViewById(R.id.tv_send_comment).setOnClickListener(this);
		findViewById(R.id.ll_like).setOnClickListener(this);

		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		AppUtils.initListView(this, listView);
	}



	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);

		Intent intent = getIntent();
		// A missing "type" extra falls back to TYPE_POST.
		postType = intent.getIntExtra("type", TYPE_POST);
		postId = intent.getStringExtra("id");

		// Posts get a share button, while diaries get a menu button handled by a separate
		// listener.
		if (postType == TYPE_POST) {
			setRightButton(R.drawable.ic_share, new PostDetailShareClickListener(this));
		} else if (postType == TYPE_DIARY) {
			setRightButton(R.drawable.ic_more, new PostDetailMenuClickListener(this));
		}

		// The header must be inflated first, because tagLayout is only assigned there for the
		// non-post header. The null check below relies on that.
		initHeaderView();

		// The adapter is set only after initHeaderView has added the header, because older
		// ListView versions reject addHeaderView once an adapter is attached.
		commentAdapter = new CommentAdapter(this);
		commentAdapter.setLikeListener(this);
		commentAdapter.setReplyListener(this);
		listView.setAdapter(commentAdapter);

		// tagLayout is non-null only for the diary header, so labelAdapter exists exactly when
		// bindDiaryDetail can reach it.
		if (tagLayout != null) {
			labelAdapter = new TagAdapter(this);
			tagLayout.setAdapter(labelAdapter);
		}

		avatarSizeLarge = DisplayUtils.dip2px(this, 51.0F);
		avatarSizeSmall = DisplayUtils.dip2px(this, 35.0F);
		coverSize = DisplayUtils.dip2px(this, 72.0F);

		// Placed after the size fields are set, because the bind methods that follow a load read
		// avatarSizeLarge, avatarSizeSmall and coverSize.
		listView.autoRefresh();
	}

	/**
	 * Inflates one of two header layouts; every view field assigned only in the other branch stays
	 * null, and later code must respect that.
	 */
	private void initHeaderView() {
		if (postType == TYPE_POST) {
			headerView = LayoutInflater.from(this).inflate(
					R.layout.header_post_detail, null);
			avatarView = (CircleImageView) headerView.findViewById(R.id.iv_avater);
			nameView = (TextView) headerView.findViewById(R.id.tv_name);
			timeView = (TextView) headerView.findViewById(R.id.tv_time);
			focusView = (TextView) headerView.findViewById(R.id.tv_focus);
			titleView = (TextView) headerView.findViewById(R.id.tv_title);
			webview = (WebView) headerView.findViewById(R.id.webview);
			likeDescView = (TextView) headerView
					.findViewById(R.id.tv_like_desc);

			// Wraps the content WebView so the activity lifecycle callbacks and content loading
			// can go through one helper.
			richTextHelper = new WebViewHelper(webview);
		} else {
			headerView = LayoutInflater.from(this).inflate(
					R.layout.header_post_detail_diary, null);
			postStatusLayout = headerView.findViewById(R.id.rl_set_status);
			// Clicks land in onClick, which opens the status dialog.
			postStatusLayout.setOnClickListener(this);
			postStatusIconView = (ImageView) headerView.findViewById(R.id.iv_status);
			postStatusTextView = (TextView) headerView.findViewById(R.id.tv_status);

			// person info
			avatarView = (CircleImageView) headerView
					.findViewById(R.id.iv_user_image);
			nameView = (TextView) headerView.findViewById(R.id.tv_user_name);
			focusView = (TextView) headerView.findViewById(R.id.tv_fouce);

			// count
			likeDescView = (TextView) headerView
					.findViewById(R.id.tv_like_desc);

			// content
			diaryContentView = (TextView) headerView.findViewById(R.id.tv_content);
			// Tags are laid out with 5dp gaps on both axes.
			tagLayout = (FlowLayout) headerView.findViewById(R.id.ll_tags);
			tagLayout.setVerticalSpacing(DisplayUtils.dip2px(this, 5.0F));
			tagLayout.setHorizontalSpacing(DisplayUtils.dip2px(this, 5.0F));
			photoGrid = (MyGridView) headerView.findViewById(R.id.grid_photos);
			// Photo taps go to the same onItemClick as comment taps and are told apart by the
			// parent view.
			photoGrid.setOnItemClickListener(this);

			bookLayout = headerView.findViewById(R.id.ll_book);
			bookLayout.setOnClickListener(this);
			// Visible by default; bindDiaryDetail hides it unless the entry belongs to a diary
			// book.
			bookLayout.setVisibility(View.VISIBLE);
			bookIconView = (ImageView) headerView.findViewById(R.id.iv_book_image);
			bookNameView = (TextView) headerView.findViewById(R.id.tv_book_title);
			bookStatsView = (TextView) headerView.findViewById(R.id.tv_book_desc);
		}

		/**
		 * 头像点击时调用
		 */
		avatarView.setOnClickListener(new PostDetailAvatarClickListener(this));

		// Added as non-selectable with no data, so item positions in the list start after it and
		// onItemClick must subtract the header count.
		listView.addHeaderView(headerView, null, false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause, resume and destroy are forwarded only when the post header created the helper.
		if (richTextHelper != null) {
			richTextHelper.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (richTextHelper != null) {
			richTextHelper.onResume();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (richTextHelper != null) {
			richTextHelper.onDestroy();
		}
	}

	@Override
	public void onBackPressed() {
		// Closes the first dialog that is showing, in this fixed order, and only leaves the screen
		// when none is open.
		if (postStatusDialog != null && postStatusDialog.isShowing()) {
			postStatusDialog.dismiss();
		} else if (commentReplyDialog != null && commentReplyDialog.isShowing()) {
			commentReplyDialog.dismiss();
		} else if (reportDialog != null && reportDialog.isShowing()) {
			reportDialog.dismiss();
		} else if (deleteDialog != null && deleteDialog.isShowing()) {
			deleteDialog.dismiss();
		} else if (cancelFocusDialog != null && cancelFocusDialog.isShowing()) {
			cancelFocusDialog.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// The send bar replies to the post author with comment id "0" and allows pictures, while
		// replies to comments go through onItemClick and onReply without pictures.
		switch (v.getId()) {
		case R.id.tv_send_comment: {
			replyComment(authorNickname, true, authorId, "0");
			break;
		}
		case R.id.ll_like: {
			onLikeClick();
			break;
		}
		case R.id.rl_set_status: {
			showStatusDialog();
			break;
		}
		case R.id.ll_book: {
			openBook();
			break;
		}
		}
	}

	/**
	 * Builds the share payload from shareUrl and shareImageUrl; the share screen is started for
	 * REQUEST_REPORT, and an OK result opens the report dialog in onActivityResult.
	 */
	final void share() {
		if (!TextUtils.isEmpty(shareUrl)) {
			ShareBean ob = new ShareBean();
			ob.setDesc("原来我好看起来是酱紫(^_^)");
			ob.setTitle("发现了一个可以偷偷提高颜值的平台，快戳开【示例应用】围观");
			ob.setImgUrl(shareImageUrl);
			ob.setContentUrl(shareUrl);

			// Posts use the plain share screen, and diaries request the variant with the report
			// option turned on.
			if (postType == TYPE_POST) {
				ShareActivity.startShareForResult(PostDetailActivity.this, postId, ob, REQUEST_REPORT);
			} else {
				ShareActivity.startShareForResultWithReport(PostDetailActivity.this, postId, ob, true, REQUEST_REPORT);
			}

		}
	}

	/**
	 * 显示帖子状态设置对话框
	 */
	private void showStatusDialog() {
		postStatusDialog = new PostStatusDialog(this, isPublic,
				new PostDetailStatusListener(this));
		postStatusDialog.show();
	}

	/**
	 * Opens the reply dialog unless the target is the current user's own comment: with current uid
	 * 42, a comment by 42 with id "15" does nothing, but cid "0" (reply to the post) always opens
	 * it.
	 */
	private void replyComment(String hint, boolean isNeedPics, final String uid,
			final String cid) {
		if (!AppUtils.isLogin()) {
			/** 没登陆， 到登陆界面 */
			AppUtils.startLogin(PostDetailActivity.this, REQUEST_LOGIN_COMMENT);
		} else if (!TextUtils.equals(uid, BaseApp.currentUser.uid + "")
				|| TextUtils.equals("0", cid)) {
			commentReplyDialog = new ReplyDialog(this, isNeedPics, this);
			commentReplyDialog.setReplyTarget(uid, cid);
			commentReplyDialog.setHintName(hint);
			commentReplyDialog.show();
		}
	}

	/**
	 * Logs an analytics event, then picks the post or diary like request.
	 */
	private void onLikeClick() {
		MobclickAgent.onEvent(PostDetailActivity.this, getResources()
				.getString(R.string.click_like_cur_post));

		if (postType == TYPE_POST) {
			likePost();
		} else {
			likeShare();
		}
	}

	/**
	 * 喜欢帖子
	 */
	private void likePost() {
		if (!AppUtils.isLogin()) {
			AppUtils.startLogin(this, REQUEST_LOGIN_LIKE);
		} else if (isLiked) {
			ToastUtils.show(this, R.string.liked_tip);
		} else {
			showLoading();
			// "article_one" marks a like on the post itself; the callback gets this activity so it
			// can update the like state.
			AppApi.like(this, postId, "article_one", new PostDetailLikeCallback(this));
		}
	}

	/**
	 * 喜欢日记
	 */
	private void likeShare() {
		if (!AppUtils.isLogin()) {
			AppUtils.startLogin(this, REQUEST_LOGIN_LIKE);
		} else if (isLiked) {
			ToastUtils.show(this, R.string.liked_tip);
		} else {
			showLoading();
			// Same flow as likePost but sends "share_one" for a diary entry.
			AppApi.like(this, postId, "share_one", new PostDetailShareLikeCallback(this));
		}
	}

	/**
	 * 刷新评论列表
	 */
	public void refreshComments() {
		// Forces the comment list to rebuild from its adapter.
		if (commentAdapter != null) {
			commentAdapter.notifyDataSetInvalidated();
		}
	}

	/**
	 * diaryId is set only when the entry belongs to a book; otherwise the book row is hidden, so
	 * this is not reached.
	 */
	private void openBook() {
		BookDetailActivity.start(this, diaryId);
	}

	@Override
	public void onRefresh() {
		// Reloads the whole detail for the current type; login results also come through here to
		// refresh the page.
		if (postType == TYPE_POST) {
			loadPostDetail();
		} else {
			loadDiaryDetail();
		}
	}

	/**
	 * 获取帖子详情
	 */
	private void loadPostDetail() {
		AppApi.getPostDetail(this, postId, new PostDetailLoadCallback(this));
	}

	/**
	 * Copies the post's author, share data, time, title, content, like state and follow button
	 * into the post header views.
	 */
	private void bindPostDetail(PostTopBean item) {
		authorId = item.uid;
		authorNickname = item.nickname;
		shareImageUrl = item.head_img;
		shareUrl = item.shareUrl;
		ImageLoader.displayAvatar(PostDetailActivity.this, avatarView, item.head_img,
				avatarSizeLarge, avatarSizeLarge);

		nameView.setText(item.nickname);

		// creatdate holds seconds, so appending "000" gives milliseconds, e.g. "1500000000"
		// becomes "1500000000000"; the current time is passed as the fallback.
		long postDateTime = NumberUtils.parseLong(item.creatdate + "000",
				System.currentTimeMillis());
		String date = dateParser.format(Long.valueOf(postDateTime));
		timeView.setText("发布于 " + date);

		bindLikeAndComments(item.good, CollectionUtils.toInt(item.comment));
		if (TextUtils.isEmpty(item.title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(item.title);
		}
		// Empty content hides the WebView instead of loading a blank page.
		if (TextUtils.isEmpty(item.content)) {
			webview.setVisibility(View.GONE);
		} else {
			webview.setVisibility(View.VISIBLE);
			richTextHelper.loadContent(item.content);
		}

		likeCountView.setText(item.good);

		// A missing or non-numeric like count falls back to 0.
		likeCount = NumberUtils.parseInt(item.good, 0);
		bindFocusButton(item.uid);

		// Only the exact string "1" counts as already liked.
		if (TextUtils.equals("1", item.is_zan)) {
			isLiked = true;
			likeIconView.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_like_sel));
		} else {
			isLiked = false;
			likeIconView.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_like_unsel));
		}
	}

	/**
	 * Hides the summary line when there are neither likes nor comments; otherwise shows the text
	 * with both numbers in red, e.g. "12" likes and 3 comments give 共12个赞，3条评论.
	 */
	private void bindLikeAndComments(String likeCount, int commentCount) {
		if (CollectionUtils.isEmpty(likeCount) && commentCount == 0) {
			likeDescView.setVisibility(View.GONE);
		} else {
			likeDescView.setVisibility(View.VISIBLE);
			likeDescView.setText(Html
					.fromHtml("共<font color=\"#f75555\">" + likeCount
							+ "</font>个赞，<font color=\"#f75555\">" + commentCount + "</font>条评论"));
		}
	}

	/**
	 * 获取日记详情
	 */
	private void loadDiaryDetail() {
		// Diary entries are loaded through the share detail request.
		AppApi.getShareDetail(this, postId, new PostDetailDiaryLoadCallback(this));
	}

	/**
	 * Fills postStatusLayout, diaryContentView, tagLayout, photoGrid and the book views,
	 * which only the non-post header creates. Calling this for the TYPE_POST header would
	 * dereference null views.
	 */
	private void bindDiaryDetail(PostBean item) {
		// The status controls appear only when a user is logged in and the entry's user_id equals
		// the current uid.
		if (AppUtils.isLogin() && TextUtils.equals(item.user_id, String.valueOf(BaseApp.currentUser.uid))) {
			postStatusLayout.setVisibility(View.VISIBLE);

			// Only "1" means public; null or any other status is treated as hidden.
			if (item.status != null && TextUtils.equals("1", item.status)) {
				isPublic = true;
			} else {
				isPublic = false;
			}

			updateStatusView();
		} else {
			postStatusLayout.setVisibility(View.GONE);
		}
		authorId = item.user_id;
		authorNickname = item.nickname;
		shareUrl = item.shareUrl;
		ImageLoader.displayAvatar(PostDetailActivity.this, avatarView, item.head_img,
				avatarSizeSmall, avatarSizeSmall);

		nameView.setText(item.nickname);

		bindLikeAndComments(item.zan, CollectionUtils.toInt(item.comments));
		diaryContentView.setText(item.content);

		// Tags are shown only when the entry has labels, and labelAdapter exists because this
		// header created tagLayout.
		if (!CollectionUtils.isEmpty(item.label)) {
			LogUtils.debug("label:" + item.label);
			tagLayout.setVisibility(View.VISIBLE);
			labelAdapter.setData(item.label);
		} else {
			tagLayout.setVisibility(View.GONE);
		}

		if (CollectionUtils.isEmpty(item.img)) {
			photoGrid.setVisibility(View.GONE);
		} else {
			photoGrid.setVisibility(View.VISIBLE);
			// Three photos per row: on a 1080 px screen at density 3, 50dp is 150 px, so each cell
			// is (1080 - 150) / 3 = 310 px square.
			int size = (DisplayUtils.getScreenWidth(PostDetailActivity.this) - DisplayUtils
					.dip2px(PostDetailActivity.this, 50.0F)) / 3;

			// A new adapter is built on each bind, so a refresh replaces the previous photo list.
			photoAdapter = new PhotoGridAdapter(this, size, size);
			photoAdapter.setData(item.img);
			photoGrid.setAdapter(photoAdapter);
		}

		// Type "2" with a diary object means the entry belongs to a book; any other case hides the
		// book row.
		if (TextUtils.equals("2", item.type) && item.diary != null) {
			diaryId = item.diary.diary_id;

			bookLayout.setVisibility(View.VISIBLE);
			ImageLoader.displayImage(this, bookIconView, item.diary.img,
					coverSize, coverSize);
			bookNameView.setText(item.diary.label_name);

			bindBookStats(item.diary.acount, item.diary.zan, item.diary.view);
		} else {
			bookLayout.setVisibility(View.GONE);
		}

		likeCountView.setText(item.zan);

		likeCount = NumberUtils.parseInt(item.zan, 0);
		bindFocusButton(item.user_id);

		if (TextUtils.equals("1", item.is_zan)) {
			isLiked = true;
			likeIconView.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_like_sel));
		} else {
			isLiked = false;
			likeIconView.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_like_unsel));
		}
	}

	/**
	 * Package-level so the status dialog listener can redraw the icon and text after isPublic
	 * changes.
	 */
	final void updateStatusView() {
		if (isPublic) {
			postStatusIconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_public));
			postStatusTextView.setText(getResources().getString(R.string.to_public));
		} else {
			postStatusIconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_hide));
			postStatusTextView.setText(getResources().getString(R.string.to_hide));
		}
	}

	/**
	 * Builds one HTML line, e.g. "5", "8", "100" give 共5篇帖子,8个赞,100浏览量 with only the like count in
	 * red.
	 */
	private void bindBookStats(String postCount, String likeCount,
			String viewCount) {
		String temp = "共" + postCount + "篇帖子,";
		String temp2 = "<font color=\"#f75555\">" + likeCount + "</font>个赞,";
		String temp3 = viewCount + "浏览量";

		bookStatsView.setText(Html.fromHtml(temp + temp2 + temp3));
	}

	@Override
	public void onReply(int groupIndex, int position) {
		LogUtils.debug("\u8bc4\u8bba\u76d6\u697c\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
		if (commentAdapter != null) {
			CommentBean commentBean = (CommentBean) commentAdapter
					.getItem(groupIndex);

			// Comments without a child list ignore the tap.
			if (commentBean._child != null) {
				CommentBean userComment = commentBean._child.get(position);
				replyComment(userComment.nickname, false,
						userComment.user_id, commentBean.comment_id);
			}

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts the header count because list positions include the header; with one header,
		// position 1 is comment index 0.
		if (parent == listView) {
			CommentBean comment = (CommentBean) commentAdapter
					.getItem(position - listView.getHeaderViewsCount());
			replyComment(comment.nickname, false, comment.user_id,
					comment.comment_id);
		} else if (parent == photoGrid && photoAdapter != null) {

			// Opens the full-size viewer on the whole photo list, starting at the tapped position.
			ArrayList<String> imageUrls = (ArrayList<String>) photoAdapter
					.getItems();

			LookBigPicActivity.start(this, imageUrls, position);
		}
	}

	/**
	 * 更新帖子的关注按钮
	 *
	 * @param uid
	 */
	final void bindFocusButton(String uid) {
		// A state of 0 means the viewer is the author, so the button is hidden; 2 means not
		// followed yet; any other value is treated as followed. Each bind replaces the click
		// listener.
		int result = AppUtils.getFocusState(uid);
		if (result == 0) {
			/** 是发帖人, 隐藏 */
			focusView.setVisibility(View.GONE);
		} else if (result == 2) {
			/** 还没有关注， 显示关注，点击关注 */
			focusView.setVisibility(View.VISIBLE);
			AppUtils.showUnfocusedStyle(focusView);
			focusView.setOnClickListener(new PostDetailFollowClickListener(this,
					uid));
		} else {
			/** 已经关注过， 显示已关注，点击取消关注 */
			focusView.setVisibility(View.VISIBLE);
			AppUtils.showFocusedStyle(focusView);
			focusView.setOnClickListener(new PostDetailUnfollowClickListener(
					this, uid));
		}
	}

	/**
	 * 关注某个帖子或者日记的发帖人
	 */
	final void focusUser(String uid) {
		// Follow requires login; after login the page reloads so the button reflects the new
		// state.
		if (!AppUtils.isLogin()) {
			/** 没登陆， 到登陆界面 */
			AppUtils.startLogin(PostDetailActivity.this, REQUEST_LOGIN_FOCUS);
		} else {
			showLoading();
			AppApi.followUser(this, uid, new PostDetailFollowCallback(
					this, uid));
		}
	}

	/**
	 * 弹出取消关注对话框
	 *
	 */
	final void showCancelFocusDialog(String uid) {
		// The confirm message is built by formatting authorNickname into a string resource, so it
		// depends on a detail having been bound.
		String title = getResources().getString(R.string.cancel_focus_title);
		String content = String.format(
				getResources().getString(R.string.cancel_focus_content),
				authorNickname);
		cancelFocusDialog = new ConfirmDialog(PostDetailActivity.this, title,
				content, null,
				new PostDetailUnfollowConfirmListener(this, uid));
		cancelFocusDialog.show();
	}

	@Override
	public void onLike(int groupIndex) {
		// Comment likes use the post or diary request depending on postType.
		CommentBean commentBean = (CommentBean) commentAdapter
				.getItem(groupIndex);
		/**
		 * 点赞
		 */
		if (postType == TYPE_POST) {
			likeComment(groupIndex, commentBean.comment_id);
		} else {
			likeShareComment(groupIndex, commentBean.comment_id);
		}
	}

	/**
	 * 评论点赞
	 */
	private void likeComment(int groupIndex, String commentId) {
		// Refuses a second like when the comment's own is_zan is "1", then sends "article_two"
		// with the row index so the callback can update that row.
		if (!AppUtils.isLogin()) {
			AppUtils.startLogin(this, REQUEST_LOGIN_LIKE);
		} else {
			CommentBean comment = (CommentBean) commentAdapter
					.getItem(groupIndex);
			if (TextUtils.equals("1", comment.is_zan)) {
				ToastUtils.show(this, R.string.liked_tip);
			} else {
				showLoading();
				AppApi.like(this, commentId, "article_two",
						new PostDetailCommentLikeCallback(this,
								groupIndex));
			}
		}
	}

	/**
	 * 日记里面评论点赞
	 *
	 * @param groupIndex
	 * @param commentId
	 */
	private void likeShareComment(int groupIndex, String commentId) {
		// Diary counterpart of likeComment, using "share_two".
		if (!AppUtils.isLogin()) {
			AppUtils.startLogin(this, REQUEST_LOGIN_LIKE);
		} else {
			CommentBean comment = (CommentBean) commentAdapter
					.getItem(groupIndex);
			if (TextUtils.equals("1", comment.is_zan)) {
				ToastUtils.show(this, R.string.liked_tip);
			} else {
				showLoading();
				AppApi.like(this, commentId, "share_two",
						new PostDetailShareCommentLikeCallback(this, groupIndex));
			}
		}
	}

	@Override
	public void onAddPhotoClick() {
		// Asks the picker only for as many images as the open reply dialog still has room for.
		if (commentReplyDialog != null) {
			MultiImageSelectorActivity.startForResult(this,
					commentReplyDialog.getRemainingPhotoSlots(),
					REQUEST_SELECT_IMAGE);
		}
	}

	@Override
	public void onReplySubmit(String targetId, String targetName, String content,
			List<String> imgUrls) {
		// Checks login, then rejects empty text; type "1" marks a post comment and "2" a diary
		// comment.
		if (!AppUtils.isLogin()) {
			/** 没登陆， 到登陆界面 */
			AppUtils.startLogin(PostDetailActivity.this, REQUEST_LOGIN_LIKE);
		} else if (TextUtils.isEmpty(content)) {
			ToastUtils.show(PostDetailActivity.this, R.string.comment_tip);
		} else {
			showLoading();
			String type = "1";
			if (postType == TYPE_DIARY) {
				type = "2";
			}

			AppApi.addComment(PostDetailActivity.this, postId, type, content, targetName, targetId, imgUrls,
					new PostDetailCommentCallback(
							PostDetailActivity.this));
		}
	}

	/**
	 * 弹出举报对话框
	 */
	private void showReportDialog() {
		// Built once on first use and then reused; the first entry is a prompt, followed by five
		// reasons.
		if (!AppUtils.isLogin()) {
			/** 没登陆， 到登陆界面 */
			AppUtils.startLogin(PostDetailActivity.this, REQUEST_LOGIN_LIKE);
		} else {
			if (reportDialog == null) {
				reportDialog = new ActionSheetDialog(this);
				reportDialog.addItem("请选择举报的理由").addItem("垃圾广告")
						.addItem("人身攻击").addItem("违规拉客").addItem("虚假案例")
						.addItem("其他");
				reportDialog.setListener(new PostDetailReportListener(
						PostDetailActivity.this));
			}
			reportDialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful login reloads the detail, so likes, follow state and the author's controls
		// match the user.
		if (requestCode == REQUEST_LOGIN_FOCUS) {
			// Each login branch reloads the detail only on RESULT_OK; a cancelled login changes
			// nothing.
			if (resultCode == Activity.RESULT_OK) {
				/** 登陆成功，刷新界面 */
				onRefresh();
			}
		} else if (requestCode == REQUEST_LOGIN_LIKE) {
			if (resultCode == Activity.RESULT_OK) {
				/** 登陆成功，刷新界面 */
				onRefresh();
			}
		} else if (requestCode == REQUEST_SELECT_IMAGE) {
			// The picked paths go to the reply dialog that opened the picker in onAddPhotoClick.
			if (resultCode == Activity.RESULT_OK && data != null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					/** 图列表 */
					ArrayList<String> photos = bundle
							.getStringArrayList("select_result");
					commentReplyDialog.setPhotos(photos);
				}
			} else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		} else if (requestCode == REQUEST_LOGIN_COMMENT) {
			if (resultCode == Activity.RESULT_OK) {
				/** 登陆成功，刷新界面 */
				onRefresh();
			}
		} else if (requestCode == REQUEST_REPORT && resultCode == Activity.RESULT_OK) {
			showReportDialog();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
