/*
 * Abstract type that declares Dagger's Factory and adds no members.
 */
package app.inject;

import dagger.internal.Factory;

public abstract class FactoryBase implements Factory {}
