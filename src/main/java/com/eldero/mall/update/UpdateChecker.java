package com.eldero.mall.update;

import com.eldero.mall.util.DisplayUtils;

import org.b.a.a.c_2;
import org.b.a.a.d.b;
import org.b.a.a.d.c;

public class UpdateChecker implements c {
    @Override
    public boolean a(b version) {
        boolean result = false;
        try {
            // Compares version names part by part, numeric parts by value; any exception leaves
            // the answer false.
            String currentVersion = org.b.a.a.f.b.b(c_2.a().b());
            String versionName = version.f();
            if (DisplayUtils.compareVersions(versionName, currentVersion) > 0) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }
}
