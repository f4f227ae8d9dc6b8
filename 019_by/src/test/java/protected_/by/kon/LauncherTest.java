/*
 * Runs the launcher end to end in a child JVM and checks what it leaves behind. A test may first
 * call serve(), which starts UpdateServer on a free port and records its URL in settings; launch()
 * then writes those settings over a copy of launcher.properties, starts LauncherRun with user.home
 * pointed at the test's home and the server's keystore as trust store, and waits. Assertions read
 * the captured output for WINDOW and DIALOG lines, the files under home/.client and
 * UpdateServer.requests. After each test, stop() shuts the server and kills every process whose
 * command line names this home.
 */
package protected_.by.kon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpsServer;

import server.UpdateServer;

/**
 * Each test starts the launcher in a JVM of its own, as a user does, against the stand-in update
 * server on loopback, with its home in a fresh folder.
 */
public class LauncherTest {

    /**
     * Made once per class by prepareServer; tests copy their files from it and take expected
     * checksums from them.
     */
    private static final File SERVED = new File("target/stub-server");

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private HttpsServer server;
    private File home;
    private File clientDir;
    /**
     * Overrides that launch() writes into the copied properties; keys missing from the file are
     * not added.
     */
    private final Map<String, String> settings = new HashMap<>();
    /**
     * The child's PATH; noJavaOnPathLaunchesInProcess replaces it with an empty folder.
     */
    private String path = System.getenv("PATH");
    private int seconds = 60;
    /**
     * Set only by launch(), so assertion messages built before launch() show null.
     */
    private String output;

    @BeforeClass
    public static void prepareServer() throws Exception {
        UpdateServer.prepare(SERVED);
    }

    @Before
    public void makeHome() throws Exception {
        home = temp.newFolder("home");
        clientDir = new File(home, ".client");
        // The request list is static and shared by every test, so it is emptied here to hold only
        // this test's requests.
        UpdateServer.requests.clear();
    }

    /**
     * Matching on home works because launch() passes -Duser.home=home, and each test's home is a
     * fresh temporary path.
     */
    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        // the launcher and the client it started, in whatever JVM they run
        ProcessHandle.allProcesses().filter(p -> p.info().commandLine().orElse("").contains(home.getPath()))
                .forEach(ProcessHandle::destroyForcibly);
    }

    private void serve(File folder, int launcherVersion) throws Exception {
        // Port 0 lets the server pick a free port, which is read back below to build the URL.
        server = UpdateServer.start(folder, 0, launcherVersion);
        settings.put("updateServer", "https://localhost:" + server.getAddress().getPort() + "/version");
    }

    /** Runs the launcher to its end (seconds at most) and returns its exit code, -1 if it still runs. */
    private int launch() throws Exception {
        // Without serve(), the URL points at loopback port 1, so the launcher runs as if offline.
        settings.putIfAbsent("updateServer", "https://localhost:1/version");
        String text = Files.readString(new File("019_by/src/main/resources/protected_/by/kon/launcher.properties").toPath());
        for (Map.Entry<String, String> setting : settings.entrySet()) {
            // (?m) makes ^ and $ match at each line, so a whole key=value line is replaced; the
            // value is a regex replacement, so a $ or backslash in it would be read specially.
            text = text.replaceAll("(?m)^" + setting.getKey() + "=.*$", setting.getKey() + "=" + setting.getValue());
        }
        // TemporaryFolder refuses a second folder of the same name, so launch() can run only once
        // per test.
        File settingsDir = temp.newFolder("settings");
        File file = new File(settingsDir, "protected_/by/kon/launcher.properties");
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);

        File log = temp.newFile();
        // The settings folder comes first on the classpath, so its launcher.properties is found
        // before the one in target/classes.
        ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", settingsDir + File.pathSeparator + "target/classes" + File.pathSeparator + "target/test-classes",
                "-Duser.home=" + home, "-Djavax.net.ssl.trustStore=" + UpdateServer.keyStore(SERVED),
                "-Djavax.net.ssl.trustStorePassword=" + UpdateServer.PASSWORD, LauncherRun.class.getName());
        builder.environment().put("PATH", path);
        // Output is read only after the wait, so for a run that is still going it holds what was
        // written so far.
        Process process = builder.redirectErrorStream(true).redirectOutput(log).start();
        boolean ended = process.waitFor(seconds, TimeUnit.SECONDS);
        output = Files.readString(log.toPath());
        return ended ? process.exitValue() : -1;
    }

    private String clientStarted() throws Exception {
        File marker = new File(clientDir, "client-started.txt");
        // Polls at most 150 times 100 ms, 15 seconds.
        for (int i = 0; i < 150 && !marker.exists(); i++) {
            Thread.sleep(100L);
        }
        assertTrue("the client did not start: " + output, marker.exists());
        // The client writes "started" plus its arguments; trim drops the newline, and also the
        // space left when there are no arguments.
        return Files.readString(marker.toPath()).trim();
    }

    private static String checksum(String name) throws Exception {
        return UpdateServer.sha256(new File(SERVED, name));
    }

    private boolean clientValid() throws Exception {
        return Paths.isValid(new File(clientDir, "Client.jar"), checksum("client.jar"));
    }

    private File download(String name) throws Exception {
        // A partial download is looked for under downloads/ named by the file's checksum, so the
        // tests put their pieces there.
        File file = new File(clientDir, "downloads/" + checksum(name));
        file.getParentFile().mkdirs();
        return file;
    }

    @Test
    public void freshInstallDownloadsVerifiesExtractsAndLaunchesInNewJvm() throws Exception {
        serve(SERVED, 3);
        // The OS keeps the low 8 bits of the exit status: 420 is 0x1A4, so the expected code is
        // 0xA4, 164.
        assertEquals(output, 420 & 0xFF, launch());
        assertTrue(output, output.contains("WINDOW: SplashWindow SyntheticaLookAndFeel"));
        assertTrue(clientValid());
        assertTrue(Paths.isValid(new File(clientDir, "Client_Cache.zip"), checksum("cache.zip")));
        assertEquals("items", Files.readString(new File(clientDir, "data/items.txt").toPath()));
        assertTrue(new File(clientDir, "main_file_cache.dat").exists());
        assertFalse("*.db entries are skipped", new File(clientDir, "settings.db").exists());
        assertFalse("downloads/ is deleted", new File(clientDir, "downloads").exists());
        assertEquals("started", clientStarted());
    }

    @Test
    public void resumedDownloadSendsRange() throws Exception {
        serve(SERVED, 3);
        byte[] jar = Files.readAllBytes(new File(SERVED, "client.jar").toPath());
        // Only the first 100 bytes, so the launcher should resume with bytes=100-.
        Files.write(download("client.jar").toPath(), Arrays.copyOf(jar, 100));
        assertEquals(output, 420 & 0xFF, launch());
        assertTrue(UpdateServer.requests.toString(), UpdateServer.requests.contains("/client.jar bytes=100-"));
        assertTrue(clientValid());
    }

    @Test
    public void wholeDownloadLeftByAnEarlierRunIsMovedIntoPlace() throws Exception {
        serve(SERVED, 3);
        int size = (int) new File(SERVED, "client.jar").length();
        Files.copy(new File(SERVED, "client.jar").toPath(), download("client.jar").toPath());
        assertEquals(output, 420 & 0xFF, launch());
        // The whole file is already there, so its single request asks from size onward, which the
        // server answers with 416, and nothing is fetched again.
        assertEquals(Arrays.asList("/client.jar bytes=" + size + "-"),
                UpdateServer.requests.stream().filter(r -> r.startsWith("/client.jar")).toList());
        assertTrue(clientValid());
    }

    @Test
    public void badChecksumDeletesAndRetries() throws Exception {
        serve(SERVED, 3);
        int size = (int) new File(SERVED, "client.jar").length();
        // Zeros of the right size: the range request gets 416, the checksum fails, and a second
        // request without a Range header fetches the whole file.
        Files.write(download("client.jar").toPath(), new byte[size]);
        assertEquals(output, 420 & 0xFF, launch());
        assertEquals(Arrays.asList("/client.jar bytes=" + size + "-", "/client.jar -"),
                UpdateServer.requests.stream().filter(r -> r.startsWith("/client.jar")).toList());
        assertTrue(clientValid());
    }

    @Test
    public void extractionRefusesEntryOutsideTheFolder() throws Exception {
        File folder = temp.newFolder("served");
        Files.copy(new File(SERVED, "client.jar").toPath(), new File(folder, "client.jar").toPath());
        // writeZip sorts entry names, so ../outside.txt comes before main_file_cache.dat.
        UpdateServer.writeZip(new File(folder, "cache.zip"), Map.of("main_file_cache.dat", "cache", "../outside.txt", "out"));
        // The new folder needs the same certificate, because the child trusts keyStore(SERVED).
        Files.copy(UpdateServer.keyStore(SERVED).toPath(), UpdateServer.keyStore(folder).toPath());
        serve(folder, 3);
        // After the error dialog is closed, the launcher ends with code 0.
        assertEquals(output, 0, launch());
        assertTrue(output, output.contains("DIALOG: ERROR! Please send " + clientDir + "/error_logs/_IMPORTANT_send_to_admins.txt to staff."));
        assertFalse(new File(home, "outside.txt").exists());
        assertTrue(Files.readString(new File(clientDir, "error_logs/_IMPORTANT_send_to_admins.txt").toPath())
                .matches("(?s)\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\] java.io.IOException: Zip entry is outside of the output folder: ../outside.txt.*"));
    }

    @Test
    public void offlineWithoutFilesShowsErrorAndExits() throws Exception {
        assertEquals(output, 0, launch());
        assertTrue(output, output.contains("DIALOG: Error: Cannot connect to Client.localhost. Please contact support"));
        assertFalse(new File(clientDir, "Client.jar").exists());
    }

    @Test
    public void offlineLaunchesExistingFilesInDetailsFrame() throws Exception {
        clientDir.mkdirs();
        Files.copy(new File(SERVED, "client.jar").toPath(), new File(clientDir, "Client.jar").toPath());
        Files.copy(new File(SERVED, "cache.zip").toPath(), new File(clientDir, "Client_Cache.zip").toPath());
        Files.writeString(new File(clientDir, "main_file_cache.dat").toPath(), "cache");
        settings.put("showDetails", "true");
        assertEquals(output, 420 & 0xFF, launch());
        assertTrue(output, output.contains("WINDOW: LauncherFrame SyntheticaLookAndFeel"));
        // The line separator pins the width to exactly 300, not a wider number that starts with
        // 300.
        assertTrue(output, output.contains(" panel 300" + System.lineSeparator()));
        assertEquals("started", clientStarted());
    }

    @Test
    public void newerLauncherVersionShowsUpdateMessageAndExits() throws Exception {
        serve(SERVED, 4);
        assertEquals(output, 0, launch());
        assertTrue(output, output.contains("DIALOG: There's a launcher update!"));
        assertFalse(new File(clientDir, "Client.jar").exists());
        // Only file requests are recorded, not /version, so an empty list shows no download was
        // asked for.
        assertTrue(UpdateServer.requests.isEmpty());
    }

    @Test
    public void noJavaOnPathLaunchesInProcess() throws Exception {
        serve(SERVED, 3);
        path = temp.newFolder("empty").getPath();
        // The run is expected to go on, so the wait is cut from 60 seconds to 15.
        seconds = 15;
        // -1 shows the child JVM still runs after 15 s, since the client runs inside it; the
        // marker shows the client got the argument "launcher".
        assertEquals(output, -1, launch());
        assertEquals("started launcher", clientStarted());
    }
}
