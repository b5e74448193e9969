/*
 * Hosts a WebView-based app shell whose pages drive native features and receive results back as
 * javascript: calls. Pages call the @JavascriptInterface methods directly. Other work is posted to
 * mHandler as numbered messages, either internally or by the web client, location listener, upload
 * helper and push callbacks it was given. handleMessage dispatches each code to geocoding and
 * navigation, payment, sharing, photo and video upload, cache, push alias and clipboard work.
 * Results that return through onActivityResult, onResume and the SDK listeners are reported to the
 * page by loading javascript: URLs into the shared static mWebView. Coordinates and addresses are
 * exchanged through static fields on Common.
 */
package com.sybevia.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.amap.api.cloud.model.AMapCloudException;
import com.amap.api.cloud.model.CloudItem;
import com.amap.api.cloud.model.CloudItemDetail;
import com.amap.api.cloud.model.LatLonPoint;
import com.amap.api.cloud.search.CloudResult;
import com.amap.api.cloud.search.CloudSearch;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mlf.pay.Payment;
import com.mlf.service.DownloadService;
import com.mlf.toolkit.CaChe;
import com.mlf.toolkit.Common;
import com.mlf.toolkit.HttpReq;
import com.mlf.toolkit.Tools;
import com.mlf.toolkit.UpdateManager;
import com.mlf.toolkit.UploadImageUtil;
import com.mlf.uploadimg.ClipPictureActivity;
import com.mlf.upmorepic.ImgFileListActivity;
import com.mlf.video.Utils;
import com.mlf.video.VideoActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.sybevia.ui.R;
import com.zcy.imagelib.tools.Config;
import com.zcy.imagelib.tools.PictureSelectedUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_main)
@SuppressLint("HandlerLeak")
public class MainActivity extends Activity implements GeocodeSearch.OnGeocodeSearchListener, PlatformActionListener, CloudSearch.OnCloudSearchListener
{
	/**
	 * Static so the static-context code and every instance share one store. It is assigned in
	 * onCreate before init(), which reads the saved "url" from it and takes its editor.
	 */
	private static SharedPreferences preferences = null;
	
	/**
	 * Static so static helpers such as ReturnData and clearCach can reach the page without an
	 * instance. It is injected by ViewUtils.inject in onCreate, so any use before that point finds
	 * it null.
	 */
	@ViewInject(R.id.mwbview)
	private static WebView mWebView;
	
	@ViewInject(R.id.bt_sx)
	private ImageButton sxbt;
	
	@ViewInject(R.id.img)
	private ImageView img;
	
	
	/**
	 * Set just before a WeChat payment starts (message 8). onResume checks it to report the stored
	 * result to the page exactly once, then clears it.
	 */
	private Boolean paysign = false;
	
	private Pop_nav pop_nav = null;
	/**
	 * Set in init(). The static helpers showExitDialog and clearJPush use it as their Context, as
	 * do the toasts in share and the long-press handler.
	 */
	private static MainActivity tagMainActivity = null;
	private Handler mHandler = null;

	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

	/**
	 * Holds the payment parameters from message 7. TimeCount.onFinish hands them to the page's
	 * CheckOrder and then empties them, so a later countdown does not re-send them.
	 */
	private String orInfo = "";

	// 声明AMapLocationClient类对象
	public AMapLocationClient mLocationClient = null;

	private GeocodeSearch geocoderSearch;

	// 声明AMapLocationClientOption对象
	public AMapLocationClientOption mLocationOption = null;

	private Payment pay = null;

	private ProgressDialog progDialog = null;

	/**
	 * Time of the last back press on the index page. A second press less than 1000 ms after it
	 * finishes the activity.
	 */
	private long mExitTime = 0;

	private boolean ts = false;
	
	
	private HttpReq http = new HttpReq();
	
	int notification_id = 19172439;
	
	
	private CloudSearch mCloudSearch;
	private List<CloudItem> mCloudItems;
    private CloudSearch.Query mQuery;
	
	
	/**
	 * URL that failed to load while offline (message 14). The retry button bt_sx reloads it once a
	 * connection is back.
	 */
	private String mErrorUrl = "";
	
	@ViewInject(R.id.error)
	private LinearLayout error;
	
	


	public static final String MESSAGE_RECEIVED_ACTION = "com.mlf_cate.ui.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	public static boolean isForeground = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		// Config is initialised before anything else reads Common values, such as Common.IP a few
		// lines below.
		Common.InitConfig();
		Tools.windowNoTitle(this);
		super.onCreate(savedInstanceState);	
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setConfigCallback((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
		CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
		ViewUtils.inject(this);
		// Must run before init() and the location listener are set up, because both capture
		// mHandler by value; called later, they would be handed null.
		handleMsg();
		
		// Loaded before init(), which takes the editor and overwrites Common.IP with any URL saved
		// from the long-press dialog.
		preferences = getSharedPreferences("top_cate", MODE_PRIVATE);
		
		init();	
		
		// locationSetting() both configures and starts a single-shot fix. The listener is attached
		// right after it and posts the result to mHandler, where message 110 stores it in
		// Common.slat, slon and sname.
		mLocationClient = new AMapLocationClient(getApplicationContext());
		locationSetting();
		// 设置定位监听
		mLocationClient.setLocationListener(new LocationListener(mHandler));
				
		// Read after init() so a URL saved through showIpAlert takes effect. A deep-link URL from
		// the launching intent overrides it, and GetUrlByIntent returns "" when there is none.
		String sDefaultUrl = Common.IP;
		String sUrl = GetUrlByIntent(this.getIntent());
		if (sUrl != "") {sDefaultUrl = sUrl;}
		
		//判断是否链接网络  
		if(Tools.isConnect(MainActivity.this))
		{
			UpdateManager updateManager = new UpdateManager(MainActivity.this, mHandler);
			updateManager.checkUpdate();
			mWebView.loadUrl(sDefaultUrl);
		}
		else
		{
			// With no connection, message 14 shows the error panel and remembers sDefaultUrl so
			// the retry button can load it later. The update check is skipped in this case.
			mHandler.sendMessage(Message.obtain(mHandler, 14, sDefaultUrl));
		}
		
		mCloudSearch = new CloudSearch(this);
		mCloudSearch.setOnCloudSearchListener(this);	
	}


	//选择照片
	private void xzdtsc()
	{	
		// Marks that a multi-image pick is in flight. onResume then reads the chosen paths from
		// preferences key "json", and the upload handler (message 39) counts successes against
		// selectcount.
		flag = true;
		Intent intent=new Intent();
		intent.setClass(getApplicationContext(), ImgFileListActivity.class);
		startActivity(intent);
	}

	// 云图周边检索
	private void SearchMd()
	{
		// Searches the cloud table Common.tableid around the last fix (Common.slat, slon) with
		// radius 1000 and up to 50 items. Results arrive in onCloudSearched.
		mCenterPoint = new LatLonPoint(Common.slat, Common.slon);
		CloudSearch.SearchBound bound = new CloudSearch.SearchBound(new LatLonPoint(
				mCenterPoint.getLatitude(), mCenterPoint.getLongitude()), 1000);
		try {
			mQuery = new CloudSearch.Query(Common.tableid, "", bound);
			mQuery.setPageSize(50);

			mCloudSearch.searchCloudAsyn(mQuery);
		} catch (AMapCloudException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	private void init()
	{
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		
		error.setVisibility(View.GONE);
		
		// 重载按钮
		sxbt.setOnClickListener(itemsOnClick);

		// Starts with the splash image shown and the WebView hidden. Message 1 swaps them once the
		// page is ready, and message 14 shows the error panel instead.
		img.setVisibility(View.VISIBLE);
		error.setVisibility(View.GONE);
		mWebView.setVisibility(View.GONE);

		mWebView.setWebChromeClient(new MyWebChromeClient());
		mWebView.setWebViewClient(new MyWebViewClient(mHandler));
		// 4.2 以下不认 @JavascriptInterface，网页可借反射调用任意方法
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) mWebView.addJavascriptInterface(this, "mlf");
		mWebView.requestFocusFromTouch();
		mWebView.setDownloadListener(new WebviewDownloadListener(this));

		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.setVerticalScrollBarEnabled(true);
		// A long press opens the URL editor, but only when Common.CanChangeUrl is set. Returning
		// true consumes the event, so the WebView's own long-press handling does not run.
		mWebView.setOnLongClickListener(new View.OnLongClickListener()
		{

			public boolean onLongClick(View v)
			{
				showIpAlert(tagMainActivity);
				return true;
			}

		});
		
		WebSettings ws = mWebView.getSettings();
		ws.setBlockNetworkImage(false);
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setJavaScriptEnabled(true);
		ws.setSupportMultipleWindows(true);	
		ws.setSupportZoom(false);
		ws.setBuiltInZoomControls(false);
		// LOAD_CACHE_ELSE_NETWORK serves cached resources even when they are stale and goes to the
		// network only on a miss. That is why clearCach() is called after uploads and URL changes.
		ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		ws.setAppCacheEnabled(true);
		ws.setDomStorageEnabled(true);
		ws.setDatabaseEnabled(true);
		ws.setLoadWithOverviewMode(true);
		nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// The instance is published here for the static helpers, so they must not be called before
		// onCreate has run init().
		tagMainActivity = MainActivity.this;
		
		editor = preferences.edit();
		geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(this);	
		progDialog = new ProgressDialog(this);
		pay = new Payment();

		// From KITKAT on, images load automatically. Below it, automatic image loading is switched
		// off.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			ws.setLoadsImagesAutomatically(true);
		} 
		else
		{
			ws.setLoadsImagesAutomatically(false);
		}
		
		// Falls back to the current Common.IP when no URL has been saved under "url".
		Common.IP =preferences.getString("url", Common.IP);
	}



	/**
	 * Builds a picker Config and launches it with `what` as the request code, so onActivityResult
	 * gets 23, 42 or 44 back. Single with crop gives a square clip limited to sl. Single without
	 * crop uses the multiple picker capped at 1. Multiple is capped at sl. Compressed output is
	 * 800 wide in every case.
	 */
	private void Photosingle(int what, boolean isSingle, boolean isCrop, boolean isCompress, int sl)
	{
		Config config;
		if (isSingle)
		{
			if (isCrop)
			{
				config = new Config.ConfigBuilder(this, Config.PhotoType.TYPE_SINGLE, what)
						.limit(sl).clipType(Config.ClipType.CLIP_SQUARE) // 方形裁剪
						.isCrop(isCrop)// 是否需要裁剪
						.isCompress(isCompress).width(800)// 设置压缩宽度
						.build();
			}
			else
			{
				config = new Config.ConfigBuilder(this, Config.PhotoType.TYPE_MULTIPLE, what).limit(1)
						.isCompress(isCompress).width(800).build();
			}

		}
		else
		{
			config = new Config.ConfigBuilder(this, Config.PhotoType.TYPE_MULTIPLE, what).limit(sl)
					.isCompress(isCompress).width(800).build();
		}
		PictureSelectedUtil.selectPicture(config);
	}

	/**
	 * Each of these page-callable navigators simply loads one fixed address held on Common into
	 * the WebView. No state changes.
	 */
	@JavascriptInterface
	public void jpush()
	{
		mWebView.loadUrl(Common.BBIP);
	}

	@JavascriptInterface
	public void Message()
	{
		mWebView.loadUrl(Common.CCIP);
	}

	@JavascriptInterface
	public void hyk()
	{
		mWebView.loadUrl(Common.HHIP);
	}

	@JavascriptInterface
	public void jldd()
	{
		mWebView.loadUrl(Common.FFIP);
	}

	@JavascriptInterface
	public void GoTojl()
	{
		mWebView.loadUrl(Common.GGIP);
	}

	/**
	 * Reuses the one ProgressDialog made in init(). A second call only changes its message, and it
	 * stays cancelable by the user.
	 */
	@JavascriptInterface
	public void showDialog(String title)
	{
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(true);
		progDialog.setMessage(title);
		progDialog.show();
	}

	@JavascriptInterface
	public void dismissDialog()
	{
		// Also called on every key press and after each upload or geocode reply, so it must
		// tolerate the dialog already being hidden.
		if (progDialog != null)
		{
			progDialog.dismiss();
		}
	}

	// 添加popuwindow
	private void show()
	{
		// The first call constructs Pop_nav, which is expected to show itself. Later calls only
		// re-show the same instance.
		if (pop_nav == null)
		{
			pop_nav = new Pop_nav(this, itemsOnClick, mWebView);
		}
		else
		{
			pop_nav.show();
		}
	}

	/**
	 * 响应地理编码
	 */
	@JavascriptInterface
	public void getLatlon(String name)
	{
		// Asynchronous geocoding with no city restriction. The reply lands in onGeocodeSearched,
		// which closes this dialog and posts message 11 with the first match.
		showDialog("正在获取地址");
		GeocodeQuery query = new GeocodeQuery(name, null);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
		geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码函数
	}


	/**
	 * Single-shot, high-accuracy fix with address lookup and mock locations refused. Because
	 * onceLocation is set, the 2000 ms interval does not cause repeated fixes.
	 */
	private void locationSetting()
	{
		// 初始化定位参数
		mLocationOption = new AMapLocationClientOption();
		// 设置定位模式为高精度模式
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置是否需要显示地址信息
		mLocationOption.setNeedAddress(true);
		// 设置只定位一次
		mLocationOption.setOnceLocation(true);
		// 设置强制刷新WIFI
		mLocationOption.setWifiActiveScan(true);
		// 设置不允许模拟位置
		mLocationOption.setMockEnable(false);
		// 设置定位间隔,单位毫秒
		mLocationOption.setInterval(2000);
		// 给定位客户端对象设置定位参数
		mLocationClient.setLocationOption(mLocationOption);
		// 启动定位
		mLocationClient.startLocation();
	}

	@JavascriptInterface
	public void txsb()
	{
		mWebView.loadUrl(Common.DDIP);
	}

	/**
	 * Posted as message 48. It drops the cache and history first, so the login page is fetched
	 * fresh and back cannot return to the previous session.
	 */
	private void Errorhandle()
	{
		clearCach();
		mWebView.loadUrl(Common.loginUrl);
	}

	@JavascriptInterface
	public void ddqx()
	{
		mWebView.loadUrl(Common.EEIP);
	}

	@JavascriptInterface
	public void jsdd()
	{
		Log.d("demo", "跳转到健身订单");
		mWebView.loadUrl(Common.FFIP);
	}

	/**
	 * Posts the given JSON as "parms" with func CheckLogin and returns the parameter at once,
	 * before the reply. In the async reply, "result" 1 ends the handling. Any other value reads
	 * "id", and a non-empty id becomes the push alias via mAliasCallback.
	 */
	private String CheckLogin(String url, String parameter)
	{
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("parms", parameter);
		params.addBodyParameter("func", "CheckLogin");
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>()
		{
			@Override
			public void onFailure(HttpException error, String msg)
			{
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				try
				{
					JSONObject json = new JSONObject(responseInfo.result);
					Log.d("demo", "pushresult:" + responseInfo.result);
					// A non-numeric "result" throws NumberFormatException, which the JSONException
					// catch does not cover.
					if (Integer.parseInt(json.getString("result")) == 1)
					{
						json.getString("error");
					}
					else
					{
						String id = json.getString("id");
						Log.d("demo", id);
						if (!"".equals(id))
						{
							JPushInterface.setAliasAndTags(MainActivity.this.getApplicationContext(),
									id, null, mAliasCallback);
						}
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		});
		return parameter;
	}

	/**
	 * Every reply sets Common.sfzcts to 1. Code 6002 re-posts message 16 after 60 s, and message
	 * 16 re-runs setAliasAndTags and hence CheckLogin. The retry repeats for as long as that code
	 * keeps coming back.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback()
	{

		@Override
		public void gotResult(int code, String alias, Set<String> tags)
		{
			Common.sfzcts = 1;
			switch (code)
			{
			case 6002:
				// 1000 * 60 = 60000 ms, one minute before the retry.
				mHandler.sendMessageDelayed(mHandler.obtainMessage(16, alias), 1000 * 60);
				break;
			default:
				break;
			}
		}

	};

	public void tzgrlb()
	{

	}

	/**
	 * Registers the app id before checking, so the client can be used by pay.pay right after this
	 * returns true.
	 */
	private boolean isWXAppInstalledAndSupported()
	{
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
		return msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
	}

	/**
	 * Sends the destination coordinates to a public coordinate-conversion service through HttpReq
	 * with mHandler. The reply is parsed by message 12, which then starts type-1 navigation.
	 */
	private void baidu_gd(double lat,double lon)
	{
		String baiduurl = "http://api.map.baidu.com/geoconv/v1/?coords="+lat+","+lon+"&from=3&to=5&ak=YOUR_BAIDU_AK";
		http.getJson(getApplicationContext(),baiduurl, mHandler);
	}





	private void popdismiss()
	{
		if (pop_nav != null && pop_nav.isShowing())
		{
			pop_nav.dismiss();
		}
	}

	/**
	 * Type 1 builds an intent: URI for the Baidu map app from the origin and destination. Any
	 * other type sends an ACTION_VIEW route URI restricted to the AMap app package. Both paths
	 * close the navigation popup afterwards.
	 */
	private void Nav(int type, String sname, double slat, double slon, String dname, double dlat, double dlon)
	{
		if (type == 1)
		{
			Intent intent = new Intent();
			
			String uri = "intent://map/direction?origin=latlng:"
					+ slat
					+ "," + slon + "|name:" + sname + "&destination="
					+ "latlng:" + dlat + ","
					+ dlon + "|name:" + dname
					+ "&mode=driving&src=mlf#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
			try
			{
				// Intent.getIntent parses the intent: syntax, including package and scheme, so the
				// launch targets that app directly.
				intent = Intent.getIntent(uri);
				startActivity(intent);
			} catch (URISyntaxException e)
			{
				e.printStackTrace();
			}
			
		}
		else
		{
			// t=2 and the other fixed query values are passed to the AMap app unchanged.
			String url = "androidamap://route?sourceApplication=softname&slat="+ slat + "&slon="
					+ slon + "&sname=" + sname + "&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + dname
					+ "&dev=0&m=0&t=2";
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.setPackage("com.autonavi.minimap");
			startActivity(intent);
		}
		popdismiss();
	}

	/**
	 * Every numbered action runs on the main thread, because the handler is created on the UI
	 * thread in onCreate. Posters include background threads, the upload helper and SDK callbacks.
	 */
	private void handleMsg()
	{
		mHandler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				// Page is ready: hide the splash image and reveal the WebView.
				case 1:
					img.setVisibility(View.GONE);
					mWebView.setVisibility(View.VISIBLE);
					break;
				case 23:// 拍照
					Photosingle(23, true, true, true, 1);// 直接拍照或从相册上传
					break;
				case 6:// 拨打电话
					String url = (String) msg.obj;
					Tools.CallPhone(url, MainActivity.this);
					break;
				case 4:// 计算缓存大小
					try
					{
						// Parses the string from CaChe and divides it by 1024, then formats to two
						// decimals. For example, "3072" becomes 3.0, which is sent as
						// SetCache('3.00').
						DecimalFormat df = new DecimalFormat("######0.00");
						double cacheSize = Double.parseDouble(CaChe.getTotalCacheSize(MainActivity.this)) / 1024;
						mWebView.loadUrl("javascript:SetCache('" + df.format(cacheSize)
								+ "')");
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					break;
				case 5:// 清除缓存
					CaChe.clearAllCache(getApplicationContext());
					mWebView.loadUrl("javascript:CacheSuccess()");
					break;
				case 20:// 分享
					String shareurls = (String)msg.obj;
					String[] shares = shareurls.split("#");
					if(shares.length != 6)
					{
						ToastShow(tagMainActivity,"参数错误");
						break;
					}
					String shareurl = shares[1];
					String bt = shares[2];
					int type = Integer.parseInt(shares[3]);
					String imgurl = shares[4];
					String nr = shares[5];
					share(type,bt,shareurl,imgurl,nr);
					break;
				case 3:// //获取imei号
					mWebView.loadUrl("javascript:SetImeiCookie('"+ Tools.gainImei(getApplicationContext())+ "')");
					mWebView.loadUrl("javascript:SetAppType('2')");
					//模拟登录
					Log.d("demo", "dasdasdasdasdas"+Common.LOGINNOW);
					// The page's CheckLogin is triggered at most once per set of Common.LOGINNOW,
					// because the flag is cleared right after.
					if(Common.LOGINNOW)
					{
						mWebView.loadUrl("javascript:CheckLogin()");	
						Common.LOGINNOW = false;
					}
					break;
				case 2://获取经纬度后导航

					// Takes the third ';'-separated field, decoded, as the destination name. For
					// "a;b;X", X is stored in Common.dname and geocoded. Fewer than three fields
					// throws.
					String navUrl = (String) msg.obj;
					String[] dzs = navUrl.split(";");				
					Common.dname = Tools.decode(dzs[2]);
					getLatlon(Tools.decode(dzs[2]));
					break;
				case 12://高德坐标转为百度坐标后导航
					// Expects {"result":[{"x":..,"y":..},...]}. The loop keeps only the last
					// element, assigning x to dlat and y to dlon, and then opens the type-1
					// navigation.
					String navresult = (String) msg.obj;
					try {
						JSONObject json = new JSONObject(navresult);
						JSONArray result = json.getJSONArray("result");

						for(int i =0;i<result.length();i++)
						{
							Common.dlat = result.getJSONObject(i).getDouble("x");
							Common.dlon = result.getJSONObject(i).getDouble("y");
						}

						Nav(1, Common.sname, Common.slat, Common.slon, Common.dname, Common.dlat, Common.dlon);

					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 13:
					ts = false;
					break;
				case 16:
					setAliasAndTags(Tools.gainImei(getApplicationContext()));
					break;
				case 17:// 关闭push
					if (!JPushInterface.isPushStopped(getApplicationContext()))
					{
						JPushInterface.stopPush(getApplicationContext());
					}
					break;
				case 15:
					setAliasAndTags(Tools.gainImei(getApplicationContext()));
					break;
				case 11:// 导航
					// Reply posted by onGeocodeSearched. It stores the destination and shows the
					// map-app chooser popup.
					GeocodeAddress address = (GeocodeAddress) msg.obj;
					Common.dlat = address.getLatLonPoint().getLatitude();
					Common.dlon = address.getLatLonPoint().getLongitude();
					show();
					break;
				case 14:// 错误处理
					Log.v("demo", "，没有网络连接");
					// Remembers the failed URL for the retry button and shows the error panel in
					// place of the page.
					mErrorUrl = (String) msg.obj;
					mWebView.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
					break;
				case 7:// 支付
					// The third ';' field holds the payment parameters. They are kept in orInfo so
					// the countdown after a successful payment can ask the page to check the
					// order.
					String payurl = (String) msg.obj;
					String[] firSplit = payurl.split(";");
					String parms = firSplit[2];
					orInfo = parms;
					pay.UPayment(parms, MainActivity.this);
					break;
				// Stops with a toast when the WeChat client is missing or too old. Otherwise the
				// third ';' field is handed to pay.pay, and paysign makes onResume report the
				// result.
				case 8:// 微信支付
					//微信没有安装检查
					if(!isWXAppInstalledAndSupported())
					{
						ToastShow(getApplicationContext(),"请安装微信");
						break;
					}
					String paywxurl = (String) msg.obj;
					String[] firwxSplit = paywxurl.split(";");
					paysign = true;
					pay.pay(firwxSplit[2], msgApi);
					break;
				case 19:
					mWebView.loadUrl("javascript:ShowAppBbh('" + Common.bbh + "')");
					break;
				case 25:
					String login = (String) msg.obj;
					mWebView.loadUrl(login + "?affair=2");
					break;
				case 44:// 多选图片
					Photosingle(44, false, false, true, 9);
					break;
				case 39:// 图片上传结果
					String reply = (String) msg.obj;
					try {
						
						JSONObject resultImg = new JSONObject(reply);
						// A missing "txname" means the server rejected the upload. A present one
						// is passed to the page's updatetx.
						String imgName = resultImg.optString("txname", null);
						if(imgName != null)
						{
							mWebView.loadUrl("javascript:updatetx('" + imgName
									+ "')");
							// In multi-select mode the dialog stays up until upsuccess reaches
							// selectcount. For 3 selected images it closes on the third success.
							// selectcount 0 also closes it, and flag is then reset so the next
							// resume does not re-upload.
							if(flag)
							{
								upsuccess++;
								if(upsuccess == selectcount || selectcount == 0)
								{
									Log.d("demo", "图片上传成功");
									flag = false;
									selectcount = 0;
									dismissDialog();
								}
							}
							else
							{
								dismissDialog();
							}
							clearCach();
						}
						else
						{
							dismissDialog();
							Toast.makeText(getApplicationContext(), "上传头像失败，请重新上传", Toast.LENGTH_LONG).show();
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}					
					break;
				case 38:
					SearchMd();
					break;
				case 40:// 拨打电话
					String dh = (String) msg.obj;
					callPhone(dh);
					break;
				case 41:
					clearCookies();
					break;
				case 42:// 单张照片
					Photosingle(42, true, false, true, 1);
					break;
				case 47:
					VideoPost();
					break;
				case 46:
					finish();
					break;
				case 45:// 清除极光推送通知
					clearJPush();
					break;
				case 48:
					Errorhandle();
					break;		
				case 49:
					String sUrl = (String) msg.obj;
					String sCopyText = sUrl.split(";")[2];
					ClipboardManager clip = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE); 					
					clip.setText(sCopyText);
					mWebView.loadUrl("javascript:alert('分享链接已复制到剪贴板" + sCopyText + "')");
					break;
				case 110:// 定位结果
					// Sets the navigation origin and the cloud-search centre. The origin name is
					// the address, which the option requested through setNeedAddress(true).
					AMapLocation location = (AMapLocation) msg.obj;
					Common.slat = location.getLatitude();
					Common.slon = location.getLongitude();
					Common.sname = location.getAddress();
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * Runs after returning from WeChat pay or the image list activity. It reports the pay result,
	 * then uploads any paths the list activity saved.
	 */
	@SuppressLint("NewApi")
	protected void onResume()
	{
		//关闭导航弹窗
		popdismiss();
		
		// 通知网页微信支付结果
		if (paysign)
		{
			// Reads "resp" from preferences, where the pay result is expected to be stored, with
			// -1 when none was written.
			int resp = preferences.getInt("resp", -1);
			mWebView.loadUrl("javascript:WxPaymentCompleted('"+ resp + "')");
			paysign = false;
		}
		
		// 上传选择的图片
		if(flag)
		{
			// The stored JSON array of file paths is copied into a list. A malformed value leaves
			// the list with whatever was parsed before the error.
			List<String> list =new ArrayList<String>();
			try {
				JSONArray jsonArray=new JSONArray(preferences.getString("json","[]"));
				for(int i=0;i<jsonArray.length();i++)
				{
					list.add(jsonArray.getString(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// k indexes the next file in upImgs, so it is reset before a new batch starts.
			k=0;
			// The key is removed so the same selection is not uploaded again on the next resume.
			if(!preferences.getString("json", "[]").isEmpty())
			{
				editor.remove("json");
				editor.commit();
			}			
			if(!list.isEmpty())
			{
				showDialog("正在上传图片");
				upsuccess = 0; 
				selectcount = list.size();
				upImgs(list,list.size());
			}
		}
		
		Common.isruning = true;
		super.onResume();	
		JPushInterface.onResume(getApplicationContext());
	}
	
	/**
	 * Each thread compresses list.get(k) to temp.png, advances the shared k, uploads it with
	 * result message 39, then starts the next thread. It continues until k equals i and then
	 * clears the list, so the files are sent one after another through the same temp path.
	 */
	private void upImgs(final List<String> list,final int i)
	{
		new Thread()
		{
			public void run()
			{
				// Tools.comp receives the decoded bitmap directly. BitmapFactory.decodeFile
				// returns null for a path it cannot decode.
				Bitmap bit = Tools.comp(BitmapFactory.decodeFile(list.get(k)));
				Tools.saveBitmap(bit,Environment.getExternalStorageDirectory()+"/temp.png");
				File file = new File(Environment.getExternalStorageDirectory()+"/temp.png");
				k++;
				if(file!=null){
					UploadImageUtil.uploadImage(file,"http://"+ Common.BaseUrl +"/medical/medical.php", mHandler,39);
				}
				if(k!=i)
				{
					upImgs(list,i);
				}
				else
				{
					list.clear();
				}
			}
		}.start();
	}

	protected void onPause()
	{
		Common.isruning = false;
		super.onPause();	
		JPushInterface.onPause(getApplicationContext());
	}

	protected void onDestroy()
	{
		// Detaches the window manager that onCreate attached through setConfigCallback, then
		// clears the WebView and releases the location client.
		setConfigCallback(null);
		Common.isruning = false;
		mWebView.clearHistory();
		mWebView.clearCache(true);
		mLocationClient.onDestroy();
		super.onDestroy();
	}

	public static void ReturnData()
	{
		mWebView.loadUrl("javascript:ReturnData('')");
	}

	/**
	 * Static so it can run from static code. It clears both the cache and the history of the
	 * shared WebView.
	 */
	public static void clearCach()
	{
		mWebView.clearCache(true);
		mWebView.clearHistory();
	}

	@SuppressWarnings("deprecation")
	@JavascriptInterface
	public void clearCookies()
	{
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();
	}

	private void VideoPost()
	{
		Intent intent = new Intent(this, VideoActivity.class);
		startActivityForResult(intent, 47);
	}
	
		
	// 设置别名和标签
	private void setAliasAndTags(String alias)
	{

		// Resumes push if it was stopped (message 17 stops it). It then calls CheckLogin only when
		// a token is present, so the alias is set from the server-returned id, not from the IMEI
		// passed in.
		if (JPushInterface.isPushStopped(getApplicationContext()))
		{
			JPushInterface.resumePush(getApplicationContext());
		}
		if (Common.TOKEN != "")
		{
			try
			{
				JSONObject json = new JSONObject();
				json.put("token", Common.TOKEN);
				CheckLogin("http://" + Common.BaseUrl + "/common/public.php",json.toString());
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

	// 长按弹出窗口
	private void showIpAlert(Context context)
	{
		// On confirm, the new URL is loaded, the cache is dropped and the URL is persisted under
		// "url". init() reads it back on the next launch.
		if (Common.CanChangeUrl)
		{
			final TextView ip_tv = new TextView(this);
			final EditText ip_ed = new EditText(this);
			LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			ip_tv.setText("url:");
			ip_ed.setText(Common.IP);
			layout.addView(ip_tv);
			layout.addView(ip_ed);
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setView(layout);
			builder.setTitle("url修改");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
			{

				public void onClick(DialogInterface dialog, int which)
				{
					Common.IP = ip_ed.getText().toString();
					mWebView.loadUrl(Common.IP);
					clearCach();
					editor.putString("url", Common.IP);  
					editor.commit();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
			{

				public void onClick(DialogInterface dialog, int which)
				{

				}
			});
			builder.create().show();
		}
	}

	/**
	 * Walks private WebView internals (mWebViewCore to mBrowserFrame to static sConfigCallback) by
	 * reflection and sets its mWindowManager. If any field is absent, the first exception ends the
	 * method silently, and a null callback also leaves it unchanged.
	 */
	@SuppressWarnings("rawtypes")
	public void setConfigCallback(WindowManager windowManager)
	{
		try
		{
			Field field = WebView.class.getDeclaredField("mWebViewCore");

			field = field.getType().getDeclaredField("mBrowserFrame");

			field = field.getType().getDeclaredField("sConfigCallback");

			field.setAccessible(true);

			// sConfigCallback is static, so get(null) reads it without an instance.
			Object configCallback = field.get(null);

			if (null == configCallback)
			{
				return;
			}

			field = field.getType().getDeclaredField("mWindowManager");

			field.setAccessible(true);

			field.set(configCallback, windowManager);

		} catch (Exception e)
		{
		}
	}

	/**
	 * The back key is always consumed (returns true) so the activity is not finished by default.
	 * Every other key returns false and keeps its normal handling, though each press first closes
	 * the progress dialog.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean ifEnd = false;
		dismissDialog();
		if ((keyCode == KeyEvent.KEYCODE_BACK))
		{
			ifEnd = true;
			String sCurrentUrl = mWebView.getUrl();
			// The current URL's prefix, cut to the index URL's length and lowercased, is compared
			// to the index URL. A null URL counts as the index, and a shorter URL leaves sMainUrl
			// as "xxx", which never matches.
			String sIndexUrl = "http://" + Common.BaseUrl + "/sport/mobile/index.html".toLowerCase();
			String sMainUrl = "xxx";
			if (sCurrentUrl == null) sMainUrl = sIndexUrl;// 未加载网页时按首页处理
			else if (sCurrentUrl.length() >= sIndexUrl.length()) sMainUrl = sCurrentUrl.substring(0, sIndexUrl.length()).toLowerCase();
			if (sIndexUrl.equals(sMainUrl))
			{
				// Double-press exit: presses 600 ms apart finish the activity, while presses 1500
				// ms apart only refresh mExitTime and show the toast again.
				if ((System.currentTimeMillis() - mExitTime) < 1000)
				{
					tagMainActivity.finish();
				}
				mExitTime = System.currentTimeMillis();
				ToastShow(getApplicationContext(), "再按一次退出示例运动");
			}
			else
			{
				// Pages on alipay.com are stepped back natively. Every other page gets AppBack()
				// so the web app decides what back means.
				if (mWebView.getUrl().contains("alipay.com"))
				{
					mWebView.goBack();
				} 
				else if (!mWebView.getUrl().contains("alipay.com"))
				{
					mWebView.loadUrl("javascript:AppBack()");			
				}
			}
		}
		return ifEnd;
	}

	/**
	 * Static so it can run without an instance. It relies on tagMainActivity having been set in
	 * init().
	 */
	public static void showExitDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(tagMainActivity);

		builder.setMessage("是否退出本软件");
		builder.setTitle("系统提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				tagMainActivity.finish();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		builder.create().show();
	}


	// 返回事件处理
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only successful results are handled. Cancels and failures are dropped without notifying
		// the page.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
			// The crop picker started with code 23 returns the file path in "bitmap". It is
			// uploaded to the same endpoint as other images, and the reply comes back as message
			// 39.
			case 23:
				IMAGE_FILE_LOCATION = data.getStringExtra("bitmap");
				upLoadBtnOnclickListen();
				showDialog("正在上传图片");
				break;
			// Multi-pick result. It uses the same counter setup as onResume, so message 39 closes
			// the dialog after the last image.
			case 44:
				ArrayList<String> imagesPaths = (ArrayList<String>) data
				.getSerializableExtra("imagesPath");
				k=0;
				if(!imagesPaths.isEmpty())
				{
					showDialog("正在上传图片");
					upsuccess = 0; 
					selectcount = imagesPaths.size();
					upImgs(imagesPaths,imagesPaths.size());
				}
				break;
			// VideoActivity returns the recorded file in "path", and that file is uploaded through
			// the image upload path.
			case 47:// 录制视频后
				IMAGE_FILE_LOCATION = data.getStringExtra("path");
				Bitmap bitmap = Utils.createVideoThumbnail(IMAGE_FILE_LOCATION);
				BitmapDrawable drawable = new BitmapDrawable(bitmap);
				drawable.setDither(true);
				upLoadBtnOnclickListen();
				showDialog("上传视频中。。。");
				break;
			// Only "success", "fail" and "cancel" (any case) are acted on. A missing extra would
			// throw on equalsIgnoreCase.
			case 10:// 支付返回数据
				if (data != null)
				{
					String uppayStr = data.getExtras().getString("pay_result");
					if (uppayStr.equalsIgnoreCase("success"))
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle("支付成功，请稍候...");
						TextView timeView = new TextView(this);
						timeView.setHorizontallyScrolling(true);
						timeView.setText("");
						timeView.setTextSize(24);
						timeView.setGravity(Gravity.CENTER);
						builder.setView(timeView);
						builder.create();
						Dialog timeDialog = builder.show();
						// 10000 ms counted in 1000 ms steps, so the dialog shows 9 to 1 seconds
						// before onFinish closes it and triggers CheckOrder.
						TimeCount time = new TimeCount(10000, 1000, timeView, timeDialog);
						time.start();
					}
					else if (uppayStr.equalsIgnoreCase("fail"))
					{
						uppayStr = "支付失败！";
						ToastShow(getApplicationContext(), uppayStr);
					}
					else if (uppayStr.equalsIgnoreCase("cancel"))
					{
						uppayStr = "用户取消了支付";
						ToastShow(getApplicationContext(), uppayStr);
					}
				}
				break;
			// Single-pick result (code 42). Only the first path is used.
			case 42:
				IMAGE_FILE_LOCATION = ((ArrayList<String>) data.getSerializableExtra("imagesPath")).get(0);
				upLoadBtnOnclickListen();
				showDialog("正在上传图片");
				break;
			// The crop activity (code 22) is expected to leave its output at IMAGE_FILE_LOCATION,
			// so the upload uses whatever path is currently stored there.
			case 22:
				upLoadBtnOnclickListen();
				showDialog("正在上传图片");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Countdown shown after a successful payment. It updates the given TextView every tick and
	 * closes the dialog when done.
	 */
	public class TimeCount extends CountDownTimer
	{
		private TextView timeView;
		private Dialog timeDialog;

		public TimeCount(long millisInFuture, long countDownInterval, TextView timeView, Dialog timeDialog)
		{
			super(millisInFuture, countDownInterval);
			this.timeView = timeView;
			this.timeDialog = timeDialog;
		}

		@Override
		public void onFinish()
		{
			timeView.setText("");// 倒计时结束文本复原
			timeDialog.cancel();// 倒计时结束自定销毁dialog
			// Asks the page to verify the order only once, because orInfo is emptied afterwards.
			if (!"".equals(orInfo))
			{
				mWebView.loadUrl("javascript:CheckOrder('" + orInfo + "')");
				orInfo = "";
			}
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			// Whole seconds remaining, rounded down. At 7400 ms left it shows "7秒".
			timeView.setText(millisUntilFinished / 1000 + "秒");
		}
	}
	

	
	/**
	 * 清除推送列表
	 */
	public static void clearJPush()
	{
		// Static entry that uses the activity saved in tagMainActivity as the Context.
		JPushInterface.clearAllNotifications(tagMainActivity);
	}

	/**
	 * 开启图像裁剪
	 */
	private void startCropImageActivity(String path)
	{
		// Launches the crop screen with request code 22, which onActivityResult maps to an upload.
		ClipPictureActivity.startActivity(this, 22, path);
	}

	/**
	 * 启动拍照
	 */
	private void startCapture()
	{
		// The camera writes its photo to temp.jpg under external storage. The result arrives with
		// code 23, which reads the path from the "bitmap" extra.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 指定调用相机拍照后照片的储存路径
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), TMP_PATH)));
		startActivityForResult(intent, 23);
	}

	public static final String TMP_PATH = "temp.jpg";// 图片名称

	/**
	 * 上传图片
	 */
	private void upLoadBtnOnclickListen()
	{

		// Only null is rejected. The empty initial value passes through and is given to File
		// as-is.
		if (IMAGE_FILE_LOCATION == null)
		{
			Toast.makeText(this, "请选择图片！", Toast.LENGTH_LONG).show();
		} 
		else
		{
			// Runs on a worker thread. UploadImageUtil reports back through mHandler as message
			// 39.
			new Thread()
			{
				public void run()
				{
					File file = new File(IMAGE_FILE_LOCATION);
					if (file != null)
					{
						UploadImageUtil.uploadImage(file,"http://" + Common.BaseUrl + "/medical/medical.php", mHandler,39);
					}
				}
			}.start();
		}
	}
	

	private void callPhone(String num)
	{
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + num));
		startActivity(intent);

	}


	// 照片
	private void startAlbum()
	{
		// Tries the GET_CONTENT picker first and falls back to ACTION_PICK on the image store if
		// no activity handles it. Both use request code 21, which onActivityResult does not
		// handle.
		try
		{
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT,null);
			intent.setType("image/*"); // 开启Pictures画面Type设定为image
			startActivityForResult(intent, 21); // 启动手机相册
		} catch (ActivityNotFoundException e)
		{
			e.printStackTrace();
			try
			{
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent, 21);
			} catch (Exception e1)
			{
				e.printStackTrace();
			}
		}
	}

	public static void ToastShow(Context context, String showtext)
	{
		Toast.makeText(context, showtext, Toast.LENGTH_LONG).show();
	}
	
	@JavascriptInterface
	public void share(int type,String bt,String url,String imgurl,String nr)
	{
		String sharename = "";
		String ts = "";
		ShareSDK.initSDK(this);
		Wechat.ShareParams sp = new Wechat.ShareParams();
		// Types 0 to 3 map to WeChat friends, QQ, QZone and WeChat Moments. Any other type leaves
		// sharename empty.
		switch(type)
		{
		case 0:
			sharename = Wechat.NAME;
			sp.setUrl(url);
			ts = "亲，您没有安装微信，分享到微信失败！！";
			break;
		case 1:
			sharename = QQ.NAME;
			sp.setTitleUrl(url);
			ts = "亲，您没有安装QQ，分享到QQ失败！！";
			break;	
		case 2:
			sharename = QZone.NAME;
			sp.setTitleUrl(url);
			ts = "亲，您没有安装QQ，分享到QQ失败！！";
			break;
		case 3:
			sharename = WechatMoments.NAME;
			sp.setUrl(url);
			ts = "亲，您没有安装微信，分享到朋友圈失败！！";
			break;
		}
		sp.setImageUrl(imgurl);
		sp.setText(nr);	
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setTitle(bt);	
		Platform share = ShareSDK.getPlatform(sharename);
		// A missing client only triggers a toast, and share() is still called afterwards.
		if(!share.isClientValid())
		{
			Toast.makeText(tagMainActivity, ts, Toast.LENGTH_LONG).show();
		}
		share.setPlatformActionListener(this); 
		share.share(sp);
	}


	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		dismissDialog();
		// Only rCode 1000 is handled. Any other code just closes the dialog without telling the
		// user.
		if (rCode == 1000) {
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
				mHandler.sendMessage(Message.obtain(mHandler, 11, address));		
			} else {
				ToastShow(getApplicationContext(), "查询失败");
			}
			
		}
	}


	/**
	 * Shared by the navigation popup buttons and the error panel's retry button. It branches on
	 * the clicked view id.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener()
	{

		private RadioButton rg_gd;
		private RadioButton rg_bd;
		private Button bt_upload_gd;
		private Button bt_upload_bd;

		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.Relatgd:
				pop_nav.rb_bd(false);
				pop_nav.rb_gd(true);
				Nav(2,Common.sname, Common.slat, Common.slon, Common.dname, Common.dlat, Common.dlon);
				break;
			case R.id.Relatbd:
				pop_nav.rb_bd(true);
				pop_nav.rb_gd(false);				
				baidu_gd(Common.dlat,Common.dlon);				
				break;
			case R.id.bt_bd:
				bt_upload_bd = (Button)v.findViewById(R.id.bt_bd);
				bt_upload_bd.setText("下载中");
				// GD_OR_BD records which map app DownloadService should fetch (true for bd). The
				// service is not restarted while Common.IS_DOWNLOAD is set.
				Common.GD_OR_BD = true;
				if(!Common.IS_DOWNLOAD)
				{
					startService(new Intent(MainActivity.this, DownloadService.class));	
				}
				break;
			case R.id.bt_gd:
				bt_upload_gd = (Button)v.findViewById(R.id.bt_gd);
				bt_upload_gd.setText("下载中");
				Common.GD_OR_BD = false;
				if(!Common.IS_DOWNLOAD)
				{
					startService(new Intent(MainActivity.this, DownloadService.class));	
				}
				break;
			// The retry button does nothing while still offline, so the error panel stays visible.
			case R.id.bt_sx:
				if (Tools.isConnect(MainActivity.this))
				{
					mWebView.loadUrl(mErrorUrl);
					error.setVisibility(View.GONE);
					mWebView.setVisibility(View.VISIBLE);	
				}

				break;
			}
		}
	};


	
	/**
	 * Static path of the file that upLoadBtnOnclickListen sends. Camera, crop, single-pick and
	 * video results all overwrite it.
	 */
	private static String IMAGE_FILE_LOCATION = "";
	/**
	 * True between xzdtsc and the final image-upload reply of that batch.
	 */
	private boolean flag = false;
	/**
	 * Shared index into the upload list. Only one upImgs chain should run at a time, because every
	 * thread advances it.
	 */
	private int k = 0;
	private int upsuccess = 0;
	private int selectcount = 0;
	private SharedPreferences.Editor editor = null;
	private LatLonPoint mCenterPoint = null;
	
	
	NotificationManager nm;
	
	private boolean signinit = true;
	
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode)  {
		
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		Log.d("demo", "查找失败");
	}

	
	@Override
	public void onCancel(Platform platform, int action) {
		
	}
	

	@Override
	public void onCloudItemDetailSearched(CloudItemDetail item, int rCode) {
		
	}

	@Override
	public void onCloudSearched(CloudResult result, int rCode) {
		String mdid = "";
		if ( result != null && result.getQuery() != null) {				
			mCloudItems = result.getClouds();
			if(mCloudItems.size()>0)
			{
				// Picks the nearest item whose "ty" is "0". With distances 300 (ty 1), 500 (ty 0)
				// and 200 (ty 0), the 200 item's "gsid" wins. If none has ty "0", the first item's
				// gsid is kept.
				int min = Integer.MAX_VALUE;
				mdid = mCloudItems.get(0).getCustomfield().get("gsid");
				for (CloudItem item : mCloudItems)
				{
					if(min > item.getDistance())
					{
						if("0".equals(item.getCustomfield().get("ty")))
						{
							min = item.getDistance();
							mdid	= item.getCustomfield().get("gsid");
						}
					}					
				}
			}		
			// An empty mdid is passed when nothing is found. A null result or query sends nothing
			// at all.
			mWebView.loadUrl("javascript:PosiTioning('"+mdid+"')");
		} 
	} 

	@Override
	protected void onNewIntent(Intent AIntent) {
	    super.onNewIntent(AIntent);
	    // A deep link received while running reloads the page only if it resolves to an allowed
	    // URL.
	    String sUrl = GetUrlByIntent(AIntent);
	    if (sUrl != ""){
	        //执行网页跳转
	        mWebView.loadUrl(sUrl);
	        Log.d("link","调用地址:" + sUrl);          
	    }
	}
	
	private String GetUrlByIntent(Intent AIntent)
	{
		String sRet = "";
		String action = AIntent.getAction();
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri uri = AIntent.getData();
			if (uri != null) {
				String sTemp = uri.toString();
				String sTarget = sTemp.replace("mlf://mySport.com/", "");
				if (isAppUrl(sTarget)) {
					sRet = sTarget;
				}
			}
		} 
		return sRet;
	}

	private static boolean isAppUrl(String url)
	{
		Uri target = Uri.parse(url);
		String scheme = target.getScheme();
		String host = target.getHost();
		// Only http or https URLs with a host are accepted. Any other scheme or a hostless string
		// returns false.
		if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)))
		{
			return false;
		}
		// The host must equal, ignoring case, the host of Common.BaseUrl or of the current
		// Common.IP, so a URL saved via showIpAlert also admits its own host.
		return host.equalsIgnoreCase(Uri.parse("http://" + Common.BaseUrl).getHost())
				|| host.equalsIgnoreCase(Uri.parse(Common.IP).getHost());
	}
}
