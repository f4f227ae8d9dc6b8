/*
 * Carries a file and an integer size along with the event source; only the file has a getter.
 */
package protected_.by.kon;

import java.io.File;
import java.util.EventObject;

public class FileEvent extends EventObject {
    
    private File file;
    private int size;
    
    public FileEvent(Object source,File file, int size) {
        super(source);
        this.file = file;
        this.size = size;
    }
    
    public File getFile(){
        return this.file;
    }
    
}
