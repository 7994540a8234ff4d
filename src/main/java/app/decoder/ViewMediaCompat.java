/*
 * Wraps single Android calls for view shadow colors, ImageDecoder setup, display-cutout layout
 * modes and frame-extraction parameters in static methods that keep no state.
 */
package app.decoder;

import android.graphics.ImageDecoder;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.WindowManager;

import java.nio.ByteBuffer;

public abstract class ViewMediaCompat {

    /**
     * The color comes before the view in the argument list.
     */
    public static void setSpotShadowColor(final int spotShadowColor, final View subject) {
        subject.setOutlineSpotShadowColor(spotShadowColor);
    }

    public static void setAmbientShadowColor(final int ambientShadowColor, final View subject) {
        subject.setOutlineAmbientShadowColor(ambientShadowColor);
    }

    public static void setDefaultMemoryPolicy(final ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_DEFAULT);
    }

    public static ImageDecoder.Source createByteBufferSource(final ByteBuffer buffer) {
        return ImageDecoder.createSource(buffer);
    }

    /**
     * This method and setCutoutAlways overwrite the same field, so the later call decides the
     * cutout mode.
     */
    public static void setCutoutShortEdges(final WindowManager.LayoutParams lp) {
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void setCutoutAlways(final WindowManager.LayoutParams lp) {
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    /**
     * Each call returns a new BitmapParams with the class defaults.
     */
    public static MediaMetadataRetriever.BitmapParams newBitmapParams() {
        return new MediaMetadataRetriever.BitmapParams();
    }
}
