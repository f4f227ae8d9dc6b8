package protected_.by.kon;

public final class NpcDefinition {

    public int category;
    private static int nextCacheSlot = 0;
    private int headIcon;
    public int minimapIcon;
    private int varpIndex;
    private static Buffer buffer;
    public int vertexCount;
    public String name;
    public String options[];
    public int widthScale;
    public byte interactType;
    private int paramValues[];
    private static int offsets[];
    private int paramKeys[];
    public int walkAnim;
    private int chatHeads[];
    public int renderPriority;
    public long key;
    public int size;
    private static NpcDefinition cachedNpcs[];
    public static ModelNode builder;
    public int ambient;
    public boolean clickable;
    private int walkRadius;
    private int ambientLight;
    public boolean visible;
    public int modelIndices[];
    public byte extra[];
    private int contrast;
    private int shadow;
    public boolean dynamic;
    private int modelIdsList[];
    public static Cache modelCache = new Cache(30);

    private NpcDefinition() {
        category = -1;
        headIcon = -1;
        minimapIcon = -1;
        varpIndex = -1;
        vertexCount = -1;
        widthScale = -1;
        interactType = 1;
        walkAnim = -1;
        renderPriority = -1;
        key = -1L;
        size = 32;
        ambient = -1;
        clickable = true;
        ambientLight = 128;
        visible = true;
        contrast = 128;
        shadow = 0;
        dynamic = false;
    }

    /**
     * Looks an id up in a 20-slot cache by key. Fresh slots hold key -1, so they never match a
     * real id. A definition evicted after 20 later misses stays usable but is decoded again on its
     * next lookup.
     */
    public static NpcDefinition getNpc(int i) {
        for (int j = 0; j < 20; j++) {
            if (cachedNpcs[j].key == (long) i) {
                return cachedNpcs[j];
            }
        }

        // Not cached: reuse the next of the 20 slots in rotation
        nextCacheSlot = (nextCacheSlot + 1) % 20;
        NpcDefinition definition = cachedNpcs[nextCacheSlot] = new NpcDefinition();
        // Needs load() first. The id must be below the count read from npc.idx. The record is read
        // from the shared npc.dat buffer at the offset stored for that id.
        definition.buffer.position = offsets[i];
        definition.key = i;
        buffer = definition.buffer;
        int flag;
        // Attributes follow as opcode/value pairs until opcode 0
        while ((flag = buffer.readUnsignedByte()) != 0) {
            if (flag == 1) {
                int modelCount = buffer.readUnsignedByte();
                definition.modelIdsList = new int[modelCount];
                for (int m = 0; m < modelCount; m++) {
                    definition.modelIdsList[m] = buffer.readUnsignedShort();
                }

            } else if (flag == 2) {
                definition.name = buffer.readString();
            } else if (flag == 3) {
                definition.extra = buffer.readBytes();
            } else if (flag == 12) {
                definition.interactType = buffer.load();
            } else if (flag == 13) {
                definition.renderPriority = buffer.readUnsignedShort();
            } else if (flag == 14) {
                definition.widthScale = buffer.readUnsignedShort();
            } else if (flag == 17) {
                definition.widthScale = buffer.readUnsignedShort();
                definition.minimapIcon = buffer.readUnsignedShort();
                definition.ambient = buffer.readUnsignedShort();
                definition.category = buffer.readUnsignedShort();
            } else if (flag >= 30 && flag < 40) {
                // The option slot is the opcode minus 30. The array is created on the first option
                // opcode.
                if (definition.options == null) {
                    definition.options = new String[5];
                }
                definition.options[flag - 30] = buffer.readString();
                // An option named "hidden" is stored as null.
                if (definition.options[flag - 30].equalsIgnoreCase("hidden")) {
                    definition.options[flag - 30] = null;
                }
            } else if (flag == 40) {
                int paramCount = buffer.readUnsignedByte();
                definition.paramKeys = new int[paramCount];
                definition.paramValues = new int[paramCount];
                for (int j1 = 0; j1 < paramCount; j1++) {
                    definition.paramKeys[j1] = buffer.readUnsignedShort();
                    definition.paramValues[j1] = buffer.readUnsignedShort();
                }

            } else if (flag == 60) {
                int headCount = buffer.readUnsignedByte();
                definition.chatHeads = new int[headCount];
                for (int i1 = 0; i1 < headCount; i1++) {
                    definition.chatHeads[i1] = buffer.readUnsignedShort();
                }

            } else if (flag == 90) {
                // Opcodes 90 to 92 carry a short that is read and discarded. This keeps the stream
                // aligned on the next opcode.
                buffer.readUnsignedShort();
            } else if (flag == 91) {
                buffer.readUnsignedShort();
            } else if (flag == 92) {
                buffer.readUnsignedShort();
            } else if (flag == 93) {
                definition.visible = false;
            } else if (flag == 95) {
                definition.vertexCount = buffer.readUnsignedShort();
            } else if (flag == 97) {
                definition.contrast = buffer.readUnsignedShort();
            } else if (flag == 98) {
                definition.ambientLight = buffer.readUnsignedShort();
            } else if (flag == 99) {
                definition.dynamic = true;
            } else if (flag == 100) {
                definition.walkRadius = buffer.load();
            } else if (flag == 101) {
                // The stored byte is scaled by 5 before use, so 10 becomes 50. getAnimatedModel
                // then lights with 850 + 50 = 900.
                definition.shadow = buffer.load() * 5;
            } else if (flag == 102) {
                definition.walkAnim = buffer.readUnsignedShort();
            } else if (flag == 103) {
                definition.size = buffer.readUnsignedShort();
            } else if (flag == 106) {
                definition.headIcon = buffer.readUnsignedShort();
                // In opcode 106, 65535 means "none" for the varbit id, the variable index and each
                // override id.
                if (definition.headIcon == 65535) {
                    definition.headIcon = -1;
                }
                definition.varpIndex = buffer.readUnsignedShort();
                if (definition.varpIndex == 65535) {
                    definition.varpIndex = -1;
                }
                int modelCount = buffer.readUnsignedByte();
                // The record holds modelCount + 1 ids, so the loop includes modelCount. The array
                // length is the exclusive upper bound for the state value in getOverride.
                definition.modelIndices = new int[modelCount + 1];
                for (int i1 = 0; i1 <= modelCount; i1++) {
                    definition.modelIndices[i1] = buffer.readUnsignedShort();
                    if (definition.modelIndices[i1] == 65535) {
                        definition.modelIndices[i1] = -1;
                    }
                }

            } else if (flag == 107) {
                definition.clickable = false;
            }
        }
        return definition;
    }

    public final NpcModel getModel() {
        NpcDefinition idk = this;
        NpcDefinition override;

        // Follows state-based overrides until a definition without override ids is reached.
        // Returns null when the current state selects no override.
        for (; idk.modelIndices != null; idk = override) {
            if ((override = idk.getOverride()) == null) {
                return null;
            }
        }

        if (idk.chatHeads == null) {
            return null;
        }
        boolean cm = false;
        for (int headIndex = 0; headIndex < idk.chatHeads.length; headIndex++) {
            // If any chat-head model is not yet available, this returns null so the caller can try
            // again later.
            if (!NpcModel.contains(idk.chatHeads[headIndex])) {
                cm = true;
            }
        }

        if (cm) {
            return null;
        }

        NpcModel[] idkm = new NpcModel[idk.chatHeads.length];
        for (int i = 0; i < idk.chatHeads.length; i++) {
            idkm[i] = NpcModel.loadModel(idk.chatHeads[i]);
        }

        NpcModel newmodel;
        if (idkm.length == 1) {
            newmodel = idkm[0];
        } else {
            // A single part is used as is. Several parts are merged into one model.
            newmodel = new NpcModel(idkm.length, idkm);
        }

        if (idk.paramKeys != null) {
            for (int i1 = 0; i1 < idk.paramKeys.length; i1++) {
                // paramKeys and paramValues are read as matching pairs for recolouring.
                newmodel.recolor(idk.paramKeys[i1], idk.paramValues[i1]);
            }

        }
        return newmodel;
    }

    /**
     * Only called when modelIndices is set. headIcon names a varbit and takes precedence over
     * varpIndex.
     */
    public final NpcDefinition getOverride() {
        int i = -1;
        if (headIcon != -1) {
            // Value is the varbit's bit range within its variable
            Varbit varbit = Varbit.definitions[headIcon];
            int configId = varbit.configId;
            int lowBit = varbit.lowBit;
            int highBit = varbit.highBit;
            // The mask width is highBit - lowBit. For example, lowBit 4 and highBit 6 take a
            // 2-step mask after shifting right by 4.
            int i1 = ModelNode.bitMasks[highBit - lowBit];
            i = (builder.variables[configId] >> lowBit) & i1;
        } else if (varpIndex != -1) {
            i = builder.variables[varpIndex];
        }

        // An out-of-range state or a -1 entry yields no override.
        if (i >= 0 && i < modelIndices.length && modelIndices[i] != -1) {

            return getNpc(modelIndices[i]);
        }

        return null;
    }

    public static void load(Archive config) {
        buffer = new Buffer(config.getFile("npc.dat"));
        Buffer idx = new Buffer(config.getFile("npc.idx"));

        final int count = idx.readUnsignedShort();
        offsets = new int[count];

        // npc.dat records start at byte 2. Each offset is the running sum of the record lengths in
        // npc.idx, so lengths 10 and 7 give offsets 2, 12 and 19.
        int p = 2;
        for (int n = 0; n < count; n++) {
            offsets[n] = p;
            p += idx.readUnsignedShort();
        }
        cachedNpcs = new NpcDefinition[20];

        for (int i = 0; i < 20; i++) {
            cachedNpcs[i] = new NpcDefinition();
        }

    }

    /**
     * After this, getNpc needs load() again.
     */
    public static void unload() {
        modelCache = null;
        offsets = null;
        cachedNpcs = null;
        buffer = null;
    }

    /**
     * The returned model is the single shared instance. The next call overwrites it, so use it
     * before calling again.
     */
    public final NpcModel getAnimatedModel(int otherFrame, int frame, int[] labels) {
        NpcDefinition definition = this;
        NpcDefinition override;

        for (; definition.modelIndices != null; definition = override) {
            if ((override = definition.getOverride()) == null) {
                return null;
            }
        }

        NpcModel model;
        // Lighting and recolouring run once per key. The cache holds the lit result.
        if ((model = (NpcModel) modelCache.get(definition.key)) == null) {
            boolean missing = false;
            for (int m = 0; m < definition.modelIdsList.length; m++) {
                if (!NpcModel.contains(definition.modelIdsList[m])) {
                    missing = true;
                }
            }

            if (missing) {
                return null;
            }

            NpcModel[] parts = new NpcModel[definition.modelIdsList.length];
            for (int m = 0; m < definition.modelIdsList.length; m++) {
                parts[m] = NpcModel.loadModel(definition.modelIdsList[m]);
            }

            if (parts.length == 1) {
                model = parts[0];
            } else {
                model = new NpcModel(parts.length, parts);
            }

            if (definition.paramKeys != null) {
                for (int m = 0; m < definition.paramKeys.length; m++) {
                    model.recolor(definition.paramKeys[m], definition.paramValues[m]);
                }
            }
            model.prepare();
            model.light(64 + definition.walkRadius, 850 + definition.shadow, -30, -50, -30, true);
            modelCache.put(model, definition.key);
        }

        // Animate a shared copy so the cached model stays untouched
        NpcModel animated = NpcModel.shared;
        animated.copyFrom(model, Frame.check(frame) & Frame.check(otherFrame));
        // Both frames are applied together only when both are set. Otherwise only frame is
        // applied, if it is set.
        if (frame != -1 && otherFrame != -1) {
            animated.applyFrames(labels, otherFrame, frame);
        } else if (frame != -1) {
            animated.applyFrame(frame);
        }

        // A value of 128 for both is the constructor default and skips scaling.
        if (definition.contrast != 128 || definition.ambientLight != 128) {
            animated.scale(definition.contrast, definition.contrast, definition.ambientLight);
        }
        animated.finish();
        animated.vertexGroups = null;
        animated.faceGroups = null;
        if (definition.interactType == 1) {
            animated.singleTile = true;
        }
        return animated;
    }

}
