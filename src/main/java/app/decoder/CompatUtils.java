/*
 * Groups one-line static wrappers over java.time, java.nio.file and Android graphics, vibration
 * and configuration calls; each method passes its arguments straight through and keeps no state,
 * so callers can use them in any order.
 */
package app.decoder;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.VibrationEffect;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.Chronology;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.util.Locale;

public abstract class CompatUtils {

  /**
   * Creates every missing parent too; an existing directory is not an error, but an existing file
   * that is not a directory raises FileAlreadyExistsException.
   */
  public static void createDirectories(final Path dir, final FileAttribute[] attrs) throws IOException {
    Files.createDirectories(dir, attrs);
  }

  /**
   * A month outside 1 to 12 makes LocalDate.of throw DateTimeException.
   */
  public static LocalDate createFirstOfMonth(final int year, final int month) {
    return LocalDate.of(year, month, 1);
  }

  public static ZoneId utcZone() {
    return ZoneId.of("UTC");
  }

  public static VibrationEffect createOneShotVibration(final long milliseconds) {
    return VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE);
  }

  public static void clipOutPath(final Canvas canvas, final android.graphics.Path path) {
    canvas.clipOutPath(path);
  }

  public static void setColorMode(final Configuration config, final int colorMode) {
    config.colorMode = colorMode;
  }

  public static ZonedDateTime withFirstDayOfMonth(final ZonedDateTime zdt) {
    return zdt.withDayOfMonth(1);
  }

  /**
   * Passing null as the time style yields a date-only pattern for the given chronology and locale.
   */
  public static String localizedDateTimePattern(final FormatStyle style, final Chronology chronology,
      final Locale locale) {
    return DateTimeFormatterBuilder.getLocalizedDateTimePattern(style, null, chronology, locale);
  }
}
