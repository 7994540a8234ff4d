/*
 * An abstract subclass of Mac that adds no members of its own.
 */
package org.eldalia.macs.hmac

import org.eldalia.core.mac.Mac

public abstract class Hmac: Mac()
