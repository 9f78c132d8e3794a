/*
 * Settings screen where the user picks a lock type: PIN, pattern or password. Each row opens the
 * activity that sets up that lock. The pattern and password screens write "login_type" to user
 * defaults (1 for pattern, 2 for password). This screen reads the value back in initView and again
 * in onResume to mark the matching row, with 0 marking PIN. Back, from either the icon or the
 * system key, finishes with RESULT_OK.
 */
package com.ralvano.videovault;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvano.utils.Utils;

public class SettingTabActivity extends Activity {
     private  ImageView imgBack;
    private  LinearLayout llPassword;
    private  LinearLayout llPatter;
    private  LinearLayout llPin;
    private  ImageView rdPass;
    private  ImageView rdPatter;
    private  ImageView rdPin;
    ImageView lay_line;

    private View.OnClickListener btnBackClickListener = new BackClickListener();
    View.OnClickListener onclickListenerPassword = new PasswordClickListener();
    View.OnClickListener onclickListenerPattern = new PatternClickListener();
    View.OnClickListener onclickListenerPin =new PinClickListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // This must come before setContentView, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingtab);
        initView();
    }


    @SuppressLint("WrongConstant")
    private void initView() {
        // Any exception during setup is caught and ignored, so a failure partway through leaves
        // the later views unbound and their listeners unset.
        try {


            imgBack = (ImageView) findViewById(R.id.imgBack);
            llPassword = (LinearLayout) findViewById(R.id.llPassword);
            llPatter = (LinearLayout) findViewById(R.id.llPatter);
            llPin = (LinearLayout) findViewById(R.id.llPin);
            llPatter.setOnClickListener(onclickListenerPattern);
            llPassword.setOnClickListener(onclickListenerPassword);
           llPin.setOnClickListener(onclickListenerPin);

            lay_line=(ImageView)findViewById(R.id.lay_line);
            rdPass = (ImageView) findViewById(R.id.rdPass);
            rdPatter = (ImageView) findViewById(R.id.rdPatter);
            rdPin = (ImageView) findViewById(R.id.rdPin);
            imgBack.setOnClickListener(btnBackClickListener);

            // The pattern row and its divider line are shown only on API 11 (Honeycomb) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                llPatter.setVisibility(View.VISIBLE);
                lay_line.setVisibility(View.VISIBLE);
            } else {
                llPatter.setVisibility(View.GONE);
                lay_line.setVisibility(View.GONE);
            }

            // Values other than 0, 1 or 2 match no branch and leave every indicator as the layout
            // defined it.
            if(Utils.getIntegerFromUserDefaults(SettingTabActivity.this, "login_type")==0)
            {
                setSelected(R.id.llPin);
            }
            else if(Utils.getIntegerFromUserDefaults(SettingTabActivity.this, "login_type")==1)
            {
                setSelected(R.id.llPatter);
            }

            else if(Utils.getIntegerFromUserDefaults(SettingTabActivity.this, "login_type")==2)
            {
                setSelected(R.id.llPassword);
            }
        }catch (Exception e)
        {

        }
    }

    /**
     * Takes a row id, marks that row's indicator as selected and the other two as unselected; any
     * id not listed here changes nothing.
     */
    private void setSelected(int id)
    {
        switch (id)
        {
            case R.id.llPassword:
                rdPass.setImageResource(R.drawable.ic_selected_setting);
                rdPatter.setImageResource(R.drawable.ic_un_selected_setting);
                rdPin.setImageResource(R.drawable.ic_un_selected_setting);
                break;
            case R.id.llPatter:
                try {
                    rdPass.setImageResource(R.drawable.ic_un_selected_setting);
                    rdPatter.setImageResource(R.drawable.ic_selected_setting);
                    rdPin.setImageResource(R.drawable.ic_un_selected_setting);
                }catch (Exception e)
                {

                }
                break;
            case R.id.llPin:
                rdPass.setImageResource(R.drawable.ic_un_selected_setting);
                rdPatter.setImageResource(R.drawable.ic_un_selected_setting);
                rdPin.setImageResource(R.drawable.ic_selected_setting);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads login_type each time the screen returns to the foreground, so a type saved by a
        // child lock screen is shown when the user comes back; this also runs right after
        // onCreate.
        if(Utils.getIntegerFromUserDefaults(SettingTabActivity.this, "login_type")==0)
        {
            setSelected(R.id.llPin);
        }
        else if(Utils.getIntegerFromUserDefaults(SettingTabActivity.this, "login_type")==1)
        {
            setSelected(R.id.llPatter);
        }

        else if(Utils.getIntegerFromUserDefaults(SettingTabActivity.this, "login_type")==2)
        {
            setSelected(R.id.llPassword);
        }
    }

    class BackClickListener implements View.OnClickListener {

        public void onClick(View v) {
            try {

                setResult(RESULT_OK);
                finish();

            } catch (Exception e) {

            }
        }
    }

    class PasswordClickListener implements View.OnClickListener {

        public void onClick(View v) {

            // The isFromTab flag tells PwdLockActivity to set login type 2 and close after a
            // successful save.
            Intent intent=new Intent(SettingTabActivity.this,PwdLockActivity.class);
            Bundle bundle=new Bundle();
            bundle.putBoolean("isFromTab",true);
            intent.putExtras(bundle);
            startActivityForResult(intent,3);


        }
    }

    class PatternClickListener implements View.OnClickListener{
        public void onClick(View v){
            // No extras are passed, because SetPatternActivity sets login type 1 itself in
            // onSetPattern.
            Intent intent=new Intent(SettingTabActivity.this,SetPatternActivity.class);
            startActivityForResult(intent,2);
        }
    }

    class PinClickListener implements View.OnClickListener {

        public void onClick(View v) {

            // Opens FirstActivity with the same isFromTab flag that the password row passes.
            Intent intent=new Intent(SettingTabActivity.this,FirstActivity.class);
            Bundle bundle=new Bundle();
            bundle.putBoolean("isFromTab",true);
            intent.putExtras(bundle);
            startActivityForResult(intent,1);


        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before finishing so that the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }


}
