/*
 * Reads and writes chat messages in the listChat table built by ContrastedDbHelper. The
 * constructor hands that helper to DatabaseManager, and every method then takes its database from
 * DatabaseManager.getInstance(): openDatabase for inserts and updates, readDatabase for queries.
 * An XNDbhelper must therefore be constructed before any call. Rows are inserted whole by addMsg
 * and paged back per settingid and customerid by selectMsg. The update methods then patch single
 * columns, mostly keyed by msgid and customerid, and the two check methods look for existing rows
 * to decide whether a message or an icon is new.
 */
package com.mitenia.xndb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.mitenia.bean.ChatMsgEntity;
import com.mitenia.utils.XNLog;
import com.mitenia.utils.XNUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @desc 消息数据库
 */
public class XNDbhelper {

	public XNDbhelper(ContrastedDbHelper dbhelper) {
		DatabaseManager.initializeInstance(dbhelper);
	}

	/**
	 * 添加消息
	 */
	public void addMsg(ChatMsgEntity chatEntity) {

		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		// The id column is left out so SQLite assigns it. The 26 placeholders bind in the column
		// order written here, which is not the table's order: customername comes before usericon,
		// and mdate takes getDate(). A new column must go into both the column list and the Object
		// array at the same position.
		db.execSQL("insert into listChat(siteid,sellerid,customerid,csid,msgtype,settingid,sessionid,url,sourceurl,format,voiceurl,length,remark,msgid,sendstatus,csname,csgroup,mdate,text,isComMeg,localfile,total,extension,customername, usericon,emotion)values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { chatEntity.getSiteid(),
						chatEntity.getSellerid(), chatEntity.getCustomerid(),
						chatEntity.getCsid(), chatEntity.getMsgtype(),
						chatEntity.getSettingid(), chatEntity.getSessionid(),
						chatEntity.getUrl(), chatEntity.getSourceurl(),
						chatEntity.getFormat(), chatEntity.getVoiceurl(),
						chatEntity.getLength(), chatEntity.getRemark(),
						chatEntity.getMsgid(), chatEntity.getSendstatus(),
						chatEntity.getCsname(), chatEntity.getCsgroup(),
						chatEntity.getDate(), chatEntity.getText(),
						chatEntity.getIsComMeg(), chatEntity.getLocalfile(),
						chatEntity.getTotal(), chatEntity.getExtension(),chatEntity.getCustomername(),chatEntity.getUsericon(),chatEntity.getEmotion() });

	}

	/**
	 * 获取聊天消息
	 */
	public List<ChatMsgEntity> selectMsg(String settingid, String customerid,
			int off, int size) {
		SQLiteDatabase db = DatabaseManager.getInstance().readDatabase();
		List<ChatMsgEntity> chatEntity = new ArrayList<ChatMsgEntity>();
		// 按时间、msgid降序排列
		String query = "select * from listChat where settingid=? and customerid=? order by mdate desc,msgid desc limit "
				+ off + "," + size;
		// off and size are joined into SQLite's LIMIT offset,count form, while only settingid and
		// customerid are bound as parameters. For example, off 20 and size 10 skip the 20 rows
		// with the highest mdate (ties broken by msgid) and return the next 10.
		Cursor cursor = NBSSQLiteInstrumentation
				.rawQuery(db, query, new String[] { settingid, customerid });
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String siteid = cursor.getString(cursor.getColumnIndex("siteid"));
				String sellerid = cursor.getString(cursor.getColumnIndex("sellerid"));
				String customerid1 = cursor.getString(cursor.getColumnIndex("customerid"));
				String csid = cursor.getString(cursor.getColumnIndex("csid"));
				String msgtype = cursor.getString(cursor.getColumnIndex("msgtype"));
				String sessionid = cursor.getString(cursor.getColumnIndex("sessionid"));
				String settingid1 = cursor.getString(cursor.getColumnIndex("settingid"));
				String url = cursor.getString(cursor.getColumnIndex("url"));
				String sourceUrl = cursor.getString(cursor.getColumnIndex("sourceurl"));
				String format = cursor.getString(cursor.getColumnIndex("format"));
				String voiceUrl = cursor.getString(cursor.getColumnIndex("voiceurl"));
				String length = cursor.getString(cursor.getColumnIndex("length"));
				String remark = cursor.getString(cursor.getColumnIndex("remark"));
				String msgid = cursor.getString(cursor.getColumnIndex("msgid"));
				String state = cursor.getString(cursor.getColumnIndex("sendstatus"));
				String csName = cursor.getString(cursor.getColumnIndex("csname"));
				String csGroup = cursor.getString(cursor.getColumnIndex("csgroup"));
				String date = cursor.getString(cursor.getColumnIndex("mdate"));
				String text = cursor.getString(cursor.getColumnIndex("text"));
				String isComming = cursor.getString(cursor.getColumnIndex("isComMeg"));
				String localfile = cursor.getString(cursor.getColumnIndex("localfile"));
				String total = cursor.getString(cursor.getColumnIndex("total"));
				String extension = cursor.getString(cursor.getColumnIndex("extension"));
				String usericon = cursor.getString(cursor.getColumnIndex("usericon"));
				String customername = cursor.getString(cursor.getColumnIndex("customername"));
				String emotion = cursor.getString(cursor.getColumnIndex("emotion"));
				// mdate is parsed with Long.parseLong, so each stored mdate must be a decimal long
				// or this throws NumberFormatException. localfile, usericon, customername and
				// emotion are set afterwards because this constructor takes no parameters for
				// them.
				ChatMsgEntity s=new ChatMsgEntity(Long.parseLong(date), text,
						isComming, siteid, sellerid, customerid1, csid, msgtype,
						sessionid, settingid1, url, sourceUrl, format, voiceUrl, length,
						remark, msgid, state, csName, csGroup, total,extension);
				s.setLocalfile(localfile);
				s.setUsericon(usericon);
				s.setCustomername(customername);
				s.setEmotion(emotion);
				chatEntity.add(s);
				XNLog.i("mdate", "消息时间:"+XNUtils.getTimeFromStr(date)+"=="+date);
			}
			cursor.close();
		}
		// The query yields the page highest mdate first, and reversing it hands the caller
		// ascending order: rows read as 300, 200, 100 come back as 100, 200, 300.
		Collections.reverse(chatEntity);// 翻转
		return chatEntity;
	}

	/**
	 * 获取最后一条消息
	 */
	public ChatMsgEntity getNtData() {
		SQLiteDatabase db = DatabaseManager.getInstance().readDatabase();
		// Takes the row with the largest id, the most recently inserted one since id
		// autoincrements, and copies only eight of its fields. On an empty table, the no-arg
		// ChatMsgEntity is returned, never null.
		Cursor cursor = NBSSQLiteInstrumentation
				.rawQuery(db, "select * from listChat order by id desc limit 0, 1",
						null);
		ChatMsgEntity chatEntity = new ChatMsgEntity();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String siteid = cursor.getString(cursor.getColumnIndex("siteid"));
				String sellerid = cursor.getString(cursor.getColumnIndex("sellerid"));
				String customerid = cursor.getString(cursor.getColumnIndex("customerid"));
				String settingid = cursor.getString(cursor.getColumnIndex("settingid"));
				String csgroup = cursor.getString(cursor.getColumnIndex("csgroup"));
				String customername = cursor.getString(cursor.getColumnIndex("customername"));
				String remark = cursor.getString(cursor.getColumnIndex("remark"));
				String csid = cursor.getString(cursor.getColumnIndex("csid"));
				chatEntity.setSiteid(siteid);
				chatEntity.setSellerid(sellerid);
				chatEntity.setCustomerid(customerid);
				chatEntity.setCsid(csid);
				chatEntity.setSettingid(settingid);
				chatEntity.setCsgroup(csgroup);
				chatEntity.setCustomername(customername);
				chatEntity.setRemark(remark);
			}
			cursor.close();
		}
		return chatEntity;
	}
	/**
	 * Sets usericon on every row whose csid and isComMeg both match; rows with another isComMeg
	 * value keep their icon.
	 */
	public void updateCS(String cid,String isComMsg,String usericon) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		ContentValues values=new ContentValues();
		values.put("usericon", usericon);
		NBSSQLiteInstrumentation.update(db, "listChat", values, "csid=? and isComMeg=?", new String[]{cid,isComMsg});
	}
	/**
	 * Matches msgid and customerid together, so the same msgid under another customer is
	 * untouched. sessionid and sendstatus change in one statement.
	 */
	public void updateS(String msgid, String sessionid, String status,String customerid) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		ContentValues values=new ContentValues();
		values.put("sessionid", sessionid);
		values.put("sendstatus", status);
		NBSSQLiteInstrumentation.update(db, "listChat", values, "msgid=? and customerid=?", new String[]{msgid,customerid});
	}
	/**
	 * Same key as updateS, but only sendstatus is written.
	 */
	public void updateC(String msgid, String status,String customerid) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		ContentValues values=new ContentValues();
		values.put("sendstatus", status);
		NBSSQLiteInstrumentation.update(db, "listChat", values, "msgid=? and customerid=?", new String[]{msgid,customerid});
	}
	/**
	 * Only this customer's rows whose sendstatus is the string '0' change. Rows holding any other
	 * status stay as they are.
	 */
	public void updateCT(String customerid, String status) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		ContentValues values=new ContentValues();
		values.put("sendstatus", status);
		NBSSQLiteInstrumentation.update(db, "listChat", values, "customerid=? and sendstatus='0'", new String[]{customerid});
	}
	/**
	 * Rewrites url, sourceurl and length of one message, keyed like updateS by msgid and
	 * customerid.
	 */
	public void updateV(String msgid, String url, String sourceurl,String length,String customerid) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		ContentValues values=new ContentValues();
		values.put("url", url);
		values.put("sourceurl", sourceurl);
		values.put("length", length);
		NBSSQLiteInstrumentation.update(db, "listChat", values, "msgid=? and customerid=?", new String[]{msgid,customerid});
	}
	/**
	 * 是否需要从新获取图标
	 */
	public boolean checkNewIcon(String isComMeg,String csid,String usericon) {
		SQLiteDatabase db = DatabaseManager.getInstance().readDatabase();
		boolean isNew=true;
		// The query already requires usericon to equal the argument, so the loop returns false at
		// the first matching row with a non-empty usericon. No matching rows leaves the initial
		// true, meaning the icon must be fetched.
		Cursor cursor = NBSSQLiteInstrumentation
				.rawQuery(db, "select * from listChat where isComMeg=? and csid=? and usericon=?",
						new String[]{isComMeg,csid,usericon}); 
		while (cursor.moveToNext()) {
			String newmsgid = cursor.getString(cursor.getColumnIndex("usericon"));
			if(newmsgid==null||newmsgid.length()==0){
				isNew=true;
			}else{
				isNew=false;
				break;
			}
		}
		cursor.close();
		return isNew;
	}
	/**
	 * 是否是新消息，true是新信息，false是旧信息
	 */
	public boolean checkNewMsg(String msgid) {
		SQLiteDatabase db = DatabaseManager.getInstance().readDatabase();
		boolean isNew=true;
		// Returns false when a row already carries this msgid and true when none does. moveToLast
		// returns false on an empty cursor, so the loop never runs. A row found through msgid=?
		// has a non-null msgid, so its first pass breaks.
		Cursor cursor = NBSSQLiteInstrumentation
				.rawQuery(db, "select * from listChat where msgid=?",
						new String[]{msgid});
		while (cursor.moveToLast()) {
			String newmsgid = cursor.getString(cursor.getColumnIndex("msgid"));
			if(newmsgid==null){
				isNew=true;
			}else{
				isNew=false;
				break;
			}
		}
		cursor.close();
		return isNew;
	}

}
