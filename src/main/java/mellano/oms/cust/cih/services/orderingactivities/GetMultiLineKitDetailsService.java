/*
 * Serves the multi-line kit component list held by the equipment details initializer as a service
 * response, with one details entry per list entry. executeImpl reads the list into
 * mMultiLineKitList, and outputMapping turns each map in it into a MultiLineKitDetails by fixed
 * keys. That field is the only state the two share, so executeImpl must run before outputMapping.
 * The request input is checked only for null, and a null input is just logged at debug level.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.InitializerEquipmentDetailsService;
import mellano.oms.infra.ErrorCode;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.GetMultiLineKitDetailsInput;
import com.mellano.cih.services.orderingactivities.lib.GetMultiLineKitDetailsOutput;
import com.mellano.cih.services.orderingactivities.lib.MultiLineKitDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This service returns the list of Multi-Line Kit components.
 */
public class GetMultiLineKitDetailsService extends CihStatelessServiceBase {
	private static final Log LOG_CN = LogManagerFactory.get().find(GetMultiLineKitDetailsService.class);
	protected GetMultiLineKitDetailsInput mGetMultiLineKitDetailsInput;
	protected GetMultiLineKitDetailsOutput mGetMultiLineKitDetailsOutput;
	/**
	 * Starts as an empty list, so outputMapping yields an empty array if executeImpl leaves it
	 * unchanged. If the initializer returns null, no details array is set on the output at all.
	 */
	List<Map<String, Object>> mMultiLineKitList = new ArrayList<>();

	public GetMultiLineKitDetailsInput getGetMultiLineKitDetailsInput() {
		return mGetMultiLineKitDetailsInput;
	}

	public void setGetMultiLineKitDetailsInput(GetMultiLineKitDetailsInput getGetMultiLineKitDetailsInput) {
		mGetMultiLineKitDetailsInput = getGetMultiLineKitDetailsInput;
	}

	public GetMultiLineKitDetailsOutput getGetMultiLineKitDetailsOutput() {
		return mGetMultiLineKitDetailsOutput;
	}

	public void setGetMultiLineKitDetailsOutput(GetMultiLineKitDetailsOutput multiLineKitOutput) {
		mGetMultiLineKitDetailsOutput = multiLineKitOutput;
	}

	/**
	 * A null input only produces a debug log entry, with no exception, so the service goes on and
	 * returns the whole list whatever the input holds.
	 */
	protected void inputMapping() throws CihBaseException {
		if (mGetMultiLineKitDetailsInput == null) {
			if (LOG_CN.canLogDebug()) {
				LOG_CN.debug("GetMultiLineKitDetailsService::inputMapping - GetMultiLineKitDetailsInput is null");
			}
		}
	}

	protected ErrorCode executeImpl() throws CihBaseException {
		ErrorCode errorCode = ErrorCode.successCN;
		InitializerEquipmentDetailsService equipService = InitializerEquipmentDetailsService.getInstance();
		// The instance is only checked for availability, because the list getter is static. When
		// getInstance returns null, the list keeps its earlier value and success is still
		// returned.
		if (null != equipService) {
			mMultiLineKitList = InitializerEquipmentDetailsService.getSPSComponentMultiLineKitList();
		}
		return errorCode;
	}

	@Override
	protected Object outputMapping() throws CihBaseException {
		mGetMultiLineKitDetailsOutput = new GetMultiLineKitDetailsOutput();
		if (null != mMultiLineKitList) {
			int resultSize = mMultiLineKitList.size();
			// The array length equals the list size, so a list of three maps gives three details
			// entries. A key missing from a map leaves that field null, and a value that is not a
			// String makes its cast throw ClassCastException.
			MultiLineKitDetails[] multiLineKitDetailsArray = new MultiLineKitDetails[resultSize];
			for (int i = 0; i < resultSize; i++) {
				multiLineKitDetailsArray[i] = new MultiLineKitDetails();
				multiLineKitDetailsArray[i].setCIDX9((String)mMultiLineKitList.get(i).get("CID"));
				multiLineKitDetailsArray[i].setProductNameX9((String)mMultiLineKitList.get(i).get("sps_component_name"));
				multiLineKitDetailsArray[i].setKitSKUX9((String)mMultiLineKitList.get(i).get("Kit_SKU"));
				multiLineKitDetailsArray[i].setEquipmentTypeX9((String)mMultiLineKitList.get(i).get("Equipment_Type"));
				multiLineKitDetailsArray[i].setProductOfferingListX9((String)mMultiLineKitList.get(i).get("Product_offer_list"));
			}
			mGetMultiLineKitDetailsOutput.setMultiLineKitDetailsX9(multiLineKitDetailsArray);
		}
		return mGetMultiLineKitDetailsOutput;
	}
}
