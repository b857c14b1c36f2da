// Stand-in for the game's server, which is not available. It computes nothing
// about the game: it only prints the frames the client sends and plays a script.
// Run (Java 17, no build): java stubs/GameServer.java PORT SCRIPT
// Frame (both ways): 1 command byte (signed), unsigned 16-bit big-endian payload length, payload.
// Script lines: "send CMD FIELD..." (b:N s:N i:N z:true|false u:"text" B:1,2,-3),
// "wait CMD", "sleep MS"; blank lines and lines starting with # are skipped.
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

public class GameServer {
    record Step(int line, String op, int cmd, byte[] payload, long ms) {}

    static synchronized void log(String s) { System.out.println(s); System.out.flush(); }

    static void fail(int line, String msg) {
        System.err.println("script line " + line + ": " + msg);
        System.exit(2);
    }

    static int num(int line, String s, long min, long max) {
        try {
            long v = Long.parseLong(s.trim());
            if (v < min || v > max) fail(line, "value out of range [" + min + ".." + max + "]: " + s);
            return (int) v;
        } catch (NumberFormatException e) { fail(line, "not a number: " + s); return 0; }
    }

    // Splits on whitespace; double quotes group text, with \" and \\ as escapes inside them.
    static List<String> tokens(int line, String s) {
        List<String> out = new ArrayList<>();
        StringBuilder cur = null;
        boolean quoted = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (quoted) {
                if (c == '\\' && i + 1 < s.length()) cur.append(s.charAt(++i));
                else if (c == '"') quoted = false;
                else cur.append(c);
            } else if (Character.isWhitespace(c)) {
                if (cur != null) { out.add(cur.toString()); cur = null; }
            } else {
                if (cur == null) cur = new StringBuilder();
                if (c == '"') quoted = true; else cur.append(c);
            }
        }
        if (quoted) fail(line, "unterminated quote");
        if (cur != null) out.add(cur.toString());
        return out;
    }

    static List<Step> parse(Path file) throws IOException {
        List<Step> steps = new ArrayList<>();
        List<String> lines = Files.readAllLines(file);
        for (int n = 1; n <= lines.size(); n++) {
            String raw = lines.get(n - 1).trim();
            if (raw.isEmpty() || raw.startsWith("#")) continue;
            List<String> t = tokens(n, raw);
            String op = t.get(0);
            if (op.equals("sleep") && t.size() == 2) {
                steps.add(new Step(n, op, 0, null, num(n, t.get(1), 0, Integer.MAX_VALUE)));
            } else if (op.equals("wait") && t.size() == 2) {
                steps.add(new Step(n, op, num(n, t.get(1), -128, 127), null, 0));
            } else if (op.equals("send") && t.size() >= 2) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                DataOutputStream d = new DataOutputStream(buf);
                for (String f : t.subList(2, t.size())) {
                    int colon = f.indexOf(':');
                    if (colon != 1) fail(n, "bad field (want T:VALUE): " + f);
                    String v = f.substring(2);
                    switch (f.charAt(0)) {
                        case 'b' -> d.writeByte(num(n, v, -128, 255));
                        case 's' -> d.writeShort(num(n, v, -32768, 65535));
                        case 'i' -> d.writeInt(num(n, v, Integer.MIN_VALUE, Integer.MAX_VALUE));
                        case 'z' -> {
                            if (!v.equals("true") && !v.equals("false")) fail(n, "bad boolean: " + f);
                            d.writeBoolean(v.equals("true"));
                        }
                        case 'u' -> {
                            try { d.writeUTF(v); } catch (UTFDataFormatException e) { fail(n, "string too long"); }
                        }
                        case 'B' -> {
                            if (!v.isEmpty()) for (String x : v.split(",", -1)) d.writeByte(num(n, x, -128, 255));
                        }
                        default -> fail(n, "unknown field type: " + f);
                    }
                }
                if (buf.size() > 65535) fail(n, "payload longer than 65535 bytes");
                steps.add(new Step(n, op, num(n, t.get(1), -128, 127), buf.toByteArray(), 0));
            } else {
                fail(n, "bad line: " + raw);
            }
        }
        return steps;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: java stubs/GameServer.java PORT SCRIPT");
            System.exit(2);
        }
        List<Step> steps = parse(Path.of(args[1]));
        int port = Integer.parseInt(args[0]);
        try (ServerSocket server = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"))) {
            log("listening on 127.0.0.1:" + port);
            while (true) {
                try (Socket s = server.accept()) {
                    log("client connected " + s.getRemoteSocketAddress());
                    session(s, steps);
                } catch (IOException e) {
                    log("connection error: " + e.getMessage());
                }
                log("client gone");
            }
        }
    }

    static void session(Socket s, List<Step> steps) throws IOException, InterruptedException {
        List<Integer> got = new LinkedList<>(); // commands received, not yet consumed by a wait
        boolean[] closed = {false};
        DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    int cmd = in.readByte();
                    byte[] p = new byte[in.readUnsignedShort()];
                    in.readFully(p);
                    StringJoiner hex = new StringJoiner(" ");
                    for (byte b : p) hex.add(String.format("%02x", b & 0xff));
                    log("<- cmd=" + cmd + " len=" + p.length + " bytes=[" + hex + "]");
                    synchronized (got) { got.add(cmd); got.notifyAll(); }
                }
            } catch (IOException e) {
                // EOF or reset: the client is gone
            }
            synchronized (got) { closed[0] = true; got.notifyAll(); }
        });
        reader.start();
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
        for (Step st : steps) {
            switch (st.op()) {
                case "sleep" -> Thread.sleep(st.ms());
                case "send" -> {
                    out.writeByte(st.cmd());
                    out.writeShort(st.payload().length);
                    out.write(st.payload());
                    out.flush();
                    log("-> cmd=" + st.cmd() + " len=" + st.payload().length);
                }
                case "wait" -> {
                    synchronized (got) {
                        while (!got.remove((Integer) st.cmd())) {
                            if (closed[0]) { log("client closed during wait " + st.cmd() + " (line " + st.line() + ")"); return; }
                            got.wait();
                        }
                    }
                    log(".. got " + st.cmd());
                }
            }
        }
        log("script done");
        reader.join(); // keep printing client frames until the client closes
    }
}
