/*
 * Main screen of the app. It keeps a single instance per task, forces full brightness and the
 * saved language, and binds toggles that store flip and shake settings as boolean preferences. The
 * pro flag read from preferences decides whether shake can be enabled, whether the upgrade button
 * shows and whether ads are created or destroyed. Launching the light with a request code lets
 * onActivityResult mark that the light was used. onDestroy then advances a persisted counter that
 * decides when to show an ads or shake screen to non-pro users.
 */
package com.elnoro.fliplight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.elnoro.classes.RankActivity;
import com.elnoro.classes.UpgradeActivity;
import com.elnoro.classes.myAdMobClass;
import com.elnoro.utils.util_Language;
import com.elnoro.utils.util_screen;
import com.elnoro.utils.util_sharedprf;

public class MainActivity extends Activity {
	/**
	 * Request code used when starting the light screen and checked in onActivityResult.
	 */
	public static final int ACTIVITY_CODE_SHAKE = 10; 
	
	private myAdMobClass mMyAdMobClass = null;
	private LinearLayout mView_ADMobLayout;
	private ImageButton mView_ADMobClose;
  	/**
  	 * Set only when the light screen returns. onDestroy updates the counter only when this is set.
  	 */
  	private Boolean isFinishFromFlash = false;
  	private Boolean m_isPro = false;
  	
	@Override
	 protected void onCreate(Bundle savedInstanceState) { 
	  super.onCreate(savedInstanceState); 
	  
	  // A launcher intent that reaches a task which already has a root would stack a second main
	  // screen, so this copy closes itself and setup is skipped.
	  if (!isTaskRoot()) {
          Intent intent = getIntent();
          String intentAction = intent.getAction();
          if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN) ) {
              finish();
              return;
              }
          }
           
	  // Read before the views are bound, because the shake toggle and the upgrade button depend on
	  // it.
	  m_isPro = util_sharedprf.GetBooleanSharedPreferences(MainActivity.this, getResources().getString(R.string.PRF_IS_PRO), false);
	  
	  requestWindowFeature(Window.FEATURE_NO_TITLE); 
	  getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
	  
	  //SET  screen brightness MAXIMUM 
      WindowManager.LayoutParams layout = getWindow().getAttributes();
      // The top of the 0..1 range, applied to this window only.
      layout.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
      getWindow().setAttributes(layout);

      // SET LANGUAGE
      util_Language.SetCurrentLanguage(this);
    
      // CREATE VIEW
	  setContentView(R.layout.activity_main); 
	  
	  // Screen width drives the sizing of each image button below.
	  final Point screen = util_screen.GetScreenSize(this);
	  
	  final ImageView btn_start = (ImageView)findViewById(R.id.id_fliplight);
	  util_screen.SetViewSizeXX(btn_start, screen.x, 3,0, 0.05f);
	  	btn_start.setOnClickListener(new OnClickListener() {
 			@Override	
 			public void onClick(View v) { 
 				 Intent i = new Intent(MainActivity.this, CameraActivity.class);
 				 // Started for a result so that onActivityResult can close this screen or mark
 				 // that the light was used.
 				 startActivityForResult(i, ACTIVITY_CODE_SHAKE);
 			}
 		});
	  
	    final ToggleButton btn_flip = (ToggleButton)findViewById(R.id.id_tgl_enable_flip);
	    btn_flip.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	if(btn_flip.isChecked()){
	        		util_sharedprf.SetBooleanSharedPreferences(MainActivity.this,GetConstantString(R.string.PRF_IS_FLIP),true);
	        	}else{
	        		util_sharedprf.SetBooleanSharedPreferences(MainActivity.this,GetConstantString(R.string.PRF_IS_FLIP),false);
	        	}
	        }
	    });
	    // Flip is on when the preference was never saved (default true). Shake, bound below, is
	    // off by default.
	    btn_flip.setChecked(util_sharedprf.GetBooleanSharedPreferences(MainActivity.this,getResources().getString(R.string.PRF_IS_FLIP), true));
	    
	    final ToggleButton btn_shake = (ToggleButton)findViewById(R.id.id_tgl_enable_shake);
	    btn_shake.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	if(btn_shake.isChecked()){
	        		// Only pro users can store shake as enabled.
	        		if(m_isPro){
	        			util_sharedprf.SetBooleanSharedPreferences(MainActivity.this,GetConstantString(R.string.PRF_IS_SHAKE),true);
	        		}else{
	        			// The check mark is undone before the upgrade screen opens, so the toggle
	        			// never shows a state that was not saved.
	        			btn_shake.setChecked(false);
	        			Intent i = new Intent(MainActivity.this, UpgradeActivity.class);
    	 				startActivity(i);
	        		}
	        	}else{
	        		util_sharedprf.SetBooleanSharedPreferences(MainActivity.this,GetConstantString(R.string.PRF_IS_SHAKE),false);
	        	}
	        }
	    });
	    
	    btn_shake.setChecked(util_sharedprf.GetBooleanSharedPreferences(MainActivity.this,getResources().getString(R.string.PRF_IS_SHAKE), false));
	    
	    final ImageView btnUpgrade = (ImageView)findViewById(R.id.id_upgrade);
	    util_screen.SetViewSizeXX(btnUpgrade, screen.x, 7,0, 0);
	    // Only hides the button here. onResume hides it again if pro is bought later.
	    if(m_isPro){
	    	btnUpgrade.setVisibility(View.GONE);
	    }
	    btnUpgrade.setOnClickListener(new OnClickListener() {
 			@Override	
 			public void onClick(View v) {
 				 Intent i = new Intent(MainActivity.this, UpgradeActivity.class);
 				 startActivity(i);
 			}
 		});
	    
	    final ImageView btnRank = (ImageView)findViewById(R.id.id_rank);
	    util_screen.SetViewSizeXX(btnRank, screen.x, 7,0, 0);
	    btnRank.setOnClickListener(new OnClickListener() {
 			@Override	
 			public void onClick(View v) {
 				 Intent i = new Intent(MainActivity.this, RankActivity.class);
 				 startActivity(i);
 			}
 		});

	    final ImageView btnShare = (ImageView)findViewById(R.id.id_share);
	    util_screen.SetViewSizeXX(btnShare, screen.x, 7,0, 0);
	    btnShare.setOnClickListener(new OnClickListener() {
 			@Override	
 			public void onClick(View v) {
 				 String sCaption= getResources().getString(R.string.SHARE_CAPTION);
 			        String sBody= getResources().getString(R.string.SHARE_BODY);
 			        String sLink= getResources().getString(R.string.google_play_install_path);
 			        String sSend= getResources().getString(R.string.SHARE_SEND);
 			        Intent shareIntent = new Intent(Intent.ACTION_SEND);
 			        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
 			        shareIntent.setType("text/plain");
 			        shareIntent.putExtra(Intent.EXTRA_SUBJECT, sCaption);
 			        // The body and the store link are each preceded by a blank line in the shared
 			        // text.
 			        shareIntent.putExtra(Intent.EXTRA_TEXT, "\n\n" + sBody + "\n\n" + sLink);
 			        startActivity(Intent.createChooser(shareIntent, sSend));
 			}
 		});
	    
	    final ImageView btnHelp = (ImageView)findViewById(R.id.id_website);
	    util_screen.SetViewSizeXX(btnHelp, screen.x, 7,0, 0);
	    btnHelp.setOnClickListener(new OnClickListener() {
 			@Override	
 			public void onClick(View v) {
 				String url = GetConstantString(R.string.elnoro_website);
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
 			}
 		});
	    
	    final ImageView btnEmail = (ImageView)findViewById(R.id.id_mail);
	    util_screen.SetViewSizeXX(btnEmail, screen.x, 7,0, 0);
	    btnEmail.setOnClickListener(new OnClickListener() {
	    	@Override	
	        public void onClick(View v) {
	    		// A mailto URI opened with ACTION_VIEW, with a subject built from the app name.
	    		Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse( "mailto:"+ GetConstantString(R.string.elnoro_mail)));
	            in.putExtra(Intent.EXTRA_SUBJECT, GetConstantString(R.string.app_name) + " Support");
	            startActivity(in);
	        }
	    });

	    mView_ADMobLayout = (LinearLayout)findViewById(R.id.id_ly_ads);
	    mView_ADMobClose = (ImageButton)findViewById(R.id.id_btn_close_ad);
	    mMyAdMobClass = new myAdMobClass(MainActivity.this,mView_ADMobLayout,null);
	    mView_ADMobClose.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
            } 
	    });
	} 
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.my_menu, menu);
	    return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		 // Every menu item opens the language screen, whatever item was chosen.
		 Intent i = new Intent(MainActivity.this, LanActivity.class);
		 startActivity(i);
		 return super.onOptionsItemSelected(item);
    }
	
	@Override
	public void onResume(){
		// The flag is read again on each resume, so a purchase made on the upgrade screen hides
		// the button and removes the ads when the user returns.
		m_isPro = util_sharedprf.GetBooleanSharedPreferences(MainActivity.this, getResources().getString(R.string.PRF_IS_PRO), false);
		if(m_isPro){
			findViewById(R.id.id_upgrade).setVisibility(View.GONE);
		}
		// Non-pro users get ads created on every resume. Pro users have them destroyed.
		if(mMyAdMobClass!=null&&m_isPro == false){
			mMyAdMobClass.CreateAds();
		}else if(mMyAdMobClass!=null &&m_isPro == true){
			mMyAdMobClass.DestroyAds();
		}
		super.onResume();
	}
	@Override 
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{ 
		super.onActivityResult(requestCode, resultCode, data); 
	    if (requestCode == ACTIVITY_CODE_SHAKE) 
	    { 
	        // RESULT_OK closes this screen too. The flag is still set afterwards, because finish
	        // only schedules the destroy, so onDestroy sees it.
	        if (resultCode == RESULT_OK) finish();
	        isFinishFromFlash = true;
	    }	 
	}
		
	@Override
	protected void onDestroy() { 
		if(mMyAdMobClass!=null)mMyAdMobClass.DestroyAds();
		
		// The counter moves only for non-pro users who left after using the light.
		if(m_isPro == false && isFinishFromFlash == true){
    		// Starts at 1 when never saved. For example, the value 3 shows the ads screen, 5 shows
    		// the shake screen, and 1, 2, 4 and 6 show nothing.
    		int iVal = util_sharedprf.GetIntSharedPreferences(MainActivity.this, getResources().getString(R.string.PRF_SHOW_SHAKE_COUNT), 1);
    		if(iVal < 7){
    			if(iVal == 5){
    				Intent i = new Intent(MainActivity.this, ShakeActivity.class);
    				startActivity(i);
    			}else if(iVal == 3){
    				Intent i = new Intent(MainActivity.this, ADSActivity.class);
    				startActivity(i);
    			}
    		}else {
    			// From 7 on, only multiples of 3 show the ads screen. For example, 9 and 12 do,
    			// while 7, 8, 10 and 11 do not.
    			if(iVal % 3 == 0){
    				Intent i = new Intent(MainActivity.this, ADSActivity.class);
    				startActivity(i);
    			}
    		}
    		// The counter is saved after each qualifying exit, so the schedule goes on across
    		// launches.
    		iVal++;
    		util_sharedprf.SetIntSharedPreferences(MainActivity.this, getResources().getString(R.string.PRF_SHOW_SHAKE_COUNT), iVal);
		}
		 super.onDestroy();
	    }
	
	private String GetConstantString(int s){
		return getResources().getString(s);
	}
}
