/*
 * Plain mutable holder for page and offset counters, a mode byte, maxRandom and a Link.
 */
package protected_.by.kon;

public final class Settings {

    int countOfPages;
    int lastOffset;
    int offset;
    
    byte mode;
    
    public int maxRandom;
    
    public Link link;
    
}
