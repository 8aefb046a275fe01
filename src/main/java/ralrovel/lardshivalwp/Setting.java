/*
 * Screen showing a preview of the background chosen by "backpos" in the "background" preferences,
 * with a button that opens Galleryac. It also hosts a banner ad and an interstitial ad, and the
 * interstitial is shown as soon as it loads. onStart decodes the preview again so that it matches
 * the stored index each time the screen returns. The pause, resume and destroy callbacks pass
 * through to the banner.
 */
package ralrovel.lardshivalwp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Setting extends Activity {
	
	Bitmap background;
	Button selectimg;
	SharedPreferences shareback;
	ImageView previewimg;
	int bpos;
	AdView mAdView;
	AdRequest myadReq;
	/**
	 * The same order as the wallpaper's list, so one "backpos" index selects the same picture in
	 * both places.
	 */
	public static Integer[] mImageIds = { R.drawable.pic_1,
			R.drawable.pic_2, R.drawable.pic_3, R.drawable.pic_4,
			R.drawable.pic_5, R.drawable.pic_6, R.drawable.pic_7,
			R.drawable.pic_8, R.drawable.pic_9, R.drawable.pic_10,
			R.drawable.pic_11, R.drawable.pic_12, R.drawable.pic_13,
			R.drawable.pic_14, R.drawable.pic_15 };
	private InterstitialAd mInterstitial = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		shareback = getSharedPreferences("background", MODE_PRIVATE);
		previewimg = findViewById(R.id.previewimg);

		// The default of 2 matches the wallpaper's default, so both show pic_3 before anything is
		// saved.
		bpos = shareback.getInt("backpos", 2);
		background = BitmapFactory.decodeResource(getResources(),
				mImageIds[bpos]);
		previewimg.setImageBitmap(background);
		selectimg = findViewById(R.id.selectgaery);

		//Banner
		mAdView = new AdView(this);
		mAdView.setAdUnitId(getResources().getString(R.string.String_idb));
		mAdView.setAdSize(AdSize.BANNER);
		// Every ToastAdListener callback has an empty body, so banner events change nothing here.
		mAdView.setAdListener(new ToastAdListener(this));


		LinearLayout layout = findViewById(R.id.adtop);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(mAdView, params);
		// The emulator is registered as a test device, so it receives test ads.
		myadReq = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("YOUR_TEST_DEVICE_ID").build();
		mAdView.loadAd(myadReq);

		//Interstitial
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(R.string.string_idI));
		mInterstitial.loadAd(new AdRequest.Builder().build());

		// Shows the interstitial as soon as it loads. The null check skips showing when
		// onBackPressed has already cleared the field.
		mInterstitial.setAdListener(new ToastAdListener(this) {

			@Override
			public void onAdLoaded() {

				super.onAdLoaded();
				if (mInterstitial != null && mInterstitial.isLoaded()) {

					mInterstitial.show();
				}

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

				super.onAdFailedToLoad(errorCode);
			}

		});
		
		selectimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i=new Intent(Setting.this,Galleryac.class);
				startActivity(i);
			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every return to this screen, for example coming back from Galleryac, so the
		// preview shows the index stored at that moment.
		bpos = shareback.getInt("backpos", 2);
		background = BitmapFactory.decodeResource(getResources(),
				mImageIds[bpos]);
		previewimg.setImageBitmap(background);
	}
	@Override
	public void onBackPressed() {
		 // With the reference cleared, an interstitial that finishes loading after the user leaves
		 // is not shown.
		 mInterstitial= null;
	        super.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mAdView.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mAdView.resume();
	}

	@Override
	protected void onDestroy() {
		// The banner is destroyed before the activity's own teardown.
		mAdView.destroy();
		super.onDestroy();
	}

}
