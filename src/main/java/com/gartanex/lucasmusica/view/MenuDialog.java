/*
 * A title-less dialog that shows a given view. init must come before setContent, because Android
 * accepts window features only before content is set.
 */
package com.gartanex.lucasmusica.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class MenuDialog extends Dialog {

    public MenuDialog(Context context) {
        super(context);
    }

    public void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setContent(View view, boolean cancelOnTouchOutside) {
        setContentView(view);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        // Shows the dialog as soon as its content is in place.
        show();
    }
}
