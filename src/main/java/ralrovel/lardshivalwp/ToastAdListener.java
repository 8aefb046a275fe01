/*
 * AdListener that keeps a Context and leaves every callback without effect; Setting subclasses it
 * to show its interstitial.
 */
package ralrovel.lardshivalwp;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {

	private Context mContext;

	public ToastAdListener(Context context) {

		mContext = context;

	}
	@Override
	public void onAdLoaded() {

	}



	@Override
	public void onAdFailedToLoad(int errorCode) {

		// Every error code falls to the default branch and returns.
		switch (errorCode) {

			default:
				return;

		}

	}

	@Override
	public void onAdOpened() {

	}

	@Override
	public void onAdClosed() {

	}

	@Override
	public void onAdLeftApplication() {

	}


}
