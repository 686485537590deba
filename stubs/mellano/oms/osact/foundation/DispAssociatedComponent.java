// Stand-in for the host platform's DispAssociatedComponent; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.Collection;
import java.util.List;
import mellano.epi.util.ListSet;
import mellano.oms.apcore.ApItem;

public class DispAssociatedComponent {
    public CATALOG_RELATIONVal getCATALOG_RELATIONVal() {
        return null;
    }

    public Object getCustomerId() {
        return null;
    }

    public List getExistingProducts() {
        return null;
    }

    public Collection getExistingProductsOfOtherCustomer(String arg0) {
        return null;
    }

    public ApItem getPARENT_COMPONENTVal() {
        return null;
    }

    public ListSet getallCurrentAssociations() {
        return null;
    }

    public Object getassociatedComponent() {
        return null;
    }

    public GetcachedResultsResult getcachedResults() {
        return null;
    }

    public int getcurrentCount() {
        return 0;
    }

    public boolean getrequired() {
        return false;
    }
}
