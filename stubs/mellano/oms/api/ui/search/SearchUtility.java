// Stand-in for the host platform's SearchUtility; derived from this project's calls.
package mellano.oms.api.ui.search;

import com.mellano.cih.common.core.CihFilterInfo;
import com.mellano.cih.common.core.CihSortInfo;
import com.mellano.cih.common.core.PaginationInfo;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.lib.SearchInfo;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import mellano.epi.datamanager.DataManagerException;
import mellano.ofc.foundation.OpenFilterBase;
import mellano.oms.infra.NativeQuery;

public class SearchUtility {
    public static void filterAllFields(List arg0, OpenFilterBase arg1) {
    }

    public static OpenFilterBase getFilter(SearchInfo arg0, CihFilterInfo[] arg1, Object arg2, Object arg3) throws DataManagerException {
        return null;
    }

    public static OpenFilterBase getFilter(Object arg0, CihFilterInfo[] arg1, CihSortInfo[] arg2, Object arg3, Class arg4) throws CihBaseException {
        return null;
    }

    public static void getFilteredQuery(SearchInfo arg0, OpenFilterBase arg1, NativeQuery arg2) {
    }

    /** The filters by the field they filter, each field's in their order. */
    public static HashMap getMapForFilterInfo(CihFilterInfo[] arg0) {
        HashMap<String, List<CihFilterInfo>> map = new HashMap<>();
        if (arg0 != null)
            for (CihFilterInfo filter : arg0) map.computeIfAbsent(filter.getFilterField(), f -> new java.util.ArrayList<>()).add(filter);
        return map;
    }

    public static NativeQuery getQuery(SearchInfo arg0) {
        return null;
    }

    public static Collection performQuery(SearchInfo arg0, NativeQuery arg1, OpenFilterBase arg2) {
        return null;
    }

    public static void populateCihPaginationFromResults(List arg0, PaginationInfo arg1) {
    }

    public static void sortNonDBFields(List arg0, OpenFilterBase arg1) {
    }
}
