// Stand-in for the host platform's SearchAssignedProductService; derived from this project's calls.
package mellano.oms.cih.services.assignedproduct;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.common.core.CihFilterInfo;
import com.mellano.cih.services.assignedproduct.lib.SearchAssignedProduct;
import com.mellano.cih.services.assignedproduct.lib.SearchAssignedProductHierarchy;
import com.mellano.cih.services.oms.lib.SearchInfo;
import com.mellano.cih.services.oms.lib.SelectionCriteria;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mellano.ofc.foundation.OpenFilterAttributeValue;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.NativeQuery;
import mellano.oms.oqs.OqsSearchAssignedProductsService;

/**
 * The search of assigned products: the named query of the search info (queries.properties) over the assigned products
 * (each found a row, OqsSearchAssignedProductsService, of its AP id, order action, status, state, subscription and
 * address), given the first value of each filter of the selection, in order, as its
 * parameters (the filter SubLevelReturnInd is the level of the result, not a parameter); the project's hooks extend the
 * query before it runs. Each row found is a hierarchy (mapMainNode) whose parent is the row's assigned product; a row
 * of a product in a pending order action carries its order details (order, order action, its type).
 */
public class SearchAssignedProductService extends CihStatelessServiceBase {
    public SearchInfo searchInfo;
    public SelectionCriteria selectionCriteria;
    public String subLevelReturnInd;
    private HashMap<String, List<CihFilterInfo>> filters;
    private List<OqsSearchAssignedProductsService> rows;

    public SearchAssignedProductService() {
    }

    protected void extendQuery(NativeQuery arg0, SearchInfo arg1, boolean arg2) {
    }

    protected void handleSubLevelReturnInd(HashMap<String, List<CihFilterInfo>> arg0) {
        List<CihFilterInfo> level = arg0.remove("SubLevelReturnInd");
        if (level != null && !level.isEmpty()) subLevelReturnInd = level.get(0).getFilterValueList()[0];
    }

    protected void onBeforeExecutinQuery(NativeQuery arg0) {
    }

    protected void inputMapping() {
        filters = new LinkedHashMap<>();
        for (CihFilterInfo filter : selectionCriteria.getFilterCriteria())
            filters.computeIfAbsent(filter.getFilterField(), k -> new ArrayList<>()).add(filter);
        handleSubLevelReturnInd(filters);
    }

    protected ErrorCode executeImpl() {
        IlQueryHolder holder = new IlQueryHolder();
        IlQuery.getTheQuery(searchInfo.getQueryName(), holder);
        NativeQuery query = holder.value;
        if (query == null) throw new com.mellano.cih.exception.InvalidUsageException("no query " + searchInfo.getQueryName());
        for (List<CihFilterInfo> each : filters.values())
            query.addParameter(each.get(0).getFilterValueList()[0]);
        extendQuery(query, searchInfo, false);
        onBeforeExecutinQuery(query);
        List<mellano.oms.apcore.ApItem> items = new ArrayList<>();
        query.executeQuery(items);
        rows = new ArrayList<>();
        for (mellano.oms.apcore.ApItem item : items) {
            OqsSearchAssignedProductsService row = new OqsSearchAssignedProductsService();
            mellano.epi.host.Fields.set(row, "aPID", item.getAPIdVal());
            mellano.epi.host.Fields.set(row, "orderActionID", item.getOrderActionIdVal());
            mellano.epi.host.Fields.set(row, "mainProductStatus", item.getItemStatusVal() == null ? null : item.getItemStatusVal().getCode());
            mellano.epi.host.Fields.set(row, "productState", item.getVersionStateVal() == null ? null : item.getVersionStateVal().getCode());
            mellano.epi.host.Fields.set(row, "subscriptionID", item.getsubscriberIDVal());
            mellano.epi.host.Fields.set(row, "installationAddressID", item.getInstallationAddressIdVal());
            rows.add(row);
            mellano.oms.oem.OmOrderAction oa = row.getOrderActionID() == null ? null : mellano.oms.oem.OmOrderUnit.getOrderActionByUnitId(row.getOrderActionID());
            if (oa != null && oa.getorder() != null && oa.getOrderTypeNameVal() != null)
                mellano.epi.host.Fields.set(row, "orderDetails", oa.getorder().getOrderUnitIdVal() + ";" + oa.getOrderUnitIdVal() + ";" + oa.getOrderTypeNameVal().getCode());
        }
        return ErrorCode.successCN;
    }

    /** The hierarchy of a row: its parent, the row's assigned product (its id and installation address). */
    protected SearchAssignedProductHierarchy mapMainNode(OqsSearchAssignedProductsService arg0, Map<String, OpenFilterAttributeValue> arg1) {
        SearchAssignedProductHierarchy hierarchy = new SearchAssignedProductHierarchy();
        com.mellano.cih.services.assignedproduct.lib.AssignedProductHeader header = new com.mellano.cih.services.assignedproduct.lib.AssignedProductHeader();
        mellano.epi.host.Fields.set(header, "assignedProductID.omsMasterId", arg0.getAPID());
        if (arg0.getInstallationAddressID() != null)
            header.setInstallationAddress(new com.mellano.cih.services.address.lib.PhysicalAddressHeader());
        mellano.epi.host.Fields.set(hierarchy, "parentAssignedProduct.assignedProductHeader", header);
        return hierarchy;
    }

    /** The status of the row's product. */
    protected String mapOrderDetails(OqsSearchAssignedProductsService arg0, SearchAssignedProduct arg1) {
        return arg0.getMainProductStatus() == null ? null : String.valueOf(arg0.getMainProductStatus());
    }

    protected Object outputMapping() {
        List<SearchAssignedProductHierarchy> hierarchies = new ArrayList<>();
        for (OqsSearchAssignedProductsService row : rows) {
            SearchAssignedProductHierarchy hierarchy = mapMainNode(row, null);
            if (row.getOrderDetails() != null) mapOrderDetails(row, new SearchAssignedProduct());
            hierarchies.add(hierarchy);
        }
        com.mellano.cih.services.assignedproduct.lib.SearchAssignedProductOutput output = new com.mellano.cih.services.assignedproduct.lib.SearchAssignedProductOutput();
        mellano.epi.host.Fields.set(output, "searchAssignedProductHierarchies", hierarchies.toArray(new SearchAssignedProductHierarchy[0]));
        return output;
    }
}
