package app.service;

/**
 * A provider that DoubleCheck.of can wrap.
 */
public interface ValueSupplier extends Provider {}
