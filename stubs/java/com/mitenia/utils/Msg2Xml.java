package com.mitenia.utils;

/**
 * Stand-in for the Ntalker chat SDK's com.mitenia.utils.Msg2Xml (absent from the repo): writes a
 * chat message to send as one XML element, {@code <msg type="..." name="value" .../>}, with the
 * values escaped. Only the message kinds the SDK shell sends.
 */
public class Msg2Xml {

	private static Msg2Xml msg2Xml;

	public static Msg2Xml getInstance() {
		if (msg2Xml == null) {
			msg2Xml = new Msg2Xml();
		}
		return msg2Xml;
	}

	public String setItemMsg(String msgid, String itemUrl) {
		return xml("item", "msgid", msgid, "url", itemUrl);
	}

	public String setERPMsg(String msgid, String erpParam) {
		return xml("erp", "msgid", msgid, "erpparam", erpParam);
	}

	public String setImageMsg(String url, String msgid, String sourceurl, String oldfile, String size,
			String extension) {
		return xml("image", "url", url, "msgid", msgid, "sourceurl", sourceurl, "oldfile", oldfile,
				"size", size, "extension", extension);
	}

	public String setEvaluate(String msgid, String evaluation) {
		return xml("evaluate", "msgid", msgid, "evaluate", evaluation);
	}

	public String setVoiceMsg(String url, String size, String length, String sourceurl, String msgid) {
		return xml("voice", "url", url, "size", size, "length", length, "sourceurl", sourceurl,
				"msgid", msgid);
	}

	private String xml(String type, String... namesAndValues) {
		StringBuilder xml = new StringBuilder("<msg type=\"").append(type).append('"');
		for (int i = 0; i < namesAndValues.length; i += 2) {
			String value = namesAndValues[i + 1] == null ? "" : namesAndValues[i + 1];
			xml.append(' ').append(namesAndValues[i]).append("=\"")
					.append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
							.replace("\"", "&quot;"))
					.append('"');
		}
		return xml.append("/>").toString();
	}
}
