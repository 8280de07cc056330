/*
 * Serializable data holder that carries one NewestVersion value through a plain getter and setter,
 * on top of whatever Dto provides.
 */
package com.eldero.mall.bean.version;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.bean.home.NewestVersion;

import java.io.Serializable;

public class VersionInfo extends Dto implements Serializable {
    private NewestVersion newestVersion;

    public NewestVersion getNewestVersion() {
        return newestVersion;
    }

    public void setNewestVersion(NewestVersion newestVersion) {
        this.newestVersion = newestVersion;
    }
}
