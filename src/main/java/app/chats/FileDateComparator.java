/*
 * Orders File objects by modification time, newest first, by passing the second file's time to
 * Long.compare before the first's.
 */
package app.chats;

import java.io.File;
import java.util.Comparator;

/** Orders files by modification time, newest first. */
public final class FileDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        return Long.compare(file2.lastModified(), file.lastModified());
    }
}
