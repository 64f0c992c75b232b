/*
 * Full-screen dialog with no title that shows one web page in a WebView with JavaScript on. The
 * consent dialog uses it for the agreement pages, and Back walks back through earlier pages before
 * it closes the dialog.
 */
package com.fentavik;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewDialog extends Dialog {
    WebView mWebView;

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewDialog(Context context,String url) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mWebView= new WebView(context);
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new MyClient());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        setContentView(mWebView);
        // Set after setContentView so that the window fills the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // webview goback
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            // Back steps through the WebView history first. Only when there is no history does it
            // fall through and close the dialog.
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    class MyClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            Base.mActivity.runOnUiThread(new Runnable() {
                public void run(){
                }
            });
            // Returning false lets the WebView load the link itself instead of handing it to
            // another app. The posted Runnable does nothing.
            return false;
        }
    }
}
