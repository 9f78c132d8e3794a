/*
 * Pattern-lock confirmation screen that accepts a drawn pattern when its SHA-1 string equals the
 * one saved under "is_pattern" through Utils. On success it either opens MainActivity, when
 * launched with the "is_frm_login" extra set, or returns RESULT_OK to its caller, and both paths
 * finish this activity.
 */
package com.ralvano.videovault;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralvano.utils.Utils;

import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

public class ConfirmPatternActivity extends com.zhanghai.patternlock.ConfirmPatternActivity{

    /**
     * Read from the launching intent in onStart, which runs before the user can draw and confirm a
     * pattern.
     */
    private boolean isFromLoginActivity = false;

    @Override
    protected boolean isPatternCorrect(List<PatternView.Cell> pattern) {
        // TextUtils.equals tolerates a null stored value, returning false instead of throwing when
        // no pattern has been saved.
        return TextUtils.equals(PatternUtils.patternToSha1String(pattern),
                Utils.getFromUserDefaults(getApplicationContext(),"is_pattern"));
    }

    @Override
    protected void onForgotPassword() {
        super.onForgotPassword();
    }

    @Override
    protected void onConfirmed() {
        super.onConfirmed();
        if (isFromLoginActivity){
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }else {
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        isFromLoginActivity = getIntent().getBooleanExtra("is_frm_login",false);
    }

    @Override
    protected void bannerClick() {
        super.bannerClick();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void rate() {
        // Opens this app's Play Store page, built from the runtime package name, before the base
        // class handles rating.
        String url = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
        super.rate();
    }

    @Override
    protected boolean isStealthModeEnabled() {
        return false;
    }
}
