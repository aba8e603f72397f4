/*
 * Holds one shared set of five RelativeLayout containers, one each for native, banner, splash,
 * native-banner and native-template ads, behind a lazily created singleton. Each getter returns
 * null until its setter has been called. A setter replaces the previous container and does not
 * detach it, so whoever sets a container keeps it attached to the view tree.
 */
package com.telmenia.sdk.ad;

import android.widget.RelativeLayout;

public class AdHelper {

    private RelativeLayout mNativeContainer;
    private RelativeLayout mBannerContainer;
    private RelativeLayout mSplashContainer;
    private RelativeLayout mNativeBannerContainer;
    private RelativeLayout mNativeTemplateContainer;

    private static AdHelper sInstance;

    private AdHelper () {}

    /**
     * The instance is created on the first call, and every later call returns that same object, so
     * containers set anywhere are seen everywhere.
     */
    public static AdHelper getInstance () {
        if (sInstance == null) {
            sInstance = new AdHelper();
        }
        return sInstance;
    }

    public RelativeLayout getBannerContainer() {
        return mBannerContainer;
    }

    public void setBannerContainer(RelativeLayout mBannerContainer) {
        this.mBannerContainer = mBannerContainer;
    }

    public RelativeLayout getSplashContainer() {
        return mSplashContainer;
    }

    public void setSplashContainer(RelativeLayout mSplashContainer) {
        this.mSplashContainer = mSplashContainer;
    }

    public RelativeLayout getNativeContainer() {
        return mNativeContainer;
    }

    public void setNativeContainer(RelativeLayout mNativeContainer) {
        this.mNativeContainer = mNativeContainer;
    }

    public RelativeLayout getNativeBannerContainer() {
        return mNativeBannerContainer;
    }

    public void setNativeBannerContainer(RelativeLayout mNativeBannerContainer) {
        this.mNativeBannerContainer = mNativeBannerContainer;
    }

    public RelativeLayout getNativeTemplateContainer() {
        return mNativeTemplateContainer;
    }

    public void setNativeTemplateContainer(RelativeLayout mNativeTemplateContainer) {
        this.mNativeTemplateContainer = mNativeTemplateContainer;
    }
}
