// Stand-in for the host platform's ProductDT; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class ProductDT {
    public ProductDT() {
    }
}
