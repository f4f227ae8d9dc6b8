/*
 * Builds a Slot for this node from its NodeDefinition, taking frame values from Sequence entries.
 * It may then merge in a shifted, scaled and lit copy of an overlay's slot. resolve returns null
 * if there is no definition or it yields no slot.
 */
package protected_.by.cache;

public final class CacheNode
		extends AbstractNode {
	public NodeDefinition next;

	@Override // AbstractNode
	public final Slot resolve() {
		if (next == null) {
			return null;
		}

		Slot slot;
		// With index set and size zero, the primary sequence supplies the frame value and its
		// value object; otherwise only count is read.
		if (index >= 0 && size == 0) {
			int value = Sequence.items[index].values[key];
			int countValue = -1;
			// If count equals other, countValue stays at -1.
			if (count >= 0 && count != other) {
				countValue = Sequence.items[count].values[countKey];
			}
			slot = next.resolveNext(countValue,
					value,
					Sequence.items[index].value);
		} else {
			int value = -1;
			if (count >= 0) {
				value = Sequence.items[count].values[countKey];
			}
			slot = next.resolveNext(-1,
					value, null);
		}

		if (slot == null) {
			return null;
		}

		// height is taken before any overlay merge.
		height = slot.limit;

		Overlay overlay;
		Slot overlaySlot;

		// merge the overlay's slot into the resolved one
		if (left != -1 && right != -1 &&
				(overlaySlot = (overlay = Overlay.instances[left]).target()) != null) {
			int frame = overlay.sequence.values[right];
			Slot overlayCopy = new Slot(true,
					FrameData.test(frame), false, overlaySlot);
			overlayCopy.charAt(0, -verticalOffset, 0);
			overlayCopy.setup();
			overlayCopy.apply(frame);
			overlayCopy.vertexLinks = null;
			overlayCopy.faceLinks = null;
			// A scale of 128 counts as unscaled, so scale runs only when either factor differs.
			if (overlay.horizontalScale != 128 || overlay.verticalScale != 128) {
				overlayCopy.scale(overlay.horizontalScale,
						overlay.horizontalScale,
						overlay.verticalScale);
			}
			overlayCopy.applyLighting(64 + overlay.ambient,
					850 + overlay.contrast,
					-30,
					-50,
					-30, true);
			Slot[] slots = { slot, overlayCopy };
			slot = new Slot(slots);
		}

		// A definition flag of 1 marks the final slot, merged or not, as compact.
		if (next.flag == 1) {
			slot.compact = true;
		}

		return slot;
	}

	@Override // AbstractNode
	public final boolean isVisible() {
		if (next != null) {
			return true;
		}
		return false;
	}

}
