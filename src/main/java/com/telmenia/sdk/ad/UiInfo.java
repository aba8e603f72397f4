/*
 * Holds an ad's layout settings read from a JSON object: size and position as fractions of a
 * container, plus a style string, a close flag, a last-ad flag and a refresh time. The JSON
 * constructor fills the fields at once, or an empty instance can be filled later with
 * parsingUiInfo. Both getRect overloads turn the fractions into a pixel Rect, one using a view's
 * measured size and one using given dimensions, and both measure the vertical offset up from the
 * bottom edge.
 */
package com.telmenia.sdk.ad;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import org.json.JSONObject;

public class UiInfo {
    public UiInfo() {
    }

    public UiInfo(JSONObject uiInfo) {
        parsingUiInfo(uiInfo);
    }

    /**
     * A null object leaves every field unchanged. Missing keys do not throw: optDouble gives NaN,
     * optBoolean gives false and optInt gives 0. A NaN scale later casts to 0 in getRect.
     */
    public void parsingUiInfo(JSONObject uiInfo) {
        if(uiInfo == null){
            return;
        }
        setWidthScale(uiInfo.optDouble("widthScale"));
        setHeightScale(uiInfo.optDouble("heightScale"));
        setxScale(uiInfo.optDouble("xScale"));
        setyScale(uiInfo.optDouble("yScale"));
        setAdStyleInfo(uiInfo.optString("adStyleInfo"));
        setNeedClose(uiInfo.optBoolean("needClose"));
        setIsShowLastAd(uiInfo.optBoolean("isShowLastAd"));
        setRefreshTime(uiInfo.optInt("refreshTime"));
    }
    public void setWidthScale(double widthScale){
        this.widthScale = widthScale;
    }

    public void setHeightScale(double heightScale){
        this.heightScale = heightScale;
    }

    public void setxScale(double xScale){
        this.xScale = xScale;
    }

    public void setyScale(double yScale){
        this.yScale = yScale;
    }
    public void setAdStyleInfo(String adStyleInfo){
        this.adStyleInfo = adStyleInfo;
    }

    public void setNeedClose(boolean needClose)
    {
        this.needClose = needClose;
    }

    public void setIsShowLastAd(boolean isShowLastAd)
    {
        this.isShowLastAd = isShowLastAd;
    }

    public double getWidthScale()
    {
        return widthScale;
    }

    public double getHeightScale()
    {
        return heightScale;
    }

    public double getxScale()
    {
        return xScale;
    }

    public double getyScale()
    {
        return yScale;
    }

    public String getAdStyleInfo()
    {
        return adStyleInfo;
    }

    public boolean getNeedClose()
    {
        return needClose;
    }

    public boolean getIsShowLastAd()
    {
        return isShowLastAd;
    }
    /**
     * The four scales are fractions of the container's width or height, so 0.5 means half of it.
     */
    private double widthScale = 0.0f;
    private double heightScale = 0.0f;
    private double xScale = 0.0f;
    private double yScale = 0.0f;
    private boolean needClose = false;
    private String adStyleInfo;
    private boolean isShowLastAd = false;
    private int refreshTime;

    public void setRefreshTime(int refreshTime){
        this.refreshTime = refreshTime;
    }

    public int getRefreshTime(){
        return refreshTime;
    }

    public Rect getRect(Activity activity, View mainView) {
        DisplayMetrics metrics = new DisplayMetrics();

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        } else{
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }

        // The size comes from mainView's last measure pass, so calling this before layout gives 0
        // for both and an empty Rect at 0,0.
        int width = mainView.getMeasuredWidth();
        int height = mainView.getMeasuredHeight();
        // Example with a 500x1000 view, widthScale 0.5, heightScale 0.2, xScale 0.1 and yScale
        // 0.1: left 50, right 300, top 1000-100-200=700, bottom 900, leaving 100 px below the ad.
        int adWidth = (int) (width * widthScale);
        int adHeight = (int)(height * heightScale);
        int adLeft = (int) (width* xScale);
        // yScale is measured from the bottom edge
        int adTop =  (int)(height - height * yScale - height * heightScale);

        Rect result = new Rect();
        result.left = adLeft;
        result.right = adLeft + adWidth;
        result.top = adTop;
        result.bottom = adTop + adHeight;
        return result;
    }

    /**
     * Uses the same arithmetic with the given dimensions. Each product is truncated toward zero
     * before it is added, so right is exactly adLeft plus adWidth.
     */
    public Rect getRect(int screenWidth, int screenHeight) {
        int width = screenWidth;
        int height = screenHeight;
        int adWidth = (int) (width * widthScale);
        int adHeight = (int)(height * heightScale);
        int adLeft = (int) (width* xScale);
        int adTop =  (int)(height - height * yScale - height * heightScale);

        Rect result = new Rect();
        result.left = adLeft;
        result.right = adLeft + adWidth;
        result.top = adTop;
        result.bottom = adTop + adHeight;
        return result;
    }
}
