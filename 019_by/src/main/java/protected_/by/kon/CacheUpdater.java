/*
 * Runs the launcher's startup sequence. main builds the window, then starts this thread and a
 * LaunchWorker. run waits up to six seconds for LaunchWorker.finished; if that times out it uses
 * the files already on disk, and otherwise it checks the client jar and the cache archive with
 * Paths.isValid. Missing or invalid files are fetched on two background threads, which retry until
 * partDone and zipDone are set. Meanwhile run polls the shared progress counters to write status
 * text onto the frame, and when both flags are set it calls launch to start the jar.
 */
package protected_.by.kon;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import protected_.by.cache.LauncherFrame;
import protected_.by.cache.SplashWindow;

/**
 * Downloads cache and client
 */
public class CacheUpdater extends Thread {
    /**
     * Shared display target whose label, status and progress fields are written by run, by both
     * download threads and by updateProgress.
     */
    private LauncherFrame frame;

    private boolean stopped = false;
    private boolean paused = false;
    private boolean running = true;

    private int retries = 3;

    /**
     * URL_HERE is replaced by the worker's host and END_PART by AppConfig.partName when the client
     * jar is fetched.
     */
    private String urlTemplate = "https://URL_HERE/END_PART";
    /**
     * Only URL_HERE is replaced, with the worker's host, when the cache archive is fetched.
     */
    private String cacheUrl = "https://URL_HERE/cache.zip";

    /**
     * Final locations under FileUtils.cacheDir(); offline mode launches only if all three of these
     * files exist.
     */
    private String jarPath;
    public String cacheZipPath;
    private String datPath;

    /**
     * Staging folder for downloads; partPath and zipPath are rebuilt inside it on every retry and
     * the whole folder is deleted before launch.
     */
    private String downloadDir;
    private String partPath;
    private String zipPath;

    /**
     * Volatile because the download threads set these while run's polling loop reads them.
     */
    private volatile boolean partDone;
    private volatile boolean zipDone;
    private boolean timedOut;

    /**
     * Written by downloadFile on the download threads and read by run's polling loop to show sizes
     * and speed; the downloaded counts start at any bytes already on disk.
     */
    private long partStartTime;
    private long partDownloaded;
    private long partTotal;
    private long zipStartTime;
    private long zipTotal;
    private long zipDownloaded;

    /**
     * Private, so instances come only from main; every path here is derived from
     * FileUtils.cacheDir() and AppConfig.appName.
     */
    private CacheUpdater(LauncherFrame frame) {
        this.frame = frame;
        this.jarPath = FileUtils.cacheDir() + AppConfig.appName + ".jar";
        this.downloadDir = FileUtils.cacheDir() + "downloads/";
        this.cacheZipPath = FileUtils.cacheDir() + AppConfig.appName +  "_Cache.zip";
        this.datPath = FileUtils.cacheDir() + "main_file_cache.dat";
    }

    @Override
    public void run() {
        frame.overallProgress = 0;
        frame.setTitle(AppConfig.appName + " - Starting");

        // The compact window shows two rows, cache first and client second, so they are named here
        // before any status is written.
        if (!AppConfig.showDetails) {
            frame.label1 = "Cache";
            frame.label2 = "Client";

            frame.status1 = "Starting";
            frame.status2 = "Starting";
        }

        // If server doesn't respond in this amount of time, force offline-mode
        long connectTime = System.currentTimeMillis();

        // While waiting for the server response...
        while (true) {
            // Polls every 100 ms until LaunchWorker.finished is set; for example, if it is still
            // unset 6000 ms after connectTime, timedOut is set and the loop ends.
            if (!LaunchWorker.finished) {
                if (System.currentTimeMillis() - connectTime < 6000L) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    timedOut = true;
                    break;
                }

            } else {
                break;
            }
        }

        // Offline mode launches only when the jar, the cache archive and the dat file all exist;
        // otherwise it alerts and exits, and either way run returns here.
        if (timedOut) {
            frame.setTitle(AppConfig.appName + " - Offline Mode");
            frame.setMessage("Offline Mode");

            File jarFile = new File(jarPath);
            File zipFile = new File(cacheZipPath);
            File datFile = new File(datPath);

            if (datFile.exists() && zipFile.exists() && jarFile.exists()) {
                if (!AppConfig.showDetails) {
                    frame.status1 = "Finished";
                    frame.status2 = "Finished";
                    frame.zipProgress = 100;
                    frame.partProgress = 100;
                }

                new Thread(() -> launch()).start();

            } else {
                if (!AppConfig.showDetails) {
                    frame.status1 = "Error";
                    frame.status2 = "Error";
                }

                ErrorReporter.showAlert("Error: Cannot connect to " + AppConfig.appName + "." + Paths.DOMAIN + ". Please contact support for help getting installed.");
                System.exit(0);
            }
            return;
        }

        frame.setTitle(AppConfig.appName + " - Configuring");
        frame.setMessage("Configuring...");

        // A launcherVersion reported above 3 opens the download page and exits before anything is
        // checked or downloaded.
        if (LauncherFrame.instance.worker.launcherVersion > 3) {
            ErrorReporter.showAlert("There's a launcher update!\nClick OK to automatically open the download in a browser.\n\nDownload Page: " + AppConfig.downloadPage);

            FileUtils.openUrl(AppConfig.downloadPage);
            System.exit(0);
            return;
        }

        frame.status3 = "Latest";
        frame.overallProgress = 100;

        // Both flags start true and are cleared when a file is missing or fails Paths.isValid; the
        // cache counts as present only if both the archive and the dat file exist.
        boolean hasJar = true;
        boolean hasZip = true;

        File jarFile = new File(jarPath);

        if (!jarFile.exists()) { hasJar = false; }

        File zipFile = new File(cacheZipPath);
        File datFile = new File(datPath);

        if (!zipFile.exists() || !datFile.exists()) { hasZip = false; }

        // Any exception from the checksum checks is fatal: the user is told to send the error log
        // and the process exits.
        try {
            if (!Paths.isValid(jarFile, LauncherFrame.instance.worker.jarName)) { hasJar = false; }

            if (!Paths.isValid(zipFile, LauncherFrame.instance.worker.zipName)) { hasZip = false; }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.showAlert("ERROR! Please send " + FileUtils.cacheDir() + "error_logs/_IMPORTANT_send_to_admins.txt to staff.");

            System.exit(0);
            return;
        }

        if (!hasJar) {
            frame.setTitle(AppConfig.appName + " - Downloading");
            frame.setMessage("");

            // Retry until the client jar is downloaded with a valid checksum
            new Thread(() -> {
                // partPath is rebuilt on every pass, so a retry resumes from whatever bytes the
                // previous attempt left in the staging file.
                while (!partDone) {
                    try {
                        partPath = downloadDir + LauncherFrame.instance.worker.jarName;
                        File partPathFile = new File(partPath);

                        // isPart is true, so this download updates the part counters and the
                        // client progress bar.
                        downloadFile(urlTemplate.replace("URL_HERE", LauncherFrame.instance.worker.host).replace("END_PART", AppConfig.partName), partPath, true, false);

                        // A failed checksum deletes the staging file, because downloadFile would
                        // otherwise resume from its length and keep the bad bytes.
                        if (!Paths.isValid(partPathFile, LauncherFrame.instance.worker.jarName)) {
                            frame.status2 = "Checksum error";
                            frame.setTitle(AppConfig.appName + " - Checksum error, retrying");

                            try {
                                FileUtils.delete(partPathFile);

                            } catch (Exception ex) { }

                            Thread.sleep(1500L);
                            continue;
                        }

                        // The old jar is deleted first so renameTo can move the new one into
                        // jarPath.
                        File newPartPath = new File(jarPath);

                        try {
                            FileUtils.delete(newPartPath);

                        } catch (Exception ex) { }

                        // A jar that can't be replaced is retried, so the old one is never launched.
                        if (!partPathFile.renameTo(newPartPath)) {
                            throw new IOException("Cannot replace " + jarPath);
                        }
                        partDone = true;

                    } catch (Exception ex) {
                        // Any error, including the IOException from a failed rename, waits one
                        // second and loops again with partDone still false.
                        ex.printStackTrace();

                        try {
                            Thread.sleep(1000L);

                        } catch (InterruptedException ex1) {
                            ex1.printStackTrace();
                        }
                    }
                }
            }).start();

        } else {
            // A valid existing jar counts as done at once, so the polling loop shows it as Latest.
            partDone = true;
            frame.partProgress = 100;
        }

        if (!hasZip) {
            frame.setTitle(AppConfig.appName + " - Downloading");
            frame.setMessage("");

            FileUtils.clearCache();

            // Retry until the cache archive is downloaded with a valid checksum and extracted
            new Thread(() -> {
                while (!zipDone) {
                    try {
                        zipPath = downloadDir + LauncherFrame.instance.worker.zipName;
                        File zipPathFile = new File(zipPath);

                        // isPart is false, so progress goes to the zip counters and the cache
                        // progress bar.
                        downloadFile(cacheUrl.replace("URL_HERE", LauncherFrame.instance.worker.host), zipPath, false, false);

                        // As with the jar, a checksum failure deletes the staging archive so the
                        // next attempt starts from zero.
                        if (!Paths.isValid(zipPathFile, LauncherFrame.instance.worker.zipName)) {
                            frame.status1 = "Checksum error";
                            frame.setTitle(AppConfig.appName + " - Checksum error, retrying");

                            try {
                                FileUtils.delete(zipPathFile);

                            } catch (Exception ex) { }

                            Thread.sleep(1500L);
                            continue;
                        }

                        // Unlike download errors, a failed extraction is not retried; it alerts
                        // and exits the whole process.
                        try {
                            frame.status1 = "Extracting";
                            frame.setTitle(AppConfig.appName + " - Extracting");

                            extractZip(zipPathFile.getAbsolutePath(), FileUtils.cacheDir());

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            ErrorReporter.showAlert("ERROR! Please send " + FileUtils.cacheDir() + "error_logs/_IMPORTANT_send_to_admins.txt to staff.");

                            System.exit(0);
                            return;
                        }

                        // After extraction the archive is moved to cacheZipPath, where the next
                        // start's Paths.isValid check looks for it.
                        File newZipPath = new File(cacheZipPath);

                        try {
                            FileUtils.delete(newZipPath);

                        } catch (Exception ex) { }

                        zipPathFile.renameTo(newZipPath);
                        zipDone = true;

                    } catch (Exception ex) {
                        ex.printStackTrace();

                        try {
                            Thread.sleep(1000L);

                        } catch (InterruptedException ex1) {
                            ex1.printStackTrace();
                        }
                    }
                }
            }).start();

        } else {
            frame.zipProgress = 100;
            zipDone = true;
        }

        // While anything is still downloading, all three rows are relabelled and the panel is
        // painted directly rather than waiting for a repaint.
        if (!partDone || !zipDone) {
            frame.label1 = "Cache";
            frame.label2 = "Client";
            frame.label3 = "Launcher";

            frame.status3 = "Processing";
            frame.status2 = "Processing";
            frame.status1 = "Processing";

            if (frame.getPanel() != null) {
                frame.getPanel().paint(frame.getPanel().getGraphics());
                frame.update(frame.getGraphics());
            }
        }

        // Every 10 ms, speed is computed as downloaded bytes divided by whole elapsed seconds;
        // 3,000,000 bytes after 4 s shows 750,000 bytes per second as formatted by
        // FileUtils.formatSize. During the first second deltaTime is 0, so the row stays on
        // Starting.
        while (!partDone || !zipDone) {
            if (!zipDone) {
                frame.status1 = "Starting";
                long deltaTime = (System.currentTimeMillis() - zipStartTime) / 1000L;
                if (deltaTime > 0 && zipDownloaded > 0) {
                    frame.status1 = FileUtils.formatSize(zipDownloaded) + "/" + FileUtils.formatSize(zipTotal) + " @ " + FileUtils.formatSize((zipDownloaded / deltaTime)) + "/s";
                }

            } else {
                frame.status1 = "Latest";
            }

            if (!partDone) {
                frame.status2 = "Starting";
                long deltaTime = (System.currentTimeMillis() - partStartTime) / 1000L;
                if (deltaTime > 0 && partDownloaded > 0) {
                    frame.status2 = FileUtils.formatSize(partDownloaded) + "/" + FileUtils.formatSize(partTotal) + " @ " + FileUtils.formatSize(partDownloaded / deltaTime) + "/s";
                }

            } else {
                frame.status2 = "Latest";
            }

            frame.status3 = "Latest";
            frame.overallProgress = 100;

            try {
                sleep(10L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        frame.status1 = "Latest";
        frame.status2 = "Latest";
        frame.status3 = "Latest";

        frame.zipProgress = 100;
        frame.partProgress = 100;
        frame.overallProgress = 100;

        frame.setTitle(AppConfig.appName + " - Launching");
        frame.setMessage("Launching " + AppConfig.appName);

        try {
            // Pauses 800 ms with the launching message on screen before the staging folder is
            // removed and launch starts.
            Thread.sleep(800L);
        } catch (InterruptedException ex) {
        }

        try {
            // Failures deleting the staging folder are ignored, since launch uses only jarPath.
            FileUtils.deleteDirectory(new File(downloadDir));

        } catch (Exception ex) { }

        new Thread(() -> launch()).start();
    }

    /**
     * -1 leaves a bar unchanged; updateProgress(-1, 40) sets only partProgress to 40, then the
     * panel is repainted if one exists.
     */
    private void updateProgress(int zip, int part) {
        if (zip != -1) { this.frame.zipProgress = zip; }
        if (part != -1) { this.frame.partProgress = part; }

        if (this.frame.getPanel() != null) {
            this.frame.getPanel().repaint();
        }
    }

    /**
     * Tries to start the jar in a separate JVM, probing "java" and then "javaw" with -version. If
     * no runtime is found, or the start throws, it loads the jar's main class inside this JVM
     * instead, and it alerts and exits only if that also fails.
     */
    private void launch() {
        Registry.entries.clear();
        AppConfig.entries.clear();

        boolean foundJava = false;
        boolean failedLaunch = false;

        File file = new File(jarPath);

        String launchCommand = "java";
        // Maximum heap of one gigabyte for the separate client process.
        String maxHeap = "-Xmx1g";

        try {
            if (!file.exists() || file.isDirectory()) {
                failedLaunch = true;
            } else {
                // Probe for a usable Java runtime, first "java" then "javaw"
                ProcessBuilder pb = new ProcessBuilder(new String[] { launchCommand, "-version" });
                Process p = pb.start();
                p.waitFor();

                // A runtime counts as found if "runtime environment" appears in either the error
                // or the standard output of -version, read in UTF-8 and lowercased.
                if (StreamUtils.readAll(p.getErrorStream(), "UTF-8").toLowerCase().contains("runtime environment") || StreamUtils.readAll(p.getInputStream(), "UTF-8").toLowerCase().contains("runtime environment")) {
                    foundJava = true;
                } else {
                    launchCommand = "javaw";
                }

                // The second probe runs only when the first failed, by which time launchCommand
                // has already been switched to javaw.
                if (!foundJava) {
                    pb = new ProcessBuilder(new String[] { launchCommand, "-version" });
                    p = pb.start();
                    p.waitFor();

                    if (StreamUtils.readAll(p.getErrorStream(), "UTF-8").toLowerCase().contains("runtime environment") || StreamUtils.readAll(p.getInputStream(), "UTF-8").toLowerCase().contains("runtime environment")) {
                        foundJava = true;
                    } else {
                        failedLaunch = true;
                    }
                }

                if (foundJava) {
                    failedLaunch = false;
                    ProcessBuilder pb2 = new ProcessBuilder(new String[] { launchCommand, maxHeap, "-jar", file.getAbsolutePath() });
                    pb2.start();
                    // This JVM exits with status 420 as soon as the child process starts, without
                    // waiting for it.
                    System.exit(420);
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
            failedLaunch = true;
        }

        // Fall back to loading the client inside this JVM
        if ((!foundJava) || failedLaunch) {
            try {
                // The class loader reads the jar through a file URL, with this class's loader as
                // parent.
                PrefixClassLoader loader = new PrefixClassLoader(new URL[] { new URL("file:" + jarPath) }, CacheUpdater.class.getClassLoader());

                Class<?> c = loader.loadClass(AppConfig.mainClass);

                Method m = c.getMethod("main", new Class[] { String[].class });
                String[] clientArgs = new String[] { "launcher" };
                // main is invoked reflectively with the single argument "launcher"; the object
                // passed as receiver is ignored for a static method.
                m.invoke(c, new Object[] { clientArgs });

                // Only after the client's main returns is the launcher window disposed and the
                // static references cleared.
                frame.setVisible(false);
                frame.removeAll();
                frame.dispose();

                LauncherFrame.instance.updater = null;
                LauncherFrame.instance.worker = null;
                LauncherFrame.instance = null;
                return;

            } catch (Exception error) {
                error.printStackTrace();
                failedLaunch = true;
            }
        }

        if (failedLaunch) {
            ErrorReporter.showAlert(AppConfig.appName + " is unable to launch. Please contact us ASAP,\nwe will fix this once we are aware of it.");
            System.exit(0);
        }
    }

    /**
     * Resumes from an existing file at downloadPath. If 300 bytes are on disk and the server's
     * content length is 700, the total becomes 1000 and writes are appended; at 650 bytes written
     * the progress is 65. An empty body or a 416 response returns without writing anything.
     */
    private void downloadFile(String remoteLocation, String downloadPath, boolean isPart, boolean attemptedConnection) throws IOException {
        File localDownload = new File(downloadPath);
        long localSize = 0L;

        if (localDownload.exists()) {
            localSize = localDownload.length();
        }

        File downloadFolder = new File(downloadDir);
        // Both download threads can reach this point, so the folder creation is done under a lock
        // on the shared downloadDir string.
        synchronized (downloadDir) {
            if (!downloadFolder.exists()) {
                downloadFolder.mkdirs();
            }
        }

        // The counters for this download are reset at every attempt; the start time restarts and
        // the total stays 0 until the response length is known.
        if (isPart) {
            partStartTime = System.currentTimeMillis();
            partDownloaded = localSize;
            partTotal = 0L;

        } else {
            zipStartTime = System.currentTimeMillis();
            zipDownloaded = localSize;
            zipTotal = 0L;
        }

        BufferedInputStream in = null;
        FileOutputStream fos = null;
        try {
            URL remoteUrl = new URL(remoteLocation);
            HttpURLConnection connection = (HttpURLConnection)remoteUrl.openConnection();

            // Resume a partial download
            if (localSize != 0L) {
                // The Range header asks only for bytes from localSize onward, so the reported
                // content length is the remaining part, not the full file.
                connection.setRequestProperty("Range", "bytes=" + localSize + "-");
            }

            int grabbedSize = connection.getContentLength();
            long totalSize = grabbedSize + localSize;

            // An empty response, or 416 for a Range past the end of a file already whole, returns
            // without touching the file, and the caller's checksum check decides what happens next.
            if (grabbedSize == 0 || connection.getResponseCode() == 416) {
                return;
            }

            if (isPart) {
                partTotal = totalSize;
            } else {
                zipTotal = totalSize;
            }

            connection.connect();

            in = new BufferedInputStream(connection.getInputStream());
            // Opens in append mode only when resuming, so a fresh download overwrites any earlier
            // content.
            fos = new FileOutputStream(downloadPath, localSize != 0L);

            byte[] data = new byte[8192];
            double total = localSize;
            int amount;
            while ((amount = in.read(data, 0, 8192)) != -1) {
                fos.write(data, 0, amount);
                total += amount;

                if (isPart) {
                    partDownloaded += amount;
                } else {
                    zipDownloaded += amount;
                }

                // Progress is the share of the combined total, counting resumed bytes, so a
                // resumed download starts above zero.
                int progress = (int)(total / totalSize * 100.0D);
                if (isPart) {
                    updateProgress(-1, progress);
                } else {
                    updateProgress(progress, -1);
                }
            }

        } catch (MalformedURLException urlEx) {
            throw urlEx;

        } catch (IOException ioEx) {
            throw ioEx;

        } finally {
            if (in != null) {
                try {
                    in.close();

                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }

            if (fos != null) {
                try {
                    fos.close();

                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the archive twice. The first pass reads every entry header and sums the reported sizes
     * into size. The second pass extracts each entry whose name does not end in ".db", ignoring
     * case, with the target path resolved through entryFile.
     */
    private static void extractZip(String zipFile, String outputFolder) throws IOException {
        int size = 0;

        ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));

        ZipEntry entry;
        try {
            while ((entry = in.getNextEntry()) != null) {
                size += entry.getSize();
            }
        } finally {
            in.close();
        }

        in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));

        // Extract everything except .db entries
        try {
            while ((entry = in.getNextEntry()) != null) {
                if (!entry.getName().toLowerCase().endsWith(".db")) {
                    if (entry.isDirectory()) {
                        entryFile(outputFolder, entry.getName()).mkdirs();

                    } else {
                        try (FileOutputStream fos = new FileOutputStream(entryFile(outputFolder, entry.getName()))) {
                            byte[] data = new byte[1024];
                            int count;

                            // Reading the ZipInputStream returns -1 at the end of the current
                            // entry, so this copies exactly one entry's data.
                            while ((count = in.read(data, 0, 1024)) >= 0) {
                                fos.write(data, 0, count);
                            }
                            fos.flush();
                        }
                    }
                }
                // Entries that are skipped are also closed, so the stream moves on to the next
                // header.
                in.closeEntry();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Resolves an entry name against the output folder with canonical paths and rejects any result
     * outside that folder; for example, a name such as "../x" resolves above the base and throws,
     * which ends the extraction.
     */
    private static File entryFile(String outputFolder, String name) throws IOException {
        File base = new File(outputFolder, "").getCanonicalFile();
        File target = new File(outputFolder, name).getCanonicalFile();
        if (!target.toPath().startsWith(base.toPath())) {
            throw new IOException("Zip entry is outside of the output folder: " + name);
        }
        return target;
    }

    /**
     * Does nothing unless LauncherFrame.active is set. The window type depends on
     * AppConfig.showDetails. The updater is started before the worker, which works because its
     * wait loop polls the static LaunchWorker.finished flag for up to six seconds.
     */
    public static void main(String[] appArgs) {
        if (LauncherFrame.active) {
            if (AppConfig.showDetails) {
                LauncherFrame.instance = new LauncherFrame(appArgs);

            } else {
                LauncherFrame.instance = new SplashWindow(appArgs);
            }

            LauncherFrame.instance.updater = new CacheUpdater(LauncherFrame.instance);
            LauncherFrame.instance.updater.start();

            LauncherFrame.instance.worker = new LaunchWorker();
            LauncherFrame.instance.worker.start();
        }
    }
}
