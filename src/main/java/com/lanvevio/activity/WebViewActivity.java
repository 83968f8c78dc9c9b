/*
 * Screen that shows one web page in a WebView, with the URL and title taken from the intent
 * extras. JavaScript is on and link clicks load in the same view. Downloads are handed to another
 * app through ACTION_VIEW, and load progress shows as a percentage until it reaches 100. Back
 * walks the page history before closing the screen.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanvevio.m.R;

public class WebViewActivity extends BaseActivity implements android.view.View.OnClickListener{

	/**
	 * Title passed in by the starter; when it is non-empty, the title bar follows each page's own
	 * title as pages load.
	 */
	String title = "";
	private WebView webView;
	TextView loadingView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_webview);
		// Both extras are read through getExtras() with no null check, so the starting intent must
		// carry a title and a url.
		title = getIntent().getExtras().getString("title");
		setTitleText(title);
		loadingView = (TextView)findViewById(R.id.tvLoad);
		setTitleBar(R.id.tv_left, R.drawable.back,
				R.string.title_null, this);
		webView = (WebView) findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webView.setHorizontalScrollBarEnabled(true);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
		String url = getIntent().getExtras().getString("url");
		webView.loadUrl(url);
		//支持下载
		webView.setDownloadListener(new DownloadListener() {       
		    @Override       
		    public void onDownloadStart(String url, String userAgent,       
		                    String contentDisposition, String mimetype,       
		                    long contentLength) {       
		        WebViewActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));       
		           
		    }       
		});
	}
	/**
	 * Field initialisers run before onCreate, so this client already exists when setWebViewClient
	 * is called.
	 */
	WebViewClient webViewClient = new WebViewClient(){
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
		    // Each navigation is loaded into this same WebView and reported as handled, so link
		    // clicks stay here instead of going to a browser.
		    view.loadUrl(url);
		    return true;
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// At page start, view.getTitle() may still hold the previous page's title;
			// onReceivedTitle updates it again once the new title arrives.
			if(!"".equals(title)){
				setTitleText(view.getTitle());
			}
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
		

	};
	WebChromeClient webChromeClient = new WebChromeClient(){
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// For example, progress 45 shows "45%". At 100 the label is hidden, and nothing here
			// makes it visible again for later pages.
			loadingView.setText(newProgress+"%");
			if(newProgress == 100){
				loadingView.setVisibility(View.GONE);
			}
		}
		
		@Override
		public void onReceivedTitle(WebView view, String t) {
			super.onReceivedTitle(view, t);
			if(!"".equals(title)){
				setTitleText(view.getTitle());
			}
		}
		
	};

	@Override
	public void onBackPressed() {
		// Back steps through the page history first and finishes the screen only when there is no
		// history left.
		if (webView.canGoBack()) {
		    webView.goBack(); // goBack()表示返回webView的上一页面
		     

		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The left title-bar button closes the screen at once, without walking back through the
		// page history.
		case R.id.tv_left:
			finish();
			break;

		default:
			break;
		}
		
	}
}
