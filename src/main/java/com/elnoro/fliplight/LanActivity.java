/*
 * Lets the user pick a language from a spinner and saves the chosen position as an int preference.
 * The spinner opens on the saved position, or 0 when none is saved. Picking a different entry
 * saves it under two keys and shows a dialog whose OK button closes the screen.
 */
package com.elnoro.fliplight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Spinner;

import com.elnoro.utils.util_sharedprf;

public class LanActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.activity_langauge); 
        
        Spinner sp_lan = (Spinner)findViewById(R.id.id_st_lan_sp);
    	
		sp_lan.setOnItemSelectedListener(new OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
				// Comparing with the saved value stops the spinner's first selection from showing
				// the dialog or rewriting the preferences, because that selection matches what is
				// already saved.
				int Val = util_sharedprf.GetIntSharedPreferences(LanActivity.this, GetConstantString(R.string.PRF_ST_LAN),0); 
				if(pos != Val){
					LanguageChangeMessage();
					Val = parent.getSelectedItemPosition();
					// The dialog does not block, so both keys are written at once whether or not
					// OK is pressed. The second key gets the same position as the first.
					util_sharedprf.SetIntSharedPreferences(LanActivity.this, GetConstantString(R.string.PRF_ST_LAN), Val);
					util_sharedprf.SetIntSharedPreferences(LanActivity.this, GetConstantString(R.string.PRF_ST_LAN_NEW), Val);
		        }
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
        int Val = util_sharedprf.GetIntSharedPreferences(LanActivity.this, GetConstantString(R.string.PRF_ST_LAN),0); 
		// The listener is attached before this call, which is why the check against the saved
		// value above is needed.
		sp_lan.setSelection(Val);
		
	}
	
	private void LanguageChangeMessage(){
		new AlertDialog.Builder(LanActivity.this)
		 .setIcon(R.drawable.ic_dialog_info)
		 .setTitle(GetConstantString(R.string.ST_LOCALE))
		 .setMessage(GetConstantString(R.string.ST_LOCALE_MSG))
		 .setPositiveButton(GetConstantString(R.string.BTN_OK),
		 new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
				int which) {
					finish();
				}
		  }).show();
		}
	
	private String GetConstantString(int s){
		return getResources().getString(s);
	}
}
