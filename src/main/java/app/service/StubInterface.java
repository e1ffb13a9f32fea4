package app.service;

import android.os.IInterface;

/**
 * The service interface BaseStub serves.
 */
public interface StubInterface extends IInterface {}
