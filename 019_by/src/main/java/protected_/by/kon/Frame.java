/*
 * Turns an animation's position on an Atlas sheet into Drawers: advance adds elapsed time and
 * steps the frame index, and next reads that index to build a Drawer for the matching frame. Both
 * read the sheet's meta, and done is only set by advance.
 */
package protected_.by.kon;

public final class Frame extends Cursor {

	/** Set once the animation has run past its last frame and wrapped around. */
	public boolean done = false;

	/** Index of the current frame. */
	private int cursor;
	/** Time accumulated within the current frame. */
	private int offset;

	public final int index;
	private final Atlas sheet;

	public final int left;
	public final int top;
	public final int right;
	public final int end;

	public Frame(int index, int start, int length, int atlas, int right, int top, int left) {
		this.sheet = Atlas.sheets[atlas];
		this.index = index;
		this.left = left;
		this.top = top;
		this.right = right;
		this.end = start + length;
		this.done = false;
	}

	@Override
	public final Drawer next() {
		Drawer model;
		// Returns null while the sheet's tryLoad yields nothing, before any frame is read.
		if ((model = sheet.tryLoad()) == null) return null;

		final int frame = sheet.meta.frameStarts[cursor];

		Drawer drawer = new Drawer(true, FrameSource.getFrame(frame), false, model);

		if (!done) {
			drawer.reset();
			drawer.setFrame(frame);
			drawer.texture = null;
			drawer.mask = null;
		}

		if (sheet.width != 128 || sheet.height != 128)
			drawer.setSize(sheet.width, sheet.width, sheet.height);

		if (sheet.rotation != 0) {
			if (sheet.rotation == 90)
				drawer.rotate90();

			if (sheet.rotation == 180) {
				drawer.rotate90();
				drawer.rotate90();
			}

			if (sheet.rotation == 270) {
				drawer.rotate90();
				drawer.rotate90();
				drawer.rotate90();
			}
		}

		drawer.setTransform(64 + sheet.offsetX, 850 + sheet.offsetY, -30, -50, -30, true);

		return drawer;
	}

	public final void advance(int delta) {
		offset += delta;

		// A frame lasts frameLength+1 units: with frameLength 3 and offset 5, offset becomes 1 and
		// the cursor steps once.
		while (offset > sheet.meta.frameLength(cursor)) {
			offset -= sheet.meta.frameLength(cursor)+1;
			// Past the last frame the index wraps to 0 and done is set; nothing here clears it.
			if (++cursor >= sheet.meta.frameCount) {
				if (cursor < 0 || cursor >= sheet.meta.frameCount) {
					cursor = 0;
					done = true;
				}
			}
		}
	}

}
