// Stand-in for the host platform's AssociatedProductsService; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.List;
import mellano.ofc.process.Activity;
import mellano.oms.infra.ErrorCodeHolder;

public class AssociatedProductsService {
    public AssociatedProductsService() {
    }

    public Activity getActivity() {
        return null;
    }

    public List getAssociatedComponents(ErrorCodeHolder arg0) {
        return null;
    }

    public Object getNegotiatedProduct() {
        return null;
    }

    public List getm_addToItems() {
        return null;
    }

    public Object getm_oaType() {
        return null;
    }
}
