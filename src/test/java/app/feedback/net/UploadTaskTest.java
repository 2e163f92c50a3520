package app.feedback.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.dorneren.ml.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The end of an image upload: which images the callback gets and which temp file goes. */
@RunWith(RobolectricTestRunner.class)
public class UploadTaskTest {

    @Test
    public void theLastUploadHandsOnOnlyTheImagesThatWentUpAndDeletesItsOwnFile() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageUploader uploader = new ImageUploader(activity);
        List<Object> results = new ArrayList<>();
        uploader.callback = results::add;
        File sent = new File(activity.getCacheDir(), "b.jpg");
        File other = new File(activity.getCacheDir(), "c.jpg");
        assertTrue(sent.createNewFile() && other.createNewFile());
        // Before the last upload ends, a.jpg is false and b.jpg null. Only b.jpg is handed on.
        uploader.uploadStatus.put("a.jpg", false);
        uploader.uploadStatus.put("b.jpg", null);

        // UploadHolder is an inner class, so it has to be built through an UploadTask around the
        // uploader.
        UploadTask.UploadHolder holder = new UploadTask(uploader, null, null).new UploadHolder();
        // run() is called directly on this thread, so no executor or waiting is needed.
        new DeleteAndNotifyTask(holder, new PutObjectRequest("", "b.jpg", sent.getAbsolutePath(), null)).run();
        assertEquals(Collections.singletonList("[\"b.jpg\"]"), results);
        assertFalse(sent.exists());
        // c.jpg sits in the same cache directory and must survive. Only the request's own file is
        // deleted.
        assertTrue(other.exists());
    }
}
