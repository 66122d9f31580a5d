/*
 * Reacts to rewarded video events for MainActivity. Earning a reward shows a toast and stores 1
 * under "select background". When the ad closes, the listener requests the next ad and, if that
 * value is positive, opens BackgroundSettingActivity for a result. All other callbacks do nothing.
 */
package com.jallavo.activities;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.jallavo.magicdrawingart.R;

class RewardAdListener implements RewardedVideoAdListener {
    final MainActivity activity;

    RewardAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void H() {

    }

    @Override
    public void I() {

    }

    @Override
    public void K() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The next ad is requested first, so another one starts loading whether or not a reward
        // was earned.
        activity.loadRewardAdRequest();

        // only allow when user watch video the end
        int backgroundRewards = activity.prefs.getInt("select background", 0);
        // onRewarded sets this to 1 and this listener never clears it, so once earned it stays in
        // effect.
        if (backgroundRewards > 0) {
            Intent bgIntent = new Intent(activity, BackgroundSettingActivity.class);
            // The background screen's result returns to MainActivity under activity.requestCode.
            activity.startActivityForResult(bgIntent, activity.requestCode);
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(activity, activity.getString(R.string.you_get_reward), Toast.LENGTH_LONG).show();
        // This only records the flag. The background screen opens later, from
        // onRewardedVideoAdClosed.
        activity.prefs.edit().putInt("select background", 1).apply();
    }

    @Override
    public void Q() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void aa() {

    }
}
