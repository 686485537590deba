// Stand-in for the host platform's ProductOrderLine; derived from this project's calls.
package com.mellano.informationmodel.customerdomain.customerorder;

import com.mellano.informationmodel.productdomain.product.Product;

public class ProductOrderLine {
    private ProductOrderLine[] children;
    private Product affectedProduct;

    public ProductOrderLine() {
    }

    private ProductActionType action;

    public ProductActionType getAction() {
        return action;
    }

    public Product getAffectedProduct() {
        return affectedProduct;
    }

    public ProductOrderLine[] getChildren() {
        return children;
    }

    public void setAffectedProduct(Product arg0) {
        affectedProduct = arg0;
    }

    public void setChildren(ProductOrderLine[] arg0) {
        children = arg0;
    }

    private ProductOrderItem productOrderItem;

    public void setProductOrderItem(ProductOrderItem arg0) {
        productOrderItem = arg0;
    }
}
