package com.lanvevio.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvevio.m.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * The rules of the draw (getLuckDrawRule): a banner and the text.
 */
public class LotteryRuleAct extends BaseActivity {
	String bannerUrl, content;
	ImageView bannerView;
	TextView contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_lottery_rule);
		setTitleRes(R.string.lottery_rule_title);
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.title_null, new LotteryRuleCloseListener(this));
		bannerView = (ImageView) findViewById(R.id.lottery_rule_banner);
		contentView = (TextView) findViewById(R.id.lottery_rule_content);
		showProgress("", getString(R.string.progress_msg_waitting), true, true);
		new LotteryRuleTask(this).execute();
	}

	private File bannerFile() {
		return new File(getCacheDir(), "lottery_banner");
	}

	/**
	 * Off the main thread: keeps the banner in the cache; "drawing" names the url of the banner
	 * kept, which is fetched again only when the url changes.
	 */
	static void loadBanner(LotteryRuleAct act, String url, String drawing) {
		if (url.length() == 0) {
			return;
		}
		try {
			if (!url.equals(drawing) || !act.bannerFile().exists()) {
				InputStream in = new URL(url).openStream();
				FileOutputStream out = new FileOutputStream(act.bannerFile());
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
				}
				out.close();
				in.close();
				act.getPrefs().edit().putString("drawing", url).commit();
			}
			act.bannerUrl = url;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void showContent(LotteryRuleAct act, String content, String drawing) {
		act.content = content;
	}

	/** The banner kept by loadBanner. */
	Bitmap loadBitmap(String url) {
		return BitmapFactory.decodeFile(bannerFile().getPath());
	}
}
