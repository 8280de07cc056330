/*
 * Serializable record of public fields for one group: its id, a status code with tip text, the
 * remaining quantity, the group time, the current time and a member's avatar and nickname.
 */
package com.eldero.mall.bean.group;

import java.io.Serializable;

public class GroupInfo implements Serializable{
    public int groupId;
    public int groupStatus;
    public int remainQty;
    public String groupTime;
    public String groupStatusTips;
    public String nowTime;
    public String headImg;
    public String nickName;

}
