// Stand-in for the host platform's SearchAssignedProductService; derived from this project's calls.
package mellano.oms.cih.services.assignedproduct;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.common.core.CihFilterInfo;
import com.mellano.cih.services.assignedproduct.lib.SearchAssignedProduct;
import com.mellano.cih.services.assignedproduct.lib.SearchAssignedProductHierarchy;
import com.mellano.cih.services.oms.lib.SearchInfo;
import com.mellano.cih.services.oms.lib.SelectionCriteria;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mellano.ofc.foundation.OpenFilterAttributeValue;
import mellano.oms.infra.NativeQuery;
import mellano.oms.oqs.OqsSearchAssignedProductsService;

public class SearchAssignedProductService extends CihStatelessServiceBase {
    public SearchInfo searchInfo;
    public SelectionCriteria selectionCriteria;
    public String subLevelReturnInd;

    public SearchAssignedProductService() {
    }

    protected void extendQuery(NativeQuery arg0, SearchInfo arg1, boolean arg2) {
    }

    protected void handleSubLevelReturnInd(HashMap<String, List<CihFilterInfo>> arg0) {
    }

    protected void inputMapping() {
    }

    protected SearchAssignedProductHierarchy mapMainNode(OqsSearchAssignedProductsService arg0, Map<String, OpenFilterAttributeValue> arg1) {
        return null;
    }

    protected String mapOrderDetails(OqsSearchAssignedProductsService arg0, SearchAssignedProduct arg1) {
        return null;
    }

    protected Object outputMapping() {
        return null;
    }
}
