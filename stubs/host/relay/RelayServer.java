// Stand-in for the FronteraVoz relay and update servers (not part of the app): the relay (wss /talk, /crew/<crew>) and the update host, over MockWebServer with TLS on 127.0.0.1:443.
package relay;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;
import jdk.security.jarsigner.JarSigner;
import kotlinx.serialization.json.*;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;
import okio.ByteString;

/**
 * The relay and update server the app talks to, computed from a config of radios and groups
 * and the live state of the connected radios. Start: {@code RelayServer [outDir [config]]}; it writes {@code hosts}
 * (for -Djdk.net.hosts.file), {@code trust.p12} (password changeit), its key pair {@code server.pem} and the update it
 * serves, {@code update.apk}, signed with that key, into outDir.
 */
public final class RelayServer extends Dispatcher {
    static final Pattern RADIO_ID = Pattern.compile("^[0-9]{1,8}\\*[0-9]{1,12}$"), CREW_ID = Pattern.compile("^[a-z0-9_-]{1,64}$");
    final Map<String, Object> cfg, update;
    final Map<String, Map<String, Object>> radios = new HashMap<>();
    final Map<Integer, Map<String, Object>> groups = new LinkedHashMap<>();
    final Map<String, Conn> conns = new LinkedHashMap<>();
    final List<Floor> floors = new ArrayList<>();
    final Set<String> noticeAcked = new HashSet<>();
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "floor-timer");
        t.setDaemon(true);
        return t;
    });

    @SuppressWarnings("unchecked")
    RelayServer(Map<String, Object> cfg) {
        this.cfg = cfg;
        this.update = (Map<String, Object>) cfg.get("update");
        for (Object o : (List<?>) cfg.get("radios")) radios.put((String) ((Map<?, ?>) o).get("radio"), (Map<String, Object>) o);
        for (Object o : (List<?>) cfg.get("groups")) groups.put(num(((Map<?, ?>) o).get("id")), (Map<String, Object>) o);
    }

    /** One radio's socket and its live selection. */
    final class Conn extends WebSocketListener {
        final Map<String, Object> r;
        final String radio, crew;
        final boolean v2;
        final double joinedAt = System.currentTimeMillis() / 1000.0;
        WebSocket ws;
        Integer talk;
        List<Integer> scan;
        int account;
        Floor hearing;
        boolean live;

        Conn(Map<String, Object> r, String radio, String crew, boolean v2, Integer talk, List<Integer> scan, Integer acct) {
            this.r = r; this.radio = radio; this.crew = crew; this.v2 = v2;
            this.talk = talk != null && member(r, talk) ? talk : num(r.get("home"));
            this.scan = scanOf(this.talk, scan);
            if (this.scan.size() > maxScan()) this.scan = new ArrayList<>(this.scan.subList(0, maxScan()));
            this.account = acct != null && acct > 0 ? acct : Objects.requireNonNullElse(num(r.get("account")), 1);
        }

        List<Integer> scanOf(Integer talk, List<Integer> want) {
            List<Integer> ok = new ArrayList<>();
            for (Integer g : want) if (!g.equals(talk) && !ok.contains(g) && member(r, g)) ok.add(g);
            return ok;
        }

        int maxScan() { return Objects.requireNonNullElse(num(r.get("maxScan")), 3); }

        void send(Object... kv) { ws.send(json(obj(kv))); }

        Floor floor() { return floors.stream().filter(f -> f.holder == this).findFirst().orElse(null); }

        @Override public void onOpen(WebSocket ws, Response response) { synchronized (RelayServer.this) { this.ws = ws; opened(this); } }
        @Override public void onMessage(WebSocket ws, String text) { synchronized (RelayServer.this) { if (live) text(this, text); } }
        @Override public void onMessage(WebSocket ws, ByteString bytes) { synchronized (RelayServer.this) { if (live) audio(this, bytes); } }
        @Override public void onClosing(WebSocket ws, int code, String reason) { ws.close(1000, null); gone(this); }
        @Override public void onClosed(WebSocket ws, int code, String reason) { gone(this); }
        @Override public void onFailure(WebSocket ws, Throwable t, Response response) { gone(this); }
    }

    /** One radio holding the floor of a group, or of a group and those under it (all-call); legacy: of its crew. */
    static final class Floor {
        final Conn holder;
        final int group;
        final boolean allcall;
        final List<Integer> targets;
        final long since = System.currentTimeMillis();
        Future<?> expiry;

        Floor(Conn holder, int group, boolean allcall, List<Integer> targets) {
            this.holder = holder; this.group = group; this.allcall = allcall; this.targets = targets;
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest req) {
        String host = String.valueOf(req.getHeader("Host")).replaceFirst(":\\d+$", "");
        HttpUrl url = req.getRequestUrl();
        List<String> seg = url.pathSegments();
        try {
            if (host.equals("updates.example") && url.encodedPath().equals("/android/latest.json")) return manifest();
            if (host.equals("downloads.example") && url.encodedPath().equals(apkPath()) && Files.isRegularFile(apk()))
                return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                        .setBody(new Buffer().write(Files.readAllBytes(apk())));
            if (((List<?>) cfg.get("relayHosts")).contains(host) && (url.encodedPath().equals("/talk") || seg.size() == 2 && seg.get(0).equals("crew")))
                return upgrade(req, url, seg.get(0).equals("talk"));
            return plain(404, "not_found");
        } catch (Exception e) {
            return plain(500, String.valueOf(e));
        }
    }

    MockResponse upgrade(RecordedRequest req, HttpUrl url, boolean v2) {
        String radio = Objects.requireNonNullElse(url.queryParameter("radio"), String.valueOf(req.getHeader("X-Radio-Id")));
        if (!RADIO_ID.matcher(radio).matches()) return plain(400, "invalid_radio_id");
        String crew = v2 ? crewOf(radio) : url.pathSegments().get(1);
        if (!CREW_ID.matcher(crew).matches()) return plain(400, "invalid_crew_id");
        Map<String, Object> r = radios.get(radio);
        if (r == null || !("Bearer " + r.get("code")).equals(req.getHeader("Authorization"))) return plain(401, "unauthorized");
        if (r.get("refuse") instanceof String text) return plain(400, text);
        if (v2 && Boolean.FALSE.equals(r.get("v2"))) return plain(404, "not_found");
        if (!v2 && !crew.equals(crewOf(radio))) return plain(404, "unknown_crew");
        List<Integer> scan = new ArrayList<>();
        for (String s : Objects.requireNonNullElse(url.queryParameter("scan"), "").split(",")) if (s.matches("\\d+")) scan.add(Integer.valueOf(s));
        return new MockResponse().withWebSocketUpgrade(new Conn(r, radio, crew, v2, parse(url.queryParameter("talk")), scan, parse(url.queryParameter("acct"))));
    }

    synchronized void opened(Conn c) {
        Map<String, Object> r = c.r;
        if (Boolean.TRUE.equals(r.get("revoked"))) {
            c.send("type", "auth_revoked");
            c.ws.close(4401, "revoked");
        } else if (r.get("billing") instanceof Map<?, ?> b) {
            c.send("type", "billing_denied", "code", b.get("code"), "reason", b.get("reason"));
            c.ws.close(4402, "billing_" + b.get("code"));
        } else if (r.get("groupsDenied") instanceof String reason) {
            c.send("type", "groups_denied", "reason", reason);
            c.ws.close(4403, "groups_denied");
        } else {
            Conn old = conns.get(c.radio);
            if (old != null) {
                old.ws.close(4001, "replaced");
                gone(old);
            }
            conns.put(c.radio, c);
            c.live = true;
            Floor f = floorOn(c, null);
            if (c.v2) {
                List<Object> gs = new ArrayList<>(), fs = new ArrayList<>();
                for (Map<String, Object> g : groups.values()) {
                    int id = num(g.get("id"));
                    gs.add(obj("id", id, "name", g.get("name"), "kind", "crew", "parent", num(g.get("parent")), "depth", depth(id),
                            "member", member(r, id), "allcall", Boolean.TRUE.equals(g.get("allcall"))));
                }
                for (Floor x : floors) if (prio(c, x) > 0) fs.add(obj("group", x.group, "speaker", x.holder.radio, "allcall", x.allcall));
                c.send("type", "welcome", "v", 2, "radio", c.radio, "crew", c.crew, "account", c.account, "talk", c.talk, "home",
                        num(r.get("home")), "scan", c.scan, "maxScan", c.maxScan(), "maxFloorMs", maxMs(c), "groups", gs, "floors", fs,
                        "verified", true);
            } else {
                c.send("type", "welcome", "crew", c.crew, "radio", c.radio, "speaker", f == null ? null : f.holder.radio);
            }
            opsPolicy(c);
            presence(c, c.talk);
            retuneAll();
        }
    }

    synchronized void gone(Conn c) {
        if (!c.live) return;
        c.live = false;
        conns.remove(c.radio, c);
        Floor f = c.floor();
        if (f != null) release(f, "disconnect");
        presence(c, c.talk);
        retuneAll();
    }

    void text(Conn c, String text) {
        if (text.equals("ping")) {
            c.ws.send("pong");
            return;
        }
        Map<?, ?> m;
        try {
            m = (Map<?, ?>) plain(Json.Default.parseToJsonElement(text));
        } catch (RuntimeException e) {
            return;
        }
        switch (String.valueOf(m.get("type"))) {
            case "who" -> {
                Integer g = c.v2 ? Objects.requireNonNullElse(num(m.get("group")), c.talk) : null;
                List<Object> members = new ArrayList<>();
                for (Conn o : conns.values())
                    if (c.v2 ? o.v2 && Objects.equals(o.talk, g) : !o.v2 && o.crew.equals(c.crew))
                        members.add(obj("radio", o.radio, "joinedAt", o.joinedAt, "speaking", o.floor() != null, "talk", o.talk));
                Floor f = floorOn(c, g);
                c.send("type", "roster", "group", g, "speaker", f == null ? null : f.holder.radio, "members", members);
            }
            case "consent" -> c.send("type", "consent_recorded", "version", Objects.requireNonNullElse(m.get("version"), ""));
            case "rec_notice" -> {
                noticeAcked.add(c.radio);
                opsPolicy(c);
            }
            case "ptt_start" -> pttStart(c, Boolean.TRUE.equals(m.get("allcall")));
            case "ptt_stop" -> {
                Floor f = c.floor();
                if (f != null) release(f, "ptt_stop");
            }
            case "select", "scan" -> select(c, m);
            default -> { }
        }
    }

    void pttStart(Conn c, boolean allcall) {
        Floor mine = c.floor();
        if (mine != null) {
            granted(mine);
            return;
        }
        Integer g = c.talk;
        allcall &= c.v2;
        if (!c.v2) g = 0;
        else if (g == null) {
            c.send("type", "error", "error", "no_talk_group");
            return;
        } else if (!member(c.r, g)) {
            c.send("type", "error", "error", "not_member", "group", g);
            return;
        } else if (allcall && !Boolean.TRUE.equals(groups.get(g).get("allcall"))) {
            c.send("type", "error", "error", "allcall_not_allowed", "group", g);
            return;
        }
        List<Integer> targets = c.v2 ? allcall ? subtree(g) : List.of(g) : List.of();
        Floor busy = allcall ? floors.stream().filter(f -> f.allcall).findFirst().orElse(null) : floorOn(c, g);
        if (busy != null) {
            c.send("type", "floor_busy", "speaker", busy.holder.radio, "group", c.v2 ? g : null, "allcall", busy.allcall, "busyGroup", busy.group,
                    "busyAllcall", busy.allcall);
            return;
        }
        for (Floor f : new ArrayList<>(floors))
            if (allcall && f.holder.v2 && targets.contains(f.group)) {
                floors.remove(f);
                f.expiry.cancel(false);
                f.holder.send("type", "floor_revoked", "group", f.group, "reason", "allcall", "by", c.radio);
            }
        Floor f = new Floor(c, g, allcall, targets);
        floors.add(f);
        f.expiry = timer.schedule(() -> {
            synchronized (this) {
                if (floors.contains(f)) release(f, "max_time");
            }
        }, maxMs(c), TimeUnit.MILLISECONDS);
        granted(f);
        retuneAll();
    }

    void granted(Floor f) {
        Conn c = f.holder;
        if (c.v2) c.send("type", "floor_granted", "speaker", c.radio, "group", f.group, "maxMs", maxMs(c), "allcall", f.allcall, "targets", f.targets);
        else for (Conn o : crew(c)) o.send("type", "floor_granted", "speaker", c.radio, "maxMs", maxMs(c));
    }

    void release(Floor f, String reason) {
        floors.remove(f);
        f.expiry.cancel(false);
        Object[] msg = {"type", "floor_released", "speaker", f.holder.radio, "reason", reason, "heldMs", System.currentTimeMillis() - f.since,
                "group", f.holder.v2 ? f.group : null, "allcall", f.allcall};
        for (Conn o : f.holder.v2 ? List.of(f.holder) : crew(f.holder)) if (o.live) o.send(msg);
        retuneAll();
    }

    void select(Conn c, Map<?, ?> m) {
        if (!c.v2) return;
        Integer t = num(m.get("talk"));
        if (t != null && !member(c.r, t)) {
            c.send("type", "error", "error", "not_member", "group", t);
        } else if (t != null) {
            Integer old = c.talk;
            Floor f = c.floor();
            if (f != null && !t.equals(old)) release(f, "select");
            c.talk = t;
            c.scan.remove(t);
            c.send("type", "selected", "talk", t, "scan", c.scan);
            if (!t.equals(old)) {
                presence(c, old);
                presence(c, t);
            }
        }
        if (m.get("scan") instanceof List<?> l) {
            List<Integer> want = new ArrayList<>(), refused = new ArrayList<>();
            for (Object o : l) if (num(o) != null) want.add(num(o));
            List<Integer> ok = c.scanOf(c.talk, want);
            for (Integer g : want) if (!ok.contains(g) && !g.equals(c.talk)) refused.add(g);
            if (ok.size() > c.maxScan()) {
                c.send("type", "error", "error", "scan_limit");
                ok = new ArrayList<>(ok.subList(0, c.maxScan()));
            }
            c.scan = ok;
            c.send("type", "scanning", "scan", ok, "refused", refused);
        }
        retuneAll();
    }

    /** Sends each listener one stream: all-call, then its talk group, then its scan groups; rx tells it who talks. */
    void retuneAll() {
        for (Conn c : conns.values()) {
            Floor best = null;
            if (c.floor() == null) for (Floor f : floors) if (prio(c, f) > (best == null ? 0 : prio(c, best))) best = f;
            Floor old = c.hearing;
            if (best == old) continue;
            c.hearing = best;
            if (!c.v2) continue;
            if (best != null) c.send("type", "rx", "group", best.group, "speaker", best.holder.radio, "allcall", best.allcall);
            else c.send("type", "rx", "group", old.group, "allcall", false);
        }
    }

    int prio(Conn c, Floor f) {
        if (c == f.holder || c.v2 != f.holder.v2) return 0;
        if (!c.v2) return c.crew.equals(f.holder.crew) ? 2 : 0;
        if (f.targets.contains(c.talk)) return f.allcall ? 3 : 2;
        return Collections.disjoint(f.targets, c.scan) ? 0 : f.allcall ? 3 : 1;
    }

    void audio(Conn c, ByteString bytes) {
        Floor f = c.floor();
        if (f != null) for (Conn o : conns.values()) if (o.hearing == f) o.ws.send(bytes);
    }

    /** The floor that covers group g (V2) or c's crew (legacy). */
    Floor floorOn(Conn c, Integer g) {
        for (Floor f : floors) if (c.v2 ? f.holder.v2 && f.targets.contains(g) : !f.holder.v2 && f.holder.crew.equals(c.crew)) return f;
        return null;
    }

    List<Conn> crew(Conn c) { return conns.values().stream().filter(o -> !o.v2 && o.crew.equals(c.crew)).toList(); }

    void presence(Conn c, Integer group) {
        for (Conn o : conns.values())
            if (o != c && (c.v2 ? o.v2 && Objects.equals(o.talk, group) : !o.v2 && o.crew.equals(c.crew)))
                o.send("type", "presence", "talk", c.talk, "radio", c.radio, "online", c.live);
    }

    void opsPolicy(Conn c) {
        c.send("type", "ops_policy", "replay", obj("enabled", Boolean.TRUE.equals(cfg.get("recording")), "notice_version", "es-1",
                "notice_acked", noticeAcked.contains(c.radio), "capture", true), "sos", obj("enabled", false));
    }

    boolean member(Map<String, Object> r, int g) {
        if (!groups.containsKey(g)) return false;
        List<Object> roots = new ArrayList<>(List.of(r.get("home")));
        if (r.get("groups") instanceof List<?> l) roots.addAll(l);
        for (Object root : roots) if (num(root) != null && subtree(num(root)).contains(g)) return true;
        return false;
    }

    List<Integer> subtree(int g) {
        List<Integer> out = new ArrayList<>(List.of(g));
        for (int i = 0; i < out.size(); i++)
            for (Map<String, Object> x : groups.values()) if (out.get(i).equals(num(x.get("parent")))) out.add(num(x.get("id")));
        return out;
    }

    int depth(Integer g) { return g == null || !groups.containsKey(g) ? 0 : 1 + depth(num(groups.get(g).get("parent"))); }

    int maxMs(Conn c) { return Objects.requireNonNullElse(num(c.r.get("maxFloorMs")), num(cfg.get("maxFloorMs"))); }

    static String crewOf(String radio) {
        String digits = radio.split("\\*")[0].replaceAll("\\D", "");
        return digits.isEmpty() ? "frontera" : "d" + digits;
    }

    Path apk() { return Path.of((String) update.get("apk")); }

    String apkPath() { return "/android/fronteravoz-" + update.get("versionName") + ".apk"; }

    MockResponse manifest() throws java.io.IOException {
        if (!Files.isRegularFile(apk())) return plain(404, "no_update");
        ByteString bytes = ByteString.of(Files.readAllBytes(apk()));
        Map<String, Object> m = new LinkedHashMap<>(update);
        m.remove("apk");
        m.putAll(obj("apkUrl", "https://downloads.example" + apkPath(), "sha256", bytes.sha256().hex(), "size", bytes.size()));
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(json(m));
    }

    static MockResponse plain(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "text/plain; charset=utf-8").setBody(body);
    }

    static Integer num(Object o) { return o instanceof Number n ? Integer.valueOf(n.intValue()) : null; }

    static Integer parse(String s) { return s != null && s.matches("\\d{1,9}") ? Integer.valueOf(s) : null; }

    /** A JSON object from key/value pairs; null values are left out. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object o) { return element(o).toString(); }

    static JsonElement element(Object o) {
        if (o instanceof Map<?, ?> m) {
            Map<String, JsonElement> out = new LinkedHashMap<>();
            m.forEach((k, v) -> out.put((String) k, element(v)));
            return new JsonObject(out);
        }
        if (o instanceof Collection<?> c) return new JsonArray(c.stream().map(RelayServer::element).toList());
        if (o instanceof Number n) return JsonElementKt.JsonPrimitive(n);
        if (o instanceof Boolean b) return JsonElementKt.JsonPrimitive(b);
        return o == null ? JsonNull.INSTANCE : JsonElementKt.JsonPrimitive(o.toString());
    }

    /** kotlinx JSON → Map / List / String / Long / Double / Boolean / null. */
    static Object plain(JsonElement e) {
        if (e instanceof JsonObject o) {
            Map<String, Object> m = new LinkedHashMap<>();
            o.forEach((k, v) -> m.put(k, plain(v)));
            return m;
        }
        if (e instanceof JsonArray a) return a.stream().map(RelayServer::plain).toList();
        JsonPrimitive p = (JsonPrimitive) e;
        if (p instanceof JsonNull || p.isString()) return p instanceof JsonNull ? null : p.getContent();
        if (JsonElementKt.getBooleanOrNull(p) != null) return JsonElementKt.getBooleanOrNull(p);
        return JsonElementKt.getLongOrNull(p) != null ? (Object) JsonElementKt.getLongOrNull(p) : (Object) JsonElementKt.getDouble(p);
    }

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        Path out = Path.of(args.length > 0 ? args[0] : "target/relay"), conf = Path.of(args.length > 1 ? args[1] : "stubs/host/relay/relay-config.json");
        RelayServer relay = new RelayServer((Map<String, Object>) plain(Json.Default.parseToJsonElement(Files.readString(conf))));
        List<String> hosts = new ArrayList<>((List<String>) relay.cfg.get("relayHosts"));
        hosts.addAll(List.of("updates.example", "downloads.example"));
        Files.createDirectories(out);
        Path pem = out.resolve("server.pem");
        HeldCertificate cert;
        if (Files.exists(pem)) cert = HeldCertificate.decode(Files.readString(pem));
        else {
            HeldCertificate.Builder b = new HeldCertificate.Builder().commonName("FronteraVoz stand-in").duration(3650, TimeUnit.DAYS);
            for (String h : hosts) b.addSubjectAlternativeName(h);
            cert = b.build();
            Files.writeString(pem, cert.certificatePem() + cert.privateKeyPkcs8Pem());
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("fronteravoz-relay", cert.certificate());
        try (var o = Files.newOutputStream(out.resolve("trust.p12"))) {
            trust.store(o, "changeit".toCharArray());
        }
        if (Files.isRegularFile(relay.apk())) {
            // The update is served signed with the server's key pair, which stands for the app's release key.
            Path signed = out.resolve("update.apk");
            JarSigner signer = new JarSigner.Builder(cert.keyPair().getPrivate(),
                    CertificateFactory.getInstance("X.509").generateCertPath(List.of(cert.certificate()))).build();
            try (ZipFile zip = new ZipFile(relay.apk().toFile()); var o = Files.newOutputStream(signed)) {
                signer.sign(zip, o);
            }
            relay.update.put("apk", signed.toString());
        }
        Files.write(out.resolve("hosts"), hosts.stream().map(h -> "127.0.0.1 " + h).toList());
        MockWebServer server = new MockWebServer();
        server.setDispatcher(relay);
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false);
        server.setProtocolNegotiationEnabled(false);
        server.start(InetAddress.getByName("127.0.0.1"), 443);
        System.out.println("relay: https/wss on 127.0.0.1:443 for " + hosts + "; JVM flags: -Djdk.net.hosts.file=" + out.resolve("hosts").toAbsolutePath()
                + " -Djavax.net.ssl.trustStore=" + out.resolve("trust.p12").toAbsolutePath() + " -Djavax.net.ssl.trustStorePassword=changeit");
        Thread.currentThread().join();
    }
}
