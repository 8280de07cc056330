/*
 * Moves one record of ids, name, three int amounts and two date strings between Android components
 * as a Parcelable. writeToParcel flattens the eight fields, and CREATOR builds a new instance by
 * reading them back in the same sequence. The fields are package-private and are also exposed
 * through plain accessors.
 */
package com.eldero.mall.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class CpInfo implements Parcelable{
	int cpId;
	
	String hostCpNo;
	
	String cpNm;
	
	int cpAmt;
	
	int useQty;
	
	int minAmt;
	
	String sDate;
	
	String eDate;
	/**
	 * Reads int, string, string, int, int, int, string, string, the exact sequence writeToParcel
	 * writes; a field added to only one side shifts every later read onto the wrong value.
	 */
	public static final Parcelable.Creator<CpInfo> CREATOR = new Parcelable.Creator<CpInfo>() {
        public CpInfo createFromParcel(Parcel in) {
        	CpInfo dto = new CpInfo();
            dto.cpId = in.readInt();
            dto.hostCpNo = in.readString();
            dto.cpNm = in.readString();
            dto.cpAmt = in.readInt();
            dto.useQty = in.readInt();
            dto.minAmt = in.readInt();
            dto.sDate = in.readString();
            dto.eDate = in.readString();
            return dto;
        }

        public CpInfo[] newArray(int size) {
            return new CpInfo[size];
        }
	};
	public int getCpId() {
		return cpId;
	}
	public void setCpId(int cpId) {
		this.cpId = cpId;
	}
	public String getHostCpNo() {
		return hostCpNo;
	}
	public void setHostCpNo(String hostCpNo) {
		this.hostCpNo = hostCpNo;
	}
	public String getCpNm() {
		return cpNm;
	}
	public void setCpNm(String cpNm) {
		this.cpNm = cpNm;
	}
	public int getCpAmt() {
		return cpAmt;
	}
	public void setCpAmt(int cpAmt) {
		this.cpAmt = cpAmt;
	}
	public int getUseQty() {
		return useQty;
	}
	public void setUseQty(int useQty) {
		this.useQty = useQty;
	}
	public int getMinAmt() {
		return minAmt;
	}
	public void setMinAmt(int minAmt) {
		this.minAmt = minAmt;
	}
	public String getsDate() {
		return sDate;
	}
	public void setsDate(String sDate) {
		this.sDate = sDate;
	}
	public String geteDate() {
		return eDate;
	}
	public void seteDate(String eDate) {
		this.eDate = eDate;
	}
	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.cpId);
		dest.writeString(this.hostCpNo);
		dest.writeString(this.cpNm);
		dest.writeInt(this.cpAmt);
		dest.writeInt(this.useQty);
		dest.writeInt(this.minAmt);
		dest.writeString(this.sDate);
		dest.writeString(this.eDate);
	}
}
