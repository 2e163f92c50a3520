package app.common.base.support.util.io.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The JSON getter the jobs read every answer with, and the order-cache file calls. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void getFieldGivesTheValueTextNestedJsonOrNothing() {
        // Covers every kind of value: a number, text, a nested object and an array.
        String json = "{\"code\":1000,\"msg\":\"ok\",\"data\":{\"id\":7},\"list\":[1,2]}";
        assertEquals("1000", FileUtil.getField(json, "code"));
        assertEquals("ok", FileUtil.getField(json, "msg"));
        assertEquals("{\"id\":7}", FileUtil.getField(json, "data"));
        assertEquals("[1,2]", FileUtil.getField(json, "list"));
        assertEquals("", FileUtil.getField(json, "missing"));
        // A JSON array is not an object, so it gives "", as do non-JSON text and null.
        assertEquals("", FileUtil.getField("[1,2]", "code"));
        assertEquals("", FileUtil.getField("not json", "code"));
        assertEquals("", FileUtil.getField(null, "code"));
    }

    @Test
    public void writeReadAndRemoveANamedFileInAFolderThatIsMadeOnWrite() throws Exception {
        // Neither folder level exists yet, so write has to create both.
        String orders = new File(folder.getRoot(), "orders/pkg").getPath();
        assertNull(FileUtil.read(orders, "o1"));
        FileUtil.write(orders, "o1", "{\"n\":\"1\"}");
        // A second write replaces the first rather than appending to it.
        FileUtil.write(orders, "o1", "{\"n\":\"2\"}");
        assertEquals("{\"n\":\"2\"}", FileUtil.read(orders, "o1"));
        FileUtil.remove(orders, "o1");
        assertFalse(new File(orders, "o1").exists());
    }
}
