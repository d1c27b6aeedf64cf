package com.elnoro.classes;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Reports two gestures: a flip (onShake(Boolean)), only when built with isFlip true, and a shake
 * (onShake()).
 */
public class ShakeEventListener implements SensorEventListener {

	/* Minimum movement force to consider */
	private static final int MIN_FORCE = 10;
	/**
	 * Fixed at construction; when false, the z-gravity flip tracking below is skipped entirely.
	 */
	boolean m_isFlip = false;

	/*
	 * Number of consecutive events with a flipped gravity sign before a flip
	 * is reported
	 */
	private static final int MAX_COUNT_GZ_CHANGE = 5;

	/* Minimum times of direction change to consider shake */
	private static final int MIN_DIRECTION_CHANGE = 6;

	/*
	 * Maximum pause between direction changes until it's considered a new
	 * shake
	 */
	private static final int MAX_PAUSE_BETWEEN_DIRECTION_CHANGE = 300;

	/* Maximum allowed time for shake */
	private static final int MAX_TOTAL_DURATION_OF_SHAKE = 1000;

	/* Time when the gesture started */
	private long mFirstDirectionChangeTime = 0;

	/* Time when the last direction change received */
	private long mLastDirectionChangeTime;

	/* How many direction changes have we detected */
	private int mDirectionChangeCount = 0;

	/* The last x position */
	private float lastX = 0;

	/* The last y position */
	private float lastY = 0;

	/* The last z position */
	private float lastZ = 0;

	/* OnShakeListener that is called when shake is detected */
	private OnShakeListener mShakeListener;

	private float mGZ = 0;	
		
	private int mEventCountSinceGZChanged = 0;
	/**
	 * Interface for shake gesture.
	 */
	public interface OnShakeListener {
		
		public void onShake();
		public void onShake(Boolean isUp);
	}

	/**
	 * isFlip turns on flip detection in addition to shake detection.
	 */
	public ShakeEventListener(boolean isFlip) {
		m_isFlip=isFlip;
		
	}

	/**
	 * The listener must be set before sensor events arrive.
	 */
	public void setOnShakeListener(OnShakeListener listener) {
		this.mShakeListener = listener;
	}

	public void onSensorChanged(SensorEvent se) {
		/* Get the different acceleration axes */
		float x = se.values[0];
		float y = se.values[1];
		float z = se.values[2];
			
		if(m_isFlip) {
			
				
			/* track the sign of gravity on the z axis */
			if (mGZ == 0) {
				// Seeds the reference sign from the first nonzero z. A z of exactly 0 leaves it
				// unseeded.
				mGZ = z;
			}
			else if(mGZ*z<0){ //gravity (Z) changed			
				mEventCountSinceGZChanged++;				
				// A flip is reported only after 5 consecutive events whose z sign is opposite to
				// mGZ. The new z then becomes the reference.
				if(mEventCountSinceGZChanged==MAX_COUNT_GZ_CHANGE){
					mGZ = z;
					mEventCountSinceGZChanged=0;
					// z of -4 or more counts as up, below -4 as down. Returning skips shake
					// detection for this event.
					if(z>=-4) {
						mShakeListener.onShake(true);
						return;
					}
					else if (z<-4) {
						mShakeListener.onShake(false);
						return;
					}
				}
			}
			else {
				// One event back on the original sign cancels a partial flip count.
				if(mEventCountSinceGZChanged>0){
					mEventCountSinceGZChanged=0;
					mGZ = z;
				
				}
			}				
		}
			
		/* calculate the movement */
		float totalMovement = Math.abs(x + y + z - lastX - lastY - lastZ);
		// Compares the sum of the axes with the stored sum. Example: last values summing to 12 and
		// a current sum of 25 give 13, which exceeds 10. Stored values change only on counted
		// movements.
		if (totalMovement > MIN_FORCE) {

			/* get the time */
			long now = System.currentTimeMillis();

			/* store first movement time */
			if (mFirstDirectionChangeTime == 0) {
				// Setting both times to now makes the first movement count, since its gap is 0.
				mFirstDirectionChangeTime = now;
				mLastDirectionChangeTime = now;
			}

			/*
			 * check if the last movement was not long ago
			 */
			long lastChangeWasAgo = now - mLastDirectionChangeTime;
			if (lastChangeWasAgo < MAX_PAUSE_BETWEEN_DIRECTION_CHANGE) {

				/* store movement data */
				mLastDirectionChangeTime = now;
				mDirectionChangeCount++;

				/* store last sensor data */
				lastX = x;
				lastY = y;
				lastZ = z;

				/* check how many movements are so far */
				if (mDirectionChangeCount >= MIN_DIRECTION_CHANGE) {

					
					/* check total duration */
					long totalDuration = now - mFirstDirectionChangeTime;
					// Fires when the sixth counted movement comes less than 1000 ms after the
					// first one.
					if (totalDuration < MAX_TOTAL_DURATION_OF_SHAKE) {
						mShakeListener.onShake();
						resetShakeParameters();
					}
				}

			} else {
				// A gap of 300 ms or more starts over, and this movement itself is not counted.
				resetShakeParameters();
			}
		}
	}

	/**
	 * Sets all shake parameters to initial state.
	 */
	private void resetShakeParameters() {
		mFirstDirectionChangeTime = 0;
		mDirectionChangeCount = 0;
		mLastDirectionChangeTime = 0;
		lastX = 0;
		lastY = 0;
		lastZ = 0;
		
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
