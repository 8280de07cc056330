/*
 * Bottom navigation bar configuration: a background image and a list of tab entries, each with two
 * icons, a link id and a template type.
 */
package com.eldero.mall.bean;

import java.io.Serializable;
import java.util.List;

public class AppNavDto implements Serializable {
    public Settings bottomBarSettings;

    public class Settings implements Serializable {
//        底部导航图片背景
        public String bgImage;

        public List<Items> items;

        public class Items implements Serializable {
//            正常状态图标
            public String normalIcon;

//            选中状态图标
            public String selectIcon;

//            页面id
            public String linkId;

//            模板类型
            public int templetType;
        }
    }
}
