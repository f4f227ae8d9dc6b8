/*
 * A PrintStream that puts a local timestamp in front of each print(String), appends that line to a
 * log file, and then passes it on to the wrapped stream. The file is reopened in append mode on
 * every call, and write errors are ignored so the stream output still happens.
 */
package protected_.by.kon;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class TimestampedPrintStream extends PrintStream {

  private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
  private final File logFile;

  public TimestampedPrintStream(OutputStream out, File logFile) {
    super(out);
    this.logFile = logFile;
    File parent = logFile.getParentFile();
    // The log folder is made up front; if that fails, construction throws. A bare file name has
    // none to make.
    if (parent != null && !parent.exists() && !parent.mkdirs()) {
      throw new RuntimeException("Unable to create logging directory: " + parent.getAbsolutePath());
    }
  }

  @Override
  public final void print(String line) {
    // The pattern makes a 19-character stamp, so print("hi") produces "[", the stamp, "] hi".
    String formatted = "[" + LocalDateTime.now().format(FORMATTER) + "] " + line;
    try (BufferedWriter writer = new BufferedWriter(new FileWriter(logFile, true))) {
      writer.write(formatted);
      // The file gets a line separator after each entry, but super.print adds none, so the stream
      // output has no break of its own.
      writer.newLine();
    }
    catch (IOException e) {

    }
    super.print(formatted);
  }

}
