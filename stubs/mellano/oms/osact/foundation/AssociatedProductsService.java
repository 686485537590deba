// Stand-in for the host platform's AssociatedProductsService; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.List;
import mellano.ofc.process.Activity;
import mellano.oms.infra.ErrorCodeHolder;

public class AssociatedProductsService {
    public AssociatedProductsService() {
    }

    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public List getAssociatedComponents(ErrorCodeHolder arg0) {
        return null;
    }

    private Object negotiatedProduct;

    public Object getNegotiatedProduct() {
        return negotiatedProduct;
    }

    private List m_addToItems;

    public List getm_addToItems() {
        return m_addToItems;
    }

    private Object m_oaType;

    public Object getm_oaType() {
        return m_oaType;
    }
}
