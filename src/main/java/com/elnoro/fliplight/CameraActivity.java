/*
 * Runs the torch through the Camera API. onResume opens the camera, turns the torch on and
 * registers a ShakeEventListener on the accelerometer, and onPause undoes these steps in reverse
 * order. The listener calls back with a flip, which sets the torch to face up or face down, or
 * with a shake, which toggles it when the stored shake setting allows. mCamera and mIsLightOn are
 * shared by those callbacks and SetLight, which is only reached while the camera is open.
 */
package com.elnoro.fliplight;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.elnoro.classes.ShakeEventListener;
import com.elnoro.utils.util_sharedprf;

/**
 * The flashlight: the torch is on while this screen is in front. A flip turns it on face up and
 * off face down, and a shake toggles it when the shake setting is on.
 */
public class CameraActivity extends Activity {
	private SensorManager mSensorManager;
	private ShakeEventListener mSensorListener;
	/**
	 * Opened in onResume, then released and set to null in onPause, so SetLight may only run
	 * between the two.
	 */
	private Camera mCamera = null;
	/**
	 * The last mode SetLight applied; a shake toggles from this value.
	 */
	private boolean mIsLightOn = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_camera);

		findViewById(R.id.id_light_off).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// RESULT_OK closes the main screen as well.
				setResult(RESULT_OK);
				finish();
			}
		});

		mSensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		// The flip setting is read once here and handed to the listener, so a change only takes
		// effect when the screen is created again; it defaults to true when never stored.
		mSensorListener = new ShakeEventListener(util_sharedprf.GetBooleanSharedPreferences(this, GetConstantString(R.string.PRF_IS_FLIP), true));
		mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {
			@Override
			public void onShake(Boolean isUp) {
				SetLight(isUp);
			}
			public void onShake() {
				// The shake setting is read on every shake and defaults to false, so turning it on
				// applies at once.
				if(util_sharedprf.GetBooleanSharedPreferences(CameraActivity.this, GetConstantString(R.string.PRF_IS_SHAKE), false)){
					SetLight(!mIsLightOn);
				}
			}
		});
	}

	@Override
	protected void onResume(){
		super.onResume();
		mCamera = Camera.open();
		// The torch goes on each time the screen comes to the front, whatever state it had when
		// paused.
		SetLight(true);
		mSensorManager.registerListener(mSensorListener,mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause(){
		// The listener is unregistered first, so no sensor callback can reach SetLight after
		// mCamera is set to null below.
		mSensorManager.unregisterListener(mSensorListener);
		SetLight(false);
		mCamera.release();
		mCamera = null;
		super.onPause();
	}

	/**
	 * Reads the current parameters, changes only the flash mode and writes them back. It then
	 * records the new state for the shake toggle.
	 */
	private void SetLight(boolean isOn){
		Camera.Parameters params = mCamera.getParameters();
		params.setFlashMode(isOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
		mCamera.setParameters(params);
		mIsLightOn = isOn;
	}

	private String GetConstantString(int s){
		return getResources().getString(s);
	}
}
