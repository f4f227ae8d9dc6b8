/*
 * Stand-in for the launcher's update server: a small HTTPS file server on loopback. GET /version
 * answers the host, the launcher version and the SHA-256 checksums of client.jar and cache.zip,
 * computed from the files it serves; GET /client.jar and /cache.zip serve them, honouring Range.
 * Its certificate is made with keytool at the first start, in stub.p12 of the served folder; the
 * launcher trusts it through javax.net.ssl.trustStore.
 *
 * java -cp target/test-classes server.UpdateServer FOLDER [PORT] [LAUNCHER_VERSION]
 */
package server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.tools.ToolProvider;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public final class UpdateServer {

    public static final String PASSWORD = "changeit";

    /** Each file request as "PATH RANGE" (RANGE is "-" when none was sent). */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public static void main(String[] args) throws Exception {
        File folder = new File(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8443;
        int launcherVersion = args.length > 2 ? Integer.parseInt(args[2]) : 3;
        prepare(folder);
        start(folder, port, launcherVersion);
        System.out.println("Update server at https://localhost:" + port + "/version serving " + folder.getAbsolutePath());
        System.out.println("Launcher trust store: " + keyStore(folder).getAbsolutePath() + " (password " + PASSWORD + ")");
    }

    public static File keyStore(File folder) {
        return new File(folder, "stub.p12");
    }

    /** Makes what is missing in folder: the stand-in client jar, a cache zip and the certificate. */
    public static void prepare(File folder) throws Exception {
        folder.mkdirs();
        File jar = new File(folder, "client.jar");
        if (!jar.exists()) {
            buildClient(jar);
        }
        File zip = new File(folder, "cache.zip");
        if (!zip.exists()) {
            writeZip(zip, Map.of("main_file_cache.dat", "cache", "data/", "", "data/items.txt", "items", "settings.db", "the user's own"));
        }
        File keys = keyStore(folder);
        if (!keys.exists()) {
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "365",
                    "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-storetype", "PKCS12",
                    "-keystore", keys.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
    }

    /** Compiles stubs/client/Client.java (from the project root) into a runnable jar. */
    private static void buildClient(File jar) throws Exception {
        File classes = Files.createTempDirectory("client").toFile();
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.getPath(), "stubs/client/Client.java") != 0) {
            throw new IOException("stubs/client/Client.java does not compile");
        }
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "Client");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
            out.putNextEntry(new ZipEntry("Client.class"));
            out.write(Files.readAllBytes(new File(classes, "Client.class").toPath()));
        }
    }

    public static void writeZip(File zip, Map<String, String> entries) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (Map.Entry<String, String> entry : new TreeMap<>(entries).entrySet()) {
                out.putNextEntry(new ZipEntry(entry.getKey()));
                out.write(entry.getValue().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    public static String sha256(File file) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(file.toPath())));
    }

    /** Serves folder on loopback at port (0 picks a free one); stop it with stop(0). */
    public static HttpsServer start(File folder, int port, int launcherVersion) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore(folder))) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(managers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        int actualPort = server.getAddress().getPort();
        server.createContext("/version", exchange -> {
            try {
                String reply = "host=localhost:" + actualPort + "\nlauncher=" + launcherVersion
                        + "\njar=" + sha256(new File(folder, "client.jar")) + "\nzip=" + sha256(new File(folder, "cache.zip")) + "\n";
                send(exchange, 200, reply.getBytes(StandardCharsets.UTF_8), 0);
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
            }
            exchange.close();
        });
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String range = exchange.getRequestHeaders().getFirst("Range");
            requests.add(path + " " + (range == null ? "-" : range));
            File file = new File(folder, path.substring(1));
            if (!path.equals("/client.jar") && !path.equals("/cache.zip") || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] data = Files.readAllBytes(file.toPath());
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
                if (from >= data.length && range != null) {
                    // as a web server does, with a short page saying why
                    exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                    send(exchange, 416, "Range Not Satisfiable".getBytes(StandardCharsets.UTF_8), 0);
                } else {
                    if (range != null) {
                        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
                    }
                    send(exchange, range == null ? 200 : 206, data, from);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, byte[] data, int from) throws IOException {
        exchange.sendResponseHeaders(status, data.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data, from, data.length - from);
        }
    }
}
