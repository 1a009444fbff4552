// Stand-in for the Amazon appstore's purchase updates response. The store is not part of this app,
// so a response carries no receipts: nothing is paid.
package com.amazon.device.iap.model;

public final class PurchaseUpdatesResponse {
    private final RequestId requestId;

    public PurchaseUpdatesResponse(RequestId requestId) {
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "PurchaseUpdatesResponse(requestId=" + requestId + ", receipts=[])";
    }
}
