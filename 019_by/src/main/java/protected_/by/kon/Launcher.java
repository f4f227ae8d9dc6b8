/*
 * Starts the program on the Swing event thread. main derives a splash flag from
 * AppConfig.showDetails and passes it to run. On either branch, run calls
 * RandomStrings.generate(10, 30), turns on decorated frames, installs the look and feel, and then
 * hands the arguments to CacheUpdater.main. invokeAndWait blocks the calling thread until that
 * whole sequence finishes. inflate is a separate helper that expands zlib data into a new byte
 * array.
 */
package protected_.by.kon;

import de.javasoft.plaf.synthetica.u5ae0u5ae0u5ae0u6848u7530u7530u716au7530u3071u7530u6d73u6848u7571u6848u7571u6d64u5ae0u7571u8a08u5ae0u3071u7571u5ae0u7175u8a08u5ae0u7175u7c21u7175u6d64u7164u3071u7c21u6848u8a08u7571u7c21u716au3071u5ae0u7530u8fceu7571u6d73u3071u6848u6d73u5;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class Launcher {

    public static void main(String[] args) {
        // splash is true exactly when showDetails is false, so the default configuration decides
        // the branch.
        run(args, !AppConfig.showDetails);
    }

    /**
     * Both ways set up the same look and feel, then CacheUpdater.main opens the details frame or
     * the splash.
     */
    public static void run(final String[] args, boolean splash) {
        try {
        	if (! splash) {
	            SwingUtilities.invokeAndWait(new Runnable() {
	                public void run() {
	            		try {
	            			RandomStrings.generate(10, 30);
	            	        
	                        // This must run before CacheUpdater.main creates any frame, because
	                        // the setting only affects frames built afterwards.
	                        JFrame.setDefaultLookAndFeelDecorated(true);
	            			UIManager.setLookAndFeel(new u5ae0u5ae0u5ae0u6848u7530u7530u716au7530u3071u7530u6d73u6848u7571u6848u7571u6d64u5ae0u7571u8a08u5ae0u3071u7571u5ae0u7175u8a08u5ae0u7175u7c21u7175u6d64u7164u3071u7c21u6848u8a08u7571u7c21u716au3071u5ae0u7530u8fceu7571u6d73u3071u6848u6d73u5());
	            			
	            			CacheUpdater.main(args);
	            		} catch (final Exception e) {
	                        e.printStackTrace();
	                    } catch (final Error e) {
	                        // An Error prints and then ends the process with status 8001, while an
	                        // Exception only prints and leaves the program running.
	                        e.printStackTrace();
	                        System.exit(8001);
	                    }
	                }
	            });
        	}
        	else {
	            SwingUtilities.invokeAndWait(new Runnable() {
	                public void run() {
	            		try {
	            			RandomStrings.generate(10, 30);
	                        
	                        JFrame.setDefaultLookAndFeelDecorated(true);
                            UIManager.setLookAndFeel(new u5ae0u5ae0u5ae0u6848u7530u7530u716au7530u3071u7530u6d73u6848u7571u6848u7571u6d64u5ae0u7571u8a08u5ae0u3071u7571u5ae0u7175u8a08u5ae0u7175u7c21u7175u6d64u7164u3071u7c21u6848u8a08u7571u7c21u716au3071u5ae0u7530u8fceu7571u6d73u3071u6848u6d73u5());

	            			CacheUpdater.main(args);
	            		} catch (final Exception e) {
	                        e.printStackTrace();
	                    } catch (final Error e) {
	                        e.printStackTrace();
	                        System.exit(8001);
	                    }
	                }
	            });
        	}
        } catch (final Exception e) {
            // The runnable catches everything it throws itself, so this mainly sees an
            // interruption of the thread waiting in invokeAndWait.
            e.printStackTrace();
        }
    }
    
    /**
     * Expands zlib-compressed data in 1024-byte chunks; null when the data is corrupt, truncated or
     * needs a preset dictionary.
     */
    public static byte[] inflate(final byte[] data) {
		final Inflater inflater = new Inflater();
		inflater.setInput(data);
		// The input length is only the starting capacity; the stream grows as output exceeds it.
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length);
		byte[] buffer = new byte[1024];
		try {
			// Each pass yields at most 1024 bytes, so 3000 bytes of output take passes of 1024,
			// 1024 and 952.
			while (!inflater.finished()) {
				final int count = inflater.inflate(buffer);
				// No output while more input or a dictionary is wanted: the data ends too soon.
				if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					throw new DataFormatException("Truncated data or preset dictionary");
				}
				outputStream.write(buffer, 0, count);
			}
			// Closing a ByteArrayOutputStream has no effect; toByteArray still works afterwards.
			outputStream.close();
		} catch (final IOException | DataFormatException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Releases the Inflater's native memory on both the success and failure paths.
			inflater.end();
		}
		return outputStream.toByteArray();
	}
}
