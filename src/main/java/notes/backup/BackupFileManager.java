package notes.backup;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

/**
 * Reads and writes backup files.
 */
public interface BackupFileManager {

    /**
     * @param uriString uri of the file
     * @return file content
     * @throws IOException            in case of the problems with I/O stuff
     * @throws IllegalAccessException declared for implementations
     * @throws InvocationTargetException declared for implementations
     */
    String readFile(String uriString) throws IOException, IllegalAccessException, InvocationTargetException;

    /**
     * Writes contents of the form inside the file called filename.
     *
     * @param filename  the name of the file
     * @param byteArray byte representation of the file
     * @throws FileWriteException in case of the problems with saving the file
     * @throws IllegalAccessException declared for implementations
     * @throws InvocationTargetException declared for implementations
     */
    void writeFile(String filename, byte[] byteArray) throws IOException, IllegalAccessException, InvocationTargetException;
}
