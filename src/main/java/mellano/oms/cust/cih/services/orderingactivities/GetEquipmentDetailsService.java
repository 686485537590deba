/*
 * Collects catalog equipment matching the request's filters, drops items not valid on the sales
 * date, sorts the rest and returns one page as two parallel arrays. One array holds the raw values
 * and the other the decoded values, and stock quantities come from an external stock call. Raw and
 * decoded data travel as two lists that the code pairs by index, so each removal and each sort is
 * applied to both. executeImpl fills both lists, and outputMapping pages them.
 * updateEquipmentQuantityInOutput then asks for stock by SKU at the order's plant.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osmediation.ExternalInterfaceAffiliate;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.InitializerEquipmentDetailsService;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.pc.Dates;
import mellano.oms.pc.PcComponentDefinition;

import com.mellano.cih.common.core.MaskInfo;
import com.mellano.cih.common.core.PaginationInfo;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.lib.SearchInfo;
import com.mellano.cih.services.oms.lib.SelectionCriteria;
import com.mellano.cih.services.orderingactivities.lib.EquipmentDetails;
import com.mellano.cih.services.orderingactivities.lib.GetEquipmentListInput;
import com.mellano.cih.services.orderingactivities.lib.GetEquipmentListOutput;
import com.mellano.cih.services.orderingactivities.lib.GetStockByStatusRequest;
import com.mellano.cih.services.orderingactivities.lib.GetStockByStatusResponse;
import com.mellano.cih.services.orderingactivities.lib.ListStockRequest;
import com.mellano.cih.services.orderingactivities.lib.StockRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Stateless service returning the paged list of valid equipments, with their
 * decoded values and available stock quantities.
 */
public class GetEquipmentDetailsService extends CihStatelessServiceBase {

	private static final Log LOG_CN = LogManagerFactory.get().find(
			GetEquipmentDetailsService.class);

	protected SelectionCriteria mSelectionCriteria;

	protected SearchInfo mSearchInfo;

	protected PaginationInfo mPaginationInfo;

	protected MaskInfo mMaskInfo;

	/**
	 * Request input, passed to the criteria search; its order action ID locates the plant for the
	 * stock lookup, so it must be set before outputMapping builds a non-empty page.
	 */
	protected GetEquipmentListInput mGetEquipmentListInput;

	protected GetEquipmentListOutput mEquipmentListOutput;

	/**
	 * Raw equipment maps keyed by attribute name such as CID, Make, Model and SKU; outputMapping
	 * reads them at the same index as mEquipmentDecodeList.
	 */
	protected List<Map<String, Object>> mEquipmentList = null;

	/**
	 * Decoded counterpart of mEquipmentList, built from it by the equipment service and kept in
	 * the same order by the steps below.
	 */
	protected List<Map<String, Object>> mEquipmentDecodeList = null;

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

	public GetEquipmentListInput getGetEquipmentListInput() {
		return mGetEquipmentListInput;
	}

	public void setGetEquipmentListInput(GetEquipmentListInput getEquipmentListInput) {
		mGetEquipmentListInput = getEquipmentListInput;
	}

	public GetEquipmentListOutput getGetEquipmentListOutput() {
		return mEquipmentListOutput;
	}

	public void setGetEquipmentListOutput(GetEquipmentListOutput equipmentListOutput) {
		mEquipmentListOutput = equipmentListOutput;
	}

	protected void inputMapping() throws CihBaseException {
		if (mSearchInfo == null) {
			if (LOG_CN.canLogDebug()) {
				LOG_CN
						.debug("GetEquipmentDetailsService::inputMapping - Initializing Search Info as it was null");
			}
			mSearchInfo = new SearchInfo();
		}

		if (mPaginationInfo == null) {
			if (LOG_CN.canLogDebug()) {
				LOG_CN
						.debug("GetEquipmentDetailsService::inputMapping - Initializing Pagination Info as it was null");
			}
			mPaginationInfo = new PaginationInfo();
		}
	}

	/**
	 * Always returns success; when no equipment service instance is available, the lists are left
	 * untouched.
	 */
	protected ErrorCode executeImpl() throws CihBaseException {
		ErrorCode errorCode = ErrorCode.successCN;
		InitializerEquipmentDetailsService equipService = InitializerEquipmentDetailsService
				.getInstance();
		if (null != equipService) {
			// A missing selection criteria is replaced so its filter and sort getters can be
			// called.
			if (mSelectionCriteria == null) {
				mSelectionCriteria = new SelectionCriteria();
			}
			// Fetching all equipment details by criteria.
			mEquipmentList = equipService.getComponentByCriteria(
					mSelectionCriteria.getFilterCriteria(),
					getGetEquipmentListInput());
			mEquipmentDecodeList = equipService
					.getEquipmentsDecodeByCriteria(mEquipmentList);
			// The expiry check and the sorting run only when both lists have entries.
			if (null != mEquipmentList && !mEquipmentList.isEmpty()
					&& null != mEquipmentDecodeList
					&& !mEquipmentDecodeList.isEmpty()) {
				// Loops over shallow copies because expirationCheckOnRetrievedEquipments removes
				// from the field lists; removing from the list being walked by index would shift
				// later entries and skip one. The casts assume both lists are ArrayLists.
				ArrayList<Map<String, Object>> equipmentList = (ArrayList<Map<String, Object>>) ((ArrayList<Map<String, Object>>) mEquipmentList)
						.clone();
				ArrayList<Map<String, Object>> equipmenDecodetList = (ArrayList<Map<String, Object>>) ((ArrayList<Map<String, Object>>) mEquipmentDecodeList)
						.clone();
				for (int i = 0; i < equipmentList.size(); i++) {
					Map<String, Object> equipment = equipmentList.get(i);
					Map<String, Object> decodedEquipment = equipmenDecodetList
							.get(i);
					// The CID keys the catalog lookup used for the validity check.
					String cid = (String) equipment.get("CID");
					PcComponentDefinition catalogComponent = (PcComponentDefinition) PcComponentDefinition
							.getCatalogItemByKey(cid);
					expirationCheckOnRetrievedEquipments(equipment,
							decodedEquipment, catalogComponent);
				}
				// Both lists are sorted with the same sort criteria after the invalid items are
				// gone, so page offsets line up in both.
				mEquipmentList = equipService.sortComponentsByFilter(
						mEquipmentList, mSelectionCriteria.getSortCriteria());
				mEquipmentDecodeList = equipService.sortComponentsByFilter(
						mEquipmentDecodeList, mSelectionCriteria
								.getSortCriteria());
			}
		}
		return errorCode;
	}

	/**
	 * Removes the pair from both field lists when the catalog component is not valid in the sales
	 * date context; List.remove drops the first entry equal to the given map.
	 */
	private void expirationCheckOnRetrievedEquipments(
			Map<String, Object> equipment, Map<String, Object> decodedEquipment,
			PcComponentDefinition catalogComponent) {
		if (!catalogComponent
				.isValidOnDate(Dates.dateContextSalesCN, null)) {
			mEquipmentList.remove(equipment);
			mEquipmentDecodeList.remove(decodedEquipment);
		}
	}

	@Override
	protected Object outputMapping() throws CihBaseException {
		// Page size is the maximum minus one, and a maximum of 1 or less returns everything on one
		// page. Example: max 6 gives pages of 5; 12 items give lastPageIndex 2, so page 3 returns
		// 12 % 5 = 2 items (10 and 11), and page 4 returns none.
		int pageSize = mPaginationInfo.getMaxListSize() - 1;
		int lastPageIndex = 0;
		int equipListSize = mEquipmentList.size();

		if (pageSize <= 0) {
			pageSize = equipListSize;
		}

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
		// Raw and decoded details are built side by side from the same list position.
		EquipmentDetails[] equipDetails = new EquipmentDetails[resultSize];
		EquipmentDetails[] equipDecodeDetails = new EquipmentDetails[resultSize];
		for (int i = 0; i < resultSize; i++) {
			equipDetails[i] = new EquipmentDetails();
			equipDecodeDetails[i] = new EquipmentDetails();
			Map<String, Object> equipment = mEquipmentList.get(pageSize
					* pageNumber + i);
			Map<String, Object> equipmentDecode = mEquipmentDecodeList
					.get(pageSize * pageNumber + i);

			equipDetails[i].setMakeX1((String) equipment.get("Make"));
			equipDecodeDetails[i].setMakeX1((String) equipmentDecode.get("Make"));

			equipDetails[i].setModelX1((String) equipment.get("Model"));
			equipDecodeDetails[i]
					.setModelX1((String) equipmentDecode.get("Model"));

			// Price, color, memory capacity and format are optional: presence is tested on the raw
			// map only, and the decoded map is then read for the same key.
			if (equipment.containsKey("Full_Price")) {
				equipDetails[i].setListPriceX9((Double) equipment
						.get("Full_Price"));
				equipDecodeDetails[i]
						.setListPriceX9((Double) equipmentDecode
								.get("Full_Price"));
			}
			if (equipment.containsKey("Color")) {
				equipDetails[i].setColorX9((String) equipment.get("Color"));
				equipDecodeDetails[i].setColorX9((String) equipmentDecode
						.get("Color"));
			}

			equipDetails[i].setCidX9((String) equipment.get("CID"));
			equipDecodeDetails[i].setCidX9((String) equipmentDecode.get("CID"));
			equipDetails[i].setEquipmentNameX1((String) equipment
					.get("Equipment_Name"));
			equipDecodeDetails[i]
					.setEquipmentNameX1((String) equipmentDecode
							.get("Equipment_Name"));
			equipDetails[i].setRequiredSIMTypeX9((String) equipment
					.get("Required_Micro_SIM"));
			equipDecodeDetails[i].setRequiredSIMTypeX9((String) equipmentDecode
					.get("Required_Micro_SIM"));

			if (equipment.containsKey("Internal_Memory_Capacity")) {
				equipDetails[i].setSimCapacityX9((String) equipment
						.get("Internal_Memory_Capacity"));
				equipDecodeDetails[i]
						.setSimCapacityX9((String) equipmentDecode
								.get("Internal_Memory_Capacity"));
			}

			equipDetails[i].setEquipmentTypeX9((String) equipment
					.get("Equipment_Type"));
			equipDecodeDetails[i]
					.setEquipmentTypeX9((String) equipmentDecode
							.get("Equipment_Type"));
			equipDetails[i].setSKUX9((String) equipment.get("SKU"));
			equipDecodeDetails[i].setSKUX9((String) equipmentDecode.get("SKU"));
			equipDetails[i].setEquipmentClassificationX9((String) equipment
					.get("Equipment_Classification"));
			equipDecodeDetails[i]
					.setEquipmentClassificationX9((String) equipmentDecode
							.get("Equipment_Classification"));
			// Quantity starts at 0 and stays there for any row the stock response does not update.
			equipDetails[i].setEquipmentQuantityX11("0");
			equipDecodeDetails[i].setEquipmentQuantityX11("0");

			if (equipment.containsKey("Equipment_Format")) {
				equipDetails[i].setEquipmentFormatX9((String) equipment
						.get("Equipment_Format"));
				equipDecodeDetails[i]
						.setEquipmentFormatX9((String) equipmentDecode
								.get("Equipment_Format"));
			}

		}
		mEquipmentListOutput = new GetEquipmentListOutput();
		mEquipmentListOutput.setEquipmentDetailsListX9(equipDetails);
		mEquipmentListOutput
				.setEquipmentDetailsDecodeListX9(equipDecodeDetails);
		// The stock call is made only for a non-empty page.
		if (resultSize > 0) {
			updateEquipmentQuantityInOutput();
		}
		return mEquipmentListOutput;
	}

	@SuppressWarnings("unchecked")
	private void updateEquipmentQuantityInOutput() {
		// The order action comes from the input's order action ID, and its order's SAP centre
		// attribute becomes the plant for every stock request.
		OmOrderActionImpl omOrderAction = (OmOrderActionImpl) OmOrderAction
				.findAnyOrderActionByID(mGetEquipmentListInput
						.getOrderActionIdX9());
		OmOrderImpl order = (OmOrderImpl) omOrderAction.getorder();

		String plant = order.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.SAP_CENTRE);
		int maxEquipmentsInOutput = mEquipmentListOutput
				.getEquipmentDetailsListX9().length;
		// One stock request per output row, in row order, with the row's SKU as the material.
		StockRequest[] requests = new StockRequest[maxEquipmentsInOutput];
		for (int i = 0; i < maxEquipmentsInOutput; i++) {
			StockRequest stockRequest = new StockRequest();
			stockRequest.setStoreX11(plant);
			stockRequest.setValuedX11("V");
			stockRequest.setMaterialX11(mEquipmentListOutput
					.getEquipmentDetailsListX9()[i].getSKUX9());
			requests[i] = stockRequest;
		}
		ListStockRequest listStockRequest = new ListStockRequest();
		listStockRequest.setStockX11(requests);
		GetStockByStatusRequest getStockByStatusRequest = new GetStockByStatusRequest();
		getStockByStatusRequest.setListStockX11(listStockRequest);
		GetStockByStatusResponse getStockByStatusResponse = callGetStockByStatus(getStockByStatusRequest);
		// A null response, which means the call failed, leaves all quantities at 0.
		if (null != getStockByStatusResponse) {
			HashMap<String, String> equipmentSkuToQuantityMap = createEquipmentSkuToQuantityMap(getStockByStatusResponse);
			// Rows sharing a SKU map only to the first such row, so only that row gets a quantity.
			// Example: rows with SKUs A, B, A and a response with A at 5 set row 0 to 5, while row
			// 2 keeps 0, and so does row 1 when B is absent.
			HashMap<String, Integer> equipmentSkuToIndexMap = createEquipmentSkuToIndexMap(maxEquipmentsInOutput);
			Iterator equipmentSkuToQuantityMapItr = equipmentSkuToQuantityMap
					.entrySet().iterator();
			String quantity = "0";
			while (equipmentSkuToQuantityMapItr.hasNext()) {
				Entry<String, String> equipmentSkuToQuantityEntry = (Entry<String, String>) equipmentSkuToQuantityMapItr
						.next();
				quantity = (null != equipmentSkuToQuantityEntry.getValue()) ? equipmentSkuToQuantityEntry
						.getValue()
						: "0";
				Integer skuIndex = equipmentSkuToIndexMap
						.get(equipmentSkuToQuantityEntry.getKey());
				// Stock entries for SKUs not on this page are ignored.
				if (null != skuIndex) {
					mEquipmentListOutput.getEquipmentDetailsListX9()[skuIndex
							.intValue()].setEquipmentQuantityX11(quantity);
					// Both arrays get the same quantity at the same index.
					mEquipmentListOutput.getEquipmentDetailsDecodeListX9()[skuIndex
							.intValue()].setEquipmentQuantityX11(quantity);
				}
			}
		}
	}

	/**
	 * Maps each SKU to the index of its first row in the output; later rows with the same SKU are
	 * skipped.
	 */
	private HashMap<String, Integer> createEquipmentSkuToIndexMap(
			int maxEquipmentsInOutput) {
		HashMap<String, Integer> equipmentSkuToIndexMap = new HashMap<String, Integer>();
		for (int i = 0; i < maxEquipmentsInOutput; i++) {
			if (null == equipmentSkuToIndexMap
					.get(mEquipmentListOutput.getEquipmentDetailsListX9()[i]
							.getSKUX9())) {
				equipmentSkuToIndexMap.put(mEquipmentListOutput
						.getEquipmentDetailsListX9()[i].getSKUX9(), i);
			}
		}
		return equipmentSkuToIndexMap;
	}

	private HashMap<String, String> createEquipmentSkuToQuantityMap(
			GetStockByStatusResponse getStockByStatusResponse) {
		HashMap<String, String> equipmentSkuToQuantityMap = new HashMap<String, String>();
		// The first stock entry per material wins; its available stock becomes a whole-number
		// string through intValue.
		if (null != getStockByStatusResponse
				&& null != getStockByStatusResponse.getListStockX11()
				&& null != getStockByStatusResponse.getListStockX11()
						.getStockX11()) {
			for (int i = 0; i < getStockByStatusResponse.getListStockX11()
					.getStockX11().length; i++) {
				if (null == equipmentSkuToQuantityMap
						.get(getStockByStatusResponse.getListStockX11()
								.getStockX11()[i].getMaterialX11())) {
					equipmentSkuToQuantityMap.put(getStockByStatusResponse
							.getListStockX11().getStockX11()[i]
							.getMaterialX11(),
							Integer
									.toString(getStockByStatusResponse
											.getListStockX11().getStockX11()[i]
											.getStockAvailableX11().intValue()));
				}
			}
		}
		// Pushes a validation failure message onto the session message stack when the response,
		// its service detail list or its stock list is missing, but still returns what was
		// collected, possibly an empty map.
		if (null == getStockByStatusResponse
				|| null == getStockByStatusResponse
						.getListServiceDetailX11()
				|| null == getStockByStatusResponse.getListStockX11()) {
			IlMessage msg = new IlMessage(MsgImpl.ValidateEqpFailureCN);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return equipmentSkuToQuantityMap;
	}

	/**
	 * Returns null on any non-success error code, and the caller then skips the quantity update;
	 * otherwise the response is taken from the holder that the external interface fills.
	 */
	private GetStockByStatusResponse callGetStockByStatus(
			GetStockByStatusRequest request) {
		if (LOG_CN.canLogDebug()) {
			LOG_CN.debug("==> Calling GetStockByStatus API");
		}
		AnyObjectHolder output = new AnyObjectHolder();
		ErrorCode errorCode = ExternalInterfaceAffiliate
				.getExternalInterfaceAffiliate().getStockByStatus(request,
						output);
		if (errorCode != ErrorCode.successCN) {
			LOG_CN
					.error("==> Error while calling GetStockByStatus API. Returning null");
			return null;
		}

		return (GetStockByStatusResponse) output.value;
	}
}
