/*
 * Hosts a Cocos2d-x game in a single Android activity, wiring native code and SDK helpers at
 * creation and forwarding most lifecycle, intent, result, permission and state callbacks to the
 * Authorize singleton after the framework's own handling. onCreate publishes the activity through
 * a static field, initializes JNI, ads, authorization and WeChat, pushes channel settings to
 * native code, and installs a bridge that delivers JSON to the game's JavaScript on the GL thread.
 * Back key and configuration changes consult JNI state to close a web view or pin the orientation.
 */
package com.telmenia.game;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.telmenia.authorize.Authorize;
import com.telmenia.bridge.IJavaToGame;
import com.telmenia.bridge.JavaToGame;
import com.telmenia.utils.AdUtil;
import com.telmenia.utils.JNI;
import com.telmenia.utils.Util;
import com.telmenia.utils.WeChat;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GameActivity extends Cocos2dxActivity {

	private final String TAG = GameActivity.class.getName();
	public boolean callout = false;

	/**
	 * Assigned in onCreate, so getInstance returns null until the first activity has been created.
	 */
	private static GameActivity instance = null;

	public static GameActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// Runs after super.onCreate so the Cocos2dx setup, including the frame layout handed to
		// AdUtil, already exists.
		initGameComponents();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	private void initGameComponents() {
		JNI.init(this);
		Application application = getApplication();
		Authorize.getInstance().initOnCreateBack(application);
		AdUtil.initSDk(application);

		try {
			PackageManager pm = getPackageManager();
			pm.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);

			String channelID = Util.getSDKConfigForKey(this, "channel");
			String udid_prex = Util.getSDKConfigForKey(this, "udidPrex");

			// A channel value that isn't a decimal int makes parseInt throw NumberFormatException,
			// which the catch below does not cover.
			int channelId = Integer.parseInt(channelID);
			JNI.device_setChannelId(channelId);
			JNI.device_setUdidPrex(udid_prex);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		Authorize.getInstance().init(this);
		AdUtil.init(this, mFrameLayout);
		WeChat.init(this);

		JavaToGame.setJavaToGame(new IJavaToGame() {
			@Override
			public void sendToGame(final String json) {
				// escape for embedding inside a single-quoted JS string literal
				final String escaped = json.replace("\\", "\\\\").replace("'", "\\'")
						.replace("\n", "\\n").replace("\r", "\\r");
				// evalString is called from runOnGLThread so the script runs on the thread that
				// renders the game rather than on the caller's thread.
				runOnGLThread(new Runnable() {

					@Override
					public void run() {
						// For input {"n":"it's"} the evaluated script is
						// G.MiddleMgr.handleEventJson('{"n":"it\'s"}'), keeping the literal closed
						// at the right quote.
						Cocos2dxJavascriptJavaBridge.evalString("G.MiddleMgr.handleEventJson('" + escaped + "')");

					}
				});
			}
		});

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// Value 1 forces sensor landscape and 2 forces portrait; any other value leaves the
		// requested orientation unchanged. This runs before the superclass sees the new
		// configuration.
		if (JNI.screenOrientation == 1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else if (JNI.screenOrientation == 2) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		super.onConfigurationChanged(newConfig);
		Authorize.getInstance().onConfigurationChanged(newConfig);

	}

	public void createFloatView(final String data, final String channelName) {

	}

	private LinearLayout mFloatLayout;
	private WindowManager mWindowManager;

	@Override
	protected void onStart() {
		super.onStart();
		Authorize.getInstance().onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Authorize.getInstance().onRestart(this);
	}

	@Override
	protected void onResume() {
		Log.i(TAG, "onResume");
		super.onResume();

		// When callout is set, the next resume removes the float view if both references exist,
		// then clears them and the flag so removal happens only once.
		if (callout == true) {
			callout = false;
			if (mFloatLayout != null && mWindowManager != null) {
				mWindowManager.removeView(mFloatLayout);
			}
			mFloatLayout = null;
			mWindowManager = null;
		}

		Authorize.getInstance().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Authorize.getInstance().onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Authorize.getInstance().onStop(this);

	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy");
		super.onDestroy();
		Authorize.getInstance().onDestroy(this);
		JNI.onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent");
		super.onNewIntent(intent);
		Authorize.getInstance().onNewIntent(this, intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Authorize.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Authorize.getInstance().onAttachedToWindow();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// If JNI reports a visible web view, back closes it and the event is consumed;
			// otherwise default key handling applies.
			if (JNI.webView_show()) {
				JNI.webView_remove();
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests RGB 5-6-5 color with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the activity does not finish here; back behaviour is whatever
		// Authorize does.
		Authorize.getInstance().onBackPressed();
	}

	/**
	 * 保存状态数据
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Authorize.getInstance().onSaveInstanceState(outState);
	}

	/**
	 * 权限申请回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Authorize.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
