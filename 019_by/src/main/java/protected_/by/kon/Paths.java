package protected_.by.kon;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public final class Paths {

    public static final String DOMAIN = AppConfig.setting("domain");

    /**
     * True when the file exists and the hex SHA-256 of its bytes equals the checksum the update
     * server gave.
     */
    public static boolean isValid(File file, String checksum) throws IOException, NoSuchAlgorithmException {
        if (!file.isFile()) {
            return false;
        }
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        try (InputStream in = new DigestInputStream(new FileInputStream(file), digest)) {
            in.transferTo(OutputStream.nullOutputStream());
        }
        return HexFormat.of().formatHex(digest.digest()).equalsIgnoreCase(checksum);
    }
}
