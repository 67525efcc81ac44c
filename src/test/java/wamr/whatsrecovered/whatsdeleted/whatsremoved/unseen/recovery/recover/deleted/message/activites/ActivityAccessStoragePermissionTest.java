/*
 * Checks the storage step that asks the user for the Android/media folder through the
 * document-tree picker. Each test builds the activity, clicks allow and reads the picker request
 * from the shadow activity. receiveResult delivers the picked tree, after which the test checks
 * the persisted URI permissions, the Path preference, the latest toast and the list of started
 * intents from ScreenTestSupport. reset registers a primary emulated volume from which the
 * picker's initial location is built.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.UserHandle;
import android.os.storage.StorageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.consent.PreferenceStore;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/** API 30+ (sdk 35 here): the Android/media folder grant through the document-tree picker. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAccessStoragePermissionTest {
    @Before
    public void reset() {
        ScreenTestSupport.resetStatics();
        StorageManager storage = (StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE);
        // A mounted primary volume at /sdcard, marked emulated, gives the storage manager a
        // primary volume to answer with.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", new File("/sdcard"), "Internal storage",
                UserHandle.getUserHandleForUid(0), "mounted").setIsPrimary(true).setIsEmulated(true).build());
    }

    @Test
    public void pickedFolderIsPersistedSavedAsPathAndTheNotificationStepFollows() {
        ActivityAccessStoragePermission activity = Robolectric.buildActivity(ActivityAccessStoragePermission.class).setup().get();
        activity.findViewById(R.id.allow).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // receiveResult finds this request by its picker intent, so the later result reaches the
        // activity with this same request code.
        assertEquals(123, picker.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The initial location is the encoded Android/media document on the primary volume, so the
        // picker opens in that folder.
        assertTrue(picker.intent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString()
                .endsWith("/document/primary%3AAndroid%2Fmedia"));

        // A picked Android/media tree leads to a persisted write grant, the tree URI saved as
        // Path, and the notification step.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(ScreenTestSupport.MEDIA_TREE));

        assertTrue(activity.getContentResolver().getPersistedUriPermissions().get(0).isWritePermission());
        assertEquals(ScreenTestSupport.MEDIA_TREE.toString(), PreferenceStore.getInstance(activity).preferences.getString("Path", null));
        assertTrue(ScreenTestSupport.started(activity).contains(ActivityNotificationPermission.class.getName()));
    }

    @Test
    public void anotherFolderIsNotSavedAndTheStepStays() {
        ActivityAccessStoragePermission activity = Robolectric.buildActivity(ActivityAccessStoragePermission.class).setup().get();
        activity.findViewById(R.id.allow).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();

        // The tree id ends in Download rather than Android/media, so the activity rejects it as
        // the wrong folder.
        Uri download = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(download));

        assertNull(PreferenceStore.getInstance(activity).preferences.getString("Path", null));
        assertEquals("Wrong path selected.\nSelect 'Android/media' Folder", ShadowToast.getTextOfLatestToast());
        // The picker is still the only start, so no next step was opened.
        assertEquals(List.of(Intent.ACTION_OPEN_DOCUMENT_TREE), ScreenTestSupport.started(activity));
    }

    @Test
    public void existingGrantDoesNotReopenThePicker() {
        ActivityAccessStoragePermission activity = Robolectric.buildActivity(ActivityAccessStoragePermission.class).setup().get();
        // The grant is put in place after setup but before the click, so the click handler, not
        // onCreate, is what finds it.
        ScreenTestSupport.grantMediaTree(activity);
        activity.findViewById(R.id.allow).performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(Collections.emptyList(), ScreenTestSupport.started(activity));
    }
}
