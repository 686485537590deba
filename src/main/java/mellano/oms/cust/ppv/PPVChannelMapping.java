/*
 * Holds a persistent mapping from box controller, virtual channel number and channel lineup to a
 * physical channel number, and implements the permanent-object-cache and non-transactional marker
 * interfaces. find and create go through the data manager by primary key.
 * findPhysicalChannelNumber runs a named native query over the three inputs and reads the physical
 * channel from the single matching row.
 */
package mellano.oms.cust.ppv;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.util.TypedListSet;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.NativeQuery;

import java.util.List;

public abstract class PPVChannelMapping extends IlEntity implements Persistent, UsesCachePermanentObjectCache, NonTransactional{
	public static final String atch$PpvChannelMapping$PrimaryKey = "ObjName";
	
	public static PPVChannelMapping find(String pk)
	{
		return (PPVChannelMapping) DataManagerFactory.get().findByPrimaryKey(PPVChannelMapping.class, pk);
	}
	
	public static PPVChannelMapping create(String pk) throws DataManagerException
	{
		return (PPVChannelMapping) DataManagerFactory.get().create(PPVChannelMapping.class, pk);
	}
	
	public abstract String getm_boxControllerId(); 
	public abstract void setm_boxControllerId(String value); 
	public abstract String getm_channelLineUp(); 
	public abstract void setm_channelLineUp(String value);
	public abstract String getm_virtualChannelNumber(); 
	public abstract void setm_virtualChannelNumber(String value);
	public abstract String getm_physicalChannelNumber(); 
	public abstract void setm_physicalChannelNumber(String value);
	
	/**
	 * Returns null when any input is null or empty, when the query cannot be obtained or fails, or
	 * when the result has zero rows or more than one. For example, two mappings for the same
	 * triple give null rather than either channel.
	 */
	public static String findPhysicalChannelNumber(String boxControllerId, String virtualChannelNumber, String channelLineUp){
		String physicalChannelNumber = null;
		if (boxControllerId == null || boxControllerId.length() == 0 || virtualChannelNumber == null
				|| virtualChannelNumber.length() == 0 || channelLineUp == null || channelLineUp.length() == 0) {
			return physicalChannelNumber;
		}
		IlQueryHolder ilQueryH = new IlQueryHolder(null);

		if (ActivityServicesImpl.checkFailedToFindQuery(IlQuery.getTheQuery(PPV_PHYSICAL_CHANNEL_QUERY, ilQueryH), PPV_PHYSICAL_CHANNEL_QUERY)) {
			return physicalChannelNumber;
		}
		NativeQuery ilQuery = (NativeQuery) ilQueryH.value;
		if (null == ilQuery)
			return physicalChannelNumber;
		ilQuery.addParameter(boxControllerId);
		ilQuery.addParameter(virtualChannelNumber);
		ilQuery.addParameter(channelLineUp);
		// The list is typed to PPVChannelMapping, which the get(0) accessor call below relies on.
		List<PPVChannelMapping> channelMappingObj = new TypedListSet(PPVChannelMapping.class);
		if (ActivityServicesImpl.checkQueryFailed(ilQuery.executeQuery(channelMappingObj), PPV_PHYSICAL_CHANNEL_QUERY)) {
			return null;
		}
		if (channelMappingObj != null && channelMappingObj.size() == 1)
		{
			physicalChannelNumber = channelMappingObj.get(0).getm_physicalChannelNumber();
		}

		return physicalChannelNumber;
	}
	
	private static final String PPV_PHYSICAL_CHANNEL_QUERY = "ppvPhysicalChannelNumber";

}
