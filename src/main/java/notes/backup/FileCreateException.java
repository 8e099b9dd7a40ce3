package notes.backup;

import kotlin.io.FileSystemException;
import java.io.File;

/**
 * Describes an error where it was not possible to create new file.
 */
public final class FileCreateException extends FileSystemException {
    @SuppressWarnings("WeakerAccess")
    public FileCreateException(File file) {
        // Only the file is passed on; the other two arguments are null.
        super(file, null, null);
    }
}
