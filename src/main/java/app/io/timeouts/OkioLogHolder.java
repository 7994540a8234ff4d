/*
 * Gives one shared java.util.logging logger named okio.Okio.
 */
package app.io.timeouts;

import java.util.logging.Logger;

public abstract class OkioLogHolder {
    public static final Logger logger = Logger.getLogger("okio.Okio");
}
