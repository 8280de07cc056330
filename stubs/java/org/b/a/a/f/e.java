// Stand-in for the obfuscated app-update library (org.b.a.a), which no registry serves: only the members this app calls.
package org.b.a.a.f;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

public class e {
    // Shows the dialog unless it is showing or its activity is finishing.
    public static void a(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        Activity activity = activity(dialog.getContext());
        if (activity != null && activity.isFinishing()) {
            return;
        }
        dialog.show();
    }

    // Dismisses the dialog if it is showing.
    public static void b(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
