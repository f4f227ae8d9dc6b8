/*
 * Defines the Simple2D look and feel on top of SyntheticaLookAndFeel, loading its Synth
 * configuration from "xml/synth.xml" and refusing to start below Synthetica major version 3.
 * Shared focus colour, hover colour and corner arc are resolved from static overrides set by the
 * setters, otherwise from UI defaults with built-in fallbacks. The painters read these getters.
 * Version data comes from a resource bundle.
 */
package de.javasoft.synthetica.simple2d;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.util.IVersion;

import java.awt.Color;
import java.text.ParseException;
import java.util.ResourceBundle;

public class SyntheticaSimple2DLookAndFeel extends SyntheticaLookAndFeel {
	
	/**
	 * These constants are computed once at class initialisation, so later setter calls change the
	 * getters but not these fields.
	 */
	public static final Color ROLLOVER   = getHoverColor();
	public static final Color FOCUS      = getFocusColor();
	public static final float ARC        = getArc();
	
	/**
	 * Creates a new instance of SyntheticaSimple2DLookAndFeel
	 */
	public SyntheticaSimple2DLookAndFeel() throws ParseException {
		super("xml/synth.xml");
		// Major versions below 3 abort construction with a RuntimeException.
		if (getSyntheticaVersion().getMajor() < 3) {
			throw new RuntimeException("Version conflict - Synthetica V3 is required to run '" + getName() + "' " + getVersion());
		}
	}

	@Override
	public String getID() {
		return "SyntheticaSimple2D";
	}

	@Override
	public String getName() {
		return "Synthetica Simple2D Look and Feel";
	}
	
	public static void setFocusColor(Color c) {
		focusColor = c;
	}
	
	private static Color focusColor;
	
	public static Color getFocusColor() {
		// A colour set through setFocusColor wins; otherwise the UI default key is used, with a
		// half-transparent blue fallback.
		return focusColor == null ? getColor("SyntheticaSimple2D.focusColor", null, new Color(0x7f00a0e0, true)) : focusColor;
	}
	
	public static void setHoverColor(Color c) {
		hoverColor = c;
	}
	
	private static Color hoverColor;
	
	public static Color getHoverColor() {
		// Same lookup order as the focus colour, with a half-transparent white fallback.
		return hoverColor == null ? getColor("SyntheticaSimple2D.hoverColor", null, new Color(0x7fffffff, true)) : hoverColor;
	}
	
	public static void setArc(float arc) {
		SyntheticaSimple2DLookAndFeel.arc = arc;
	}
	
	private static Float arc;
	
	public static float getArc() {
		// Arc falls back to the integer UI default, or 6, and is converted to float.
		return arc == null ? getInt("SyntheticaSimple2D.arc", null, 6, false) / 1f: arc / 1f;
	}
	
	public IVersion getVersion() {
		// Each call rereads the bundle; a missing key throws MissingResourceException, and a
		// non-numeric value throws NumberFormatException.
		ResourceBundle bundle = ResourceBundle.getBundle("de/javasoft/synthetica/simple2d/resources/version");
		final int major    = Integer.parseInt(bundle.getString("major"));
		final int minor    = Integer.parseInt(bundle.getString("minor"));
		final int revision = Integer.parseInt(bundle.getString("revision"));
		final int build    = Integer.parseInt(bundle.getString("build"));
		return new IVersion() {

			@Override
			public int getMajor() {
				return major;
			}

			@Override
			public int getMinor() {
				return minor;
			}

			@Override
			public int getRevision() {
				return revision;
			}

			@Override
			public int getBuild() {
				return build;
			}
			
			@Override
			public String toString() {
				// Formats as "major.minor.revision Build n", for example "1.2.3 Build 45".
				return major + "." + minor + "." + revision + " Build " + build;
			}
		};
	}
}
