package app.serial;

/**
 * Abstract subclass of AbstractDescriptor that adds no members.
 */
public abstract class DescriptorBase extends AbstractDescriptor {}
