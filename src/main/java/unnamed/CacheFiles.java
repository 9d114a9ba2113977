/*
 * Wraps the Context file and asset calls so that readers get a stream or null and never handle a
 * checked exception. Opening a cache file for writing is the one call that fails loudly.
 */
package unnamed;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's own files: a per-user cache in its private files, and the assets it ships with.
 */
public class CacheFiles {

    /** The cached file, or null when there is none. */
    public static InputStream openCacheInput(Context context, String name) {
        try {
            return context.openFileInput(name);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * Returns null on any IOException, such as a missing asset; the caller owns and must close the
     * stream.
     */
    public static InputStream openAssetInput(Context context, String name) {
        try {
            return context.getAssets().open(name);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Overwrites the file in the app's private storage. A failure is rethrown unchecked, so a
     * caller sees an IllegalStateException rather than null.
     */
    public static OutputStream openCacheOutput(Context context, String name) {
        try {
            return context.openFileOutput(name, Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
