/*
 * Stand-in for the billing service behind the premium (remove-ads) purchase, the ReviewManager hook:
 * there is no store to buy from, so every answer is unpaid. Only a test's own call to setPaidForTest
 * makes it answer paid.
 */
package com.fennorio.ovi.android.standin;

import com.fennorio.ovi.platform.manager.ReviewManager;

public final class UnpaidPremium implements ReviewManager {
    private ManagerListener listener;
    private ManagerCallback callback;
    private boolean paid;

    /** The listener is told the purchase state at once, as a billing service's restore would. */
    @Override
    public void addListener(ManagerListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onResult(paid);
        }
    }

    /** Replaces the completion callback; null clears it. */
    @Override
    public void addCallback(ManagerCallback callback) {
        this.callback = callback;
    }

    /** The purchase request: answered unpaid, so the premium entry stays and ads stay on. */
    @Override
    public void dismiss() {
        if (listener != null) {
            listener.onResult(paid);
        }
    }

    /** For tests only: a completed purchase. */
    public void setPaidForTest() {
        paid = true;
        if (listener != null) {
            listener.onResult(true);
        }
        if (callback != null) {
            callback.onComplete();
        }
    }
}
