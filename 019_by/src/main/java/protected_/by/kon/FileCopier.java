/*
 * Copies, moves, deletes and measures files and directory trees, asking an optional Listener
 * before each step. Each step sends an Event naming the file and a numeric code, and a false
 * answer from handle stops the walk and makes the method return false. copyTree uses copyFile for
 * each file and delete to remove a moved source, while collectStats adds counts into one Stats
 * object shared by its recursive calls. With a null listener nothing is cancelled.
 */
package protected_.by.kon;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCopier {

	/**
	 * Deletes children first so that a directory is empty before its own delete. Without recurse,
	 * subdirectories go to File.delete like files, which removes them only if they are empty. A
	 * refusal returns false at once, and entries already deleted stay gone.
	 */
	public static boolean delete(final File file, boolean recurse,
			Listener listener) {
		boolean cancel = false;
		File[] children;
		if (file.isDirectory() && (children = file.listFiles()) != null) {
			for (int i = 0; i < children.length; i++) {
				if (children[i].isDirectory() && recurse) {
					if (!delete(children[i], recurse, listener)) {
						return false;
					}
				} else {
					cancel = (listener != null && !listener
							.handle(new Event(FileCopier.class, children[i], 3)));
					if (!cancel) {
						children[i].delete();
					} else {
						return false;
					}
				}
			}
		}
		cancel = (listener != null && !listener
				.handle(new Event(FileCopier.class, file, 3)));
		if (!cancel) {
			file.delete();
		} else {
			return false;
		}
		return !cancel;
	}

	public static boolean copyFile(File src, File dst, boolean copyLastModified, boolean move, Listener listener) throws FileNotFoundException, IOException {
		boolean cancel = (listener != null && !listener.handle(new Event(FileCopier.class, src, 2)));
		if (!cancel) {
			try (FileInputStream in = new FileInputStream(src);
					FileOutputStream out = new FileOutputStream(dst)) {
				// 64 << 10 is 65536 bytes.
				byte[] buffer = new byte[64 << 10];
				int count = 0;
				// read returns -1 only at end of stream, and each round writes exactly the count
				// bytes read, which may be fewer than the buffer holds.
				while( (count = in.read(buffer)) != -1 ) {
					out.write(buffer, 0, count);
				}
			}
			// Runs after the try block has closed both streams, so no later write changes the
			// copied time.
			if (copyLastModified) {
				dst.setLastModified(src.lastModified());
			}
			// A move is a copy followed by deleting the source, asked for separately with code 3.
			// If that is refused, the copy stays and false is returned.
			if (move) {
				cancel = (listener != null && !listener.handle(new Event(FileCopier.class, src, 3)));
				if (!cancel) {
					src.delete();
				}			
			}
		}
		return !cancel;
	}
	
	public static boolean copyTree(File src, File dst, boolean recurse, boolean replaceExisting, boolean move, Listener listener) throws IOException {
		boolean cancel = false;
		if (!src.exists())
			throw new IOException("Source directory not found: " + src.getAbsolutePath());
		File[] children;
		// Missing target directories are created only after the listener allows code 1.
		if (src.isDirectory() && (children = src.listFiles()) != null) { //Скопировать директорию
			if (!dst.exists()) {
				cancel = (listener != null && !listener.handle(new Event(FileCopier.class, dst, 1)));
				if (!cancel)
					dst.mkdir();
				else
					return !cancel;
			}
			for (int i = 0; i < children.length; i++) {
				if (children[i].isDirectory() && recurse) { //Скопировать и поддиректорию
					String dstSubdir = children[i].getName();
					File dstSub = new File(dst, dstSubdir);
					if (!copyTree(children[i], dstSub, recurse, replaceExisting, move, listener))
						return false;
				} else if (children[i].isFile()) {     //copy file
					String dstName = children[i].getName();
					File dstFile = new File(dst, dstName);
					// A file is skipped only when dst exists and is not older. For example, dst at
					// 100 and source at 200 is copied, while dst at 200 and source at 100 is
					// skipped unless replaceExisting. Because copies keep the source time, a
					// second run skips them.
					if (replaceExisting || !dstFile.exists() || dstFile.lastModified() < children[i].lastModified()) {
						//copy src file
						if (!copyFile(children[i], dstFile, true, move, listener))
							return false;
					}
				}
			}
		} else {	//src это файл, скопировать его
			if (replaceExisting || !dst.exists() || dst.lastModified() < src.lastModified()) {
				//copy file
				if (!copyFile(src, dst, true, move, listener))
					return false;
			}
		}
		// With move, each nested copyTree call has already removed its own source directory and
		// copyFile the files, so a non-recursive delete is enough for src.
		if (src.isDirectory() && recurse && move) {
			cancel = !delete(src, false, listener);
		}
		return !cancel;
	}
	
	
	//Сбор полной информации по файлу или дириктории
	public static boolean collectStats(Stats stats, File file, boolean recurse, Listener listener) throws IOException {
		boolean cancel = false;
		if (!file.exists())
			throw new IOException("File not found: " + file.getAbsolutePath());
		// Stats is added to, never reset, so one object can total several calls; parent comes only
		// from the first file given.
		if (stats.parent == null) {
			stats.parent = file.getParent();
		}
		File[] children;
		if (file.isDirectory() && recurse && (children = file.listFiles()) != null && children.length > 0) { //Поиск по этой дикеткории
			stats.directories++;
			for (int i = 0; i < children.length; i++) {
				if (children[i].isDirectory() && recurse) { //Поиск во вложенной директории
					if (!collectStats(stats, children[i], recurse, listener))
						return false;
				} else if (children[i].isFile()) {     //учесть файл
					stats.files++;
					stats.size += children[i].length();
					// Each file overwrites this value, so it ends as the time of the last file
					// visited.
					stats.lastModified = children[i].lastModified();
					cancel = (listener != null && !listener.handle(new Event(stats, children[i], 4)));
					if (cancel)
						return false;
				}
			}
		} else { //Файл, пустая директория или директория без обхода
			// An empty directory, or one not walked, counts as one directory with its own time.
			if (file.isDirectory())
				stats.directories++;
			else {
				stats.files++;
				stats.size += file.length();
			}
			stats.lastModified = file.lastModified();
			cancel = (listener != null && !listener.handle(new Event(stats, file, 4)));
		}
		return !cancel;
	}

}
