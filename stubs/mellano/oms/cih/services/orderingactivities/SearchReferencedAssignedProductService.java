// Stand-in for the host platform's SearchReferencedAssignedProductService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import com.mellano.cih.common.core.PaginationInfo;
import com.mellano.cih.services.oms.lib.SearchInfo;
import com.mellano.cih.services.oms.lib.SelectionCriteria;

public class SearchReferencedAssignedProductService {
    public void setPaginationInfo(PaginationInfo arg0) {
    }

    public void setSearchInfo(SearchInfo arg0) {
    }

    public void setSelectionCriteria(SelectionCriteria arg0) {
    }
}
