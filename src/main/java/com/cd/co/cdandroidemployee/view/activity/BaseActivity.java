package com.cd.co.cdandroidemployee.view.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens. A FragmentActivity, so the tab hosts can swap their fragments through
 * getSupportFragmentManager.
 */
public class BaseActivity extends FragmentActivity {

}
