/*
 * Checks the two date comparators on real temp files, both newest first. FileDateComparator orders
 * File objects, and ModifiedDateComparator orders MediaModel entries by the modification time of
 * the file at their path. The helper writes one byte so each file exists before its time is set.
 */
package app.chats;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.MediaModel;

public class FileOrderComparatorsTest {
    private static File file(File dir, String name, long modified) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), new byte[]{1});
        // The times are a million milliseconds apart, so the expected order does not hinge on fine
        // timestamp resolution.
        f.setLastModified(modified);
        return f;
    }

    @Test
    public void filesSortNewestFirst() throws Exception {
        File dir = Files.createTempDirectory("media").toFile();
        File old = file(dir, "old.jpg", 1_000_000L);
        File mid = file(dir, "mid.jpg", 2_000_000L);
        File fresh = file(dir, "new.jpg", 3_000_000L);
        // The list starts in a mixed order, so a sort that did nothing would fail the assertion.
        List<File> files = new ArrayList<>(Arrays.asList(mid, old, fresh));
        files.sort(new FileDateComparator<File>());
        assertEquals(Arrays.asList(fresh, mid, old), files);
    }

    @Test
    public void mediaModelsSortByTheirFilesNewestFirst() throws Exception {
        File dir = Files.createTempDirectory("status").toFile();
        MediaModel old = new MediaModel(file(dir, "a.mp4", 1_000_000L).getPath(), "", false);
        MediaModel fresh = new MediaModel(file(dir, "b.jpg", 5_000_000L).getPath(), "", true);
        List<MediaModel> list = new ArrayList<>(Arrays.asList(fresh, old));
        list.sort(new ModifiedDateComparator());
        assertEquals(Arrays.asList(fresh, old), list);
    }
}
