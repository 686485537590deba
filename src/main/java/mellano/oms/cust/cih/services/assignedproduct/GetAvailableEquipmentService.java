/*
 * Builds the list of equipment catalog IDs available for a service type. It can narrow that list
 * to the items whose Equipment_Classification matches the classification of a given offer.
 * Validation failures do not throw: inputMapping records m_errorCode and a message text,
 * executeImpl skips its work unless the code is success, and outputMapping then returns the code
 * and description instead of a list. Only the service type "HNDST" passes validation.
 */
package mellano.oms.cust.cih.services.assignedproduct;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.SpsComponentFilter;
import mellano.oms.cust.infra.SpsComponentFilterFactory;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.Utils;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.ProductOfferDefinition;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.assignedproduct.lib.GetAvailableEquipmentRequest;
import com.mellano.cih.services.assignedproduct.lib.GetAvailableEquipmentResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetAvailableEquipmentService extends CihStatelessServiceBase {

	//
	// VARIABLES SECTION
	//
	protected GetAvailableEquipmentRequest getAvailableEquipmentRequest;
	protected GetAvailableEquipmentResponse getAvailableEquipmentResponse;

	protected String mofferCID;
	protected String mserviceTypeCode;

	protected String merrorDescription;
	
	/**
	 * Each map describes one component, and only its "CID" entry is read.
	 */
	protected List<Map<String,Object>> mcomponentList;

	/**
	 * Stays null when no offer CID is given, which turns off classification filtering in
	 * outputMapping.
	 */
	protected ProductOfferDefinition mofferDefinition;

	//
	// IMPLEMENTATION SECTION
	//

	protected void inputMapping() throws CihBaseException {
		// Reset to success first, so each call's result depends only on the checks below.
		m_errorCode = ErrorCode.successCN;
		if (getAvailableEquipmentRequest == null){
			m_errorCode = ErrorCode.errorCN;
		// Uses the same message id as the missing service type check, with the name of the missing
		// field as its parameter.
		IlMessage msg = new IlMessage(1000089, "getAvailableEquipmentRequest");
		merrorDescription = msg.getMsgText();
		return;
		}

		mofferCID=getAvailableEquipmentRequest.getOfferCIDX9();

		mserviceTypeCode    =getAvailableEquipmentRequest.getServiceTypeCodeX9();

		if (Utils.isNullOrEmpty(mserviceTypeCode)){
			m_errorCode = ErrorCode.errorCN;
			IlMessage msg = new IlMessage(1000089,"ServiceTypeCodeX9");
			merrorDescription = msg.getMsgText();
			return;
		}
		// The comparison is case-sensitive, so a value such as "hndst" is rejected with message
		// 1000088.
		if (!mserviceTypeCode.equals("HNDST")){
			m_errorCode = ErrorCode.errorCN;
			IlMessage msg = new IlMessage(1000088,"ServiceTypeCodeX9"
					, mserviceTypeCode);
			merrorDescription = msg.getMsgText();
			return;
		}
		// The offer CID is optional. When it is given, it must resolve to a catalog item, and the
		// cast requires that item to be a ProductOfferDefinition.
		if (!Utils.isNullOrEmpty(mofferCID)){
			mofferDefinition = (ProductOfferDefinition)PcCatalogItem.getCatalogItemByKey(mofferCID);

			if (mofferDefinition == null){
				m_errorCode = ErrorCode.errorCN;
				IlMessage msg = new IlMessage(1000088,"OfferCIDX9");
				merrorDescription = msg.getMsgText();
			}
		}
	}

	protected ErrorCode executeImpl() throws CihBaseException {
		
		// After a validation failure the component filter is never consulted, and mcomponentList
		// stays unset.
		if (m_errorCode != ErrorCode.successCN)
			return m_errorCode;

		SpsComponentFilterFactory filterFactory = SpsComponentFilterFactory.getInstance();
		// The component filter is chosen by service type code.
		SpsComponentFilter spsFilter = filterFactory.getComponentFilterInstance(mserviceTypeCode);
		mcomponentList = spsFilter.getComponentList();

		return ErrorCode.successCN;
	}

	@Override
	protected Object outputMapping() throws CihBaseException {
		getAvailableEquipmentResponse = new GetAvailableEquipmentResponse();

		// Handling error code
		if (m_errorCode != ErrorCode.successCN) {

			getAvailableEquipmentResponse.setErrorCodeX9(m_errorCode
					.toString());
			getAvailableEquipmentResponse
					.setErrorDescriptionX9(merrorDescription);
			return getAvailableEquipmentResponse;
		}
		
		List<String> listOfCID = new ArrayList<String>();

		// Without an offer, every component's CID is returned.
		if (mofferDefinition == null){
			for (Map<String,Object> o:mcomponentList){
				for (String stringKey:o.keySet()){
					if (stringKey.equals("CID")){
						listOfCID.add(o.get(stringKey).toString());
					}
				}
			}
		} else {
			// With an offer, a CID is kept only when its catalog item exists and has the same
			// Equipment_Classification as the offer. Example: offer class A, and components X of
			// class A and Y of class B, gives [X]. If the offer has no classification, no non-null
			// item class can match, and the list comes back empty.
			String offerClassValue = mofferDefinition.getDynBillPropValueByName("Equipment_Classification");
			for (Map<String,Object> o:mcomponentList) {
				for (String stringKey:o.keySet()){
					if (stringKey.equals("CID")){
						PcCatalogItem pcProduct = PcCatalogItem.getCatalogItemByCidAndVersion(o.get(stringKey).toString(), -2147483647);
						if (pcProduct != null){
							String itemClass =
									pcProduct.getDynBillPropValueByName("Equipment_Classification");
							if (itemClass != null)
								if (itemClass.equals(offerClassValue))
									listOfCID.add(o.get(stringKey).toString());
						}

					}
				}
			}
		}
		String[] array = listOfCID.toArray(new String[listOfCID.size()]);

		getAvailableEquipmentResponse.setEquipmentCIDListX9(array);
		return getAvailableEquipmentResponse;
	}

	//
	// GETTERS / SETTERS
	//

	public GetAvailableEquipmentRequest getGetAvailableEquipmentRequest() {
		return getAvailableEquipmentRequest;
	}

	public void setGetAvailableEquipmentRequest(
			GetAvailableEquipmentRequest getAvailableEquipmentRequest) {
		this.getAvailableEquipmentRequest = getAvailableEquipmentRequest;
	}

	public GetAvailableEquipmentResponse getGetAvailableEquipmentResponse() {
		return getAvailableEquipmentResponse;
	}

	public void setGetAvailableEquipmentResponse(
			GetAvailableEquipmentResponse getAvailableEquipmentResponse) {
		this.getAvailableEquipmentResponse = getAvailableEquipmentResponse;
	}
	
}
