/*
 * Stand-in for a TV box on the local network: the WebSocket end of the device connection
 * (app.device2.BtvDeviceConnector) on a loopback port, on the JDK's sockets. It answers each request
 * ({"method", "params", "id"}) with {"id", "result": its player status} after applying it: playPause
 * toggles playing/paused, seek sets the position, volume keys move the volume, power stops playback,
 * playContent (a title's episode: ek id, episode id, "", position, token, watch id) plays from its position,
 * playStream (channel id, 0, token) and playArchive (channel id, 0, GMT start, GMT end, token) play from 0.
 * Every request is kept in order (requests()) for a test to read. Announcing it (NSD) is up to the test.
 */
package stubs.tvbox;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public final class TvBox {
    private final ServerSocket server;
    private final List<JsonObject> requests = new ArrayList<>();
    private int state = 0; // 0 none, 1 playing, 2 paused
    private int position = 0;
    private int volume = 50;

    private TvBox(ServerSocket server) {
        this.server = server;
    }

    public static TvBox start() throws IOException {
        TvBox box = new TvBox(new ServerSocket(0, 4, InetAddress.getLoopbackAddress()));
        Thread thread = new Thread(box::acceptLoop, "tvbox");
        thread.setDaemon(true);
        thread.start();
        return box;
    }

    public int port() {
        return server.getLocalPort();
    }

    public synchronized List<JsonObject> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread thread = new Thread(() -> serve(socket), "tvbox-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
            }
            if (key == null) return;
            byte[] sha1 = MessageDigest.getInstance("SHA-1")
                .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + Base64.getEncoder().encodeToString(sha1) + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            while (true) {
                int b0 = in.readUnsignedByte();
                int b1 = in.readUnsignedByte();
                long len = b1 & 0x7f;
                if (len == 126) len = in.readUnsignedShort();
                else if (len == 127) len = in.readLong();
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) in.readFully(mask);
                byte[] payload = new byte[(int) len];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                int opcode = b0 & 0x0f;
                if (opcode == 8) {
                    writeFrame(out, 8, payload);
                    return;
                } else if (opcode == 9) {
                    writeFrame(out, 10, payload);
                } else if (opcode == 1) {
                    String reply = handle(JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject());
                    writeFrame(out, 1, reply.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            // The phone closed the connection.
        }
    }

    private synchronized String handle(JsonObject request) {
        requests.add(request);
        String method = request.has("method") ? request.get("method").getAsString() : "";
        JsonArray params = request.has("params") && request.get("params").isJsonArray() ? request.getAsJsonArray("params") : new JsonArray();
        boolean pressed = params.size() > 0 && params.get(0).isJsonPrimitive() && params.get(0).getAsJsonPrimitive().isBoolean()
            && params.get(0).getAsBoolean();
        switch (method) {
            case "Input.playPause": if (state != 0) state = state == 1 ? 2 : 1; break;
            case "Player.seek": position = params.get(0).getAsInt(); break;
            case "Input.volumeUp": if (pressed) volume = Math.min(100, volume + 5); break;
            case "Input.volumeDown": if (pressed) volume = Math.max(0, volume - 5); break;
            case "Device.power": state = 0; position = 0; break;
            case "Player.playContent": state = 1; position = params.get(3).getAsInt(); break;
            case "Player.playStream": case "Player.playArchive": state = 1; position = 0; break;
            default: break;
        }
        JsonObject status = new JsonObject();
        status.addProperty("state", state);
        status.addProperty("position", position);
        status.addProperty("volume_pct", volume);
        JsonObject reply = new JsonObject();
        reply.add("id", request.get("id"));
        reply.add("result", status);
        return reply.toString();
    }

    private static void writeFrame(OutputStream out, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length & 0xff);
        }
        frame.write(payload);
        out.write(frame.toByteArray());
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }
}
