package de.javasoft.util;

/**
 * The Java version the program runs on.
 */
public final class JavaVersion {

    /** The program runs on Java 5. */
    public static final boolean JAVA5 = "1.5".equals(System.getProperty("java.specification.version"));
}
