/*
 * Registers text auto-size and tint attributes with a view inspector's PropertyMapper, opens image
 * content through a ContentResolver, turns off system bar contrast on a Window, and builds the
 * exception an inspection companion throws when it reads properties before mapping them. Each
 * mapping method returns the property id that the mapper assigns. A companion keeps these ids from
 * its mapProperties pass and passes them back when it reads values, so mapping must come first.
 */
package device.runner;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.io.FileNotFoundException;
import java.util.function.IntFunction;

/**
 * Helpers for mapping inspectable properties, opening image assets and window contrast settings.
 */
public abstract class AttributeMappers {

    /**
     * autosizeGet turns each int value of the attribute into the enum name that the inspector
     * shows.
     */
    public static int mapAutoSizeTextType(PropertyMapper map, int resultId, IntFunction autosizeGet) {
        return map.mapIntEnum("autoSizeTextType", resultId, autosizeGet);
    }

    public static int mapAutoSizeStepGranularity(PropertyMapper map, int resultId) {
        return map.mapInt("autoSizeStepGranularity", resultId);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper map, int resultId) {
        return map.mapInt("autoSizeMinTextSize", resultId);
    }

    public static int mapAutoSizeMaxTextSize(PropertyMapper map, int resultId) {
        return map.mapInt("autoSizeMaxTextSize", resultId);
    }

    /**
     * The tint and tint-mode mappers below use mapObject, so the inspector treats their values as
     * objects rather than ints.
     */
    public static int mapBackgroundTintMode(PropertyMapper map, int resultId) {
        return map.mapObject("backgroundTintMode", resultId);
    }

    public static int mapBackgroundTint(PropertyMapper map, int resultId) {
        return map.mapObject("backgroundTint", resultId);
    }

    public static int mapTintMode(PropertyMapper map, int resultId) {
        return map.mapObject("tintMode", resultId);
    }

    public static int mapTint(PropertyMapper map, int resultId) {
        return map.mapObject("tint", resultId);
    }

    public static int mapButtonTintMode(PropertyMapper map, int resultId) {
        return map.mapObject("buttonTintMode", resultId);
    }

    public static int mapCheckMarkTint(PropertyMapper map, int resultId) {
        return map.mapObject("checkMarkTint", resultId);
    }

    public static int mapDrawableTint(PropertyMapper map, int resultId) {
        return map.mapObject("drawableTint", resultId);
    }

    public static int mapButtonTint(PropertyMapper map, int resultId) {
        return map.mapObject("buttonTint", resultId);
    }

    public static int mapCheckMarkTintMode(PropertyMapper map, int resultId) {
        return map.mapObject("checkMarkTintMode", resultId);
    }

    public static int mapDrawableTintMode(PropertyMapper map, int resultId) {
        return map.mapObject("drawableTintMode", resultId);
    }

    /**
     * Requests only an image MIME type, with no extra options and no cancellation signal; if the
     * provider cannot serve an image, FileNotFoundException reaches the caller.
     */
    public static AssetFileDescriptor openImageAsset(final ContentResolver resolver, final Uri uri) throws FileNotFoundException {
        return resolver.openTypedAssetFile(uri, "image/*", null, null);
    }

    /**
     * Passing false lets the app draw its own bar background without the system adding a contrast
     * scrim.
     */
    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }
}
