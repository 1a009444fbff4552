// Stand-in for the Amazon appstore's product model: a product known by its SKU.
package com.amazon.device.iap.model;

public final class Product {
    public final String sku;

    public Product(String sku) {
        this.sku = sku;
    }

    @Override
    public String toString() {
        return "Product(sku=" + sku + ")";
    }
}
