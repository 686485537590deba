// Stand-in for the host platform's ProductTransformation; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.datamanager.DataMapException;

public class ProductTransformation {
    private OldProduct oldProduct;
    private NewProduct newProduct;
    public ProductTransformation() {
    }

    public Object getNewProduct() {
        return newProduct;
    }

    public Object getOldProduct() {
        return oldProduct;
    }

    private OrderAction orderAction;

    public OrderAction getOrderAction() {
        return orderAction;
    }

    public void setNewProduct(NewProduct arg0) {
        newProduct = arg0;
    }

    public void setOldProduct(OldProduct arg0) {
        oldProduct = arg0;
    }

    private Object transformationType;

    public void settransformationType(Object arg0) throws DataMapException {
        transformationType = arg0;
    }
}
