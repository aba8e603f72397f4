/*
 * Hooks that follow the Android application and activity lifecycle, so that an SDK can act at each
 * stage. The application-level calls take the base context or the Application and come in pairs,
 * one named for the moment before attaching or creating and one for the step itself. The
 * activity-level calls receive the activity concerned. A separate hook covers the splash activity.
 * Configuration, memory, activity-result and new-intent events pass through with their platform
 * arguments.
 */
package com.telmenia.sdk.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

public interface IAppLife {

    void onApplicationAttachContextBefore(Context baseContext);

    void onApplicationAttachContext(Context baseContext);

    void onApplicationCreateBefore(Application application);

    void onApplicationCreate(Application application);

    void onAttachBaseContext(Application app, Context baseContext);

    void onApplicationConfigurationChanged(Configuration newConfig);

    void onLowMemory(Context context);

    void onTrimMemory(int level);

    void onSplashCreate(Activity splashActivity);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onDestroy(Activity activity);

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);
}
