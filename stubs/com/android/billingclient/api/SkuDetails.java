// Stand-in for Google Play Billing's SkuDetails: a product's details as JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    /** The stand-in's offer for a product id: the price in dollars is the number in the id. */
    static SkuDetails offer(String sku, String type) {
        String digits = sku.replaceAll("[^0-9]", "");
        long dollars = digits.isEmpty() ? 1 : Long.parseLong(digits);
        try {
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("type", type);
            json.put("price", "$" + dollars + ".00");
            json.put("price_amount_micros", dollars * 1_000_000L);
            json.put("price_currency_code", "USD");
            json.put("title", sku + " (1000subs)");
            json.put("description", String.valueOf(dollars));
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public long getPriceAmountMicros() {
        return json.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getDescription() {
        return json.optString("description");
    }
}
