package notes.backup;

import java.io.IOException;

/**
 * Exception thrown in case of a file write issues.
 */
public final class FileWriteException extends IOException {

    /**
     * Checked, so it travels through the IOException clause of writeFile.
     */
    public FileWriteException(String message) {
        super(message);
    }
}
