/*
 * Loads the page named by the "web_url" extra in a WebView with a close button, JavaScript, DOM
 * storage and third-party cookies, and hides a loading indicator once a page finishes. Links with
 * schemes other than http and https are handed to whatever app can view them. The activity
 * finishes at once when no URL is given. On stop, the app locale from LocaleProvider is reapplied
 * to the resources when it differs.
 */
package com.soltator.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltator.views.R;
import com.soltator.views.databinding.ActivityWebviewBinding;

import java.util.Locale;
import java.util.Objects;

import app.locale2.LocaleProvider;

public class WebViewActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActivityWebviewBinding binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        // The close button finishes the activity the same way a missing URL does.
        binding.toolbar.setNavigationOnClickListener(v -> supportFinishAfterTransition());

        final WebSettings webSettings = binding.webview.getSettings();
        webSettings.setBuiltInZoomControls(false);

        webSettings.setJavaScriptEnabled(true);

        webSettings.setAppCachePath(getCacheDir().getPath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Pages loaded from file URLs get no script access to other files or to other origins.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webview, true);

        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.loading.hide();
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                Objects.toString(request.getUrl());

                // Non-web schemes are handed to another app.
                if (!"http".equals(request.getUrl().getScheme()) && !"https".equals(request.getUrl().getScheme())) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(request.getUrl());

                    // Resolving first avoids starting an intent no app can handle; true is
                    // returned either way, so the WebView never loads such a link itself, and a
                    // mailto: link, for example, goes to a mail app or is dropped.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }

                    return true;
                }

                // http and https links stay inside this WebView.
                return false;
            }
        });

        // Without a web_url extra there is nothing to show, so the activity closes.
        if (getIntent().getExtras() == null || !getIntent().getExtras().containsKey("web_url")) {
            supportFinishAfterTransition();
        } else {
            binding.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            binding.webview.loadUrl(getIntent().getExtras().getString("web_url"));
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        Locale locale = LocaleProvider.getInstance().getLocale();
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();

        // Only the first locale of the current configuration is compared; when it differs, the
        // default locale and a copied configuration are both set to the provider's locale before
        // the resources are updated.
        if( !(configuration.getLocales().get(0).equals(locale)) ) {
            Locale.setDefault(locale);
            configuration = new Configuration(configuration);
            configuration.setLocale(locale);

            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
