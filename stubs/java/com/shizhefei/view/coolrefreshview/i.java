// Stand-in for CoolRefreshView (com.shizhefei.view.coolrefreshview, obfuscated names kept), which no registry serves: only the members this app calls.
package com.shizhefei.view.coolrefreshview;

/** Pull listener: a(view) is called when refreshing starts. */
public abstract class i {
    public abstract void a(CoolRefreshView view);
}
