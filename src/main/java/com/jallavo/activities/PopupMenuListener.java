/*
 * Handles popup menu items. The more apps, rate and share items each pass the activity to a shared
 * helper and return true to mark the click as consumed.
 */
package com.jallavo.activities;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.jallavo.magicdrawingart.R;

import shared.common.util.MoreApps;
import shared.common.util.RateApp;
import shared.common.util.ShareApp;

class PopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    final MainActivity activity;

    PopupMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.itemMoreApp) {
            // more app
            MoreApps.show(activity);
            return true;
        } else if (item.getItemId() == R.id.itemRateApp) {
            RateApp.show(activity);
            return true;
        } else if (item.getItemId() == R.id.itemShareApp) {
            ShareApp.show(activity);
            return true;
        }
        // Any other item returns false, so the menu's default handling can still run.
        return false;
    }
}
