/*
 * Turns the text of a long-poll connection, where each payload is a script call such as
 * try{tchat_callback(...);}catch(e){}, into JSON, using only string replacement before org.json
 * parses it. getKaliveReturnJson splits one response that may hold several callbacks and sorts
 * each one, by the type name in its first element, into three static maps that callers read
 * afterwards; two of them are cleared on every call and the history map keeps growing. The other
 * methods each handle one callback: they cut out its text and rewrite the call parentheses into
 * array brackets, returning either a parsed object or array, or a JSON-like string for the caller
 * to parse.
 */
package com.mitenia.xnbase;

import com.mitenia.utils.XNLog;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 字串转化工具<br>
 */
public class JsonpToJson {
	/**
	 * TreeMap keyed by msgid string, so iteration follows the string order of the ids;
	 * getKaliveReturnJson never clears it, so entries pile up across calls and a repeated msgid
	 * overwrites the older entry.
	 */
	public static Map<String, JSONArray> historyMsgMapForKaliveReturnJson = new TreeMap<String, JSONArray>();
	/**
	 * Real-time messages from the latest response only, keyed by the msgid of the object at array
	 * index 4.
	 */
	public static Map<String, JSONArray> msgMapForKaliveReturnJson = new TreeMap<String, JSONArray>();
	/**
	 * Every other callback type, keyed by its first array element; if a type appears twice in one
	 * response, only the last one is kept.
	 */
	public static Map<String, JSONArray> infoMapForKaliveReturnJson = new HashMap<String, JSONArray>();// 订阅，用户状态，主动邀请等的map

	/**
	 * 
	 * 
	 * 功能描述：处理长链接返回的结果，
	 */
	public static String getKaliveReturnJson(String kaliveReturnJsonStr) {
		// 如果kaliveReturnJsonStr不符合格式
		if (kaliveReturnJsonStr.equals(null) || kaliveReturnJsonStr.equals("")) {
			// The empty input gives the same null as a response without a login result, so null
			// alone does not tell the caller whether the maps were filled.
			return null;
		} else if (kaliveReturnJsonStr.startsWith("[\"LoginResult\"")) {
			// 已经是登录结果，原样返回
			return kaliveReturnJsonStr;
		} else
		{
			// Clearing first means these two maps describe only this response; the history map is
			// deliberately left out of the clear.
			msgMapForKaliveReturnJson.clear();
			infoMapForKaliveReturnJson.clear();

			// Each opener becomes "[" and each closing catch block (either form) becomes "]" plus
			// the separator, then quoted objects are unwrapped and quotes unescaped; e.g.
			// try{tchat_callback("x","{\"a\":1}");}catch(e){} becomes ["x",{"a":1}] followed by
			// the separator.
			String jsonsReturn = kaliveReturnJsonStr.replace("try{tchat_callback(", "[").replace(");}catch(e){}", "].,@.,.@.,.@.,.@,.").replace(");}catch(e){NTKF.debug.Log(e, 3);}", "].,@.,.@.,.@.,.@,.").replace("\"{", "{").replace("}\"", "}").replace("\\\"", "\"")
					.replace("\"[{", "{").replace("]\"", "");// 将多个json按照.,@.,.@.,.@.,.@,.分隔
			String[] jsonsReturnArray = jsonsReturn.split(".,@.,.@.,.@.,.@,.");
			for (int j = 0; j < jsonsReturnArray.length; j++) {

				String jsonTypeName;// remoteSendMessage、remoteNotifyUserInformation、remoteHistroyMessage
				try {
					// The type is the text between the first [" and the first ", e.g.
					// ["remoteSendMessage","... gives remoteSendMessage; if either mark is absent,
					// substring throws, the name becomes empty and the piece falls to the final
					// else branch.
					jsonTypeName = jsonsReturnArray[j].substring(jsonsReturnArray[j].indexOf("[\"") + 2, jsonsReturnArray[j].indexOf("\","));
				} catch (Exception e) {
					jsonTypeName = "";
					XNLog.i("出错了", "jsonTypeName:" + e.toString());
				}
				if (jsonTypeName.equals("LoginResult")) {
					// A login piece ends the call at once: later pieces are not parsed, but maps
					// already filled by earlier pieces keep their entries.
					kaliveReturnJsonStr = jsonsReturnArray[j];// 如果有登录结果，就只返回登录结果
					return kaliveReturnJsonStr;
				} else if (jsonTypeName.equals("remoteSendMessage")) {// 实时
					String msgstr0 = jsonsReturnArray[j];
					// <msg begtime="2014-12-24 11:40:18" type="text"
					// ntalker="r88888" msgid="1419392418150">测试</msg>"));}catch(e){NTKF.debug.Log(e,
					// 3);}
					int startmsg1 = msgstr0.indexOf(">");// 第一个>
					// The message sits as <msg attr="v" ...>text</msg>; the first > ends the
					// opening tag and the last < starts the closing tag.
					int endmsg1 = msgstr0.lastIndexOf("<");
					// A piece with no such tag pair is dropped without being stored in any map.
					if (startmsg1 > 0 && startmsg1 < endmsg1) {

						String msgstr0000 = msgstr0.substring(0, startmsg1 + 1);// 第一个<msg
																					// ....>以前的
						String msgstr0001 = msgstr0.substring(startmsg1 + 1, endmsg1);// 第一个<以前的<msg>之间的
						String msgstr0002 = msgstr0.substring(endmsg1);//第一个</msg>
						// Turns the opening tag into the start of an object; e.g. "<msg
						// type="text" msgid="7"> becomes {"type":"text","msgid":"7","jsonmsg":"
						// and the {type step only quotes the key when type is the first attribute.
						String msgstr1 = msgstr0000.replace("<msg ", "{").replace(">", " jsonmsg=\"").replace("=\"", "\":\"").replace("\" ", "\",\"").replace("\"{", "{").replace("}\"", "}").replace("{type", "{\"type");

						// Escaping quotes in the body keeps the message text inside the jsonmsg
						// string value.
						String msgstr2 = msgstr0001.replace("\"", "\\\"");// 第一个<之前的\"替换
						XNLog.i("实时消息", "内容：" + msgstr2);
						// The closing </msg>" becomes "} to end both the jsonmsg string and the
						// object.
						String msgstr3 = msgstr0002.replace("</msg>\"", "\"}");

						jsonsReturnArray[j] = msgstr1 + msgstr2 + msgstr3;
						try {
							JSONArray jsonArray = new JSONArray(jsonsReturnArray[j]);
							// If the fifth element is not an object or has no msgid, a
							// JSONException is thrown, caught below, and the message is skipped.
							String jsonArrayTimeStamp = jsonArray.getJSONObject(4).get("msgid").toString();// array、msg、msg属性的位置为0、1、2、3、4
							msgMapForKaliveReturnJson.put(jsonArrayTimeStamp, jsonArray);
							XNLog.i("消息MAP操作", "已经存进实时消息map了");
						} catch (JSONException e) {
							XNLog.i("出错了", "remoteSendMessage:" + e.toString());
						}
					}
				} else if (jsonTypeName.equals("remoteHistroyMessage")) {
					// :[{"username":"0000000050"
					String msgstr = jsonsReturnArray[j];
					String msgstr4 = "";
					// Every history entry begins with {"username":" so replacing that with the
					// separator splits the entries; element 0 is the header text before the first
					// entry.
					String msgstrreplaced = msgstr.replace("{\"username\":\"", ".,@.,.@.,.@.,.@,.");
					String[] msgstrArray = msgstrreplaced.split(".,@.,.@.,.@.,.@,.");
					// Counts entries without a tag pair so the later index loop runs only over the
					// entries that were kept.
					int count = 0;
					for (int i = 1; i < msgstrArray.length; i++) {
						String msgstr0 = msgstrArray[i];
						// <msg begtime="2014-12-24 11:40:18" type="text"
						// ntalker="r88888" msgid="1419392418150">测试</msg>"));}catch(e){NTKF.debug.Log(e,
						// 3);}
						int startmsg1 = msgstr0.indexOf(">");// 第一个>
						int endmsg1 = msgstr0.lastIndexOf("<");
						if (startmsg1 > 0 && startmsg1 < endmsg1) {

							String msgstr0000 = msgstr0.substring(0, startmsg1 + 1);// 第一个<msg
																						// ....>以前的
							String msgstr0001 = msgstr0.substring(startmsg1 + 1, endmsg1);// 第一个<以前的<msg>之间的
							String msgstr0002 = msgstr0.substring(endmsg1);
							// Unlike the real-time case, double spaces are collapsed and url= or
							// emotion= attributes that directly follow a closing quote get a space
							// first, so the " to "," step separates them too.
							String msgstr1 = msgstr0000.replace("  ", " ").replace("<msg ", "{").replace(">", " jsonmsg=\"").replace("\"url=", "\" url=").replace("\"emotion=", "\" emotion=").replace("=\"", "\":\"").replace("\" ", "\",\"").replace("\"{", "{").replace("}\"", "}").replace("{type",
									"{\"type");
							String msgstr2 = msgstr0001.replace("\"", "\\\"");// 第一个<之前的\"替换

							String msgstr3 = msgstr0002.replace("</msg>\"", "\"}");

							msgstrArray[i] = msgstr1 + msgstr2 + msgstr3;
							// Puts back the username prefix that the split removed.
							msgstr4 += ("{\"username\":\"" + msgstrArray[i]);
						} else {
							count++;
						}
					}
					// Rejoining the header with the rewritten entries gives one array text that
					// holds every kept entry.
					jsonsReturnArray[j] = msgstrArray[0] + msgstr4;// 将处理后的历史消息接在msgstrArray[0]之后
					XNLog.i("处理每条", "jsonsReturnArray[j]：" + jsonsReturnArray[j]);
					try {
						JSONArray jsonArray = new JSONArray(jsonsReturnArray[j]);
						XNLog.i("处理每条", "jsonArray.toString()：" + jsonArray.toString());
						// Each kept entry is assumed to take four consecutive elements after two
						// leading ones, so entry i reads indices 4i+2 to 4i+5; with two kept
						// entries, i=0 reads 2..5 and i=1 reads 6..9.
						for (int i = 0; i < msgstrArray.length - 1 - count; i++) {// 遍历拿出json对象

							// The second element is wrapped in quotes again as a string, while the
							// other three go in as their toString text and so must themselves be
							// valid JSON values.
							String jsonArrayStrForMsg = "[" + jsonArray.get(i * 4 + 2).toString() + ",\"" + jsonArray.get(i * 4 + 2 + 1).toString() + "\"," + jsonArray.get(i * 4 + 2 + 2).toString() + "," + jsonArray.get(i * 4 + 2 + 3).toString() + "]";
							try {
								JSONArray jsonArray3 = new JSONArray(jsonArrayStrForMsg);
								// org.json get throws when msgid is missing, so such an entry
								// lands in the inner catch and only that entry is skipped.
								String jsonArrayTimeStamp = jsonArray3.getJSONObject(3).get("msgid").toString();// array、msg、msg属性的位置为0、1、2、3
								if (jsonArrayTimeStamp != null) {
									// An entry with an msgid already in the map replaces the
									// stored one.
									historyMsgMapForKaliveReturnJson.put(jsonArrayTimeStamp, jsonArray3);
									XNLog.i("消息处理", "已经存进历史消息map了:" + jsonArrayTimeStamp);// 当重复的时候覆盖
									XNLog.i("消息处理", "已经存进历史消息map了:" + jsonArray3.toString());
								}
							} catch (JSONException e) {
								XNLog.i("出错了", "remoteHistroyMessage2:" + e.toString());
							}
						}

					} catch (JSONException e) {
						XNLog.i("出错了", "remoteHistroyMessage1:" + e.toString());
					}
				} else {// 其他的类型以array0为键
					try {
						// The whole array is stored under its first element, normally the callback
						// type name.
						JSONArray jsonArray = new JSONArray(jsonsReturnArray[j]);
						String jsonArrayMsgType = jsonArray.get(0).toString();
						infoMapForKaliveReturnJson.put(jsonArrayMsgType, jsonArray);
					} catch (JSONException e) {
						XNLog.i("出错了", "otherinfo:" + e.toString());
					}
				}

			}
			// Without a login piece the results reach the caller only through the three maps.
			return null;
		}
	}

	/**
	 * 
	 * 
	 * 功能描述：转化t2dstatus为json
	 */
	public static JSONObject getT2dStatusJson(String t2dStatus) {
		JSONObject t2dStatusJson = null;// t2dstatus最终转化成的JSONObject
		// Without the t2dstatus( prefix or if parsing fails, the result stays null.
		if (t2dStatus.startsWith("t2dstatus(")) {// 如果以t2dstatus(开头
			// Every ), ; and ' anywhere in the text is replaced, not just the call syntax; e.g.
			// t2dstatus({'a':'b'}); becomes [{"a":"b"}].
			String t2dStatusReplace = t2dStatus.replace("t2dstatus(", "[").replace(")", "]").replace(";", "").replace("'", "\"");// 替换
			try {
				JSONArray jsonArrayT2dStatus = new JSONArray(t2dStatusReplace);

				t2dStatusJson = jsonArrayT2dStatus.getJSONObject(0);
			} catch (JSONException e) {
			}
		}
		return t2dStatusJson;
	}

	/**
	 * 
	 * 
	 * 功能描述：转化flashService为json
	 */
	public static JSONObject getFlashServerJson(String getFlashSerVice) {
		JSONObject FlashSerViceJson = null;// flashService最终转化成的JSONObject

		// Same rewrite as getT2dStatusJson without the prefix check; only ]; loses its semicolon,
		// so other semicolons stay in the text.
		String getFlashSerViceReplace = getFlashSerVice.replace("flashService(", "[").replace(")", "]").replace("];", "]").replace("'", "\"");// 替换
		try {
			JSONArray jsonArrayFlashSerViceStatus = new JSONArray(getFlashSerViceReplace);

			FlashSerViceJson = jsonArrayFlashSerViceStatus.getJSONObject(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return FlashSerViceJson;
	}

	/**
	 * 
	 * 
	 * 功能描述：转化长链接中返回的关于房间接通的json数组
	 */
	public static JSONArray getRoomConnectionJson(String roomConnection) {
		JSONArray roomConnectionJsonArray = null;
		if (roomConnection != null && roomConnection.length() != 0) {
			// Only a fully wrapped call is converted; other input, or a parse failure, returns
			// null.
			if (roomConnection.startsWith("try{tchat_callback(") && roomConnection.endsWith("catch(e){}")) {
				// Keeps the text between try{ and the last ;}catch(e), turns the call into
				// brackets and unwraps quoted objects; e.g.
				// try{tchat_callback("x","{\"k\":1}");}catch(e){} gives ["x",{"k":1}].
				String jsArray = roomConnection.substring(roomConnection.indexOf("try{") + 4, roomConnection.lastIndexOf(";}catch(e)")).replace("tchat_callback(", "[").replace(")", "]").replace("\"{", "{").replace("}\"", "}").replace("\\\"", "\"");
				try {
					roomConnectionJsonArray = new JSONArray(jsArray);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		return roomConnectionJsonArray;
	}

	/**
	 * 
	 * 
	 * 功能描述：remoteSearchWaiter
	 */
	public static String getRemoteSearchWaiterJson(String remoteSearchWaiter) {
		String remoteSearchWaiterJsonArray = null;
		String remoteSearchWaiterResult = null;
		try {
			// When the name is absent, indexOf gives -1, substring throws, the result stays null
			// and the method returns null.
			remoteSearchWaiterResult = remoteSearchWaiter.substring(remoteSearchWaiter.indexOf("remoteSearchWaiter"));
		} catch (Exception e) {
		}

		if (remoteSearchWaiterResult != null) {
			int curstartIndex = remoteSearchWaiterResult.indexOf(";}catch(e)");
			// The text must contain ;}catch(e) after the name; otherwise indexOf gives -1 and
			// substring(0, -1) throws, and that exception is not caught.
			remoteSearchWaiterResult = remoteSearchWaiterResult.substring(0, curstartIndex);

			// The text starts at the name itself, so "[" is prefixed; e.g.
			// remoteSearchWaiter","{\"a\":1}") becomes [remoteSearchWaiter",{"a":1}].
			remoteSearchWaiterJsonArray = (("[" + remoteSearchWaiterResult).replace(")", "]").replace("\"{", "{").replace("}\"", "}").replace("\\\"", "\""));

		}
		return remoteSearchWaiterJsonArray;
	}

	/**
	 * 
	 * 
	 * 功能描述：remoteNotifyUserInformation
	 */
	public static String getRemoteNotifyUserInformation(String remoteNotifyUserInformation) {
		String remoteNotifyUserInformationJsonArray = null;
		String remoteNotifyUserInformationResult = null;
		try {
			// Same cut and rewrite as getRemoteSearchWaiterJson, anchored on the first occurrence
			// of remoteNotifyUserInformation.
			remoteNotifyUserInformationResult = remoteNotifyUserInformation.substring(remoteNotifyUserInformation.indexOf("remoteNotifyUserInformation"));
		} catch (Exception e) {
		}

		if (remoteNotifyUserInformationResult != null) {
			int curstartIndex = remoteNotifyUserInformationResult.indexOf(";}catch(e)");
			remoteNotifyUserInformationResult = remoteNotifyUserInformationResult.substring(0, curstartIndex);

			remoteNotifyUserInformationJsonArray = (("[" + remoteNotifyUserInformationResult).replace(")", "]").replace("\"{", "{").replace("}\"", "}").replace("\\\"", "\""));

		}
		return remoteNotifyUserInformationJsonArray;
	}

	/**
	 * 
	 * 
	 * 功能描述：remoteHistroyMessage
	 */
	public static String getRemoteHistroyMessage(String remoteHistroyMessage) {
		String remoteHistroyMessageJsonArray = null;
		String remoteHistroyMessageResult = null;
		try {
			// Same steps as getRemoteSearchWaiterJson, anchored on remoteHistroyMessage; each )
			// becomes ], including any inside message text.
			remoteHistroyMessageResult = remoteHistroyMessage.substring(remoteHistroyMessage.indexOf("remoteHistroyMessage"));
		} catch (Exception e) {
		}

		if (remoteHistroyMessageResult != null) {
			int curstartIndex = remoteHistroyMessageResult.indexOf(";}catch(e)");
			remoteHistroyMessageResult = remoteHistroyMessageResult.substring(0, curstartIndex);

			remoteHistroyMessageJsonArray = (("[" + remoteHistroyMessageResult).replace(")", "]").replace("\"{", "{").replace("}\"", "}").replace("\\\"", "\""));

		}
		return remoteHistroyMessageJsonArray;
	}

	/**
	 * 
	 * 
	 * 功能描述：remoteNotifyUserEnter
	 */
	public static String getRemoteNotifyUserEnter(String remoteNotifyUserEnter) {
		String remoteNotifyUserEnterJsonArray = null;
		String remoteNotifyUserEnterResult = null;
		try {
			// Same steps as getRemoteSearchWaiterJson, anchored on remoteNotifyUserEnter.
			remoteNotifyUserEnterResult = remoteNotifyUserEnter.substring(remoteNotifyUserEnter.indexOf("remoteNotifyUserEnter"));
		} catch (Exception e) {
		}

		if (remoteNotifyUserEnterResult != null) {
			int curstartIndex = remoteNotifyUserEnterResult.indexOf(";}catch(e)");
			remoteNotifyUserEnterResult = remoteNotifyUserEnterResult.substring(0, curstartIndex);

			remoteNotifyUserEnterJsonArray = (("[" + remoteNotifyUserEnterResult).replace(")", "]").replace("\"{", "{").replace("}\"", "}").replace("\\\"", "\""));

		}
		return remoteNotifyUserEnterJsonArray;
	}

	/**
	 * 
	 * 
	 * 功能描述：remoteNotifyUserLeave
	 */
	public static String getRemoteNotifyUserLeave(String remoteNotifyUserLeave) {
		String remoteNotifyUserLeaveJsonArray = null;
		String remoteNotifyUserLeaveResult = null;
		try {
			// Same steps as getRemoteSearchWaiterJson, anchored on remoteNotifyUserLeave.
			remoteNotifyUserLeaveResult = remoteNotifyUserLeave.substring(remoteNotifyUserLeave.indexOf("remoteNotifyUserLeave"));
		} catch (Exception e) {
		}

		if (remoteNotifyUserLeaveResult != null) {
			int curstartIndex = remoteNotifyUserLeaveResult.indexOf(";}catch(e)");
			remoteNotifyUserLeaveResult = remoteNotifyUserLeaveResult.substring(0, curstartIndex);

			remoteNotifyUserLeaveJsonArray = (("[" + remoteNotifyUserLeaveResult).replace(")", "]").replace("\"{", "{").replace("}\"", "}").replace("\\\"", "\""));

		}
		return remoteNotifyUserLeaveJsonArray;
	}

	/**
	 * 
	 * 
	 * 功能描述：remoteNotifyUserClose
	 */
	public static String getRemoteNotifyUserClose(String remoteNotifyUserClose) {
		String remoteNotifyUserCloseJsonArray = null;
		String remoteNotifyUserCloseResult = null;
		try {
			// Same steps as getRemoteSearchWaiterJson, anchored on remoteNotifyUserClose.
			remoteNotifyUserCloseResult = remoteNotifyUserClose.substring(remoteNotifyUserClose.indexOf("remoteNotifyUserClose"));
		} catch (Exception e) {
		}

		if (remoteNotifyUserCloseResult != null) {
			int curstartIndex = remoteNotifyUserCloseResult.indexOf(";}catch(e)");
			remoteNotifyUserCloseResult = remoteNotifyUserCloseResult.substring(0, curstartIndex);

			remoteNotifyUserCloseJsonArray = (("[" + remoteNotifyUserCloseResult).replace(")", "]").replace("\"{", "{").replace("}\"", "}").replace("\\\"", "\""));

		}
		return remoteNotifyUserCloseJsonArray;
	}

	/**
	 * 
	 * 
	 * 功能描述：remoteNotifySessionScene
	 */
	public static String getRemoteNotifySessionScene(String remoteNotifySessionScene) {
		String remoteNotifySessionSceneJsonArray = null;
		String remoteNotifySessionSceneResult = null;
		try {
			// Same steps as getRemoteSearchWaiterJson, anchored on remoteNotifySessionScene.
			remoteNotifySessionSceneResult = remoteNotifySessionScene.substring(remoteNotifySessionScene.indexOf("remoteNotifySessionScene"));
		} catch (Exception e) {
		}

		if (remoteNotifySessionSceneResult != null) {
			int curstartIndex = remoteNotifySessionSceneResult.indexOf(";}catch(e)");
			remoteNotifySessionSceneResult = remoteNotifySessionSceneResult.substring(0, curstartIndex);

			remoteNotifySessionSceneJsonArray = (("[" + remoteNotifySessionSceneResult).replace(")", "]").replace("\"{", "{").replace("}\"", "}").replace("\\\"", "\""));

		}
		return remoteNotifySessionSceneJsonArray;
	}

	/**
	 * 
	 * 
	 * 功能描述：remoteNotifyUserInputing
	 */
	public static String getRemoteNotifyUserInputing(String remoteNotifyUserInputing) {
		String remoteNotifyUserInputingJsonArray = null;
		String remoteNotifyUserInputingResult = null;
		try {
			// Same steps as getRemoteSearchWaiterJson, anchored on remoteNotifyUserInputing.
			remoteNotifyUserInputingResult = remoteNotifyUserInputing.substring(remoteNotifyUserInputing.indexOf("remoteNotifyUserInputing"));
		} catch (Exception e) {
		}

		if (remoteNotifyUserInputingResult != null) {
			int curstartIndex = remoteNotifyUserInputingResult.indexOf(";}catch(e)");
			remoteNotifyUserInputingResult = remoteNotifyUserInputingResult.substring(0, curstartIndex);

			remoteNotifyUserInputingJsonArray = (("[" + remoteNotifyUserInputingResult).replace(")", "]").replace("\"{", "{").replace("}\"", "}").replace("\\\"", "\""));

		}
		return remoteNotifyUserInputingJsonArray;
	}

	/**
	 * 
	 * 
	 * 功能描述：remoteRequestEvalute
	 */
	public static String getRemoteRequestEvalute(String remoteRequestEvalute) {
		String remoteRequestEvaluteJsonArray = null;
		String remoteRequestEvaluteResult = null;
		try {
			// Same steps as getRemoteSearchWaiterJson, anchored on remoteRequestEvalute.
			remoteRequestEvaluteResult = remoteRequestEvalute.substring(remoteRequestEvalute.indexOf("remoteRequestEvalute"));
		} catch (Exception e) {
		}

		if (remoteRequestEvaluteResult != null) {
			int curstartIndex = remoteRequestEvaluteResult.indexOf(";}catch(e)");
			remoteRequestEvaluteResult = remoteRequestEvaluteResult.substring(0, curstartIndex);

			remoteRequestEvaluteJsonArray = (("[" + remoteRequestEvaluteResult).replace(")", "]").replace("\"{", "{").replace("}\"", "}").replace("\\\"", "\""));

		}
		return remoteRequestEvaluteJsonArray;
	}

	/**
	 * 
	 * 
	 * 功能描述：LoginResult
	 */
	public static String getLoginResult(String LoginResult) {
		String LoginResultArray = null;
		String LoginResultJsonArray = null;
		try {
			LoginResultJsonArray = LoginResult.substring(LoginResult.indexOf("LoginResult"));
		} catch (Exception e) {
		}

		if (LoginResultJsonArray != null) {
			int curstartIndex = LoginResultJsonArray.indexOf(";}catch(e)");
			LoginResultJsonArray = LoginResultJsonArray.substring(0, curstartIndex);

			// Unlike the sibling methods, this unwraps quoted arrays ("[ and ]") rather than
			// quoted objects, and leaves escaped quotes as they are.
			LoginResultArray = ("[" + LoginResultJsonArray).replace(")", "]").replace("\"[", "[").replace("]\"", "]");

		}
		return LoginResultArray;
	}

	/**
	 * 
	 * 
	 * 功能描述：转化传送的实时消息为json
	 */
	public static JSONArray getRemoteSendMessage(String remoteSendMessage) {

		JSONArray jsonArraySendMsg = null;// remoteSendMessage最终转化成的JSONArray

		// Keeps the text between the first try{ and the last ;}catch(e); if the latter is absent,
		// substring gets an end of -1 and throws, uncaught.
		String jsArray = remoteSendMessage.substring(remoteSendMessage.indexOf("try{") + 4, remoteSendMessage.lastIndexOf(";}catch(e)")).replace("tchat_callback(", "[");
		int checkTchat_callback = jsArray.lastIndexOf(")");
		// Only the last ) becomes ], so parentheses inside the message text survive; escaped
		// quotes and quoted objects are left as they are.
		String tojsonarrary = jsArray.substring(0, checkTchat_callback) + "]";
		try {
			jsonArraySendMsg = new JSONArray(tojsonarrary);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonArraySendMsg;
	}

	/**
	 * 
	 * 
	 * 功能描述：收到确认消息的解析
	 */
	public static JSONArray getConfirmMsg(String remoteSendMessage) {

		JSONArray jsonArrayReConfirMsg = null;// 确认消息最终转化成的JSONArray

		// Every ) becomes ], and the result is null when the text does not then parse.
		String jsArray = remoteSendMessage.replace("tchat_callback(", "[").replace(")", "]");
		try {
			jsonArrayReConfirMsg = new JSONArray(jsArray);
		} catch (JSONException e) {
			jsArray.replace("tchat_callback[", "[").replace("]", "]");
		}
		return jsonArrayReConfirMsg;
	}

	/**
	 * 
	 * 
	 * 功能描述：remoteSendMessage
	 */
	public static String getRemoteSendMsg(String remoteSendMessage) {
		String remoteSendMessageJsonArray = null;
		String remoteSendMessageResult = null;
		try {
			// Same steps as getRemoteSearchWaiterJson, anchored on remoteSendMessage; it returns a
			// string, whereas getRemoteSendMessage returns a parsed array.
			remoteSendMessageResult = remoteSendMessage.substring(remoteSendMessage.indexOf("remoteSendMessage"));
		} catch (Exception e) {
		}

		if (remoteSendMessageResult != null) {
			int curstartIndex = remoteSendMessageResult.indexOf(";}catch(e)");
			remoteSendMessageResult = remoteSendMessageResult.substring(0, curstartIndex);

			remoteSendMessageJsonArray = (("[" + remoteSendMessageResult).replace(")", "]").replace("\"{", "{").replace("}\"", "}").replace("\\\"", "\""));

		}
		return remoteSendMessageJsonArray;
	}

}
