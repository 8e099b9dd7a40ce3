package notes.backup;

import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Charsets;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;

/**
 * A helper class to manage files on disk using media store in the new version of android.
 */
public final class MediaStoreFileManager implements BackupFileManager {

    public static final Companion Companion = new Companion(null);

    /**
     * Backup directory relative to the public storage root.
     */
    private static final String BACKUP_DIRECTORY = Environment.DIRECTORY_DOCUMENTS + "/Panorama Notes/";
    private final Context context;


    public MediaStoreFileManager(Context context) {
        this.context = context;
    }

    private void writeViaMediaStore(String filename, byte[] byteArray) throws IOException, IllegalAccessException, InvocationTargetException {
        ContentValues values = new ContentValues();
        // The filename is stored as given; this path does not append ".json".
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, filename);
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/json");
        // RELATIVE_PATH exists only from Q on, which is why writeFile takes this path only there.
        values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, BACKUP_DIRECTORY);
        // A null uri means the insert was refused; it is reported as FileWriteException.
        Uri uri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        if (uri == null) {
            throw new FileWriteException("cannot access content values: " + values);
        }
        // try-with-resources closes the stream even if write throws.
        try (OutputStream stream = context.getContentResolver().openOutputStream(uri)) {
            if (stream == null) {
                throw new FileAccessException("cannot open output stream for uri: " + uri);
            }
            stream.write(byteArray);
        }
    }

    private void writeToExternalStorage(String filename, byte[] byteArray) throws IOException, IllegalAccessException, InvocationTargetException {
        String fullName = filename + ".json";

        // Handle situation when the directory does not exist (or it was deleted)
        File root = Environment.getExternalStoragePublicDirectory(BACKUP_DIRECTORY);
        // True only when the directory is missing and mkdirs fails; an existing directory or a
        // null root skips creation.
        boolean dirCreationFailed = root != null && !root.exists() && !root.mkdirs();
        if (dirCreationFailed) {
            throw new FileWriteException("cannot create directory: " + root + ", filename: " + fullName);
        }

        File file = new File(
                Environment.getExternalStoragePublicDirectory(BACKUP_DIRECTORY),
                fullName
        );
        // An existing file with the same name is reused; FileOutputStream truncates it before
        // writing.
        if (!file.exists() && !file.createNewFile()) {
            throw new FileCreateException(file);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(byteArray);
        }
    }

    /**
     * Loads textual data from a file
     *
     * @param uriString uri of the file to load
     * @throws FileNotFoundException if the file cannot be opened
     */
    @Override
    public String readFile(String uriString) throws IOException, IllegalAccessException, InvocationTargetException {
        // Going through the content resolver accepts content and file uris alike, such as one
        // returned by a document picker.
        try (InputStream stream = context.getContentResolver().openInputStream(Uri.parse(uriString))) {
            if (stream == null) {
                throw new FileNotFoundException("file by uri (" + uriString + ") not found");
            }
            // Decoded as UTF-8, the same encoding used for export.
            return new String(ByteStreamsKt.readBytes(stream), Charsets.UTF_8);
        }
    }

    /**
     * Writes bytes into the file on the disk storage.
     * In {@link Build.VERSION_CODES#Q} & upper uses media store API, otherwise will use normal file system.
     *
     * @param byteArray array of bytes to save
     */
    @Override
    public void writeFile(String filename, byte[] byteArray) throws IOException, IllegalAccessException, InvocationTargetException {
        // From Q on the file goes through MediaStore; below Q it is written directly under public
        // external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            writeViaMediaStore(filename, byteArray);
        } else {
            writeToExternalStorage(filename, byteArray);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
