package com.ss.union.game.sdk.core.age_tips;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ss.union.game.sdk.shared.utils.LocalizedStrings;

/**
 * The game's age-rating badge on the login page. setup shows it; showTips explains the rating.
 */
public class AgeTipsImageView extends ImageView {

    private Activity activity;

    public AgeTipsImageView(Context context) {
        this(context, null);
    }

    public AgeTipsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden until setup is called.
        setVisibility(View.GONE);
    }

    /**
     * scene is the page the badge stands on (2: the phone login page).
     */
    public void setup(Activity owner, int scene) {
        // Kept as the context for the tips dialog.
        activity = owner;
        setVisibility(View.VISIBLE);
    }

    public void showTips() {
        // Without setup, the view's own context opens the dialog.
        new AlertDialog.Builder(activity != null ? activity : getContext())
                .setTitle(LocalizedStrings.getString("lg_age_tips_title"))
                .setMessage(LocalizedStrings.getString("lg_age_tips_content"))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
