/*
 * Bridges a Unity game to a mobile game SDK. onCreate reads device and OS identifiers and starts
 * SDK init. A successful init starts login, and a successful login queries real-name certification
 * and uploads player data. Certification results go back to Unity on the AllScene object as the
 * user's age or "0". An uncertified user is sent to the certification window, and closing that
 * window opens a dialog that either reopens it or exits. Payment, player-data upload and exit are
 * public methods that take a string and report back through UnitySendMessage and toasts.
 */
package com.evmelor.gzyxj.guopan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.Stack;
import com.alibaba.fastjson.JSONObject;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPOpenCertWindowResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPQueryCertInfo;
import com.flamingo.sdk.access.GPQueryCertResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPOpenCertWindowObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPQueryCertInfoObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends UnityPlayerActivity {
	/**
	 * Set only when init reports code 0; OnRecordGameData builds its record but skips the upload
	 * while this is false.
	 */
	protected boolean isInitedSDK = false;
	private String imei;//设备唯一识别号
	private String apiLevel; // api id
	private String apiName; // api name

	private AlertDialog alertDialog;
	private AlertDialog loginDialog;
	private TelephonyManager telephonyManager;
	private IGPApi mApi;
	private String appid = "YOUR_APP_ID";
	private String appkey = "YOUR_APP_KEY";
	/**
	 * Filled on login success and only logged afterwards.
	 */
	private String sdkUid;//登陆返回的打包唯一串
	private String token;


	private String userAge; //查询实名认证的用户年龄
	/**
	 * Overwritten by each OnRecordGameData call. The login callback passes the current value back
	 * in, so a login before any level was recorded uploads null.
	 */
	private String gameLevel; //游戏等级
	static Map<String,String> waresid_Lenovo = new HashMap<String,String>(){
		{
			put("1","260948");
			put("2","260949");
			put("3", "260950");
			put("4", "260951");
			put("5", "260952");
			put("6", "260953");
			put("7", "260954");
			put("8", "260955");
			put("9", "260956");
			put("1007", "260957");
			put("1008", "260958");
			put("1009", "260959");
			put("1012", "260960");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// This id is reused as player id and nickname in both uploads and payments. The OS version
		// strings below become server id and server name.
		imei = Stack.getDeviceId(telephonyManager);
		apiLevel = Integer.toString(Build.VERSION.SDK_INT);
		apiName = Build.VERSION.INCREMENTAL;
		Log.d("Unity", "设备唯一识别号imei：" + imei+"apiLevel:"+apiLevel +"apiName:"+apiName);
		mApi = GPApiFactory.getGPApi();
		mApi.onCreate(this);
		mApi.initSdk(this, appid, appkey, new IGPSDKInitObsv() {
			@Override
			public void onInitFinish(GPSDKInitResult gpsdkInitResult) {
				//调试日志
				Log.d("init", "GPSDKInitResult mInitErrCode: " + gpsdkInitResult.mInitErrCode);
				Log.d("init", "loginToken: "+ mApi.getLoginToken());
				// Only code 0 sets isInitedSDK and starts login. Codes 1 and 2 show a toast, code
				// 3 only logs, and any other code is ignored, leaving the flag false.
				switch (gpsdkInitResult.mInitErrCode) {
					case 0:
						Log.d("Unity", "初始化回调:初始化成功");
						show(MainActivity.this, "初始化成功！");
						isInitedSDK = true;
						//初始化成功后直接调用登陆
						mApi.login(MainActivity.this.getApplication(), mUserObsv);
						break;
					case 1:
						Log.d("Unity", "初始化回调:初始化网络错误");
						show(MainActivity.this, "初始化失败。。。请检查网络连接！");
						break;
					case 3:
						Log.d("Unity", "初始化回调:游戏需要更新");
						break;
					case 2:
						Log.d("Unity", "初始化回调:初始化配置错误");
						show(MainActivity.this, "初始化失败。。。请检查初始化配置！");
						break;
				}
			}
		});
	}

	/**
	 * Shared by the first login and every retry from reLogin. On code 0 it stores uid and token,
	 * then starts the certification query and uploads player data with the current gameLevel. On
	 * code 1 it offers a retry; other codes do nothing.
	 */
	private IGPUserObsv mUserObsv = new IGPUserObsv() {
		@Override
		public void onFinish(GPUserResult gpUserResult) {
			switch (gpUserResult.mErrCode) {
				case 0: //登陆成功
					sdkUid = mApi.getLoginUin();
					token = mApi.getLoginToken();
					Log.d("Unity", "sdkUid:" + sdkUid);
					Log.d("Unity", "token:" + token);
					show(MainActivity.this, "登陆成功");
					//查询实名认证，并上报玩家数据
					QueryCertInfo();
					OnRecordGameData(gameLevel);
					break;
				case 1:
					Log.d("Unity", "登录回调:登录失败");
					show(MainActivity.this, "登录失败..");
					reLogin();//再执行登陆操作
					break;
			}
		}
	};

	/**
	 * Each failure builds a new dialog and overwrites loginDialog. Continue reuses mUserObsv, so a
	 * repeated failure lands back here.
	 */
	public void reLogin() {
		AlertDialog.Builder loginBuild = new AlertDialog.Builder(this)
				.setTitle("登录失败")
				.setMessage("是否继续登录")
				.setIcon(R.drawable.app_icon)
				.setPositiveButton("继续",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								mApi.login(MainActivity.this.getApplication(), mUserObsv);
							}
						})
				.setNegativeButton("退出游戏",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								ExitApp();
							}
						});
		//创建具体dialog，然后show
		loginDialog = loginBuild.create();
		loginDialog.show();

	}

	/**
	 * A certified user sends the age as text, e.g. mAge 18 sends "18", and a failed query sends
	 * "0". An uncertified user gets no message until certification finishes and this query runs
	 * again.
	 */
	public void QueryCertInfo() {
		mApi.queryCertInfo(new IGPQueryCertInfoObsv() {
			public void onQueryCertInfoFinish(GPQueryCertResult result, GPQueryCertInfo info) {
				switch (result.mErrCode) {
					case 0: //查询成功
						if (info.mHasCertified) { //已经通过实名认证，把年龄传给游戏
							userAge = Integer.toString(info.mAge);
							Log.d("SDK", "userAge = " + userAge);
							UnityPlayer.UnitySendMessage("AllScene", "OnSDKLoginCallBack", userAge);
						} else {
							//没有实名认证，直接调用拉起实名认证接口
							OpenCertWindow();
						}
						break;
					case 1: //查询失败
						Log.d("Unity", "查询失败..");
						UnityPlayer.UnitySendMessage("AllScene", "OnSDKLoginCallBack", "0");
						break;
				}
			}
		});
	}

	public void OpenCertWindow() {
		mApi.openCertWindow(new IGPOpenCertWindowObsv() {
			public void onOpenCertWindowFinish(GPOpenCertWindowResult result) {
				// Code 2 re-runs QueryCertInfo so the age reaches Unity. Code 1 leads to the Exit
				// dialog, whose Continue button calls back here, so the user loops until certified
				// or quits. Code 0 only logs.
				switch (result.mErrCode) {
					case 0:// 拉起实名认证失败
						Log.d("SDK", "拉起实名认证失败..");
						break;
					case 1:// 用户关闭了实名认证窗口
						Log.d("SDK", "取消实名认证");
						show(MainActivity.this, "取消实名认证");
						Exit();
						break;
					case 2:// 用户实名认证完了，需要再调用查询方法
						QueryCertInfo();
						break;
				}
			}
		});
	}

	/**
	 * Shown after the user closes the certification window; alertDialog is replaced on each call.
	 */
	public void Exit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle("退出游戏")
				.setMessage("根据国家法律相关规定，您需要完成实名认证才能进入游戏！是否继续进行实名认证")
				.setIcon(R.drawable.app_icon)
				.setPositiveButton("继续认证",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								OpenCertWindow();
							}
						})
				.setNegativeButton("退出游戏",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								ExitApp();
							}
						});
		//创建具体dialog，然后show
		alertDialog = builder.create();
		alertDialog.show();
	}

	public void ExitApp() {
		System.exit(0);

		finish();
	}

	/**
	 * Stores the given level for later logins and builds the player record from the device id and
	 * OS version strings. When init has not succeeded nothing is sent, but the level is still
	 * stored.
	 */
	public void OnRecordGameData(String datas) {
		Log.d("Unity", "Android.record datas:" + datas);
		gameLevel =  datas;
		String playerId = imei;
		String playerNickName = imei;
		String serverId = apiLevel;
		String serverName = apiName;
		Log.d("Unity", "gameLevel:" + gameLevel+ "playerId:" + playerId+"playerNickName:"+playerNickName
		+ "serverId:"+serverId + "serverName:"+serverName);
		final GPSDKPlayerInfo playerInfo = new GPSDKPlayerInfo();
		playerInfo.mGameLevel = gameLevel;
		playerInfo.mPlayerId = playerId;
		playerInfo.mPlayerNickName = playerNickName;
		playerInfo.mServerId = serverId;
		playerInfo.mServerName = serverName;
		if (isInitedSDK) {
			mApi.uploadPlayerInfo(playerInfo, new IGPUploadPlayerInfoObsv() {
				public void onUploadFinish(final GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
					// The upload callback moves to the UI thread of UnityPlayer.currentActivity
					// before logging. mResultCode 0 is logged as success with the full record.
					UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (gpUploadPlayerInfoResult.mResultCode == 0) {
								Log.d("Unity", "上报数据回调:成功:mPlayerId:" + playerInfo.mPlayerId+"mPlayerNickName:"+playerInfo.mPlayerNickName
								+"mGameLevel:"+playerInfo.mGameLevel+"mServerId:"+playerInfo.mServerId
								+ "mServerName:"+ playerInfo.mServerName);
							}else{
								Log.d("Unity","上报数据回调:失败");
							}
						}
					});
				}
			});
		}
	}


	public void onPay(String datas) {
		// Null or empty input only logs and returns; no payment starts.
		if (datas != null && datas.length() != 0) {
			try {
				JSONObject sendInfos = JSONObject.parseObject(datas);
				String productName = sendInfos.getString("productName");
				String productDesc = sendInfos.getString("productDesc");

				String itemId = sendInfos.getString("itemId");
				long time = System.currentTimeMillis();
				// The order id is the current time in milliseconds as text, e.g. a clock of
				// 1234567 gives "1234567". Two calls in the same millisecond get the same id.
				String orderId = Long.toString(time);
				// getInteger returns an Integer, so a missing price unboxes null and throws. That
				// lands in the catch below like any parse error.
				int price = sendInfos.getInteger("price");

				Log.d("Unity", "productName:" + productName + "productDesc:" + productDesc
						+ "itemId:" + itemId + "orderId:" + orderId + "price:" + price);
				final GPSDKGamePayment payParam = new GPSDKGamePayment();
				payParam.mItemName = productName;
				payParam.mPaymentDes = productDesc;
				payParam.mItemPrice = price;//价格
				// The original price is copied from the charged price, and the count is fixed at
				// 1.
				payParam.mItemOrigPrice = payParam.mItemPrice;//价格
				payParam.mItemCount = 1;//数量
				payParam.mItemId = itemId;//道具Id
				payParam.mSerialNumber = orderId;//订单号
				payParam.mPlayerId = imei;
				payParam.mPlayerNickName = imei;
				payParam.mServerId = apiLevel;
				payParam.mServerName = apiName;
				payParam.mCurrentActivity = MainActivity.this;
				// The reserved field carries the same order id as the serial number.
				payParam.mReserved = orderId; //保留字段
				mApi.buy(payParam, new IGPPayObsv() {
					public void onPayFinish(GPPayResult payResult) {
						// A null result is dropped without a toast.
						if (payResult == null) {
							return;
						}
						String tips = "";
						// Only codes 0 and 7 notify Unity, both sending "0". Every non-null result
						// shows a toast, and unknown codes append the full result text.
						switch (payResult.mErrCode) {
							case -2:
								tips += "参数错误";
								break;
							case -1:
								tips += "无登陆";
								break;
							case 0:
								tips += "充值成功";
								UnityPlayer.UnitySendMessage("AllScene", "onSDKPayResult", "0");
								break;
							case 1:
								tips += "用户被限制";
								break;
							case 2:
								tips += "余额不足";
								break;
							case 3:
								tips += "该订单已经完成";
								break;
							case 4:
								tips += "用户取消";
								break;
							case 5:
								tips += "服务器错误";
								break;
							case 6:
								tips += "后台正在轮循购买";
								break;
							case 7:
								tips += "后台购买成功";
								UnityPlayer.UnitySendMessage("AllScene", "onSDKPayResult", "0");
								break;
							case 8:
								tips += "后台购买超时";
								break;
							case 9:
								tips += "登录态失效";
								break;
							case 1000:
								tips += "其他错误";
								break;
							default: {
								tips += "fail ";
								// 未知错误码时提示完整结果
								tips += payResult.toString();
								break;
							}
						}
						show(MainActivity.this, tips);
					}
				});
			} catch (Exception e) {
				Log.d("unity", "pay parse:false");
				Log.d("unity", "datas:" + datas);
				e.printStackTrace();
			}
		} else {
			Log.d("Unity", "datas is F :======" + datas);
			return;
		}
	}

	/**
	 * Returns true on every call and only logs.
	 */
	public boolean hasExitWindow() {
		Log.d("Unity", "hasExitWindow....true");
		return true;
	}

	public void onExitGame(String data) {
		mApi.exit(new IGPExitObsv() {
			public void onExitFinish(GPExitResult gpExitResult) {
				// Only result 1 tells Unity to run its exit logic. Codes 6 and 7 only log, and
				// other codes are ignored.
				switch (gpExitResult.mResultCode) {
					case 1:    // 调用退出游戏，请执行退出逻辑
						Log.d("onExitGame", "退出回调:调用退出游戏，请执行退出逻辑");
						UnityPlayer.UnitySendMessage("AllScene", "OnExitCallBack", "======onExit");
						break;
					case 7:    // 调用关闭退出弹框
						Log.d("onExitGame", "退出回调:调用关闭退出弹框");
						break;
					case 6:    // 调用退出弹框失败
						Log.d("onExitGame", "退出回调:调用退出弹框失败");
						break;
				}
			}
		});
	}

	/**
	 * Short toast used by every callback here; it is given the activity as context.
	 */
	public static void show(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
}
