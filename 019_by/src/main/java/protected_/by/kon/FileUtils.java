/*
 * Static helpers for files on disk: they compare a file with a string, find and wipe the per-user
 * cache folder, open a URL in the desktop browser, delete folder trees and format byte counts.
 * cacheDir is the base path that clearCache builds every name on, and calling it can create that
 * folder as a side effect.
 */
package protected_.by.kon;

import java.awt.Desktop;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;

public final class FileUtils {

  /**
   * This is public and not final, so any caller can replace the platform separator it starts with.
   */
  public static String lineSeparator = System.lineSeparator();

  /**
   * A missing file gives false; otherwise the whole file is read as UTF-8 and compared exactly, so
   * a difference in line endings or a trailing newline counts as a mismatch.
   */
  public static boolean fileMatches(File file, String content) throws IOException {
    if (file.exists()) {
      try (FileInputStream fis = new FileInputStream(file)) {
        String readContent = StreamUtils.readAll(fis, "UTF-8");
        return readContent.equals(content);
      }
    }
    return false;
  }

  public static void clearCache() {
    // Each delete ignores its boolean result, so a missing index file passes silently. One try
    // wraps all twelve deletes, so an exception stops the rest of this group, while each folder
    // below has its own try.
    try {
      new File(cacheDir() + "main_file_cache.dat").delete();
      new File(cacheDir() + "main_file_cache.idx0").delete();
      new File(cacheDir() + "main_file_cache.idx1").delete();
      new File(cacheDir() + "main_file_cache.idx2").delete();
      new File(cacheDir() + "main_file_cache.idx3").delete();
      new File(cacheDir() + "main_file_cache.idx4").delete();
      new File(cacheDir() + "main_file_cache.idx5").delete();
      new File(cacheDir() + "main_file_cache.idx6").delete();
      new File(cacheDir() + "main_file_cache.idx7").delete();
      new File(cacheDir() + "main_file_cache.idx8").delete();
      new File(cacheDir() + "main_file_cache.idx9").delete();
      new File(cacheDir() + "main_file_cache.idx10").delete();
    }
    catch (Exception e) {

    }
    try {
      deleteDirectory(new File(cacheDir() + "Sprites"));
    }
    catch (Exception e) {

    }
    try {
      deleteDirectory(new File(cacheDir() + "Models"));
    }
    catch (Exception e) {

    }
    try {
      deleteDirectory(new File(cacheDir() + "data"));
    }
    catch (Exception e) {

    }
  }

  public static void openUrl(String url) {
    // A null URL does nothing; a malformed URL or a missing desktop browser is handed to
    // ErrorReporter and not thrown.
    if (url == null) {
      return;
    }
    try {
      Desktop.getDesktop().browse(new URL(url).toURI());
    }
    catch (Exception e) {
      ErrorReporter.showError(e);
    }
  }

  public static String cacheDir() {
    // The path always ends with a separator, so callers append names directly. If the home folder
    // cannot be made, it falls back to the first filesystem root, and the result of making that
    // fallback is ignored.
    File userDir = new File(System.getProperty("user.home") + File.separator + ClientPaths.directoryName + File.separator);
    if (!userDir.exists() && !userDir.mkdir()) {
      File fallbackDir = new File(File.listRoots()[0].getAbsolutePath() + File.separator + ClientPaths.directoryName + File.separator);
      if (!fallbackDir.exists()) {
        fallbackDir.mkdir();
      }
      return File.listRoots()[0].getAbsolutePath() + File.separator + ClientPaths.directoryName + File.separator;
    }
    return System.getProperty("user.home") + File.separator + ClientPaths.directoryName + File.separator;
  }

  public static void delete(File file) throws IOException {
    // deleteIfExists fails on a directory that is not empty, which is why deleteDirectory empties
    // children first.
    Files.deleteIfExists(file.toPath());
  }

  /**
   * Deletes the folder with everything in it; a missing folder is left as it is.
   */
  public static void deleteDirectory(File dir) throws IOException {
    // listFiles gives null for a missing path or a plain file, so a plain file skips the loop and
    // is deleted on its own.
    File[] children = dir.listFiles();
    if (children != null) {
      for (File child : children) {
        if (child.isDirectory()) {
          deleteDirectory(child);
        } else {
          delete(child);
        }
      }
    }
    delete(dir);
  }

  /**
   * For example, 1536 gives "1.5 KB" and 3145728 gives "3.0 MB".
   */
  public static String formatSize(long bytes) {
    if (bytes < 1024L) {
      return bytes + " B";
    }
    double size = bytes;
    String[] units = { "KB", "MB", "GB", "TB" };
    int unit = -1;
    // The cap on unit keeps the index in range: 2^50 bytes ends at TB after four divisions and
    // gives "1024.0 TB". Starting at -1 works because any value here is at least 1024, so the loop
    // runs at least once.
    while (size >= 1024.0D && unit < units.length - 1) {
      size /= 1024.0D;
      unit++;
    }
    return String.format("%.1f %s", size, units[unit]);
  }

}
