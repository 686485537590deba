// Synthetic stand-in (no named type could be inferred) for results of com.mellano.ordering.rules.ProductsByID.getProducts(...); derived from this project's calls.
package com.mellano.ordering.rules;

import mellano.oms.npc.ProductIfc;

public class Products {
    public ProductIfc get(int arg0) {
        return null;
    }
}
