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

    /** The filter of the search's criteria: a value of each criterion's attribute (case sensitive), its operator and values. */
    public static OpenFilterBase getFilter(SearchInfo arg0, CihFilterInfo[] arg1, Object arg2, Object arg3) throws DataManagerException {
        OpenFilterBase filter = new OpenFilterBase();
        mellano.epi.util.ListSet values = new mellano.epi.util.ListSet();
        if (arg1 != null)
            for (CihFilterInfo criterion : arg1) {
                mellano.ofc.foundation.OpenFilterAttribute attribute = new mellano.ofc.foundation.OpenFilterAttribute();
                mellano.epi.host.Fields.set(attribute, "name", criterion.getFilterField());
                attribute.setIsCaseSensitive(true);
                mellano.ofc.foundation.OpenFilterAttributeValue value = new mellano.ofc.foundation.OpenFilterAttributeValue();
                mellano.epi.host.Fields.set(value, "filterAttribute", attribute);
                mellano.epi.host.Fields.set(value, "opCode", criterion.getFilterOpCode());
                mellano.epi.host.Fields.set(value, "values", criterion.getFilterValueList());
                values.add(value);
            }
        mellano.epi.host.Fields.set(filter, "attributesValuesList", values);
        return filter;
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

    /** The host's named query of the search (/queries.properties), or null. */
    public static NativeQuery getQuery(SearchInfo arg0) {
        mellano.oms.infra.IlQueryHolder query = new mellano.oms.infra.IlQueryHolder();
        mellano.oms.infra.IlQuery.getTheQuery(arg0.getQueryName(), query);
        return query.value;
    }

    /** The entities the query gives that hold the filter's values: each attribute compared by its operator (equal, not equal, starts with, ends with, contains), ignoring case where the filter says so. */
    public static Collection performQuery(SearchInfo arg0, NativeQuery arg1, OpenFilterBase arg2) {
        List found = new java.util.ArrayList();
        arg1.executeQuery(found);
        if (arg2 != null && arg2.getAttributesValuesList() != null)
            for (Object each : arg2.getAttributesValuesList()) {
                mellano.ofc.foundation.OpenFilterAttributeValue value = (mellano.ofc.foundation.OpenFilterAttributeValue) each;
                String name = String.valueOf(value.getFilterAttribute().getName());
                boolean caseSensitive = Boolean.TRUE.equals(mellano.epi.host.Fields.get(value.getFilterAttribute(), "isCaseSensitive"));
                int op = (Integer) mellano.epi.host.Fields.get(value, "opCode");
                Object[] given = (Object[]) mellano.epi.host.Fields.get(value, "values");
                found.removeIf(entity -> {
                    Object held = mellano.epi.host.Store.read(entity, "get" + name);
                    String text = held == null ? null : held instanceof String ? (String) held : String.valueOf(mellano.epi.host.DomainValues.codeOf(held));
                    for (Object v : given == null ? new Object[0] : given) {
                        String a = caseSensitive || text == null ? text : text.toLowerCase(), b = caseSensitive ? String.valueOf(v) : String.valueOf(v).toLowerCase();
                        boolean holds = a != null && (op == com.mellano.cih.common.core.CihStringOperator.EQUAL.getOpCode() ? a.equals(b)
                                : op == com.mellano.cih.common.core.CihStringOperator.NOT_EQUAL.getOpCode() ? !a.equals(b)
                                : op == com.mellano.cih.common.core.CihStringOperator.STARTS_WITH.getOpCode() ? a.startsWith(b)
                                : op == com.mellano.cih.common.core.CihStringOperator.ENDS_WITH.getOpCode() ? a.endsWith(b)
                                : a.contains(b));
                        if (holds) return false;
                    }
                    return true;
                });
            }
        return found;
    }

    public static void populateCihPaginationFromResults(List arg0, PaginationInfo arg1) {
    }

    public static void sortNonDBFields(List arg0, OpenFilterBase arg1) {
    }
}
