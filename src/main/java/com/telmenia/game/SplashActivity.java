/*
 * Gates the game launch behind a privacy consent dialog, then hands off to the game screen.
 * onCreate reads a stored consent flag. If the flag is unset, it shows a non-cancelable dialog
 * whose buttons call onClickAgree or onClickDisagree; otherwise it goes straight to
 * initPermissions. Both paths reach initOaid, whose callback calls startGame, which records a
 * first-launch flag and replaces this activity with GameActivity. The permission panel and the
 * settings-screen round trip re-enter the same initOaid path once the user acts on them.
 */
package com.telmenia.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmenia.authorize.Authorize;
import com.telmenia.utils.JNI;
import com.telmenia.utils.PermissionUtils;
import com.telmenia.utils.UUID;
import com.telmenia.utils.Util;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SplashActivity extends Activity {
	private static final String TAG = "##SplashActivity";
	/**
	 * Privacy dialog built in showPrivacy; both click handlers dismiss it, so they rely on
	 * showPrivacy having run first.
	 */
	private Dialog dialog;
	/**
	 * Holds the dialog text with its link spans; checkAutoLink replaces it on each call, and
	 * setClickableSpan writes the color span straight into it.
	 */
	private SpannableStringBuilder ssb;
	private static final String SHARE_PREFERENCES="GameSharedPreferences";
	/**
	 * Request code for the app-settings screen opened by permissionOnClick; onActivityResult
	 * matches on it to retry initPermissions.
	 */
	private int REQUEST_CODE_ASK_PERMISSIONS = 123;
	private boolean gAgree = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_splash);
		// The flag defaults to false, so a fresh install, or one with cleared data, always sees
		// the dialog.
		SharedPreferences preferences = getSharedPreferences("userAgreementResult",Context.MODE_PRIVATE);
		if(preferences.getBoolean("userAgreementResult", false) ==false)
		{
			showPrivacy();
		}else {
			initPermissions();
		}

	}

	private void initPermissions() {
		initOaid();
	}

	private void initOaid() {
		// Only the callback moves the flow on: startGame runs once onComplete fires, whatever code
		// it reports, so the code is logged but never checked.
		UUID.initMiitSdk(SplashActivity.this, getApplication().getPackageName(), new UUID.OaidRspListener() {
			@Override
			public void onComplete(final int code) {
				Log.e("SplashActivity", "oaid init, code = " + code);
				startGame();
			}
		});
	}

	/**
	 * Click handler for the dialog's agree button. It saves consent with apply, which writes
	 * asynchronously, then continues the launch without waiting for the write.
	 */
	public void onClickAgree(View view){

		dialog.dismiss();

		SharedPreferences mSharedPreferences = getSharedPreferences(
				"userAgreementResult", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putBoolean("userAgreementResult", true);
		editor.apply();

		initPermissions();
	}

	/**
	 * Ends the whole process without storing consent, so the dialog shows again on the next
	 * launch.
	 */
	public void onClickDisagree(View view){

		dialog.dismiss();
		Process.killProcess(Process.myPid());
	}

	private void showPrivacy() {

		View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show,null);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		// The layout's own text is read back and rewrapped with link spans; LinkMovementMethod is
		// what lets those spans receive taps.
		tv_content.setText(checkAutoLink(tv_content.getText().toString()));
		tv_content.setMovementMethod(LinkMovementMethod.getInstance());
		dialog = new AlertDialog.Builder(this).setView(view).create();

		dialog.show();
		// Non-cancelable, so back presses and outside touches cannot close the dialog without a
		// choice.
		dialog.setCancelable(false);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Sized to 90% of screen width and 62% of screen height using integer division, e.g. a
		// 1080x2340 screen gives 972x1450 px.
		params.width = dm.widthPixels * 90 / 100;
		params.height = dm.heightPixels * 62 / 100;

		dialog.getWindow().setAttributes(params);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	/**
	 * 设置Span
	 */
	private CharSequence checkAutoLink(String msg){
		// Each match of the first pattern links to serviceUrl and each match of the second links
		// to privacyUrl.
		String url_privacy = Util.getSDKConfigForKey(this,"privacyUrl");
		String url_user = Util.getSDKConfigForKey(this,"serviceUrl");

		ssb = new SpannableStringBuilder(msg);
		Pattern pattern_uesr_protocol = Pattern.compile("《用户协议》");
		Matcher matcher_user_protocol = pattern_uesr_protocol.matcher(ssb);
		// Each occurrence gets its own span pair, so a repeated phrase is linked every time; with
		// no matches the text stays plain.
		while (matcher_user_protocol.find()){
			setClickableSpan(ssb,matcher_user_protocol,url_user);
		}
		Pattern pattern_privacy = Pattern.compile("《隐私政策》");
		Matcher matcher_privacy = pattern_privacy.matcher(ssb);
		while (matcher_privacy.find()){
			setClickableSpan(ssb,matcher_privacy,url_privacy);
		}
		return ssb;
	}

	private void setClickableSpan(SpannableStringBuilder spannable,Matcher matcher,final String url){
		// The span range comes from the current match. The color span is exclusive at both ends,
		// while the click span is exclusive-inclusive, so text inserted right after a link would
		// join the click span but not the color.
		int start_1 = matcher.start();
		int end_1 = matcher.end();
		ClickableSpan privace = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(true);
			}
		};
		ssb.setSpan(new ForegroundColorSpan(0xFFFF7E00),start_1,end_1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(privace, start_1, end_1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.i(TAG, "onRequestPermissionsResult:" + requestCode);
		// Only the launch-permission request is handled; an empty permissions array is ignored and
		// leaves the screen as it is.
		if (requestCode != PermissionUtils.REQUEST_LAUNCH_PERMISSIONS_CODE) {
			return;
		}
		if (permissions != null && permissions.length != 0) {
			boolean success = PermissionUtils.onRequestPermissionsResult(this, permissions, grantResults, Authorize.getInstance().getLaunchPerimissionMap(this));
			// Granted permissions resume the launch; a denial shows the explanation panel instead.
			if (success) {
				initOaid();
			} else {
				Log.i(TAG, "onRequestPermissionsResult:授权失败");
				showPermissionView();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning from the settings screen retries the launch, whatever resultCode says.
		if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
			initPermissions();
		}
	}

	private void startGame() {
		SharedPreferences prefs = getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
		boolean permissionRequested = prefs.getBoolean("permissionsRequested", false);
		// The stored flag makes JNI.FIRST_LAUNCH true only on the first game start after install
		// or a data clear.
		if (!permissionRequested) {
			//第一次启动
			JNI.FIRST_LAUNCH = true;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("permissionsRequested", true);
			editor.apply();
		}
		startActivity(new Intent(SplashActivity.this, GameActivity.class));
		// finish removes this screen, so going back from the game does not return here.
		finish();
	}

	private void showPermissionView() {
		RelativeLayout permissionView = (RelativeLayout) findViewById(R.id.permission_view);
		permissionView.setVisibility(View.VISIBLE);

		Map<String, Map<String, String>> permissionMap = PermissionUtils.getPermissionInfoMap(this, Authorize.getInstance().getLaunchPerimissionMap(this));
		// A null or empty map leaves the panel visible with no rows.
		if (permissionMap == null || permissionMap.isEmpty()) {
			return;
		}
		for (Map<String, String> pInfo : permissionMap.values()) {
			// Entries that lack a title or content are skipped rather than shown half-filled.
			if (pInfo.isEmpty()) {
				continue;
			}
			String title = pInfo.get("title");
			String content = pInfo.get("content");
			if (title == null || content == null) {
				continue;
			}

			LinearLayout infoView = (LinearLayout) findViewById(R.id.permission_info_view);
			LinearLayout child = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.permission_item, null);
			if (child != null) {
				TextView text_title = (TextView) child.findViewById(R.id.text_title);
				text_title.setText(title);
				TextView text_content = (TextView) child.findViewById(R.id.text_content);
				text_content.setText(content);
				infoView.addView(child);
			}
		}
	}

	@Override
	protected void onResume() {
		Log.d(TAG, "onResume");
		super.onResume();
	}

	@Override
	protected void onPause() {
		Log.d(TAG, "onPause");
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		Log.d(TAG, "onDestroy");
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home key events are reported as handled; every other key goes to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


	/**
	 * Click handler for the permission panel. It hides the panel and clears its rows so a later
	 * showPermissionView does not duplicate them. If requesting is still allowed, it asks again
	 * and continues directly when there is nothing to wait for. Otherwise it opens this app's
	 * system settings page and resumes in onActivityResult.
	 */
	public void permissionOnClick(View view) {
		Log.i(TAG, "permissionOnClick");
		RelativeLayout permissionView = (RelativeLayout) findViewById(R.id.permission_view);
		permissionView.setVisibility(View.GONE);
		LinearLayout infoView = (LinearLayout) findViewById(R.id.permission_info_view);
		infoView.removeAllViews();

		if (!PermissionUtils.noRequestPermission) {
			boolean iswating = PermissionUtils.requestPermissions(this, Authorize.getInstance().getLaunchPerimissionMap(this), PermissionUtils.REQUEST_LAUNCH_PERMISSIONS_CODE, true);
			if (!iswating) {
				initOaid();
			}
		} else {
			Intent intent = new Intent();
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.fromParts("package", this.getPackageName(), null));
			startActivityForResult(intent, REQUEST_CODE_ASK_PERMISSIONS);
		}
	}
}
