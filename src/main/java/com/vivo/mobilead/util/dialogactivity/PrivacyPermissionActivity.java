/*
 * launch packs the ad, the source and the tab into the intent; onCreate reads them back, opens an
 * AdInfoDialog on that tab and finishes the activity when the dialog is dismissed.
 */
package com.vivo.mobilead.util.dialogactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.ad.dialog2.AdInfoDialog;
import com.vivo.ad.model.AdConfig;

/**
 * Shows an ad's app information sheet (privacy, permissions, description) in an activity of its
 * own, for ads shown where no activity window is at hand; it closes with the sheet.
 */
public class PrivacyPermissionActivity extends Activity {

    private static final String EXTRA_AD = "ad";
    private static final String EXTRA_SOURCE = "source";
    private static final String EXTRA_TAB = "tab";

    public static void launch(Context context, AdConfig adConfig, String source, int tab) {
        Intent intent = new Intent(context, PrivacyPermissionActivity.class);
        intent.putExtra(EXTRA_AD, adConfig);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_TAB, tab);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK or the system throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        AdConfig adConfig = (AdConfig) intent.getSerializableExtra(EXTRA_AD);
        // Without an ad there is nothing to show, so the activity closes at once and returns
        // before any dialog is built.
        if (adConfig == null) {
            finish();
            return;
        }
        AdInfoDialog dialog = new AdInfoDialog(this, adConfig, intent.getStringExtra(EXTRA_SOURCE));
        dialog.setCallback(new AdInfoDialog.DialogCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void dismiss() {
                // Closing the sheet closes this activity too, so no empty window is left behind.
                finish();
            }
        });
        // Tab 0 when the launcher gave none.
        dialog.showAt(intent.getIntExtra(EXTRA_TAB, 0));
    }
}
