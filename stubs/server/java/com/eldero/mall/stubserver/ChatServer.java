// Stand-in for the live rooms' chat server (Openfire with its room service), which can't be had here: a small XMPP server on 127.0.0.1 for the app's Smack 3 client.
package com.eldero.mall.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * The XMPP exchange the app's client takes part in: a plain (no TLS) stream, SASL PLAIN against
 * the chat accounts handed out by /lvb/registUser, resource binding and session, an empty roster,
 * and chat messages.
 * <p>
 * A connection sits in the live room its resource names, from its first presence until it
 * leaves. Chat messages to the room service (the address /lvb/registUser gives as messageTo)
 * carry JSON {"action", "data"}: "chat" (a ChatMessage, kept as the room's recent chat and sent to
 * everyone in the room) and "praise" (a ChatMessage whose message is a count, added to the room's
 * praise and sent to everyone in the room). The service sends, from {roomId}@{service}: "history"
 * (the recent chat) to a newcomer, a "chat" of type 30 when someone comes in, "room" (RoomBaseInfo:
 * online count, praise, the latest viewers' pictures) on every change, and "end" when the anchor
 * stops the live.
 */
class ChatServer {

    /** Chat messages kept per room for newcomers. */
    static final int HISTORY_SIZE = 20;
    /** Pictures of the latest viewers in the room info. */
    static final int ICONS = 6;
    static final int CHAT_TYPE_TEXT = 10;
    static final int CHAT_TYPE_PRAISE = 20;
    static final int CHAT_TYPE_COME_IN = 30;

    private final Store st;
    private final String baseUrl;
    private final String service;
    private final ServerSocket serverSocket;
    private final String domain;
    private final Gson gson = new Gson();

    /** roomId -> its people, oldest first */
    private final Map<String, List<Client>> rooms = new HashMap<>();
    private final Map<String, LinkedList<JsonObject>> history = new HashMap<>();
    private final Map<String, Integer> praise = new HashMap<>();
    /** roomId -> how many times someone came in */
    private final Map<String, Integer> visits = new HashMap<>();
    private int nextId = 1;

    private ChatServer(Store st, String baseUrl, String service) throws IOException {
        this.st = st;
        this.baseUrl = baseUrl;
        this.service = service;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        this.serverSocket = new ServerSocket(0, 50, loopback);
        this.domain = loopback.getHostAddress();
    }

    /** Starts on a free port of 127.0.0.1; the room service answers at the address service. */
    static ChatServer start(Store st, String baseUrl, String service) throws IOException {
        final ChatServer server = new ChatServer(st, baseUrl, service);
        Thread accept = new Thread(server::acceptLoop, "chat-accept");
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    String host() {
        return domain;
    }

    int port() {
        return serverSocket.getLocalPort();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Client c = new Client(socket);
                Thread t = new Thread(c::run, "chat-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    // ---------------------------------------------------------------- rooms

    /** Tells the people in the room that the live has ended. */
    void endLive(String roomId, Object room) {
        send(roomId, message("end", gson.toJsonTree(room)));
    }

    /** How many times someone came into the room. */
    synchronized int visits(String roomId) {
        return visits.getOrDefault(roomId, 0);
    }

    /** How many are in the room now. */
    synchronized int online(String roomId) {
        return rooms.getOrDefault(roomId, new ArrayList<>()).size();
    }

    private void join(Client c, String roomId) {
        List<Client> people;
        JsonArray recent = new JsonArray();
        synchronized (this) {
            people = rooms.computeIfAbsent(roomId, k -> new ArrayList<>());
            people.remove(c);
            people.add(c);
            c.room = roomId;
            visits.merge(roomId, 1, Integer::sum);
            for (JsonObject m : history.getOrDefault(roomId, new LinkedList<>())) {
                recent.add(m);
            }
        }
        if (recent.size() > 0) {
            c.sendFromRoom(roomId, message("history", recent));
        }
        String[] who = person(c.user);
        JsonObject come = new JsonObject();
        come.addProperty("chatId", "sys" + nextId());
        come.addProperty("message", "进入直播间");
        come.addProperty("nickname", who[0]);
        come.addProperty("icon", who[1]);
        come.addProperty("roomId", roomId);
        come.addProperty("chatType", CHAT_TYPE_COME_IN);
        // Said by the room, not by a device.
        come.addProperty("uuid", "");
        come.addProperty("time", Store.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        send(roomId, message("chat", come));
        sendRoomInfo(roomId);
    }

    private void leave(Client c) {
        String roomId;
        synchronized (this) {
            roomId = c.room;
            if (roomId == null) {
                return;
            }
            c.room = null;
            List<Client> people = rooms.get(roomId);
            if (people != null) {
                people.remove(c);
            }
        }
        sendRoomInfo(roomId);
    }

    /** A message to the room service from someone in a room. */
    private void serve(Client c, String body) {
        JsonObject m;
        try {
            m = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String roomId = c.room;
        JsonElement action = m.get("action");
        JsonElement data = m.get("data");
        if (roomId == null || action == null || data == null || !data.isJsonObject()) {
            return;
        }
        JsonObject msg = data.getAsJsonObject();
        // Everything said goes to the room the sender sits in, under the sender's own name.
        String[] who = person(c.user);
        msg.addProperty("nickname", who[0]);
        msg.addProperty("icon", who[1]);
        msg.addProperty("roomId", roomId);
        msg.addProperty("time", Store.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        String a = action.getAsString();
        if (a.equals("chat")) {
            msg.addProperty("chatType", CHAT_TYPE_TEXT);
            synchronized (this) {
                LinkedList<JsonObject> h = history.computeIfAbsent(roomId, k -> new LinkedList<>());
                h.add(msg);
                if (h.size() > HISTORY_SIZE) {
                    h.removeFirst();
                }
            }
            send(roomId, message("chat", msg));
        } else if (a.equals("praise")) {
            int count;
            try {
                count = Integer.parseInt(msg.get("message").getAsString());
            } catch (RuntimeException e) {
                return;
            }
            if (count <= 0) {
                return;
            }
            msg.addProperty("chatType", CHAT_TYPE_PRAISE);
            synchronized (this) {
                praise.merge(roomId, count, Integer::sum);
            }
            send(roomId, message("praise", msg));
            sendRoomInfo(roomId);
        }
    }

    private void sendRoomInfo(String roomId) {
        List<String> latest = new ArrayList<>();
        int online;
        int likes;
        synchronized (this) {
            List<Client> people = rooms.getOrDefault(roomId, new ArrayList<>());
            online = people.size();
            for (int i = people.size() - 1; i >= 0 && latest.size() < ICONS; i--) {
                latest.add(people.get(i).user);
            }
            likes = praise.getOrDefault(roomId, 0);
        }
        // Looked up outside this lock: the mall server's handlers take the store's lock, then this.
        List<String> icons = new ArrayList<>();
        for (String user : latest) {
            icons.add(person(user)[1]);
        }
        JsonObject info = new JsonObject();
        info.add("icons", gson.toJsonTree(icons));
        info.addProperty("isSilence", 0);
        info.addProperty("onlineClientsNums", online);
        info.addProperty("praiseNums", likes);
        info.addProperty("roomId", roomId);
        send(roomId, message("room", info));
    }

    /** A message of the room service: {action, data}. */
    private static JsonObject message(String action, JsonElement data) {
        JsonObject m = new JsonObject();
        m.addProperty("action", action);
        m.add("data", data);
        return m;
    }

    private void send(String roomId, JsonObject m) {
        List<Client> people;
        synchronized (this) {
            people = new ArrayList<>(rooms.getOrDefault(roomId, new ArrayList<>()));
        }
        for (Client c : people) {
            c.sendFromRoom(roomId, m);
        }
    }

    private synchronized int nextId() {
        return nextId++;
    }

    /** {nickname, picture URL} of the customer behind a chat account. */
    private String[] person(String user) {
        synchronized (st) {
            for (Map.Entry<String, String[]> e : st.chatUsers.entrySet()) {
                if (e.getValue()[0].equalsIgnoreCase(user)) {
                    Catalog.Customer c = st.customers.get(e.getKey());
                    if (c != null) {
                        String img = c.headImg != null && c.headImg.startsWith("/") ? baseUrl + c.headImg : c.headImg;
                        return new String[]{c.custNm, img};
                    }
                }
            }
        }
        return new String[]{user, null};
    }

    private boolean checkPassword(String user, String password) {
        synchronized (st) {
            for (String[] account : st.chatUsers.values()) {
                if (account[0].equalsIgnoreCase(user) && account[1].equals(password)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- one connection

    /** An XML element of a stanza. */
    static class El {
        String name;
        String ns;
        final Map<String, String> attrs = new LinkedHashMap<>();
        final List<El> children = new ArrayList<>();
        final StringBuilder text = new StringBuilder();

        El child(String childName) {
            for (El e : children) {
                if (e.name.equals(childName)) {
                    return e;
                }
            }
            return null;
        }

        String attr(String key) {
            String v = attrs.get(key);
            return v == null ? "" : v;
        }
    }

    private class Client {
        final Socket socket;
        final OutputStream out;
        boolean authenticated;
        String user;
        String resource;
        volatile String room;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        String jid() {
            return user + "@" + domain + (resource == null ? "" : "/" + resource);
        }

        void run() {
            try (InputStream in = socket.getInputStream()) {
                XMLInputFactory f = XMLInputFactory.newFactory();
                f.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                f.setProperty(XMLInputFactory.IS_COALESCING, true);
                XMLStreamReader x = f.createXMLStreamReader(in, "UTF-8");
                int depth = 0;
                int streamDepth = -1;
                while (x.hasNext()) {
                    int ev = x.next();
                    if (ev == XMLStreamConstants.START_ELEMENT) {
                        depth++;
                        if (x.getLocalName().equals("stream")) {
                            // A new stream: at the start and again after authentication.
                            streamDepth = depth;
                            openStream();
                        } else if (depth == streamDepth + 1) {
                            El e = read(x);
                            depth--;
                            handle(e);
                        }
                    } else if (ev == XMLStreamConstants.END_ELEMENT) {
                        if (x.getLocalName().equals("stream")) {
                            write("</stream:stream>");
                            break;
                        }
                        depth--;
                    }
                }
            } catch (IOException | XMLStreamException | RuntimeException e) {
                // the connection ends
            } finally {
                leave(this);
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // closed
                }
            }
        }

        /** Reads the element the reader stands on, up to its end tag. */
        El read(XMLStreamReader x) throws XMLStreamException {
            El e = new El();
            e.name = x.getLocalName();
            e.ns = x.getNamespaceURI();
            for (int i = 0; i < x.getAttributeCount(); i++) {
                e.attrs.put(x.getAttributeLocalName(i), x.getAttributeValue(i));
            }
            while (x.hasNext()) {
                int ev = x.next();
                if (ev == XMLStreamConstants.START_ELEMENT) {
                    e.children.add(read(x));
                } else if (ev == XMLStreamConstants.CHARACTERS || ev == XMLStreamConstants.CDATA) {
                    e.text.append(x.getText());
                } else if (ev == XMLStreamConstants.END_ELEMENT) {
                    return e;
                }
            }
            throw new XMLStreamException("stream ended inside " + e.name);
        }

        void openStream() throws IOException {
            StringBuilder sb = new StringBuilder();
            sb.append("<stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' id='")
                    .append(Integer.toHexString(nextId() * 7919)).append("' from='").append(domain)
                    .append("' version='1.0'><stream:features>");
            if (!authenticated) {
                sb.append("<mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><mechanism>PLAIN</mechanism></mechanisms>");
            } else {
                sb.append("<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/>")
                        .append("<session xmlns='urn:ietf:params:xml:ns:xmpp-session'/>");
            }
            sb.append("</stream:features>");
            write(sb.toString());
        }

        void handle(El e) throws IOException {
            switch (e.name) {
                case "auth":
                    auth(e);
                    break;
                case "iq":
                    iq(e);
                    break;
                case "presence":
                    if (authenticated && resource != null) {
                        if (e.attr("type").equals("unavailable")) {
                            leave(this);
                        } else if (e.attr("to").isEmpty() && room == null && isRoom(resource)) {
                            join(this, resource);
                        }
                    }
                    break;
                case "message":
                    El body = e.child("body");
                    String to = e.attr("to");
                    String bare = to.contains("/") ? to.substring(0, to.indexOf('/')) : to;
                    if (authenticated && body != null && bare.equalsIgnoreCase(service)) {
                        serve(this, body.text.toString());
                    }
                    break;
                default:
                    break;
            }
        }

        void auth(El e) throws IOException {
            String user = null;
            String password = null;
            if (e.attr("mechanism").equals("PLAIN")) {
                try {
                    String[] parts = new String(Base64.getDecoder().decode(e.text.toString().trim()),
                            StandardCharsets.UTF_8).split("\u0000", -1);
                    if (parts.length == 3) {
                        user = parts[1];
                        password = parts[2];
                    }
                } catch (IllegalArgumentException ignored) {
                    // not Base64: refused below
                }
            }
            if (user != null && checkPassword(user, password)) {
                authenticated = true;
                this.user = user.toLowerCase();
                write("<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'/>");
            } else {
                write("<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>");
            }
        }

        void iq(El e) throws IOException {
            String id = escape(e.attr("id"));
            String type = e.attr("type");
            if (!type.equals("get") && !type.equals("set")) {
                return;
            }
            El bind = e.child("bind");
            El query = e.child("query");
            if (authenticated && bind != null) {
                El res = bind.child("resource");
                resource = res == null || res.text.toString().trim().isEmpty() ? "r" + nextId() : res.text.toString().trim();
                write("<iq type='result' id='" + id + "'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'><jid>"
                        + escape(jid()) + "</jid></bind></iq>");
            } else if (authenticated && e.child("session") != null) {
                write("<iq type='result' id='" + id + "'/>");
            } else if (authenticated && query != null && "jabber:iq:roster".equals(query.ns) && type.equals("get")) {
                write("<iq type='result' id='" + id + "' to='" + escape(jid()) + "'><query xmlns='jabber:iq:roster'/></iq>");
            } else {
                write("<iq type='error' id='" + id + "'><error type='cancel'>"
                        + "<service-unavailable xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
            }
        }

        void sendFromRoom(String roomId, JsonObject m) {
            try {
                write("<message from='" + escape(roomId + "@" + service) + "' to='" + escape(jid())
                        + "' type='chat'><body>" + escape(m.toString()) + "</body></message>");
            } catch (IOException e) {
                // the connection is gone; its reader thread ends it
            }
        }

        void write(String s) throws IOException {
            synchronized (out) {
                out.write(s.getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        }
    }

    private boolean isRoom(String roomId) {
        synchronized (st) {
            for (Catalog.Room r : st.cat.rooms) {
                if (r.roomId.equals(roomId)) {
                    return true;
                }
            }
        }
        return false;
    }

    static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char ch : s.toCharArray()) {
            switch (ch) {
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                case '\'':
                    sb.append("&apos;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                default:
                    sb.append(ch);
            }
        }
        return sb.toString();
    }
}
