/*
 * Static mapping helpers that convert consumer request arrays into resource-manager entity id
 * arrays, and resource detail arrays back into consumer response arrays. Request-to-id conversions
 * keep every element in place one-to-one, while detail-to-response conversions filter out unusable
 * entries, so their results can be shorter than the input. No state is shared between calls.
 */
package mellano.oms.cust.aif.mapping;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.aif.consumer.GetResourceDetailsListRequest;
import mellano.oms.cust.aif.consumer.GetResourceDetailsListResponse;
import mellano.oms.cust.aif.consumer.ValidateFnFRequest;
import mellano.oms.cust.aif.consumer.ValidateFnFResponse;
import mellano.rm3g.interfaces.datatypes.RMEntityIdInfo;
import mellano.rm3g.interfaces.datatypes.UnifiedResourceDetailsInfo;

import java.util.ArrayList;
import java.util.List;

public class AifSRMFilter implements ValueMapFilter {
	/**
	 * Utility Class Have Only private constructor to stop caller from instantiating the
	 * object
	 */
	private AifSRMFilter() {
	}

	/**
	 * log - a reference to Logger
	 */
	private final static Log _log = LogManagerFactory.get().find(AifSRMFilter.class);

	/**
	 * 
	 * @param parMInput array of ValidateFnFRequest
	 * @return mRMEntityIdInfo array of RMEntityIdInfo for provided array of object request
	 */
	public static RMEntityIdInfo[] validateFnFRequestToRMEntityIdInfo(ValidateFnFRequest[] parMInput) {
		// Stays null for a null input, so callers get null rather than an empty array.
		RMEntityIdInfo mRMEntityIdInfo[] = null;
		if (null != parMInput) {
			// Output has the input's length; element i is built only from input element i, copying
			// type and value.
			mRMEntityIdInfo = new RMEntityIdInfo[parMInput.length];
			for (int i = 0; i < parMInput.length; i++) {
				mRMEntityIdInfo[i] = new RMEntityIdInfo();
				mRMEntityIdInfo[i].setType(parMInput[i].getMType());
				mRMEntityIdInfo[i].setValue(parMInput[i].getMValue());
			}
		}

		return mRMEntityIdInfo;
	}

	/**
	 * 
	 * @param parMResourceInfo array of UnifiedResourceDetailsInfo  
	 * @return array of ValidateFnFResponse for provided array of UnifiedResourceDetailsInfo  
	 */
	public static ValidateFnFResponse[] unifiedResourceDetailsInfoToValidateFnFResponse(UnifiedResourceDetailsInfo[] parMResourceInfo) {
		// A list is used because entries can be dropped, so the output can be shorter than the
		// input.
		List<ValidateFnFResponse> validateFnFResponseList = new ArrayList<ValidateFnFResponse>();
		if (parMResourceInfo != null) {
			for (int i = 0; i < parMResourceInfo.length; i++) {
				ValidateFnFResponse validateFnFResponse = null;
				if (parMResourceInfo[i] != null) {
					RMEntityIdInfo rmEntityIDInfo = parMResourceInfo[i].getUnifiedResourceIdInfo();
					boolean isPortOut = false;
					// A null status info counts as not ported out; only the exact status "PORTED
					// OUT" excludes an entry.
					if (parMResourceInfo[i].getStatusInfo() != null && "PORTED OUT".equals(parMResourceInfo[i].getStatusInfo().getStatus())) {
						isPortOut = true;
					}
					// Example: inputs [null, ported-out entry, active entry with id] give a
					// one-element result for the active entry.
					if ((rmEntityIDInfo != null) && (!isPortOut)) {
						validateFnFResponse = new ValidateFnFResponse();
						validateFnFResponse.setMType(rmEntityIDInfo.getType());
						validateFnFResponse.setMValue(rmEntityIDInfo.getValue());
						validateFnFResponseList.add(validateFnFResponse);
					}

				}
			}
		}

		// Returns an empty array, never null, when the input is null or no entry qualifies.
		return validateFnFResponseList.toArray(new ValidateFnFResponse[0]);
	}

	public static RMEntityIdInfo[] getResourceDetailsListRequestToRMEntityIdInfo(GetResourceDetailsListRequest[] parMInput) {
		// As in the first method, a null input yields null instead of an empty array.
		RMEntityIdInfo mRMEntityIdInfo[] = null;
		if (null != parMInput) {
			mRMEntityIdInfo = new RMEntityIdInfo[parMInput.length];
			for (int i = 0; i < parMInput.length; i++) {
				mRMEntityIdInfo[i] = new RMEntityIdInfo();
				mRMEntityIdInfo[i].setType(parMInput[i].getMType());
				mRMEntityIdInfo[i].setValue(parMInput[i].getMValue());
			}
		}
		return mRMEntityIdInfo;
	}

	public static GetResourceDetailsListResponse[] unifiedResourceDetailsInfoToGetResourceDetailsListResponse(UnifiedResourceDetailsInfo[] parMResourceInfo) {
		List<GetResourceDetailsListResponse> getResourceDetailsListResponseList = new ArrayList<GetResourceDetailsListResponse>();
		if (parMResourceInfo != null) {
			for (int i = 0; i < parMResourceInfo.length; i++) {
				GetResourceDetailsListResponse getResourceDetailsListResponse = null;
				// Entries with no unified resource id are skipped before a response is built.
				if ((parMResourceInfo[i] != null) && (parMResourceInfo[i].getUnifiedResourceIdInfo() != null)) {
					getResourceDetailsListResponse = new GetResourceDetailsListResponse();
					// Only the first component is read; the response is kept only when that
					// component is non-null.
					if (parMResourceInfo[i].getComponentsInfo()[0] != null) {
						// Smart card id comes from the component's parent id, the unique address
						// from the component's own id.
						getResourceDetailsListResponse.setSmartCardID(parMResourceInfo[i].getComponentsInfo()[0].getParentIdInfo().getValue());
						getResourceDetailsListResponse.setUniqueAddress(parMResourceInfo[i].getComponentsInfo()[0].getUnifiedResourceIdInfo().getValue());
						getResourceDetailsListResponseList.add(getResourceDetailsListResponse);
					}
				}
			}
		}
		// Empty rather than null when nothing qualifies.
		return getResourceDetailsListResponseList.toArray(new GetResourceDetailsListResponse[0]);
	}
}
