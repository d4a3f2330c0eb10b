/*
 * Hosts a slide document in a WebView, with a DrawView overlay on top for annotations, and drives
 * it by injecting javascript: URLs such as gotoSlide, gotoNextStep and curSlideIndex. The page
 * reports back through JsInterface, which is exposed to its scripts as "android". After
 * onPageFinished the view asks for the current slide index and asks again whenever the reply is
 * not yet valid. A valid reply updates the page counter and fires the pending load listeners, and
 * each page change rebinds the overlay to that page's draw data under this instance's random key.
 * The annotation maps live here and are handed out through getters and MyEvent events; most
 * drawing calls go to ItemDataFactory or write static PublicData, which all instances share.
 */
package com.tortavo.classwhiteboardview.whiteboard.multimediawindow.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tortavo.classwhiteboardview.R;
import com.tortavo.classwhiteboardview.doodle.core.DrawPointListener;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.DrawType;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.module.PostPointInfo;
import com.tortavo.classwhiteboardview.doodle.view.DrawView;
import com.tortavo.classwhiteboardview.event.MyEvent;
import com.tortavo.classwhiteboardview.whiteboard.core.DocPage;
import com.tortavo.classwhiteboardview.whiteboard.core.DragChildViewInter;
import com.tortavo.classwhiteboardview.whiteboard.core.DrawDataListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPagerNumListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPagerSelectListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPaintDeleteListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnSwitchModeListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnViewClickListener;
import com.tortavo.classwhiteboardview.whiteboard.core.WebViewJsListener;
import com.tortavo.classwhiteboardview.whiteboard.data.ItemDataFactory;
import com.tortavo.classwhiteboardview.whiteboard.data.PublicData;
import com.tortavo.classwhiteboardview.whiteboard.module.DocumentModule;
import com.tortavo.classwhiteboardview.whiteboard.utils.LoadImageUtils;
import com.tortavo.classwhiteboardview.whiteboard.utils.PageCountView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WebViewBoardView extends RelativeLayout implements DragChildViewInter, DocPage, DrawDataListener {


	/**
	 * One shared match-parent params object, used both for the fullscreen container in the decor
	 * view and for the media view inside it.
	 */
	protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	/**
	 * While a fullscreen media view is shown, customView is non-null; hideCustomView and
	 * showCustomView use it as the "fullscreen active" flag.
	 */
	private View customView;
	private FrameLayout fullscreenContainer;
	private WebChromeClient.CustomViewCallback customViewCallback;
	private JsInterface jsInterface;
	private MyWebView webView;
	private DrawView webDrawView;
	/**
	 * Stays true until the first valid slide index arrives and is handled on the main thread.
	 */
	private boolean isLoading = true;
	public int initStep = 0;
	public String initPage = "";
	public String initGoPage = "";// 正在切换到那页
	public boolean isGoPage = false; // 是否正在切页

	/**
	 * JS bridge callbacks can arrive off the UI thread, so every view update and every delayed JS
	 * query is posted through this main-looper handler.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	private Activity activity;
	private Context mContext;

	private View switchModeButton;
	private View playButton;

	private OnPagerNumListener onPagerNumListener;
	private OnPagerSelectListener onPagerSelectListener;

	private ShowPageTimeOut showPageTimeOut;
	/**
	 * -2 means showPage(docId, pageId) has not run yet. After that it holds the last 1-based page
	 * id requested, which both dedupes showPage and gates onPagerNumListener in onPageNum.
	 */
	private int showPageId = -2;

	private String url;
	private String Docid;
	/**
	 * These maps are handed out by reference through the getters and the MyEvent callbacks, so
	 * callers work on these same instances.
	 */
	private Map<String, ArrayList<BaseLineInfo>> paintDataMap;
	/**
	 * Keys are docId and pageId concatenated, so doc "d1" page "3" gives "d13". Having a key means
	 * that page's paint data has already been fetched.
	 */
	private Map paintTagMap;
	private HashMap<String, HashMap<String, BaseLineInfo>> shapeMap;
	private HashMap<String, BaseLineInfo> selectList;

	/**
	 * A random UUID created in init. It prefixes this instance's MyEvent names so they differ per
	 * view, and it is passed to the overlay when draw data is bound.
	 */
	private String key;
	private DrawDataListener drawDataListener;
	private ItemDataFactory itemDataFactory;

	public void setOnSwitchModeListener(OnSwitchModeListener onSwitchModeListener) {
		this.onSwitchModeListener = onSwitchModeListener;
	}

	private OnSwitchModeListener onSwitchModeListener;
	private DrawPointListener drawPointListener;
	private PageCountView pageCountViewWeb;
	private RelativeLayout playLayout;

	/**
	 * url and Docid must be set before init, because init builds JsInterface from Docid and loads
	 * url. The callback fires after init, while the page is still loading.
	 */
	public WebViewBoardView(Context context, DocumentModule documentModule, OnWebViewLoadStateListener onWebViewLoadStateListener) {
		super(context);
		url = documentModule.getBKFile();
		Docid = documentModule.getDocID();
		paintDataMap = new HashMap<>();
		shapeMap = new HashMap<>();
		paintTagMap = new HashMap();
		selectList = new HashMap<>();
		drawDataListener = this;
		itemDataFactory = new ItemDataFactory(context, this);

		init(context, onWebViewLoadStateListener);
		showPageTimeOut = new ShowPageTimeOut();
		if (onWebViewLoadStateListener != null) {
			onWebViewLoadStateListener.callback(this);
		}
	}

	/**
	 * 加载完成
	 */
	private void finishLoaded() {
		// Each pending listener is told once and the list is then replaced. Every later valid
		// slide report calls this again, so a listener added after loading is notified at the next
		// report.
		for (OnWebViewLoadStateListener onWebViewLoadStateListener : onWebViewLoadStateListenerList) {
			onWebViewLoadStateListener.onFilished(this);
		}
		onWebViewLoadStateListenerList = new ArrayList<>();
	}

	// 隐藏webview全屏
	private void hideCustomView() {
		// Undoes showCustomView: status bar back, container detached, fields cleared, then WebView
		// told the custom view is gone.
		if (customView == null) {
			return;
		}

		setStatusBarVisibility(true);
		FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
		decor.removeView(fullscreenContainer);

		fullscreenContainer = null;
		customView = null;
		customViewCallback.onCustomViewHidden();
		webView.setVisibility(View.VISIBLE);
	}

	@SuppressLint("JavascriptInterface")
	private void init(Context context, OnWebViewLoadStateListener onWebViewLoadStateListener) {
		mContext = context;
		// The context must be an Activity or this cast fails. The Activity's window is needed for
		// fullscreen media and status bar flags.
		activity = (Activity) context;
		LayoutInflater.from(context).inflate(R.layout.layout_webviewboard, this);
		setBackgroundResource(R.drawable.wb_border);
		webView = (MyWebView) findViewById(R.id.webView);
		webDrawView = (DrawView) findViewById(R.id.webDrawView);
		jsInterface = new JsInterface(Docid, webView);
		webView.loadUrl(url);
		webView.addJavascriptInterface(jsInterface, "android");
		addOnWebViewLoadStateListener(onWebViewLoadStateListener);
		// This is a static switch, so it enables remote debugging for every WebView in the
		// process.
		WebView.setWebContentsDebuggingEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Once the page has loaded, initUserData(3) is sent, and after 10 ms the first
				// slide index query is made through getCurrPageRun.
				webView.loadUrl("javascript:initUserData(3)");
				super.onPageFinished(view, url);
				handler.postDelayed(getCurrPageRun, 10);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only navigations with the same scheme and authority as the document URL are
				// loaded, in this same WebView. Returning true for all others means they are
				// dropped.
				Uri target = Uri.parse(url);
				Uri doc = Uri.parse(WebViewBoardView.this.url);
				if (TextUtils.equals(target.getScheme(), doc.getScheme())
						&& TextUtils.equals(target.getAuthority(), doc.getAuthority())) {
					view.loadUrl(url);
				}
				return true;
			}

		});

		jsInterface.setCurSlideIndexListener(new JsInterface.CurSlideIndexListener() {
			@Override
			public void onSlideIndex(final int cur_slide, final int slides_count) {
				Log.i("cur_slide", "cur_slide  = " + cur_slide + " slides_count = " + slides_count);

				// Index -1 or a count of zero or less means the slides are not ready. A valid
				// index is 0-based and shown 1-based, so cur_slide 2 of 10 displays "3" / "10".
				if (cur_slide != -1 && slides_count > 0) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							isLoading = false;
							pageCountViewWeb.updateCurrPageNum(cur_slide + 1 + "");
							pageCountViewWeb.updateTotalPageNum(slides_count + "");
							if (onWebViewLoadStateListener != null) {
								finishLoaded();
							}
						}
					});
				} else {
					// 页码尚未就绪，稍后重新获取
					handler.postDelayed(getCurrPageRun, 10);
				}
			}
		});
		jsInterface.setOnPagerNumListener(new OnPagerNumListener() {
			@Override
			public void onPageNum(String docId, final int pagePosition) {
				// The outer page listener is only told after showPage has set showPageId, and only
				// for a position other than that one.
				if (onPagerNumListener != null && showPageId != pagePosition && showPageId != -2) {
					onPagerNumListener.onPageNum(Docid, pagePosition);
				}
				if (onPagerSelectListener != null) {
					onPagerSelectListener.onPageSelect(Docid, LoadImageUtils.getPageId(pagePosition));
				}
				// After a page change the slide index is queried again so the counter follows. The
				// overlay is then rebound to the new page's draw data and listener and redrawn.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						curSlideIndex();
					}
				}, 10);
				handler.post(new Runnable() {
					@Override
					public void run() {
						webDrawView.initDrawData(Docid, LoadImageUtils.getPageId(pagePosition), key);
						webDrawView.setDrawPointListener(drawPointListener);
						webDrawView.refresh();
					}
				});
			}

			@Override
			public void onScrollPercent(String docId, float percent) {

			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public View getVideoLoadingProgressView() {
				// The WebView gets an empty match-parent frame to show while a video is loading.
				FrameLayout frameLayout = new FrameLayout(mContext);
				frameLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				return frameLayout;
			}

			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				showCustomView(view, callback);
			}

			@Override
			public void onHideCustomView() {
				hideCustomView();
			}

		});
		pageCountViewWeb = (PageCountView) findViewById(R.id.pageCountViewWeb);
		// The counter's arrows go straight to the page's previous and next slide scripts.
		pageCountViewWeb.setOnTurnPageClickListener(new PageCountView.OnTurnPageClickListener() {
			@Override
			public void onLeftClick() {
				gotoPreviousSlide();
			}

			@Override
			public void onRightClick() {
				gotoNextSlide();
			}
		});
		playLayout = (RelativeLayout) findViewById(R.id.playbtn);

		// The key has to exist before the events below are registered with it.
		key = UUID.randomUUID().toString();

		// These return whatever the fields hold when called; after release() the paint and shape
		// callbacks return null.
		MyEvent.registEvent(key + "_getPaintDataMap", new MyEvent.IMyEvent() {
			@Override
			public Object callback(Object s) {
				return paintDataMap;
			}
		});

		MyEvent.registEvent(key + "_getShapeMap", new MyEvent.IMyEvent() {
			@Override
			public Object callback(Object s) {
				return shapeMap;
			}
		});

		MyEvent.registEvent(key + "_getSelectItemList", new MyEvent.IMyEvent() {
			@Override
			public Object callback(Object s) {
				return selectList;
			}
		});
		playButton = findViewById(R.id.play_button);
		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoNextStep();
			}
		});
		switchModeButton = findViewById(R.id.switchMode_button);
		switchModeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onSwitchModeListener != null) {
					onSwitchModeListener.onClick();
				}
			}
		});

		initWebClickListener();
	}

	/**
	 * A tap on the overlay is forwarded to the WebView's click listener, which is looked up at tap
	 * time. The bridge is only installed once a listener is set, so setViewClickListener calls
	 * this again.
	 */
	private void initWebClickListener() {
		if (webView != null) {
			if (webView.getOnViewClickListener() != null) {
				webDrawView.setViewClickListener(new OnViewClickListener() {
					@Override
					public void onClick() {
						if (webView.getOnViewClickListener() != null) {
							webView.getOnViewClickListener().onClick();

						}
					}
				});
			}
		}
	}

	@Override
	public Map<String, ArrayList<BaseLineInfo>> getPaintDataMap() {
		return paintDataMap;
	}

	@Override
	public HashMap<String, BaseLineInfo> getSelectItemList() {
		return selectList;
	}

	@Override
	public HashMap<String, HashMap<String, BaseLineInfo>> getShapeMap() {
		return shapeMap;
	}

	/**
	 * 模拟点击，通知js webView当前点击位置
	 *
	 * @param xPosition 点击的x值
	 * @param yPosition 点击的y值
	 */
	public void uiTellJsClickDom(double xPosition, double yPosition) {
		if (webView == null) {
			return;
		}
		// The coordinates are inserted with Java's double formatting, so (12.5, 40) becomes
		// uiTellJsClickDom(12.5,40.0).
		webView.loadUrl("javascript:uiTellJsClickDom(" + xPosition + "," + yPosition + ")");
	}

	// 重新加载
	@Override
	public void reload() {
		webView.reload();
	}

	// 视频或者音频继续播放
	public void play() {
		webView.loadUrl("javascript:play()");
	}

	// 视频或者音频暂停
	public void pauseStep() {
		webView.loadUrl("javascript:pauseStep()");
	}

	// 连续执行指定次数的下一步
	public void gotoStep(int step) {
		// stepCount on the bridge goes up once for each requested step, just before that step's
		// script is queued. A step of zero or less does nothing.
		for (int i = 0; i < step; i++) {
			jsInterface.stepCount++;
			gotoNextStep();
		}
	}

	// 点击下一步
	public void gotoNextStep() {
		webView.loadUrl("javascript:gotoNextStep()");
	}

	// 点击下一页
	public void gotoNextSlide() {
		webView.loadUrl("javascript:gotoNextSlide()");
	}

	// 点击上一页
	public void gotoPreviousSlide() {
		webView.loadUrl("javascript:gotoPreviousSlide()");
	}

	// 调整ppt，使PPT适应webview窗口
	public void pptFrameSize() {
		webView.loadUrl("javascript:pptFrameSize()");
	}

	// 调整ppt，使PPT，使其居中显示
	public void pptViewSize() {
		webView.loadUrl("javascript:pptViewSize()");
	}

	// 获取当前页码的js方法
	public void curSlideIndex() {
		if (webView == null) {
			return;
		}
		webView.loadUrl("javascript:curSlideIndex()");
	}

	public String getDocid() {
		return Docid;
	}

	/**
	 * The page id reported by JS is a 1-based string and is returned 0-based, so "4" gives 3. A
	 * non-numeric string throws NumberFormatException.
	 */
	@Override
	public int getPageId() {
		if (jsInterface != null) {
			String currPage = jsInterface.getPageId();
			return Integer.valueOf(currPage) - 1;
		} else {
			return -1;
		}
	}

	public void webViewOnDestroy() {
		webView.destroy();
	}

	public void setCanScroll(boolean canScroll) {
		webView.setCanScroll(canScroll);
	}

	public void setCanClickWeb(boolean canClickWeb) {
		webView.setCanClickWeb(canClickWeb);
	}

	public interface OnWebViewLoadStateListener {
		// 回调，此时已经new好了参数为WebViewBoardView的实例，但是网页还未加载完成
		void callback(WebViewBoardView webViewBoardView);

		// 加载完成的回调
		void onFilished(WebViewBoardView webViewBoardView);
	}

	private List<OnWebViewLoadStateListener> onWebViewLoadStateListenerList = new ArrayList<>();

	/**
	 * Null is not filtered here; the constructor passes its listener through even when it is null.
	 */
	public void addOnWebViewLoadStateListener(OnWebViewLoadStateListener onWebViewLoadStateListener) {
		onWebViewLoadStateListenerList.add(onWebViewLoadStateListener);
	}

	/**
	 * Matching is by identity. The loop breaks straight after removing, so iteration does not go
	 * on over the changed list.
	 */
	public void removOnWebViewLoadStateListener(OnWebViewLoadStateListener onWebViewLoadStateListener) {
		for (OnWebViewLoadStateListener onWebViewLoadStateListener1 : onWebViewLoadStateListenerList) {
			if (onWebViewLoadStateListener == onWebViewLoadStateListener1) {
				onWebViewLoadStateListenerList.remove(onWebViewLoadStateListener);
				break;
			}
		}
	}

	// 是否加载完成
	public boolean isLoading() {
		return isLoading;
	}

	@Override
	public void setOnPagerNumListener(OnPagerNumListener onPagerNumListener) {
		this.onPagerNumListener = onPagerNumListener;
	}

	@Override
	public void setOnPagerSelectListener(OnPagerSelectListener onPagerSelectListener) {
		this.onPagerSelectListener = onPagerSelectListener;
	}

	public void setWebViewJsListener(WebViewJsListener webViewJsListener) {
		jsInterface.setWebViewJsListener(webViewJsListener);
	}

	@Override
	public boolean isNeedGetPaint(String docId, String pageId) {
		// Returns true until setGetPaintState has recorded the same docId+pageId key.
		if (paintTagMap.get(docId + pageId) == null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void setGetPaintState(String docId, String pageId) {
		if (paintTagMap != null) {
			paintTagMap.put(docId + pageId, docId + pageId);
		}
	}

	@Override
	public void setDrawPointListener(DrawPointListener drawPointListener) {
		this.drawPointListener = drawPointListener;
		webDrawView.setDrawPointListener(drawPointListener);
	}

	@Override
	public void setImageTrueSize(float imageTrueW, float imageTrueH) {
		webDrawView.setImageTrueH((int) imageTrueH);
		webDrawView.setImageTrueW((int) imageTrueW);
	}

	public void setCanDraw(boolean canDraw) {
		webDrawView.setCanClick(canDraw);
	}

	/**
	 * PublicData fields are static, so edit state, user, colour, width and draw type set here
	 * apply to every board view.
	 */
	@Override
	public boolean getEditState() {
		return PublicData.isCanEdit;
	}

	@Override
	public void setEditState(boolean isCanEdit) {
		PublicData.isCanEdit = isCanEdit;
	}

	@Override
	public void setUserName(String userName) {
		PublicData.USER_NAME = userName;
	}

	@Override
	public void setUserId(String userId) {
		PublicData.USER_ID = userId;
	}

	@Override
	public void showLaserPen(PointInfo pointInfo) {
		// A point with both coordinates below 0.01, such as (0, 0), means remove the laser pen;
		// any other point shows it there.
		if (pointInfo.x < 0.01 && pointInfo.y < 0.01) {
			webDrawView.removeLaserPen();
		} else {
			webDrawView.addLaserPen(pointInfo);
		}
	}

	@Override
	public void setNoBorder() {
		setBackgroundResource(R.drawable.wb_no_border);
	}

	@Override
	public void addItem(BaseLineInfo baseLineInfo, boolean isAdd) {
		itemDataFactory.addItem(baseLineInfo, isAdd);
	}

	@Override
	public void deleteAll() {
		itemDataFactory.deleteAll();
	}

	@Override
	public void setDrawType(DrawType drawType) {
		PublicData.drawType = drawType;
	}

	@Override
	public void deleteForDocId(String docId) {
		itemDataFactory.deleteForDocId(docId);
	}

	@Override
	public void deleteForPageId(String docId, String pageId) {
		itemDataFactory.deleteForPageId(docId, pageId);
	}

	@Override
	public void setStuState(int state) {
		// The codes are handled separately. 1001 and 1002 differ only in edit state. 1003 and 1005
		// set the same flags, including web clicks on and scrolling off. 1004 leaves drawing on
		// but turns off isCanTouchDrawView. Any other code changes nothing.
		if (state == 1001) {
			PublicData.isCanTouchDrawView = true;
			setEditState(false);
			setCanDraw(true);
		} else if (state == 1002) {
			PublicData.isCanTouchDrawView = true;
			setEditState(true);
			setCanDraw(true);
		} else if (state == 1003) {
			PublicData.isCanTouchDrawView = true;
			setCanDraw(false);
			setCanClickWeb(true);
			setCanScroll(false);
		} else if (state == 1004) {
			setCanDraw(true);
			PublicData.isCanTouchDrawView = false;
		} else if (state == 1005) {
			PublicData.isCanTouchDrawView = true;
			setCanDraw(false);
			setCanClickWeb(true);
			setCanScroll(false);
		}
	}

	@Override
	public void deleteSelectItem(String pageId, String docId) {
		itemDataFactory.deleteSelectItem(pageId, docId);
	}

	@Override
	public void deleteAllSelectItem(String docId, OnPaintDeleteListener onPaintDeleteListener) {
		itemDataFactory.deleteAllSelectItem(docId, onPaintDeleteListener);
	}

	@Override
	public void setLineColor(int lineColor) {
		PublicData.lineColor = lineColor;
	}

	@Override
	public void setLineWidth(int lineWidth) {
		PublicData.lineWidth = lineWidth;
	}

	@Override
	public void setCanSelectMultiple(boolean canSelectMultiple) {
		PublicData.canSelectMultiple = canSelectMultiple;
	}

	@Override
	public void setViewClickListener(OnViewClickListener onViewClickListener) {
		if (webView != null) {
			webView.setOnViewClickListener(onViewClickListener);
			initWebClickListener();
		}
	}

	@Override
	public void deleteItemByShapeId(String docId, String pageId, String shapeId) {
		itemDataFactory.deleteItemById(docId, pageId, shapeId);
	}

	/**
	 * Runs 5 s after showPage. If initGoPage holds a page id other than the one last shown, that
	 * page is requested again, so "4" with showPageId 3 calls showPage(Docid, "4"). initGoPage is
	 * then cleared.
	 */
	private class ShowPageTimeOut implements Runnable {

		@Override
		public void run() {
			if (!"".equals(initGoPage)) {
				int page = Integer.parseInt(initGoPage);
				if (showPageId != page) {
					showPage(Docid, initGoPage);
				}
				initGoPage = "";
			}
		}
	}

	@Override
	public void moveAndScaleItem(PostPointInfo postPointInfo) {
		itemDataFactory.moveAndScale(postPointInfo);
	}

	@Override
	public void updatePoint(PostPointInfo postPointInfo) {
		itemDataFactory.updatePoint(postPointInfo);
	}

	@Override
	public List<String> getDeleteItemList(String docId, String pageId) {
		return itemDataFactory.getDeleteItemList(docId, pageId);
	}

	/**
	 * Black backdrop for fullscreen media. It takes every touch so nothing reaches the views under
	 * it.
	 */
	static class FullscreenHolder extends FrameLayout {

		public FullscreenHolder(Context ctx) {
			super(ctx);
			setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
		}

		@Override
		public boolean onTouchEvent(MotionEvent evt) {
			return true;
		}
	}

	private void setStatusBarVisibility(boolean visible) {
		// FLAG_FULLSCREEN is the mask, so visible clears the flag and hidden sets it; other window
		// flags are left alone.
		int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
		activity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	// 显示webview全屏
	private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		// if a view already exists then immediately terminate the new one
		if (customView != null) {
			callback.onCustomViewHidden();
			return;
		}

		// The media view goes into a holder added straight to the decor view, so it covers the
		// whole window. The callback is kept for hideCustomView.
		FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();

		fullscreenContainer = new FullscreenHolder(mContext);
		fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
		decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
		customView = view;
		setStatusBarVisibility(false);
		customViewCallback = callback;
	}

	/**
	 * One Runnable instance is reused for every delayed slide index query.
	 */
	private Runnable getCurrPageRun = new Runnable() {
		@Override
		public void run() {
			curSlideIndex();
		}
	};

	/**
	 * Cancels a pending page timeout, for example before this view is torn down.
	 */
	public void removeShowPageTime() {
		if (handler != null && showPageTimeOut != null) {
			handler.removeCallbacks(showPageTimeOut);
		}
	}

	@Override
	public void refreshPage(String docId, String pageId) {
		webDrawView.refresh();
	}

	@Override
	public void deleteForPageIdAndUserId(String docId, String pageId, String userId) {
		itemDataFactory.deleteForPageIdAndUserId(docId, pageId, userId);
	}

	@Override
	public void refreshCurrentDrawView(String docId, String pageId) {
		webDrawView.refresh();
	}

	@Override
	public void release() {
		// The paint and shape maps are cleared and set to null, while selectList is only cleared.
		// Methods that check webView for null, such as curSlideIndex, become no-ops once it is
		// destroyed.
		if (paintDataMap != null) {
			paintDataMap.clear();
		}
		paintDataMap = null;
		if (selectList != null) {
			selectList.clear();
		}
		if (shapeMap != null) {
			shapeMap.clear();
		}
		shapeMap = null;
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
	}

	@Override
	public void isShowPageUpView(boolean isShow) {
		if (pageCountViewWeb != null) {
			pageCountViewWeb.setVisibility(isShow ? VISIBLE : GONE);
			playLayout.setVisibility(isShow ? VISIBLE : GONE);
		}
	}

	@Override
	public void showPage(String docId, String pageId) {
		// The id is 1-based and gotoSlide takes 0-based, so "5" sends gotoSlide(4) and sets
		// showPageId to 5. Asking for the same page again returns at once.
		int page = Integer.valueOf(pageId) - 1;
		if (showPageId == Integer.valueOf(pageId)) {
			return;
		}
		showPageId = Integer.valueOf(pageId);
		if (webView != null) {
			isGoPage = true;
			webView.loadUrl("javascript:gotoSlide(" + page + ")");
			// Restarts the 5 s timeout on each new request, so only the latest one is checked by
			// ShowPageTimeOut.
			handler.removeCallbacks(showPageTimeOut);
			handler.postDelayed(showPageTimeOut, 5000);
		}
		// The select listener is told even when the WebView has been released.
		if (onPagerSelectListener != null) {
			onPagerSelectListener.onPageSelect(Docid, pageId);
		}
	}

	@Override
	public void showPage(String docId, final float position) {
		//nothing
	}

	/**
	 * Unlike showPage(docId, pageId), this has no dedupe, no timeout and no null check. It binds
	 * the overlay to the page at once instead of waiting for the bridge's page report.
	 */
	public void showPage(String pageId) {
		int page = Integer.valueOf(pageId) - 1;
		webView.loadUrl("javascript:gotoSlide(" + page + ")");
		webDrawView.initDrawData(Docid, pageId, key);
		webDrawView.setDrawPointListener(drawPointListener);
		webDrawView.refresh();
	}
}
