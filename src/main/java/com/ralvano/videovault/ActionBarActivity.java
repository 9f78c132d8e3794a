package com.ralvano.videovault;

import android.support.v7.app.AppCompatActivity;

/**
 * Empty subclass of AppCompatActivity. Subclasses such as ChangeEmailActivity extend it by name.
 */
@Deprecated
public class ActionBarActivity extends AppCompatActivity {
}
