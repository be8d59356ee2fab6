/*
 * Joins a base name and an extension exactly as given and adds no dot, so ("photo", ".jpg") gives
 * "photo.jpg".
 */
package helpers.text.format.util;

public final class StringUtil {
    private StringUtil() {
    }

    /** The file name with its extension, which is given with its dot, as in ".jpg". */
    public static String withExtension(String name, String extension) {
        return name + extension;
    }
}
