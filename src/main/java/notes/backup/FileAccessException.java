package notes.backup;

/**
 * Exception thrown in case of a file read/write issues.
 */
public final class FileAccessException extends RuntimeException {

    /**
     * Unchecked, so it can leave writeFile and readFile without its own throws clause.
     */
    public FileAccessException(String message) {
        super(message);
    }
}
