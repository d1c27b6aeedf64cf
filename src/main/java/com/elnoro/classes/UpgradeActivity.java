/*
 * Sells a single pro upgrade through IabHelper and records ownership in shared preferences.
 * onCreate builds the helper and starts setup; on success the inventory query runs. An owned
 * purchase that passes payload verification is recorded at once, and anything else shows the
 * upgrade offer. The offer's button launches the purchase flow, whose result returns through
 * onActivityResult to mPurchaseFinishedListener, which verifies and records the purchase.
 * Recording also opens RankActivity, and most outcomes end in alert, which closes this screen.
 */
package com.elnoro.classes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.elnoro.fliplight.R;
import com.elnoro.util.IabHelper;
import com.elnoro.util.IabResult;
import com.elnoro.util.Inventory;
import com.elnoro.util.Purchase;
import com.elnoro.utils.util_sharedprf;

public class UpgradeActivity extends Activity {

    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;

    /**
     * Sent as the developer payload when a purchase starts and compared in verifyDeveloperPayload,
     * so purchases made under a different value fail verification.
     */
    static final String PAYLOAD = "fliplight_pro_ver_payload";

    /**
     * The product id used to launch the purchase, to look up the owned purchase in the inventory,
     * and to match the purchase result.
     */
    public static final String SKU_PRO = "fliplight_pro_ver";

    // The helper object
    IabHelper mHelper;

    /**
     * Set only after setup succeeds; onDestroy disposes the helper only when this is true.
     */
    private boolean mBool_IsHelperOK = false;

    boolean mBool_UpgradeREquest = false;

    Inventory mInventory = null;

    // Listener that's called when we finish querying the items and
    // subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            Boolean IsPro = false;

            // Is it a failure?
            if (result.isFailure()) {
                alert("Failed to query inventory: " + result, true);

                // The spinner turned on in onCreate is switched off only on this failure path.
                setProgressBarIndeterminateVisibility(false);
                return;
            }

            // Do we have the premium upgrade?
            Purchase premiumPurchase = inventory.getPurchase(SKU_PRO);

            mInventory = inventory;

            // A purchase counts only if it exists and verifyDeveloperPayload accepts it. A
            // refunded one, state 2, also lands in the else branch and shows the upgrade offer
            // again.
            IsPro = premiumPurchase != null && verifyDeveloperPayload(premiumPurchase);

            if (IsPro) {
                SetUpgradeData(true);
                alert(GetConstantString(R.string.UPGRADE_AGAIN), true);

            } else {
                ShowUpgradeMessage();
            }

        }
    };

    // Callback for when a consumption is finished
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            result.isSuccess();
        }
    };

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Reached after the purchase screen returns, when handleActivityResult in onActivityResult
        // passes the result here.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

            if (result.isFailure()) {
                // 7: item already owned
                if (result.getResponse() == 7) {
                    alert(GetConstantString(R.string.UPGRADE_AGAIN), true);
                // -1005: user cancelled
                } else if (result.getResponse() == -1005) {
                    alert(GetConstantString(R.string.UPGRADE_CANCEL), true);
                } else {
                    alert("Error purchasing: " + result, true);
                }

                return;
            }
            // A successful result is still rejected unless its state and payload pass
            // verifyDeveloperPayload.
            if (!verifyDeveloperPayload(purchase)) {
                alert("Error purchasing. Authenticity verification failed.", true);
                return;
            }

            String SKU_TYPE = purchase.getSku();

            // Only SKU_PRO is recorded; a verified purchase of any other SKU ends here without a
            // dialog.
            if (SKU_TYPE.equals(SKU_PRO)) {

                SetUpgradeData(true);
                alert(GetConstantString(R.string.UPGRADE_THANKS), true);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);

        String base64EncodedPublicKey = BuildPublicKey();

        // Create the helper, passing it our context and the public key to
        // verify signatures with
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        setProgressBarIndeterminateVisibility(true);

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    alert("Problem setting up in-app billing: " + result, true);
                    return;
                }

                mBool_IsHelperOK = true;

                // Started from the setup callback, so the query runs only after setup has reported
                // success.
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns true when it consumes the result of the purchase request;
        // any other result goes to the default handler.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposed only when setup succeeded, but mHelper is cleared either way.
        if (mHelper != null && mBool_IsHelperOK) {
            mHelper.dispose();

        }
        mHelper = null;
    }

    /**
     * Offers the upgrade. The button launches the purchase flow for SKU_PRO with RC_REQUEST and
     * PAYLOAD; if the launch throws, a toast is shown and the activity closes.
     */
    private void ShowUpgradeMessage() {

        String sMessage = GetConstantString(R.string.UPGRADE_DESC);

        final AlertDialog ad = new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher)
                .setTitle(GetConstantString(R.string.app_name) + " PRO").setMessage(sMessage)
                .setPositiveButton(GetConstantString(R.string.BTN_UPGRADE), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        final String payload = PAYLOAD;
                        try {
                            mBool_UpgradeREquest = true;
                            mHelper.launchPurchaseFlow(UpgradeActivity.this, SKU_PRO, RC_REQUEST, mPurchaseFinishedListener,
                                    payload);
                        } catch (Exception e) {
                            Toast.makeText(UpgradeActivity.this, "Upgrading Request failed , try again",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    }
                }).show();

        // Back dismisses the dialog and finishes the activity; returning true consumes the key so
        // default handling does not run as well.
        ad.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ad.dismiss();
                    finish();
                    return true;
                }
                return false;
            }

        });
    }

    /**
     * Verifies the developer payload of a purchase.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        // Returns true only for purchase state 0 with a payload equal to PAYLOAD. State 2 also
        // shows a refund toast, and every other state returns false.
        String payload = p.getDeveloperPayload();

        /*
         * verify that the developer payload of the purchase is the same one
         * that was sent when initiating the purchase.
         */
        if (p.getPurchaseState() == 0) {
            if (payload.equals(PAYLOAD)) {
                return true;
            } else {
                return false;
            }
        } else if (p.getPurchaseState() == 2) {
            Toast.makeText(UpgradeActivity.this, "Your purchase refunded", Toast.LENGTH_SHORT).show();
            return false;
        }
        return false;
    }

    /**
     * Joins six parts in the order 6 down to 1; changing that order changes the key IabHelper
     * receives for checking signatures.
     */
    private String BuildPublicKey() {
        String keyPart6 = "YOUR_BASE64_PUBLIC_KEY_PART_6";
        String keyPart5 = "YOUR_BASE64_PUBLIC_KEY_PART_5";
        String keyPart4 = "YOUR_BASE64_PUBLIC_KEY_PART_4";
        String keyPart3 = "YOUR_BASE64_PUBLIC_KEY_PART_3";
        String keyPart2 = "YOUR_BASE64_PUBLIC_KEY_PART_2";
        String keyPart1 = "YOUR_BASE64_PUBLIC_KEY_PART_1";

        String sKey = keyPart6 + keyPart5 + keyPart4 + keyPart3 + keyPart2 + keyPart1;
        return sKey;
    }

    /**
     * Shows a message with one OK button, and OK and Back behave the same: they finish when
     * bFinish is true and otherwise show the upgrade offer again. Every call in this class passes
     * true, so each alert ends the activity.
     */
    void alert(String message, Boolean bFinish) {
        final AlertDialog ad = new AlertDialog.Builder(this).setIcon(R.drawable.ic_dialog_info)
                .setTitle(GetConstantString(R.string.app_name) + " PRO").setMessage(message)
                .setPositiveButton(GetConstantString(R.string.BTN_OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (bFinish) {
                            finish();
                        } else {
                            ShowUpgradeMessage();
                        }

                    }
                }).show();

        ad.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ad.dismiss();
                    if (bFinish) {
                        finish();
                    } else {
                        ShowUpgradeMessage();
                    }
                    return true;
                }
                return false;
            }

        });

    }

    /**
     * Stores the pro flag under the PRF_IS_PRO key and then opens RankActivity. Callers show their
     * alert afterwards, and that alert's OK closes this activity.
     */
    private void SetUpgradeData(Boolean bIsUpgrade) {
        util_sharedprf.SetBooleanSharedPreferences(this, GetConstantString(R.string.PRF_IS_PRO), bIsUpgrade);

        Intent i = new Intent(this, RankActivity.class);
        startActivity(i);
    }

    private String GetConstantString(int s) {
        return getResources().getString(s);
    }

}
