/*
 * Checks Until under Robolectric: frame size, cache eviction, save folders, JPEG writing with its
 * failure cases, and the hand-off to the gallery scanner.
 */
package allavel.photo.frame.pro.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import allavel.photo.frame.pro.tasks.SaveImageTask.SaveMode;

@RunWith(RobolectricTestRunner.class)
public class UntilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void frameSizeIsTheFirstCellsSize() {
        assertEquals(200, Until.getWidthFrame(context));
        assertEquals(300, Until.getHeightFrame(context));
    }

    @Test
    public void removeCacheEvictsFromDiskAndMemory() throws Exception {
        ImageLoader loader = ImageLoader.getInstance();
        // ImageLoader must be initialised before its caches can be used, and the singleton seeded
        // here is the one removeCache has to clear.
        loader.init(new ImageLoaderConfiguration.Builder(context).build());
        String url = "http://localhost/cell.png";
        loader.getDiskCache().save(url, new ByteArrayInputStream(new byte[]{1, 2, 3}), null);
        // The memory key is the url plus a size suffix, so eviction has to match by url prefix,
        // not by the bare url.
        loader.getMemoryCache().put(MemoryCacheUtils.generateKey(url, new ImageSize(4, 4)),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        Until.removeCache(url);

        assertFalse(loader.getDiskCache().get(url).exists());
        assertTrue(MemoryCacheUtils.findCachedBitmapsForImageUri(url, loader.getMemoryCache()).isEmpty());
    }

    @Test
    public void saveFoldersAreMadeUnderExternalStorage() {
        // Both folders are expected under Photo_Frame_Pro in Robolectric's external storage and
        // must exist after the calls, so getExternalStorage creates them.
        File root = new File(Environment.getExternalStorageDirectory(), "Photo_Frame_Pro");
        File original = Until.getExternalStorage(SaveMode.ORIGINAL);
        File temp = Until.getExternalStorage(SaveMode.TEMP);
        assertEquals(new File(root, "Art Grid Collage"), original);
        assertEquals(new File(root, "Photo_Frame_Capture"), temp);
        assertTrue(original.isDirectory() && temp.isDirectory());
    }

    @Test
    public void storeBitmapWritesAJpegAndFailsWithoutBitmapFolderOrSpace() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        File dir = Files.createTempDirectory("store").toFile();
        // The folder new does not exist yet, so a pass shows that storeBitmap creates missing
        // parents.
        File file = new File(dir, "new/photo.jpg");
        assertTrue(Until.storeBitmap(bitmap, file));
        byte[] head = Arrays.copyOf(Files.readAllBytes(file.toPath()), 2);
        // Every JPEG opens with 0xFF 0xD8, so this proves JPEG output.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);

        File missing = new File(dir, "null.jpg");
        assertFalse(Until.storeBitmap(null, missing));
        // A null bitmap fails before any file is created.
        assertFalse(missing.exists());

        File plain = new File(dir, "plain");
        assertTrue(plain.createNewFile());
        // A regular file cannot hold children, so the parent folder cannot be made and the write
        // fails.
        assertFalse(Until.storeBitmap(bitmap, new File(plain, "x.jpg")));
        // /dev/full opens but every write fails with no space left, which covers the out-of-space
        // case on Linux hosts.
        assertFalse(Until.storeBitmap(bitmap, new File("/dev/full")));
    }

    @Test
    public void refreshGalleryHandsThePathToTheScanner() {
        Until.refreshGallery(context, "/sdcard/photo.jpg");
        // Robolectric's shadow only records the paths handed to the scanner, and that record is
        // what this checks.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains("/sdcard/photo.jpg"));
    }
}
