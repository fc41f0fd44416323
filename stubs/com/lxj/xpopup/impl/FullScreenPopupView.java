// Stand-in for XPopup's com.lxj.xpopup.impl.FullScreenPopupView, which is not served by a
// reachable registry: a full-screen popup laid over the activity's content view. show() inflates
// the subclass's layout into the popup, calls onCreate once and adds the popup on top of
// android.R.id.content; dismiss() removes it again.
package com.lxj.xpopup.impl;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.PopupInfo;

public class FullScreenPopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private boolean created;

    public FullScreenPopupView(Context context) {
        super(context);
    }

    /** The popup's content layout. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the content layout has been inflated. */
    protected void onCreate() {
    }

    public FullScreenPopupView show() {
        if (!created) {
            created = true;
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
        }
        if (getParent() == null) {
            ViewGroup content = findActivity(getContext()).findViewById(android.R.id.content);
            content.addView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
