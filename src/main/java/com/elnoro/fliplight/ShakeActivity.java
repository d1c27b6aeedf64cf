/*
 * Screen shown by the main screen on a counter. It opens the rank screen as soon as it is created.
 * An accelerometer listener is registered only while the screen is resumed and removed on pause.
 * The listener's no-argument callback opens a store developer page from resources and closes this
 * screen.
 */
package com.elnoro.fliplight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;

import com.elnoro.classes.RankActivity;
import com.elnoro.classes.ShakeEventListener;

public class ShakeActivity extends Activity {
	private SensorManager mSensorManager;
	private ShakeEventListener mSensorListener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake);
		
		mSensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		// The listener is given false on creation and receives callbacks through the handler set
		// below.
		mSensorListener = new ShakeEventListener(false);
		mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {
			@Override
			public void onShake(Boolean isUp) {
			}
			public void onShake() {
				String url = GetConstantString(R.string.google_play_developer);
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
				finish();
			}
		});
		// Started right after the layout is set, so the rank screen opens on top of this one.
		Intent i = new Intent(this, RankActivity.class);
		startActivity(i);
	}
	  @Override
	    protected void onResume(){
	        super.onResume();
	        // Registered in onResume and removed in onPause, so the sensor is read only while this
	        // screen is visible.
	        mSensorManager.registerListener(mSensorListener,mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_UI);
	    }
	 
	    @Override
	    protected void onPause(){
	        mSensorManager.unregisterListener(mSensorListener);
	        super.onPause();
	    }
	    private String GetConstantString(int s){
			return getResources().getString(s);
		}
}
