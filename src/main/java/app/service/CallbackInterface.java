package app.service;

import android.os.IInterface;

/**
 * The callback interface CallbackStub serves.
 */
public interface CallbackInterface extends IInterface {}
