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

    private List associatedComponents;

    /** The components associated with the activity's product, as the host lists them for the service (those it holds). */
    public List getAssociatedComponents(ErrorCodeHolder arg0) {
        arg0.value = mellano.oms.infra.ErrorCode.successCN;
        return associatedComponents != null ? associatedComponents : new java.util.ArrayList();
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
