// Stand-in for Play services Wallet's IsReadyToPayRequest (play-services-wallet), which no registry serves.
// Holds the request's JSON.
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    private String json;

    public IsReadyToPayRequest() {
    }

    public static IsReadyToPayRequest fromJson(String json) {
        if (json == null) {
            throw new NullPointerException("isReadyToPayRequestJson cannot be null!");
        }
        IsReadyToPayRequest request = new IsReadyToPayRequest();
        request.json = json;
        return request;
    }

    public String toJson() {
        return json;
    }
}
