/*
 * Plain serializable record of public fields describing one group customer.
 */
package com.eldero.mall.bean.group;

import java.io.Serializable;

public class GroupCust implements Serializable{
    public int groupId;
    public int isCaptain;
    public String headImg;
    public String nickName;
    public String groupTime;

}
