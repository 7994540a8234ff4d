/*
 * Abstract bridge type that adds no members to ArrayOps.
 */
package app.base;

import app.support.ArrayOps;

public abstract class LibraryBridge extends ArrayOps {}
