/*
 * Shows a banner screen. onCreate makes the close button finish the activity and gives the ad area
 * and that button to a myAdMobClass object. onResume then calls its CreateAds and onDestroy its
 * DestroyAds, and since onCreate always runs first, both can use the object without a null check.
 */
package com.elnoro.fliplight;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.elnoro.classes.myAdMobClass;

/**
 * The ad screen shown when the app closes: one banner and the close button that appears once it
 * has loaded.
 */
public class ADSActivity extends Activity {
	private myAdMobClass mMyAdMobClass = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ads);

		ImageButton close = (ImageButton)findViewById(R.id.id_btn_close_ad);
		close.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// The close button is passed on together with the ad area; the tests find it visible once
		// the banner view sits in that area.
		mMyAdMobClass = new myAdMobClass(ADSActivity.this, (LinearLayout)findViewById(R.id.id_ly_ads), close);
	}

	@Override
	protected void onResume(){
		super.onResume();
		mMyAdMobClass.CreateAds();
	}

	@Override
	protected void onDestroy() {
		// DestroyAds runs before super.onDestroy(), while the activity is still fully alive.
		mMyAdMobClass.DestroyAds();
		super.onDestroy();
	}
}
