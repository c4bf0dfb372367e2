/*
 * Static helpers for the frame editor: they find the cell frame size, evict cached images, prepare
 * the export folders and write JPEGs into them, then ask the media scanner to index the saved
 * files. The frame size is kept in static fields that getWidthFrame and getHeightFrame refresh
 * from the first cell drawable. getExternalStorage gives the folder, storeBitmap writes into a
 * file under it, and refreshGallery makes that file visible to gallery apps.
 */
package allavel.photo.frame.pro.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.bramerel.frame.lib.NativeConfig;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.tasks.SaveImageTask;

public class Until {
    /**
     * Default frame size, used until a decode reports real bounds; the fields are shared by every
     * caller in the process.
     */
    private static int widthFrame = 320;
    private static int heightFrame = 320;

    /**
     * Cell drawables in display order; only index 0 is read here, to size the frame.
     */
    public static final int[] ListCells = {
            R.drawable.cell00,
            R.drawable.cell01,
            R.drawable.cell02,
            R.drawable.cell03,
            R.drawable.cell04,
            R.drawable.cell05,
            R.drawable.cell06,
            R.drawable.cell07,
            R.drawable.cell08,
            R.drawable.cell09,
            R.drawable.cell10,
            R.drawable.cell11,
            R.drawable.cell12,
            R.drawable.cell13,
            R.drawable.cell14,
            R.drawable.cell15,
            R.drawable.cell16,
            R.drawable.cell17,
            R.drawable.cell18,
            R.drawable.cell19,
            R.drawable.cell20,
            R.drawable.cell21,
            R.drawable.cell22,
            R.drawable.cell23,
            R.drawable.cell24,
            R.drawable.cell25,
            R.drawable.cell26,
            R.drawable.cell27,
            R.drawable.cell28
    };

    /**
     * With inJustDecodeBounds set, only the image size is read and no pixels are loaded, so this
     * call stays cheap.
     */
    public static void setWidthHeightFrame(Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // Only the bounds of the first cell are decoded
        BitmapFactory.decodeResource(context.getResources(), ListCells[0], options);
        // A zero width or height keeps the previous values, e.g. the 320 default, instead of
        // storing a zero size.
        if (options.outWidth == 0 || options.outHeight == 0) {
            return;
        }
        widthFrame = options.outWidth;
        heightFrame = options.outHeight;
    }

    /**
     * The bounds are decoded again whenever the cached width is non-zero, which includes the first
     * call with the 320 default, so each call re-reads the drawable.
     */
    public static int getWidthFrame(Context context) {
        if (widthFrame != 0) {
            setWidthHeightFrame(context);
        }
        return widthFrame;
    }

    public static int getHeightFrame(Context context) {
        if (heightFrame != 0) {
            setWidthHeightFrame(context);
        }
        return heightFrame;
    }

    /**
     * Deletes the disk copy and then evicts the memory copy, so the next load of this url fetches
     * the image again.
     */
    public static void removeCache(String url) {
        File file = ImageLoader.getInstance().getDiskCache().get(url);
        if (file.exists()) {
            file.delete();
        }
        MemoryCacheUtils.removeFromCache(url, ImageLoader.getInstance().getMemoryCache());
    }

    public static File getExternalStorage(SaveImageTask.SaveMode saveMode) {
        File exportFile = null;
        // These storage-state checks only log; the folder path is built whatever the state.
        if (isExternalStorageAvailable()) {
            Logger.e("CONCRETE", "External Storage Available");
        } else {
            Logger.e("CONCRETE", "External Storage NOT Available");
        }

        if (isExternalStorageReadOnly()) {
            Logger.e("CONCRETE", "External Storage Read Only");
        } else {
            Logger.e("CONCRETE", "External Storage Read and Write");
        }

        // ORIGINAL and TEMP share the root folder under external storage and differ only in the
        // subfolder, e.g. <external>/FOLDER_ROOT/FOLDER_NAME for ORIGINAL.
        switch (saveMode) {
            case ORIGINAL:
                exportFile = new File(new File(Environment.getExternalStorageDirectory(), NativeConfig.FOLDER_ROOT), NativeConfig.FOLDER_NAME);
                break;
            case TEMP:
                exportFile = new File(new File(Environment.getExternalStorageDirectory(), NativeConfig.FOLDER_ROOT), NativeConfig.FOLDER_TEMP);
                break;
        }

        // Returns null when the folder is missing and mkdirs fails, so callers must check for null
        // before writing.
        if (!exportFile.exists()) {
            if (!exportFile.mkdirs()) {
                Log.w(Until.class.getSimpleName(), "Unable to create external cache directory");
                return null;
            }
            Log.w(Until.class.getSimpleName(), "Create external cache directory successful");
        } else {
            Log.w(Until.class.getSimpleName(), "Folder is exist already");
        }
        return exportFile;
    }

    /**
     * Returns true only when the bitmap was compressed and the stream flushed and closed; a null
     * bitmap returns false before any file is touched.
     */
    public static boolean storeBitmap(Bitmap _bitmap, File _file) {
        FileOutputStream out = null;
        if (_bitmap == null) {
            Log.e("CONCRETE", "Bitmap NULL");
            return false;
        }

        try {
            // The mkdirs result is ignored here; if the folder still does not exist, the
            // FileOutputStream constructor throws and the IOException branch returns false.
            File folder = _file.getParentFile();
            if (!folder.exists()) {
                folder.mkdirs();
            }
            out = new FileOutputStream(_file);
            // JPEG at quality 75; a false return from compress is turned into an IOException so it
            // takes the same cleanup path as a write error.
            if (!_bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out)) {
                throw new IOException("Bitmap compress failed");
            }
            out.flush();
            out.close();
            Log.e("CONCRETE", "Save bitmap SUCCESSFUL");
            return true;
        } catch (IOException ioe) {
            Log.e("CONCRETE", "Save bitmap FAILED");
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            ioe.printStackTrace();
            return false;
        } catch (IllegalArgumentException iae) {
            Log.e("CONCRETE", "Save bitmap FAILED");
            iae.printStackTrace();
            FirebaseCrashlytics.getInstance().log("_bitmap = " + _bitmap + "| _file = " + _file);
            FirebaseCrashlytics.getInstance().recordException(iae);
            FirebaseCrashlytics.getInstance().sendUnsentReports();
            return false;
        }
    }

    private static boolean isExternalStorageReadOnly() {
        String extStorageState = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState);
    }

    private static boolean isExternalStorageAvailable() {
        String extStorageState = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(extStorageState);
    }

    /**
     * A null mime-type array lets the scanner infer the type from the file extension; the callback
     * only logs the scanned path and its content uri.
     */
    public static void refreshGallery(Context context, String filePath) {
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {

            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
            }
        });
    }
}
