/*
 * Static mapping helpers that move serviceability data between the consumer-side
 * ServiceabilityCheck and the generated service input and result types. On the way out, three
 * identifiers are copied onto the request. On the way back, the heavyweight result is mapped
 * through DataMapper into a temporary ServiceabilityCheckData, which then becomes the check's
 * result. Other helpers turn a list of ServiceInfo records into temporary ServiceabilityInfo
 * objects and spread header address records into three parallel string arrays. Errors in the
 * mapping paths are not thrown; they are pushed as message code 3009 onto the current session's
 * message stack.
 */
package mellano.oms.cust.aif.mapping;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.aif.consumer.ServiceabilityCheck;
import mellano.oms.cust.serviceability.ServiceabilityCheckData;
import mellano.oms.cust.serviceability.ServiceabilityInfo;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.services.cust.serviceabilitydomain.IServiceabilityServicesCheckServiceabilityInputs;
import com.mellano.services.cust.serviceabilitydomain.IServiceabilityServicesCheckServiceabilityResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rogers.serviceability.HeaderAddrInfo;
import rogers.serviceability.ServiceInfo;

public final class AifArmFilter implements ValueMapFilter {

	private AifArmFilter() {
		// prevent instantiation
	}

	/**
	 * Copies only the SAM key, AUID and HHID; no other field of the check reaches the request.
	 */
	public static void serviceabilityCheckToCheckServiceabilityInputs(
			ServiceabilityCheck serviceabilityCheck,
			IServiceabilityServicesCheckServiceabilityInputs checkServiceabilityInputs) {
		checkServiceabilityInputs.setSamKey(serviceabilityCheck.getSamKey());
		checkServiceabilityInputs.setAUID(serviceabilityCheck.getAUID());
		checkServiceabilityInputs.setHHID(serviceabilityCheck.getHHID());
	}

	public static void checkServiceabilityInputsToServiceabilityCheck(
			IServiceabilityServicesCheckServiceabilityResults checkServiceabilityResults,
			ServiceabilityCheck serviceabilityCheck) {
		try {
			DataManager dm = DataManagerFactory.get();
			ServiceabilityCheckData tempObj = (ServiceabilityCheckData) dm
					.createTemporary(ServiceabilityCheckData.class);

			// The SAM key is taken from the existing check rather than from the service result.
			tempObj.setSamKey(serviceabilityCheck.getSamKey());

			DataMapper.map(IlSession.getCurrentSession(), checkServiceabilityResults
					.getHeavyWeightServiceabilityInfo(), tempObj);

			// The check's result is replaced only when mapping succeeds; on any exception the
			// previous result stays as it was.
			serviceabilityCheck.setServiceabilityCheckResult(tempObj);
		} catch (NumberFormatException e) {
			IlMessage msg = new IlMessage(3009,
					e, true);
			IlSession.getSession().getMessageStack().push(msg);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,
					e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	public static List<ServiceabilityInfo> getServiceabilityInfoObjs(
			List<ServiceInfo> objs) {
		try {
			List<ServiceabilityInfo> serviceObjs = new ArrayList<ServiceabilityInfo>();
			// A null input list yields an empty list rather than null.
			if (objs != null) {
				Iterator itr = objs.iterator();
				while (itr.hasNext()) {
					ServiceInfo info = (ServiceInfo) itr.next();
					String serviceCode = info.getServiceType();
					DataManager dm = DataManagerFactory.get();
					ServiceabilityInfo tempObj = (ServiceabilityInfo) dm
							.createTemporary(ServiceabilityInfo.class);
					tempObj.setServiceCode(serviceCode);
					tempObj.setServiceabilityDate(info.getAvailabilityDate());
					tempObj.setServiceabilityStatus(info
							.getAvailabilityStatus());
					tempObj.setServiceability(info.getAvailability());
					tempObj.setServiceId(info.getServiceId());
					tempObj.setServiceableIndicator(info.isServiceAvailable());
					serviceObjs.add(tempObj);
				}
			} 
			// If any element fails, the partly built list is dropped, and an empty list is
			// returned after the message is pushed.
			return serviceObjs;	
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,
					e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return new ArrayList<ServiceabilityInfo>();
	}
	
    public static void updateMDUparameters(ArrayList<HeaderAddrInfo> parHeaderAddrInfo, ServiceabilityCheckData objServiceabilityCheckData)
    {
    	// The three arrays are index-aligned: element i of each comes from the i-th header record,
    	// so two records give three arrays of length two.
    	String[] addr = new String[parHeaderAddrInfo.size()];
    	String[] dwellingUnit = new String[parHeaderAddrInfo.size()];
    	String[] transientInd = new String[parHeaderAddrInfo.size()];
    	
    	for(int i=0; i<parHeaderAddrInfo.size() ; i++)
    	{
    		HeaderAddrInfo headerAddrInfo = parHeaderAddrInfo.get(i);  
    		addr[i] = headerAddrInfo.getAddressType();
    		dwellingUnit[i] = headerAddrInfo.getDwellingType();
    		transientInd[i] = headerAddrInfo.getTransientIndicator();
    		
    	}
    	objServiceabilityCheckData.setaddressType(addr);
    	objServiceabilityCheckData.setDwellingType(dwellingUnit);
    	objServiceabilityCheckData.setTransientIndicator(transientInd);
    }

}
