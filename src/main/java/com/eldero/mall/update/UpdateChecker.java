package com.eldero.mall.update;

import org.b.a.a.c_2;
import org.b.a.a.d.b;
import org.b.a.a.d.c;

public class UpdateChecker implements c {
    @Override
    public boolean a(b version) {
        boolean result = false;
        try {
            // Compares version names as plain strings, so the result is lexicographic and any
            // exception leaves the answer false.
            String currentVersion = org.b.a.a.f.b.b(c_2.a().b());
            String versionName = version.f();
            if (versionName.compareTo(currentVersion) > 0) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }
}
