// Stand-in for the host platform's DispAssociatedComponent; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.Collection;
import java.util.List;
import mellano.epi.util.ListSet;
import mellano.oms.apcore.ApItem;

public class DispAssociatedComponent {
    private CATALOG_RELATIONVal cATALOG_RELATIONVal;

    public CATALOG_RELATIONVal getCATALOG_RELATIONVal() {
        return cATALOG_RELATIONVal;
    }

    private Object customerId;

    public Object getCustomerId() {
        return customerId;
    }

    private List existingProducts;

    public List getExistingProducts() {
        return existingProducts;
    }

    public Collection getExistingProductsOfOtherCustomer(String arg0) {
        return null;
    }

    private ApItem pARENT_COMPONENTVal;

    public ApItem getPARENT_COMPONENTVal() {
        return pARENT_COMPONENTVal;
    }

    private ListSet allCurrentAssociations;

    public ListSet getallCurrentAssociations() {
        return allCurrentAssociations;
    }

    private Object associatedComponent;

    public Object getassociatedComponent() {
        return associatedComponent;
    }

    private java.util.Map<Object, java.util.List> cachedResults;

    public java.util.Map<Object, java.util.List> getcachedResults() {
        return cachedResults;
    }

    private int currentCount;

    public int getcurrentCount() {
        return currentCount;
    }

    private boolean required;

    public boolean getrequired() {
        return required;
    }
}
