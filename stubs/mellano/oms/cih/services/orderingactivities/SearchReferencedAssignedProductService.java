// Stand-in for the host platform's SearchReferencedAssignedProductService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import com.mellano.cih.common.core.PaginationInfo;
import com.mellano.cih.services.oms.lib.SearchInfo;
import com.mellano.cih.services.oms.lib.SelectionCriteria;

public class SearchReferencedAssignedProductService {
    private PaginationInfo paginationInfo;

    public void setPaginationInfo(PaginationInfo arg0) {
        paginationInfo = arg0;
    }

    private SearchInfo searchInfo;

    public void setSearchInfo(SearchInfo arg0) {
        searchInfo = arg0;
    }

    private SelectionCriteria selectionCriteria;

    public void setSelectionCriteria(SelectionCriteria arg0) {
        selectionCriteria = arg0;
    }
}
