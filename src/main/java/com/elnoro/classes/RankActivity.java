/*
 * Shows a rating prompt: it applies the language, sets the title and layout, and then waits for
 * one of two buttons. "Later" only closes the screen. "Rank" closes it and, if either rated radio
 * button is checked, opens the store page through RankApp; otherwise it shows a thanks toast.
 */
package com.elnoro.classes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.elnoro.fliplight.R;
import com.elnoro.utils.util_Language;

public class RankActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Runs before the title and layout are loaded, so anything it changes applies to both.
        util_Language.SetCurrentLanguage(this);

        setTitle(GetConstantString(R.string.RANK_TITLE));

        setContentView(R.layout.activity_rank);

        final RadioGroup mRadioGroup = (RadioGroup) findViewById(R.id.RankGroup);

        final Button mbtnClose = (Button) findViewById(R.id.Later);
        mbtnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        final Button mbtnRank = (Button) findViewById(R.id.Rank);
        mbtnRank.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // finish() only schedules the close, so the rest of this handler still runs and
                // still issues the store intent or the toast.
                finish();
                Boolean bPlayRank = false;

                int checkId = mRadioGroup.getCheckedRadioButtonId();

                // radio1 and radio0 both lead to RankApp. With no selection,
                // getCheckedRadioButtonId returns -1, and that case or any other button falls
                // through to the thanks toast.
                switch (checkId) {
                case R.id.radio1:
                    bPlayRank = true;
                    break;
                case R.id.radio0:
                    bPlayRank = true;
                    break;
                default:
                    break;
                }
                if (bPlayRank) {
                    RankApp();
                } else {
                    Toast.makeText(RankActivity.this, GetConstantString(R.string.RANK_THANKS), Toast.LENGTH_LONG)
                            .show();

                }

            }
        });

    }

    private String GetConstantString(int s) {
        return getResources().getString(s);
    }

    /**
     * Tries the rate link first. If no activity can handle it, the same intent is retried with the
     * install link, and the error toast appears only when both attempts throw
     * ActivityNotFoundException.
     */
    private void RankApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(GetConstantString(R.string.google_play_rank_path)));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            intent.setData(Uri.parse(GetConstantString(R.string.google_play_install_path)));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException anfe2) {
                Toast.makeText(this, GetConstantString(R.string.RANK_ERROR), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
