/*
 * Holds one process-wide XMPP connection in static fields, shared by every caller of getInstance.
 * HOST and PORT must be set before connection() runs, because the configuration is built from them
 * at that moment. getConnection connects lazily, and login needs a live connection that is not yet
 * authenticated. disconnect tears down on a background thread and clears both statics, so the next
 * getInstance and getConnection start from scratch.
 */
package com.solrabex.lvb.im;

import com.eldero.mall.util.AppConstants;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

public class XmppConnection {
	
	static XmppConnection instance;
	static XMPPConnection connection;
	public static String HOST = "";
	public static int PORT = 0;

	
	
	static {
		try {
			// Forces this class to load and initialize, running its static initializer, before any
			// connection is made. A failure here is only logged.
			Class.forName("org.jivesoftware.smack.ReconnectionManager");
		} catch (Exception e) {
			AppConstants.info("e = " + e.getClass() + " msg = " + e.getMessage());
		}
	}
	
	/**
	 * 单例模式~！
	 */
	public static XmppConnection getInstance() {
		if(instance == null) {
			instance = new XmppConnection();
		}
		return instance ;
	}
	
	public XMPPConnection getConnection() {
		if(connection == null) {
			connection();
		}
		return connection ;
	}
	
	/**
	 * 连接服务器
	 */
	public boolean connection() {
		// Stays true unless connect throws, so the result tells only whether the connection
		// attempt succeeded.
		boolean flag = true ;
		ConnectionConfiguration connectionConfig = new ConnectionConfiguration(HOST, PORT);
		connectionConfig.setReconnectionAllowed(true);
		connectionConfig.setSASLAuthenticationEnabled(true);
		connectionConfig.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
		connectionConfig.setTruststoreType("AndroidCAStore");
		connectionConfig.setTruststorePassword(null);
		connectionConfig.setTruststorePath(null);

		// Closes any earlier connection before replacing it, so two sockets are not left open.
		if (connection != null) {
			connection.disconnect();
		}
		connection = new XMPPConnection(connectionConfig);
		AppConstants.debug("host = " + connectionConfig.getHost());
		AppConstants.debug("port = " + connectionConfig.getPort());

		try {
			
			connection.connect();
			// The listener is attached only after connect returns; a failed connect skips it. Its
			// callbacks only log.
			connection.addConnectionListener(new ConnectionListener() {
				
				@Override
				public void reconnectionSuccessful() {
					AppConstants.debug("reconnectionSuccessful");
				}
				
				@Override
				public void reconnectionFailed(Exception e) {
					AppConstants.info("e = " + e.getClass() + " msg = " + e.getMessage());
				}
				
				@Override
				public void reconnectingIn(int i) {
					AppConstants.debug("reconnectingIn i = " + i);
				}
				
				@Override
				public void connectionClosedOnError(Exception e) {
					AppConstants.info("e = " + e.getClass() + " msg = " + e.getMessage());
				}
				
				@Override
				public void connectionClosed() {
					AppConstants.debug("connectionClosed");
				}
			});
		} catch (Exception e) {
			AppConstants.info(e.getClass() + ":" + e.getMessage());
			flag = false ;
		}
		return flag ;
	}
	
	/**
	 * True only when a connection exists, is open and has logged in.
	 */
	public static boolean isConnected() {
		if (connection != null && connection.isConnected()
				&& connection.isAuthenticated()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 关闭连接
	 */
	public void disconnect() {
		if (connection != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Runs off the calling thread, and the statics are cleared only after
					// disconnect completes.
					connection.disconnect();
					connection = null ;
					instance = null;
				}
			}).start();
		}
	}
	
	/**
	 * 登录!
	 * @param account 用户帐号
	 * @param password 用户密码
	 */
	public boolean login(String account, String password, String resource) {
		// Stays false when already authenticated, when not connected or when login throws. It
		// becomes true only after login returns normally. getConnection may itself open a
		// connection first.
		boolean flag = false;
		try {
			if (getConnection() != null) {
				if (!getConnection().isAuthenticated() && getConnection().isConnected()) {
					getConnection().login(account, password, resource);
					flag = true;
				}
			}
		} catch (Exception xe) {
			AppConstants.info(xe.getClass() + ":" + xe.getMessage());
		}
		return flag;
	}
}
