/*
 * Opens a page inside the app's WebView. The toolbar is titled from the name extra, JavaScript is
 * enabled, and the page comes from the url extra.
 */
package com.velmero.encyclopedias.ui.mime.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.databinding.ActivityWebBinding;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;

/** Shows the "url" extra's page under a toolbar titled with the "name" extra. */
public class WebActivity extends WrapperBaseActivity<ActivityWebBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_web);
    }

    @Override
    public void initView() {
        initToolBar(getIntent().getStringExtra("name"));
        binding.webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes the WebView load followed links itself instead of handing
        // them to another app.
        binding.webview.setWebViewClient(new WebViewClient());
        binding.webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
    }
}
