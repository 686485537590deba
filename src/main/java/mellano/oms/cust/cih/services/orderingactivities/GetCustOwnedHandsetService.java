/*
 * Builds the list of make-and-model pairs a customer may own, filters and sorts it by the
 * request's selection criteria, and returns one page of it. The setters carry the request in.
 * inputMapping fills in empty search and pagination objects. executeImpl copies each MakeAndModel
 * into a Make/Model map, narrows the list with getEquipmentsByCriteria and sorts it through the
 * shared equipment service. outputMapping cuts the requested page into HandsetDetails, reading the
 * list executeImpl leaves in mEquipmentList, so executeImpl must run first.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.InitializerEquipmentDetailsService;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.MakeAndModel;
import mellano.oms.infra.ErrorCode;

import com.mellano.cih.common.core.CihFilterInfo;
import com.mellano.cih.common.core.MaskInfo;
import com.mellano.cih.common.core.PaginationInfo;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.lib.SearchInfo;
import com.mellano.cih.services.oms.lib.SelectionCriteria;
import com.mellano.cih.services.orderingactivities.lib.CustOwnedHandsetDetails;
import com.mellano.cih.services.orderingactivities.lib.HandsetDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stateless service returning the filtered, sorted and paged list of
 * customer-owned handset makes and models.
 */
public class GetCustOwnedHandsetService extends CihStatelessServiceBase {

	private static final Log LOG_CN = LogManagerFactory.get().find(
			GetCustOwnedHandsetService.class);

	protected SelectionCriteria mSelectionCriteria;

	protected SearchInfo mSearchInfo;

	protected PaginationInfo mPaginationInfo;

	protected MaskInfo mMaskInfo;

	protected CustOwnedHandsetDetails custOwnedHandsetDetails;
	
	/**
	 * Shared equipment service, fetched once per instance, that supplies the criteria test and the
	 * sorting.
	 */
	InitializerEquipmentDetailsService equipService = InitializerEquipmentDetailsService.getInstance();


	public CustOwnedHandsetDetails getCustOwnedHandsetDetails() {
		return custOwnedHandsetDetails;
	}

	public void setCustOwnedHandsetDetails(
			CustOwnedHandsetDetails custOwnedHandsetDetails) {
		this.custOwnedHandsetDetails = custOwnedHandsetDetails;
	}

	protected List<Map<String, Object>> mEquipmentList = null;
	/**
	 * Scratch map for the entry being built in executeImpl; a fresh map is made for each handset,
	 * so list entries never share a map.
	 */
	Map custownedHandsetMap;
	/**
	 * All handsets as Make/Model maps, rebuilt on each executeImpl call; getEquipmentsByCriteria
	 * copies from it, so it must be built first.
	 */
	List validHandsetList;

	@Override
	public MaskInfo getMaskInfo() {
		return mMaskInfo;
	}

	@Override
	public void setMaskInfo(MaskInfo maskInfo) {
		mMaskInfo = maskInfo;

	}

	public PaginationInfo getPaginationInfo() {
		return mPaginationInfo;
	}

	public void setPaginationInfo(PaginationInfo paginationInfo) {
		mPaginationInfo = paginationInfo;

	}

	public SearchInfo getSearchInfo() {
		return mSearchInfo;
	}

	public void setSearchInfo(SearchInfo searchInfo) {
		mSearchInfo = searchInfo;
	}

	public SelectionCriteria getSelectionCriteria() {
		return mSelectionCriteria;
	}

	public void setSelectionCriteria(SelectionCriteria selectionCriteria) {
		mSelectionCriteria = selectionCriteria;
	}

	/**
	 * Replaces a missing search or pagination object with a default one, so outputMapping can read
	 * the pagination values.
	 */
	protected void inputMapping() throws CihBaseException {
		if (mSearchInfo == null) {
			if (LOG_CN.canLogDebug()) {
				LOG_CN
						.debug("GetCustOwnedHandsetService::inputMapping - Initializing Search Info as it was null");
			}
			mSearchInfo = new SearchInfo();
		}

		if (mPaginationInfo == null) {
			if (LOG_CN.canLogDebug()) {
				LOG_CN
						.debug("GetCustOwnedHandsetService::inputMapping - Initializing Pagination Info as it was null");
			}
			mPaginationInfo = new PaginationInfo();
		}
		
	}

	/**
	 * Returns errorCN instead of throwing when loading, filtering or sorting fails; the exception
	 * itself is not logged or passed on, only a fixed message.
	 */
	protected ErrorCode executeImpl() throws CihBaseException {
		ErrorCode errorCode = ErrorCode.successCN;
		validHandsetList = new ArrayList();
		try {
			List handsets = UtilsImpl.getMakeAndModelList();
			Iterator itr = handsets.iterator();
			while (itr.hasNext()) {
				custownedHandsetMap = new HashMap();
				MakeAndModel makeAndModel = (MakeAndModel) itr.next();
				custownedHandsetMap.put("Make", makeAndModel.getMake());
				custownedHandsetMap.put("Model", makeAndModel.getModel());
				validHandsetList.add(custownedHandsetMap);
			}
			// Filtering runs on the freshly built validHandsetList; sorting is skipped for a null
			// or empty result.
			mEquipmentList = getEquipmentsByCriteria(mSelectionCriteria.getFilterCriteria());
			if (null != mEquipmentList && !mEquipmentList.isEmpty()) {
				mEquipmentList = equipService
						.sortComponentsByFilter(mEquipmentList,
								mSelectionCriteria.getSortCriteria());
			}
		} catch (Exception e) {
			LOG_CN
					.error("GetEquipmentDetailsService::executeImpl - error in retriving the handset details");
			errorCode = ErrorCode.errorCN;
		}
		return errorCode;
	}

	@Override
	protected Object outputMapping() throws CihBaseException {
		Map<String, Object> equipment = null;
		// Page size is one less than the requested maximum, and a maximum of 1 or less puts the
		// whole list on one page. Example: max 11 gives pages of 10; with 25 entries lastPageIndex
		// is 2, so page 1 yields entries 0 to 9, page 3 yields 25 % 10 = 5 entries (20 to 24), and
		// page 4 yields none.
		int pageSize = mPaginationInfo.getMaxListSize() - 1;
		int equipListSize = mEquipmentList.size();
		if (pageSize <= 0) {
			pageSize = equipListSize;
		}
		int lastPageIndex = 0;
		// An empty list makes pageSize 0, so the division is skipped and resultSize ends up 0
		// whatever page is asked for.
		if (pageSize != 0) {
			lastPageIndex = equipListSize / pageSize;
		}
		int pageNumber = mPaginationInfo.getPageNumber() - 1;
		int resultSize;
		if (lastPageIndex == pageNumber && pageSize != 0) {
			resultSize = equipListSize % pageSize;
		} else if (pageNumber > lastPageIndex) {
			resultSize = 0;
		} else {
			resultSize = pageSize;
		}
		HandsetDetails[] equipDetails = new HandsetDetails[resultSize];
		for (int i = 0; i < resultSize; i++) {
			equipDetails[i] = new HandsetDetails();
			// Zero-based page p starts at offset pageSize * p in the filtered, sorted list.
			equipment = mEquipmentList.get(pageSize * pageNumber + i);
			equipDetails[i].setMakeX11((String) equipment.get("Make"));
			equipDetails[i].setModelX11((String) equipment.get("Model"));
		}
		custOwnedHandsetDetails = new CustOwnedHandsetDetails();
		custOwnedHandsetDetails.setMakeAndModelX11(equipDetails);
		return custOwnedHandsetDetails;
	}

	/**
	 * Applies each filter to the survivors of the previous one, so criteria combine with AND, and
	 * only the first value of each filter's value list is compared. Entries hold only Make and
	 * Model, so any other filter field passes null to isCriteriaFulfilled. With no filters, all
	 * handsets are returned.
	 */
	public List<Map<String, Object>> getEquipmentsByCriteria(
			CihFilterInfo[] filterCriteria) {
		List<Map<String, Object>> allSearchEquipments = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> selectedEquipments = null;
		Map<String, Object> equipment = null;
		String filterField = null;
		int filterOpCode = 0;
		boolean isCriteriaFulfilled = false;
		double filterPrice = 0.0d;

		StringBuilder errorLogMsg = new StringBuilder("");
		allSearchEquipments.addAll(validHandsetList);
		selectedEquipments = new ArrayList<Map<String, Object>>();
		if (filterCriteria != null && filterCriteria.length > 0) {
			for (int i = 0; i < filterCriteria.length; i++) {
				filterField = filterCriteria[i].getFilterField();
				filterOpCode = filterCriteria[i].getFilterOpCode();
				for (int j = 0; j < allSearchEquipments.size(); j++) {
					equipment = allSearchEquipments.get(j);
					isCriteriaFulfilled = equipService.isCriteriaFulfilled(
							(String) equipment.get(filterField),
							(String) filterCriteria[i].getFilterValueList()[0],
							filterOpCode);
					if (isCriteriaFulfilled) {
						selectedEquipments.add(equipment);
					}
				}
				// Moves the survivors into allSearchEquipments and empties selectedEquipments for
				// the next filter; a filter that matches nothing leaves an empty list for the
				// rest.
				allSearchEquipments.clear();
				allSearchEquipments.addAll(selectedEquipments);
				selectedEquipments.clear();
			}
		}

		if (errorLogMsg.length() > 0 && LOG_CN.canLogError()) {
			LOG_CN.error(errorLogMsg.toString());
		}

		return allSearchEquipments;
	}

}
