/*
 * Decodes NPC definitions from the npc.dat and npc.idx files of a config archive and builds models
 * for them. load records where each id's record starts and fills a 20-slot rotating cache; getNpc
 * returns a cached definition by id or decodes one from the shared data buffer as opcode/value
 * pairs. A definition with modelIndices acts as a switch: getOverride picks another id from a
 * varbit or varp value in builder.variables, and both model methods follow that chain to the final
 * definition. getAnimatedModel caches the lit base model by id and animates it into one shared
 * instance. load must run before any lookup, and unload clears the static state.
 */
package protected_.by.kon;

public final class NpcDefinition {

    public int category;
    /**
     * Advanced before each fill, so the first miss lands in slot 1 and slot 0 is reused on the
     * 20th miss.
     */
    private static int nextCacheSlot = 0;
    private int varbitId;
    public int minimapIcon;
    private int varpIndex;
    /**
     * Covers all of npc.dat; getNpc moves its position, so only one definition can be decoded at a
     * time.
     */
    private static Buffer buffer;
    public int vertexCount;
    public String name;
    public String options[];
    public int widthScale;
    public byte interactType;
    private int paramValues[];
    /**
     * Start position in npc.dat of each id's record, indexed by id.
     */
    private static int offsets[];
    private int paramKeys[];
    public int walkAnim;
    private int chatHeads[];
    public int renderPriority;
    /**
     * Id this definition was decoded from; the constructor's -1 marks an unfilled cache slot, so
     * lookups of non-negative ids skip it.
     */
    public long key;
    public int size;
    private static NpcDefinition cachedNpcs[];
    /**
     * Supplies the variables array that getOverride reads to choose an override.
     */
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
    /**
     * Holds lit base models keyed by definition key, filled by getAnimatedModel.
     */
    public static Cache modelCache = new Cache(30);

    private NpcDefinition() {
        category = -1;
        varbitId = -1;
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
        // 128 is the neutral value for this field and contrast: getAnimatedModel skips scaling
        // only when both are 128.
        ambientLight = 128;
        visible = true;
        contrast = 128;
        shadow = 0;
        dynamic = false;
    }

    public static NpcDefinition getNpc(int id) {
        for (int slot = 0; slot < 20; slot++) {
            if (cachedNpcs[slot].key == id) {
                return cachedNpcs[slot];
            }
        }

        // Not cached: reuse the next of the 20 slots in rotation
        nextCacheSlot = (nextCacheSlot + 1) % 20;
        // The new definition replaces whatever the slot held, so a definition evicted here is no
        // longer found by later lookups.
        NpcDefinition definition = cachedNpcs[nextCacheSlot] = new NpcDefinition();
        // Seek to this id's record start, taken from the offsets built by load.
        definition.buffer.position = offsets[id];
        definition.key = id;
        buffer = definition.buffer;
        int opcode;
        // Attributes follow as opcode/value pairs until opcode 0
        while ((opcode = buffer.readUnsignedByte()) != 0) {
            if (opcode == 1) {
                // One byte of count, so at most 255 model ids.
                int modelCount = buffer.readUnsignedByte();
                definition.modelIdsList = new int[modelCount];
                for (int m = 0; m < modelCount; m++) {
                    definition.modelIdsList[m] = buffer.readUnsignedShort();
                }

            } else if (opcode == 2) {
                definition.name = buffer.readString();
            } else if (opcode == 3) {
                definition.extra = buffer.readBytes();
            } else if (opcode == 12) {
                definition.interactType = buffer.load();
            } else if (opcode == 13) {
                definition.renderPriority = buffer.readUnsignedShort();
            } else if (opcode == 14) {
                definition.widthScale = buffer.readUnsignedShort();
            } else if (opcode == 17) {
                definition.widthScale = buffer.readUnsignedShort();
                definition.minimapIcon = buffer.readUnsignedShort();
                definition.ambient = buffer.readUnsignedShort();
                definition.category = buffer.readUnsignedShort();
            } else if (opcode >= 30 && opcode < 40) {
                // Allocated on first use with five entries; opcode 30 fills entry 0, opcode 31
                // entry 1, and so on.
                if (definition.options == null) {
                    definition.options = new String[5];
                }
                definition.options[opcode - 30] = buffer.readString();
                // An option named "hidden" in any letter case is stored as null.
                if (definition.options[opcode - 30].equalsIgnoreCase("hidden")) {
                    definition.options[opcode - 30] = null;
                }
            } else if (opcode == 40) {
                // Stored as parallel arrays; both model methods pass each key with its value to
                // recolor.
                int paramCount = buffer.readUnsignedByte();
                definition.paramKeys = new int[paramCount];
                definition.paramValues = new int[paramCount];
                for (int param = 0; param < paramCount; param++) {
                    definition.paramKeys[param] = buffer.readUnsignedShort();
                    definition.paramValues[param] = buffer.readUnsignedShort();
                }

            } else if (opcode == 60) {
                int headCount = buffer.readUnsignedByte();
                definition.chatHeads = new int[headCount];
                for (int index = 0; index < headCount; index++) {
                    definition.chatHeads[index] = buffer.readUnsignedShort();
                }

            } else if (opcode == 90) {
                // Opcodes 90 to 92 carry a value that is read and dropped so the following opcodes
                // stay aligned.
                buffer.readUnsignedShort();
            } else if (opcode == 91) {
                buffer.readUnsignedShort();
            } else if (opcode == 92) {
                buffer.readUnsignedShort();
            } else if (opcode == 93) {
                definition.visible = false;
            } else if (opcode == 95) {
                definition.vertexCount = buffer.readUnsignedShort();
            } else if (opcode == 97) {
                definition.contrast = buffer.readUnsignedShort();
            } else if (opcode == 98) {
                definition.ambientLight = buffer.readUnsignedShort();
            } else if (opcode == 99) {
                definition.dynamic = true;
            } else if (opcode == 100) {
                definition.walkRadius = buffer.load();
            } else if (opcode == 101) {
                // Example: a byte of 10 gives shadow 50, which getAnimatedModel turns into 900 for
                // the second light argument.
                definition.shadow = buffer.load() * 5;
            } else if (opcode == 102) {
                definition.walkAnim = buffer.readUnsignedShort();
            } else if (opcode == 103) {
                definition.size = buffer.readUnsignedShort();
            } else if (opcode == 106) {
                // Here and below, 65535 means none and is stored as -1.
                definition.headIcon = buffer.readUnsignedShort();
                if (definition.headIcon == 65535) {
                    definition.headIcon = -1;
                }
                definition.varpIndex = buffer.readUnsignedShort();
                if (definition.varpIndex == 65535) {
                    definition.varpIndex = -1;
                }
                int modelCount = buffer.readUnsignedByte();
                // One more entry than the count: a count of 2 yields three entries, covering
                // states 0 to 2.
                definition.modelIndices = new int[modelCount + 1];
                for (int index = 0; index <= modelCount; index++) {
                    definition.modelIndices[index] = buffer.readUnsignedShort();
                    if (definition.modelIndices[index] == 65535) {
                        definition.modelIndices[index] = -1;
                    }
                }

            } else if (opcode == 107) {
                definition.clickable = false;
            }
        }
        return definition;
    }

    public final NpcModel getModel() {
        NpcDefinition definition = this;
        NpcDefinition override;

        // Follow overrides until a definition without modelIndices; if any step resolves to
        // nothing, there is no model.
        for (; definition.modelIndices != null; definition = override) {
            if ((override = definition.getOverride()) == null) {
                return null;
            }
        }

        // Builds from chatHeads only, with no caching, preparing or lighting.
        if (definition.chatHeads == null) {
            return null;
        }
        boolean missing = false;
        // Every id is checked before any is loaded, so one absent model stops the whole build.
        for (int headIndex = 0; headIndex < definition.chatHeads.length; headIndex++) {
            if (!NpcModel.contains(definition.chatHeads[headIndex])) {
                missing = true;
            }
        }

        if (missing) {
            return null;
        }

        NpcModel[] parts = new NpcModel[definition.chatHeads.length];
        for (int part = 0; part < definition.chatHeads.length; part++) {
            parts[part] = NpcModel.loadModel(definition.chatHeads[part]);
        }

        NpcModel model;
        if (parts.length == 1) {
            model = parts[0];
        } else {
            // Several parts are merged into a single model through this constructor.
            model = new NpcModel(parts.length, parts);
        }

        if (definition.paramKeys != null) {
            for (int param = 0; param < definition.paramKeys.length; param++) {
                model.recolor(definition.paramKeys[param], definition.paramValues[param]);
            }

        }
        return model;
    }

    /**
     * Only called when modelIndices is set. varbitId takes precedence over varpIndex.
     */
    public final NpcDefinition getOverride() {
        // Stays -1 when neither variable is set, which the range check below rejects.
        int state = -1;
        if (varbitId != -1) {
            // Value is the varbit's bit range within its variable
            Varbit varbit = Varbit.definitions[varbitId];
            int configId = varbit.configId;
            int lowBit = varbit.lowBit;
            int highBit = varbit.highBit;
            // Example: with lowBit 3, a variable value of 0b101000 shifts to 0b101 before the mask
            // for width highBit - lowBit is applied.
            int mask = ModelNode.bitMasks[highBit - lowBit];
            state = (builder.variables[configId] >> lowBit) & mask;
        } else if (varpIndex != -1) {
            state = builder.variables[varpIndex];
        }

        // State must index modelIndices and point at a real id; with three entries, states 0 to 2
        // pass and 3 or -1 return null.
        if (state >= 0 && state < modelIndices.length && modelIndices[state] != -1) {

            // The chosen id may itself be a switch; the callers' loops resolve it further.
            return getNpc(modelIndices[state]);
        }

        return null;
    }

    public static void load(Archive config) {
        buffer = new Buffer(config.getFile("npc.dat"));
        Buffer idx = new Buffer(config.getFile("npc.idx"));

        // The index starts with the record count, then one length per record.
        final int count = idx.readUnsignedShort();
        offsets = new int[count];

        // Records in npc.dat begin at position 2; each start adds the previous record's length, so
        // lengths 10 and 7 give offsets 2, 12 and 19.
        int offset = 2;
        for (int index = 0; index < count; index++) {
            offsets[index] = offset;
            offset += idx.readUnsignedShort();
        }
        // Slots are prefilled with default definitions so getNpc's scan never meets null.
        cachedNpcs = new NpcDefinition[20];

        for (int slot = 0; slot < 20; slot++) {
            cachedNpcs[slot] = new NpcDefinition();
        }

    }

    /**
     * After this, load must be called again before getNpc or getAnimatedModel.
     */
    public static void unload() {
        modelCache = null;
        offsets = null;
        cachedNpcs = null;
        buffer = null;
    }

    public final NpcModel getAnimatedModel(int otherFrame, int frame, int[] labels) {
        NpcDefinition definition = this;
        NpcDefinition override;

        for (; definition.modelIndices != null; definition = override) {
            if ((override = definition.getOverride()) == null) {
                return null;
            }
        }

        NpcModel model;
        // Keyed by the resolved definition's key, so every switch that lands on the same id shares
        // one cached model.
        if ((model = (NpcModel) modelCache.get(definition.key)) == null) {
            boolean missing = false;
            for (int m = 0; m < definition.modelIdsList.length; m++) {
                if (!NpcModel.contains(definition.modelIdsList[m])) {
                    missing = true;
                }
            }

            // Nothing is cached on this path, so a later call tries again once the models are
            // present.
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
            // Example: walkRadius 0 and shadow 0 give arguments 64 and 850.
            model.light(64 + definition.walkRadius, 850 + definition.shadow, -30, -50, -30, true);
            modelCache.put(model, definition.key);
        }

        // Animate a shared copy so the cached model stays untouched
        NpcModel animated = NpcModel.shared;
        animated.copyFrom(model, Frame.check(frame) & Frame.check(otherFrame));
        // With both frames set, labels drive the two-frame path; with only frame set, one frame is
        // applied; with frame -1 the base pose is kept.
        if (frame != -1 && otherFrame != -1) {
            animated.applyFrames(labels, otherFrame, frame);
        } else if (frame != -1) {
            animated.applyFrame(frame);
        }

        if (definition.contrast != 128 || definition.ambientLight != 128) {
            // Passes contrast for the first two arguments and ambientLight for the third.
            animated.scale(definition.contrast, definition.contrast, definition.ambientLight);
        }
        animated.finish();
        // Cleared after finish, once the frames no longer need them.
        animated.vertexGroups = null;
        animated.faceGroups = null;
        // interactType starts at 1, so this holds unless opcode 12 set another value.
        if (definition.interactType == 1) {
            animated.singleTile = true;
        }
        return animated;
    }

}
