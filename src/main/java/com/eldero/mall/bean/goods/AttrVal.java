package com.eldero.mall.bean.goods;

import java.io.Serializable;

/**
 * One value of a goods attribute (element of Attr.attrVals). The present code reads none of its
 * members.
 */
public class AttrVal implements Serializable {

    /**
     * Changing this id makes copies written with the old one unreadable.
     */
    private static final long serialVersionUID = 1L;
}
