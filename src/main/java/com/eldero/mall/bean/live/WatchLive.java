/*
 * Holds a channel name, timestamp, sign, result code, message and a list of Info entries, each
 * entry carrying type, URL, description, order index and expiry as strings. No value is parsed, so
 * callers must do any ordering by OrderIndex or any checking of Expire themselves.
 */
package com.eldero.mall.bean.live;

import java.io.Serializable;
import java.util.List;

public class WatchLive implements Serializable{

	/**
	 * Field names start with a capital letter while the accessors use the getChannelName style, so
	 * a mapper that binds by field name matches the key ChannelName, and one that binds by bean
	 * property matches channelName.
	 */
	private String ChannelName;
	private String TimeStamp;
	private String CdnSign;
	private String ResultCode;
	private String Message;
	private List<Info> Data;
	
	/**
	 * Non-static inner class, so every instance holds a hidden reference to an outer WatchLive,
	 * which is serialized along with it.
	 */
	public class Info implements Serializable{
		private String Type;
		private String Url;
		private String Description;
		private String OrderIndex;
		private String Expire;
		
		public String getType() {
			return Type;
		}
		public void setType(String type) {
			// The parameter differs from the field only in case, so this plain assignment reaches
			// the field without needing this.
			Type = type;
		}
		public String getUrl() {
			return Url;
		}
		public void setUrl(String url) {
			Url = url;
		}
		public String getDescription() {
			return Description;
		}
		public void setDescription(String description) {
			Description = description;
		}
		public String getOrderIndex() {
			return OrderIndex;
		}
		public void setOrderIndex(String orderIndex) {
			OrderIndex = orderIndex;
		}
		public String getExpire() {
			return Expire;
		}
		public void setExpire(String expire) {
			Expire = expire;
		}
	}
	
	public String getChannelName() {
		return ChannelName;
	}
	public void setChannelName(String channelName) {
		ChannelName = channelName;
	}
	public String getTimeStamp() {
		return TimeStamp;
	}
	public void setTimeStamp(String timeStamp) {
		TimeStamp = timeStamp;
	}
	public String getCdnSign() {
		return CdnSign;
	}
	public void setCdnSign(String cdnSign) {
		CdnSign = cdnSign;
	}
	public String getResultCode() {
		return ResultCode;
	}
	public void setResultCode(String resultCode) {
		ResultCode = resultCode;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public List<Info> getData() {
		return Data;
	}
	public void setData(List<Info> data) {
		Data = data;
	}
	

}
