package com.liquid.box.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Makes every subclass style its status bar during super.onCreate and name its page through
 * getPageName.
 */
public abstract class AppBoxBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs inside super.onCreate, so before the rest of the subclass's onCreate, such as
        // setContentView.
        initImmersionBar();
    }

    /** Styles the status bar. */
    public abstract void initImmersionBar();

    public abstract String getPageName();
}
