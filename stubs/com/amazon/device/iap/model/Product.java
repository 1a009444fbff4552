// Stand-in for the Amazon appstore's product model: a product known by its SKU.
package com.amazon.device.iap.model;

public final class Product {
    private final String sku;

    public Product(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "Product(sku=" + sku + ")";
    }
}
