// Stand-in for the host platform's ProductTransformation; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Iterator;
import mellano.epi.datamanager.DataMapException;

public class ProductTransformation {
    public ProductTransformation() {
    }

    public Object getNewProduct() {
        return null;
    }

    public Object getOldProduct() {
        return null;
    }

    public OrderAction getOrderAction() {
        return null;
    }

    public Iterator iterator() {
        return null;
    }

    public void setNewProduct(NewProduct arg0) {
    }

    public void setOldProduct(OldProduct arg0) {
    }

    public void settransformationType(Object arg0) throws DataMapException {
    }
}
