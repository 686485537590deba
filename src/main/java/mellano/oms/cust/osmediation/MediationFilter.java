package mellano.oms.cust.osmediation;

import mellano.core.mapping.ValueMapFilter;
import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.oms.cust.serviceability.ServiceabilityInfo;
import mellano.oms.cust.serviceability.db.X_TBSERVICE_INFO;
import mellano.oms.pc.Pcfilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The members shown are static helpers.
 */
public class MediationFilter implements ValueMapFilter {



	/**
	 * Puts the first key in SAM_KEY and the second in EXT_SERVICE_CODE. The name is split before
	 * the null check, so a null target still runs the split.
	 */
	public static void objNametoServiceCodeAndSamKey(String parObjName,X_TBSERVICE_INFO objX_TBSERVICE_INFO)
			throws Exception {
		String[] arr = Pcfilter.objNameToTwoKeys(parObjName);
		if(objX_TBSERVICE_INFO== null)
			return;
		objX_TBSERVICE_INFO.setSAM_KEY(arr[0]);
		objX_TBSERVICE_INFO.setEXT_SERVICE_CODE(arr[1]);
	}

	/*
	 * Retrieves the service info records for the given SAM key.
	 * 
	 * paramaters : SamKeyDBStr the sam key to be used for the fetch operation
	 * 
	 * returns : the matching service info records, or an empty list when none
	 * are found or the query fails.
	 * 
	 * **/
	public static List<ServiceabilityInfo> getServiceInfoList( String samKeyDBStr ){
		// Never returns null. A failed query also gives an empty list, so callers cannot tell an
		// error from no match.
		List<ServiceabilityInfo> ret = new ArrayList<ServiceabilityInfo>();
		try{
			DataManager dm = DataManagerFactory.get();
			ServiceabilityInfo example = (ServiceabilityInfo) dm.createTemporary(ServiceabilityInfo.class);
			example.setSAMKey(samKeyDBStr);

			dm.queryByExample(example, ret);

			if (ret == null || ret.size() == 0) return new ArrayList<ServiceabilityInfo>();

		}catch(Exception e){
			return new ArrayList<ServiceabilityInfo>();
		}

		return ret;

	}

}
