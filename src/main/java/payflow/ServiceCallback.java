/*
 * Two callbacks: one for success and one carrying an error payload.
 */
package payflow;

import core.Payload;

/**
 * Told when the PayPal service is ready for a screen, or why it failed.
 */
public interface ServiceCallback {
    void onReady();

    void onServiceError(Payload error);
}
