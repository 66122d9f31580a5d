package com.jallavo.activities;

import android.view.View;

class HideClickListener implements View.OnClickListener {
    final MainActivity activity;

    HideClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE keeps the card's layout space, unlike GONE.
        activity.eraserSettingCard.setVisibility(View.INVISIBLE);
    }
}
