/*
 * Shows a single web page over the activity at a position and size given as fractions of the
 * screen. The constructor adds a full-screen LinearLayout to the activity's content once.
 * displayWebView replaces any current WebView inside that layout, updateURL loads a new address
 * into the existing view, and removeWebView tears the view down. All view work is posted to the UI
 * thread. One progress dialog is created on the first display, shown while a page loads, and
 * dismissed when a page finishes or the view is removed.
 */
package com.telmenia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class Webview {
    private Activity context = null;
    private WebView m_webView = null;
    private ProgressDialog m_progressBar = null;
    private LinearLayout m_webLayout = null;
    /**
     * Needs a live activity; the overlay layout stays in its content view for the object's
     * lifetime, and only its child WebView changes.
     */
    public Webview(Activity a)
    {
        context = a;
        m_webLayout = new LinearLayout(context);
        context.addContentView(m_webLayout,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    }
    /**
     * True while a WebView made by displayWebView has not yet been removed.
     */
    public boolean displayWebview()
    {
        return m_webView != null;
    }

    public void displayWebView(final String url,final float x,final float y,final float width,final float height)
    {
        context.runOnUiThread(new Runnable() {
            public void run() {
                // The old view is detached and destroyed before the new one is made, so the layout
                // holds at most one WebView.
                if(m_webView!=null) {
                    m_webLayout.removeView(m_webView);
                    m_webView.destroy();
                    m_webView = null;
                }

                m_webView = new WebView(context);
                m_webLayout.addView(m_webView);
                if(m_progressBar==null)
                    m_progressBar = ProgressDialog.show(context, null,"疯狂加载中...");
                else
                    m_progressBar.show();

                DisplayMetrics metric = new DisplayMetrics();
                context.getWindowManager().getDefaultDisplay().getMetrics(metric);
                // The cast holds because addView into a LinearLayout gives the child LinearLayout
                // params. The fractions scale the screen size: for example, x 0.1 and width 0.8 on
                // a 1080-pixel-wide screen give a 108-pixel margin and an 864-pixel width.
                LinearLayout.LayoutParams params =(LinearLayout.LayoutParams)m_webView.getLayoutParams();
                params.leftMargin = (int)(metric.widthPixels*x);
                params.topMargin = (int)(metric.heightPixels*y);
                params.width = (int)(metric.widthPixels*width);
                params.height = (int)(metric.heightPixels*height);
                m_webView.setLayoutParams(params);
                // Colour 0 is fully transparent, so whatever lies underneath shows through until
                // the page paints.
                m_webView.setBackgroundColor(0);
                m_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                m_webView.getSettings().setAppCacheEnabled(false);
                m_webView.getSettings().setJavaScriptEnabled(true);

                m_webView.requestFocus();
                m_webView.loadUrl(url);

                m_webView.setWebViewClient(new WebViewClient() {
                    // Loading the URL here and returning true keeps link navigation inside this
                    // view instead of handing it to another app.
                    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                        view.loadUrl(url);
                        return true;
                    }
                    public void onPageFinished(WebView view, final String url) {
                        if(m_progressBar!=null && m_progressBar.isShowing())
                            m_progressBar.dismiss();
                    }

                    // The error description is shown in a dialog whose OK button only closes it.
                    public void onReceivedError(WebView view, int errorCode, final String description, final String failingUrl) {
                        AlertDialog a = new AlertDialog.Builder(context).create();
                        a.setTitle("出错啦");
                        a.setMessage(description);
                        a.setButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        a.show();
                    }
                });
            }
        });
    }
    public void updateURL(final String url)
    {
        context.runOnUiThread(new Runnable() {
            public void run() {
                if(m_webView!=null)
                {
                    if(m_progressBar!=null)
                        m_progressBar.show();
                    m_webView.loadUrl(url);
                }
                else {
                    // With no view to load into, a still-visible progress dialog is closed
                    // instead.
                    if(m_progressBar!=null && m_progressBar.isShowing())
                        m_progressBar.dismiss();
                }
            }
        });
    }
    public void removeWebView()
    {
        context.runOnUiThread(new Runnable() {
            public void run() {
                // Any exception during teardown is caught and dropped, so callers never see a
                // failure from this method.
                try {
                    if(m_webView!=null)
                    {
                        if(m_webLayout!=null)
                            m_webLayout.removeView(m_webView);
                        m_webView.destroy();
                        m_webView = null;
                    }
                    if(m_progressBar!=null)
                        m_progressBar.dismiss();
                } catch (Exception e) { }
            }
        });
    }


}
