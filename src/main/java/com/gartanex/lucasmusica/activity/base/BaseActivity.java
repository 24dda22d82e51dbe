/*
 * Base screen that gives subclasses a one-call short toast for a string resource.
 */
package com.gartanex.lucasmusica.activity.base;

import android.app.Activity;
import android.widget.Toast;

public class BaseActivity extends Activity {

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
