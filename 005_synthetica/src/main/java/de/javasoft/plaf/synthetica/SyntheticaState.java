/*
 * Wraps a Synth component state bit mask so callers can test its bits by enum name; each State
 * holds the SynthConstants bit it stands for.
 */
package de.javasoft.plaf.synthetica;

import javax.swing.plaf.synth.SynthConstants;

/**
 * A component state: Synth's state bits, asked for by name.
 */
public class SyntheticaState {

    public enum State {
        ENABLED(SynthConstants.ENABLED), HOVER(SynthConstants.MOUSE_OVER), PRESSED(SynthConstants.PRESSED),
        DISABLED(SynthConstants.DISABLED), FOCUSED(SynthConstants.FOCUSED), SELECTED(SynthConstants.SELECTED),
        DEFAULT(SynthConstants.DEFAULT);

        private final int bit;

        State(int bit) {
            this.bit = bit;
        }
    }

    private final int state;

    public SyntheticaState(int state) {
        this.state = state;
    }

    /**
     * True when the mask has the state's bit: a state built from ENABLED | FOCUSED gives true for
     * FOCUSED and false for HOVER.
     */
    public boolean isSet(State s) {
        return (state & s.bit) != 0;
    }
}
