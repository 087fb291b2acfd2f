package com.pridatec.pomegranateproperty.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.base.BaseActivity;

/**
 * Shows the extra "title" in the title bar and loads the extra "url" in a WebView.
 */
public class WebViewActivity extends BaseActivity {

    private TextView titleName;
    private WebView webView;

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_web_view);
        titleName = findView(R.id.title_name);
        webView = findView(R.id.web_view);
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void setOthers() {
        titleName.setText(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
