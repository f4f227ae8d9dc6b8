/*
 * Callback interface whose single method takes an ExtraFieldInfo and returns a boolean.
 */
package protected_.by.kon;

import java.util.EventListener;

public interface ExtraFieldListener extends EventListener {

  boolean onField(ExtraFieldInfo info);
}
