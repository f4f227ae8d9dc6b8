package protected_.by.cache;

public final class CacheNode
		extends AbstractNode {
	public NodeDefinition next;

	@Override // AbstractNode
	public final Slot resolve() {
		if (next == null) {
			return null;
		}

		CacheNode node = this;

		Slot slot;
		if (node.index >= 0 && node.size == 0) {
			int i = Sequence.items[node.index].values[node.key];
			int i1 = -1;
			// The count value is passed only when count is set and differs from other; otherwise
			// -1 goes in.
			if (node.count >= 0 && node.count != node.other) {
				i1 = Sequence.items[node.count].values[node.countKey];
			}
			slot = node.next.resolveNext(i1,
					i,
					Sequence.items[node.index].value);
		} else {
			int i = -1;
			if (node.count >= 0) {
				i = Sequence.items[node.count].values[node.countKey];
			}
			slot = node.next.resolveNext(-1,
					i, null);
		}

		Slot slot1 = slot;

		if (slot1 == null) {
			return null;
		}

		// height takes the limit of the slot before any overlay merge, so the merged slot never
		// changes it.
		height = slot.limit;

		Overlay overlay;
		Slot slot2;

		// merge the overlay's slot into the resolved one
		if (node.left != -1 && node.right != -1 &&
				(slot2 = (overlay = Overlay.instances[node.left]).target()) != null) {
			int i = overlay.sequence.values[node.right];
			Slot slot3 = new Slot(true,
					FrameData.test(i), false, slot2);
			slot3.charAt(0, -node.verticalOffset, 0);
			slot3.setup();
			slot3.apply(i);
			slot3.vertexLinks = null;
			slot3.faceLinks = null;
			if (overlay.horizontalScale != 128 || overlay.verticalScale != 128) {
				slot3.scale(overlay.horizontalScale,
						overlay.horizontalScale,
						overlay.verticalScale);
			}
			slot3.applyLighting(64 + overlay.ambient,
					850 + overlay.contrast,
					-30,
					-50,
					-30, true);
			// The resolved slot goes first in the combined slot, the overlay copy second.
			Slot[] slots = { slot1, slot3 };
			slot1 = new Slot(slots);
		}

		if (next.flag == 1) {
			slot1.compact = true;
		}

		return slot1;
	}

	@Override // AbstractNode
	public final boolean isVisible() {
		// This matches resolve, which returns null whenever next is null.
		if (next != null) {
			return true;
		}
		return false;
	}

}
