package de.javasoft.util;

/**
 * A version number: major.minor.revision and a build.
 */
public interface IVersion {

    int getMajor();

    int getMinor();

    int getRevision();

    int getBuild();
}
