/*
 * Shows one of two legal pages in a WebView, under a title bar with a back button. show() puts the
 * requested page type into an intent extra. assignObjects() reads it back and picks the URL and
 * title. prepareUI() then shows that title and loads that URL, so it depends on fields that
 * assignObjects() has already set.
 */
package com.weldarel.dsasta.controller.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseActivity;

public class AgreementsWebActivity extends BaseActivity implements View.OnClickListener {
    public static final String OPEN_TERMS_AND_CONDITIONS = "open.terms.and.conditions";
    public static final String OPEN_PRIVACY_POLICY = "open.privacy.policy";
    /**
     * The key comes from getNewExtraId(). show() and assignObjects() both use this one field, so
     * the value written is the value read.
     */
    private static final String extraPageType = getNewExtraId();
    @BindView(R.id.ibBack)
    ImageButton ibBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;
    private String pageUrl;
    private String pageTitle;

    public static void show(FragmentActivity activity, String pageType) {
        Intent intent = new Intent(activity, AgreementsWebActivity.class);
        intent.putExtra(extraPageType, pageType);
        activity.startActivity(intent);
    }

    @Override
    public void assignObjects() {
        String pageType = getIntent().getStringExtra(extraPageType);
        // Only an exact match with OPEN_PRIVACY_POLICY picks the privacy page.
        // OPEN_TERMS_AND_CONDITIONS, and any other string, falls to the terms page. The extra is
        // expected to be present, as show() always sets it.
        if (pageType.equals(AgreementsWebActivity.OPEN_PRIVACY_POLICY)) {
            // Privacy
            this.pageUrl = "https://www.company.example/en/legal/privacy-policy.html";
            this.pageTitle = getString(R.string.agreements_web_activity_privacy_policy_title);
        } else {
            // Terms and conditions
            this.pageUrl = "https://www.company.example/en/legal/terms-of-use.html";
            this.pageTitle = getString(R.string.agreements_web_activity_terms_and_conditions_title);
        }
    }

    @Override
    public void setListeners() {
        ibBack.setOnClickListener(this);
    }

    @Override
    public void prepareUI() {
        tvTitle.setText(pageTitle);
        // The custom client is installed before loadUrl, so it already applies to the first page
        // load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String callingUrl) {
                // Returning false lets this WebView load every link tapped inside the page itself,
                // instead of handing it to another app.
                return false;
            }
        });
        webView.loadUrl(pageUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreements_web;
    }

    @Override
    public void onClick(View v) {
        // View onClick
        if (ibBack == v) {
            finish();
        }
    }
}
