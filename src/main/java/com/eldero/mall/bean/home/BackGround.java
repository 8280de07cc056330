/*
 * Dto subclass holding one map from integer keys to strings, stored and returned as the same
 * reference by its setter and getter.
 */
package com.eldero.mall.bean.home;

import com.eldero.mall.bean.Dto;

import java.util.Map;

public class BackGround extends Dto {
   private Map<Integer,String> background;

    public void setBackground(Map<Integer, String> background) {
        this.background = background;
    }

    public Map<Integer, String> getBackground() {
        return background;
    }
}
