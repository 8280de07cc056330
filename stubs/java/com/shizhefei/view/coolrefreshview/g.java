// Stand-in for CoolRefreshView (com.shizhefei.view.coolrefreshview, obfuscated names kept), which no registry serves: only the members this app calls.
package com.shizhefei.view.coolrefreshview;

import android.view.View;

/** Pull header: supplies its view and follows the refresh states. */
public interface g {
    View b(CoolRefreshView parent);

    a_2 getConfig();

    /** A pull begins. */
    void c(CoolRefreshView parent);

    /** The header moved to offset while pulling. */
    void a(CoolRefreshView parent, int oldStatus, int status, int offset);

    /** Refreshing starts. */
    void a(CoolRefreshView parent);

    /** Refreshing ended. */
    void a(CoolRefreshView parent, boolean success);

    /** Back at rest. */
    void d(CoolRefreshView parent);

    interface a_2 {
        /** Pull offset from which a release starts refreshing (also the header offset while refreshing). */
        int a(CoolRefreshView parent, View headerView);
    }

    /** Default config: the header's own height. */
    class b implements a_2 {
        @Override
        public int a(CoolRefreshView parent, View headerView) {
            return headerView.getMeasuredHeight();
        }
    }
}
