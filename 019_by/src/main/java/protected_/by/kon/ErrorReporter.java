/*
 * Shows failures to the user. showError prints the exception's stack frames, Base64-encodes them,
 * wraps the result into short lines and shows it in a scrollable window; closing that window ends
 * the program. showAlert shows a plain message dialog.
 */
package protected_.by.kon;

import java.awt.BorderLayout;
import java.util.Base64;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import protected_.by.cache.LauncherSettings;

public class ErrorReporter {

	public byte[] data;

	/**
	 * Only this exception's own stack frames are encoded; its class name, message and causes are
	 * left out of the window, though printStackTrace still writes them to standard error.
	 */
	public static void showError(Exception e) {
		e.printStackTrace();
		StringBuilder error = new StringBuilder();
		error.append("Please Copy/Paste this message, and send it to an admin!").append(FileUtils.lineSeparator)
				.append(FileUtils.lineSeparator).append("----").append(FileUtils.lineSeparator);
		StringBuilder eStack = new StringBuilder();
		for (StackTraceElement stack : e.getStackTrace()) {
			eStack.append(stack.toString()).append(FileUtils.lineSeparator);
		}
		// The regex puts a line separator after every full 30-character run, so a 70-character
		// encoding becomes lines of 30, 30 and 10; getBytes uses the platform default charset.
		error.append(Base64.getEncoder().encodeToString(eStack.toString().getBytes()).replaceAll("(.{30})",
				"$1" + FileUtils.lineSeparator));
		error.append(FileUtils.lineSeparator);
		error.append("----");
		JFrame errorFrame = new JFrame();
		// Closing this window terminates the whole JVM, not just the error frame.
		errorFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JTextArea errorTextArea = new JTextArea(24, 12);
		errorTextArea.append(error.toString());
		JScrollPane errorScrollPane = new JScrollPane(errorTextArea);
		errorTextArea.setCaretPosition(0);
		errorFrame.add(errorScrollPane, BorderLayout.CENTER);
		errorFrame.setIconImage(LauncherSettings.icon);
		errorFrame.setTitle("Unexpected Error!");
		errorFrame.setSize(600, 400);
		errorFrame.setVisible(true);
		// A null reference centers the frame on the screen.
		errorFrame.setLocationRelativeTo(null);
	}

	public static void showAlert(String message) {
		JOptionPane.showMessageDialog(null, message, "Alert", JOptionPane.PLAIN_MESSAGE);
	}

	public int position;
	public int offset;
	public int length;
	public int capacity;
	public int limit;
	public int mark;
	public int start;
	public int end;
	public int count;
	public int index;
	public int size;
	public int flags;
	public int mode;
	public int state;
	public int value;
	public int total;
}
