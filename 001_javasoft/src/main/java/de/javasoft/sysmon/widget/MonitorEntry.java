package de.javasoft.sysmon.widget;

import java.awt.Insets;

/**
 * One level of a MultiLevelBar; key is package-visible so findLevel can match on it.
 */
public class MonitorEntry {

    /**
     * Key of the bar
     */
    String key;

    /**
     * Title of the bar
     */
    private String caption;

    /**
     * Bar margin
     */
    private Insets margin;

    /**
     * Bar weight
     */
    private int    weight;

    public String getCaption() {
        return caption;
    }

    public Insets getMargin() {
        return margin;
    }

    public int getWeight() {
        return weight;
    }
}
