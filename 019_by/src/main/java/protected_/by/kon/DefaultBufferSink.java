package protected_.by.kon;

/**
 * Default BufferSink implementation
 * @see BufferSink
 */
public class DefaultBufferSink extends BufferSink {
	
	/*==================================================================
	|						BufferSink constructor						|
	==================================================================*/
	/**
	 * Invokes superclass constructor
	 */
	public DefaultBufferSink() {
		// Each default sink gets its own new Chunk built with 20.
		super(new Chunk(20));
	}
}
