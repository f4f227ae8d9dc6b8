/*
 * A final subclass of CacheBase that adds no members of its own.
 */
package protected_.by.kon;

public final class ArchiveCache extends CacheBase {

}
