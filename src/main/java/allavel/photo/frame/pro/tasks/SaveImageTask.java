/*
 * Only names the two save destinations; the class holds no task code itself.
 */
package allavel.photo.frame.pro.tasks;

public class SaveImageTask {
    /**
     * Where Until.getExternalStorage puts a saved image: the collage folder or the capture folder.
     */
    public enum SaveMode {
        ORIGINAL,
        TEMP
    }
}
