/*
 * Builds an array of serviceability check component trees for the activity held in the current
 * IlSession and returns it together with pagination limits. inputMapping and executeImpl do no
 * work, so everything happens in outputMapping. It gathers component trees from the session
 * activity and its synchronized activities and copies each tree into ServiceabilityCheckCompInfo
 * objects through recursiveMapping. It then filters and sorts the top-level list with
 * doFilterAndSort. The selection criteria and pagination info set by the caller steer only that
 * filtering step. The session activity must be a NegotiateProductConfigurationSyncImpl, or the
 * cast in outputMapping fails.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.datamanager.DataManagerException;
import mellano.ofc.foundation.AppInitializer;
import mellano.ofc.foundation.OpenFilterBase;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.api.ui.search.SearchUtility;
import mellano.oms.cih.services.base.CihServiceBase;
import mellano.oms.cust.osact.foundation.NegotiateProductConfigurationSyncImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.cih.common.core.MaskInfo;
import com.mellano.cih.common.core.PaginationInfo;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.exceptions.CihRunTimeException;
import com.mellano.cih.services.oms.lib.SearchInfo;
import com.mellano.cih.services.oms.lib.SelectionCriteria;
import com.mellano.cih.services.orderingactivities.lib.GetAPServiceabilityCheckReasultsOutput;
import com.mellano.cih.services.orderingactivities.lib.ServiceabilityCheckCompInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Returns the serviceability check results of the current activity and its synchronized activities,
 * filtered and sorted by the selection criteria.
 */
public class GetAPServiceabilityCheckReasultsService extends CihServiceBase {

    protected SearchInfo m_SearchInfo;
    /**
     * When null, doFilterAndSort leaves the collected list untouched and in its original order.
     */
    protected SelectionCriteria m_SelectionCriteria;
    /**
     * Passed only to the filter lookup; the output always receives a freshly built PaginationInfo
     * instead.
     */
    protected PaginationInfo m_PaginationInfo;
    protected GetAPServiceabilityCheckReasultsOutput m_GetAPServiceabilityCheckReasultsOutput;
    protected ApplicationContext m_ApplicationContext;
    protected OrderingContext m_OrderingContext;
    protected MaskInfo m_MaskInfo;

    /**
     * Nothing is validated here; the setters supply every value the service reads.
     */
    @Override
    protected void inputMapping() throws CihBaseException {

    }

    /**
     * Returns success without doing anything; the results are assembled in outputMapping.
     */
    protected ErrorCode executeImpl() throws InvalidUsageException {
        return ErrorCode.successCN;

    }

    public Object outputMapping() throws CihBaseException {
        NegotiateProductConfigurationSyncImpl activity =
                (NegotiateProductConfigurationSyncImpl) IlSession.getSession().getActivityVal();

        m_GetAPServiceabilityCheckReasultsOutput = new GetAPServiceabilityCheckReasultsOutput();
        List<CheckServiceabilityComp> comps = new ArrayList<CheckServiceabilityComp>();

        // For a cease order action no components are collected, so the output holds an empty
        // array.
        if (!OaNameGroup.getInstance()
                .isCeaseOA(activity.getorderActionRef().getOrderTypeNameVal())) {
            // The current activity contributes its whole list of AP components, while each
            // synchronized activity contributes its single OA component. Example: 2 AP components
            // here and 3 synchronized activities give 5 top-level entries.
            comps.addAll(activity.getM_checkAPServiceabilityComps());
            Iterator it = activity.getSynchronizedActivities()
                    .iterator();

            while (it.hasNext()) {
                // Reuses the activity variable, since the starting activity is not needed after
                // its components are added.
                activity = (NegotiateProductConfigurationSyncImpl) it.next();
                comps.add(activity.getM_checkOAServiceabilityComps());
            }
        }

        // Sized to the top-level count only; nested children are copied inside recursiveMapping.
        ServiceabilityCheckCompInfo[] compsArr =
                new ServiceabilityCheckCompInfo[comps.size()];
        int i = 0;
        Iterator itr = comps.iterator();

        while (itr.hasNext()) {
            CheckServiceabilityComp comp = (CheckServiceabilityComp) itr.next();
            compsArr[i] = recursiveMapping(comp);
            i++;
        }

        // Arrays.asList returns a fixed-size view, so it is copied into an ArrayList to give the
        // filter and sort helpers an ordinary resizable list.
        List<ServiceabilityCheckCompInfo> compsList =
                new ArrayList<ServiceabilityCheckCompInfo>(Arrays.asList(compsArr));
        doFilterAndSort(compsList, ServiceabilityCheckCompInfo.class);

        // The array is taken from the list after doFilterAndSort, so it reflects any filtering and
        // reordering done there.
        m_GetAPServiceabilityCheckReasultsOutput.setServiceabilityCheckCompInfoX9(compsList
                .toArray(new ServiceabilityCheckCompInfo[compsList.size()]));

        PaginationInfo paginationInfo = new PaginationInfo();
        // The maximum list size comes from the application-wide search record limit, not from the
        // request's pagination info.
        paginationInfo.setMaxListSize(AppInitializer.getSearchUtilityMaxRecordsLimit());
        m_GetAPServiceabilityCheckReasultsOutput.setPaginationInfoX9(paginationInfo);
        return m_GetAPServiceabilityCheckReasultsOutput;
    }

    /**
     * Copies one component and then, depth first, all its descendants. A leaf gets a zero-length
     * children array rather than null, and child order follows the iteration order of the source
     * children.
     */
    private ServiceabilityCheckCompInfo recursiveMapping(CheckServiceabilityComp serviceabilityComp) {

        ServiceabilityCheckCompInfo adtComp = new ServiceabilityCheckCompInfo();

        adtComp.setNameX9(serviceabilityComp.getM_name());
        adtComp.setServiceIdX9(serviceabilityComp.getM_serviceId());
        adtComp.setOfferIdX9(serviceabilityComp.getM_offerName());
        adtComp.setIsServiceableX9(serviceabilityComp.isM_isServicable());
        ServiceabilityCheckCompInfo[] child =
                new ServiceabilityCheckCompInfo[serviceabilityComp.getM_children().size()];
        int i = 0;
        Iterator itr = serviceabilityComp.getM_children()
                .iterator();

        while (itr.hasNext()) {
            CheckServiceabilityComp comp = (CheckServiceabilityComp) itr.next();
            child[i] = recursiveMapping(comp);
            i++;
        }

        adtComp.setChildrenX9(child);

        return adtComp;
    }

    /**
     * Filtering and sorting run only when selection criteria are present. A filter whose attribute
     * list or sort list is null or empty skips that step. Example: criteria with sort values but
     * no filter values only reorder the list.
     */
    public void doFilterAndSort(List objectList, Class objectClass) {
        OpenFilterBase filter = null;

        if (this.getSelectionCriteria() != null) {
            try {
                filter = SearchUtility.getFilter(new SearchInfo(),
                        this.getSelectionCriteria()
                                .getFilterCriteria(),
                        this.getSelectionCriteria()
                                .getSortCriteria(),
                        this.getPaginationInfo(), objectClass);
            }
            catch (DataManagerException e) {
                // Data-layer failures abort the whole call as an unchecked exception.
                throw new CihRunTimeException(e);
            }
            catch (CihBaseException e) {
                // Other framework errors do not abort the call. Message 3009 is pushed on the
                // session message stack, the filter stays null, and the list is returned
                // unfiltered and unsorted.
                final IlMessage msg =
                        new IlMessage(3009, e, true);
                final IlSession ilSession = IlSession.getSession();
                ilSession.getMessageStack()
                        .push(msg);
            }

            // Filtering runs before sorting, so the sort works only on the entries that remain.
            if ((filter != null) && (filter.getAttributesValuesList() != null) && (filter.getAttributesValuesList()
                    .size() > 0)) {
                SearchUtility.filterAllFields(objectList,
                        filter);
            }

            if ((filter != null) && (filter.getSortValuesList() != null) && (filter.getSortValuesList()
                    .size() > 0)) {
                SearchUtility.sortNonDBFields(objectList,
                        filter);
            }
        }
    }

    public ApplicationContext getApplicationContext() {
        return m_ApplicationContext;
    }

    public void setApplicationContext(ApplicationContext applicationContext) {
        m_ApplicationContext = applicationContext;
    }

    public GetAPServiceabilityCheckReasultsOutput getGetAPServiceabilityCheckReasultsOutput() {
        return m_GetAPServiceabilityCheckReasultsOutput;
    }

    public void setGetAPServiceabilityCheckReasultsOutput(GetAPServiceabilityCheckReasultsOutput getAPServiceabilityCheckReasultsOutput) {
        this.m_GetAPServiceabilityCheckReasultsOutput = getAPServiceabilityCheckReasultsOutput;
    }

    public MaskInfo getMaskInfo() {
        return m_MaskInfo;
    }

    public void setMaskInfo(MaskInfo maskInfo) {
        m_MaskInfo = maskInfo;
    }

    public OrderingContext getOrderingContext() {
        return m_OrderingContext;
    }

    public void setOrderingContext(OrderingContext orderingContext) {
        m_OrderingContext = orderingContext;
    }

    public PaginationInfo getPaginationInfo() {
        return m_PaginationInfo;
    }

    public void setPaginationInfo(PaginationInfo paginationInfo) {
        m_PaginationInfo = paginationInfo;
    }

    public SearchInfo getSearchInfo() {
        return m_SearchInfo;
    }

    public void setSearchInfo(SearchInfo searchInfo) {
        m_SearchInfo = searchInfo;
    }

    public SelectionCriteria getSelectionCriteria() {
        return m_SelectionCriteria;
    }

    public void setSelectionCriteria(SelectionCriteria selectionCriteria) {
        m_SelectionCriteria = selectionCriteria;
    }
}
