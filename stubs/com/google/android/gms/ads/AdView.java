// Stand-in for the ad service's banner: no network; a load ends a moment later on the main thread,
// and the loaded banner is a plain grey band of its ad size's height. A load waits while the banner is
// paused and is dropped when it is destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
	private AdSize adSize;
	private AdListener listener;
	private boolean loaded;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable pending;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		pending = new Runnable() {
			public void run() {
				pending = null;
				loaded = true;
				setBackgroundColor(0xff9e9e9e);
				requestLayout();
				if (listener != null) listener.onAdLoaded();
			}
		};
		handler.post(pending);
	}

	public void pause() {
		handler.removeCallbacks(pending);
	}

	public void resume() {
		handler.removeCallbacks(pending);
		if (pending != null) handler.post(pending);
	}

	public void destroy() {
		handler.removeCallbacks(pending);
		pending = null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float dp = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (adSize.width * dp), widthMeasureSpec),
				loaded ? (int) (adSize.height * dp) : 0);
	}
}
