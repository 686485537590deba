// Stand-in for the host platform's ProductTransformationRequestType; derived from this project's calls.
package com.mellano.ptr;

import mellano.epi.datamanager.DataMapException;
import mellano.oms.omsinterface.ProductTransformation;

public class ProductTransformationRequestType {
    public ProductTransformationRequestType() {
    }

    private Object[] productTransformation;

    public Object[] getProductTransformation() throws DataMapException {
        return productTransformation;
    }

    public ProductTransformation getProductTransformation(int arg0) throws DataMapException {
        return (ProductTransformation) productTransformation[arg0];
    }
}
