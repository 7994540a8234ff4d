/*
 * An empty final class with no fields or methods.
 */
package io.github.pelravio.imageloader;

public final class R_2 {}
