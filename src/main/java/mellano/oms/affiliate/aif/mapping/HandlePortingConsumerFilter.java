/*
 * Provides two static conversions for porting: serializing a ProductTransformationRequest to an
 * XML string through the XML data store manager, and copying a schema PortingStatus into a
 * PortingStatusImpl made by the OMS factory.
 */
package mellano.oms.affiliate.aif.mapping;

import mellano.epi.datamanager.DataStoreException;
import mellano.epi.datamanager.xmldatastore.XmlDataStoreManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.infra.Consts;
import mellano.oms.cust.osact.porting.PortingStatusImpl;
import mellano.oms.infra.Factory;
import mellano.oms.omsinterface.ProductTransformationRequest;

import com.amx.schema.portability.handleporting.PortingStatus;

public final class HandlePortingConsumerFilter implements ValueMapFilter {

	private HandlePortingConsumerFilter() {
	}

	private final static Log _log = LogManagerFactory.get().find(HandlePortingConsumerFilter.class);
	
	public static String productTransformationRequestToXMLString(
			ProductTransformationRequest interfaceObj) {
		String ptrXMLString = null;
	     try
	      {
	    	  ptrXMLString = XmlDataStoreManagerFactory.get().generateSubXml(interfaceObj,true);
	      } 
	      catch (DataStoreException dataStoreException)
	      {    
	         // On a DataStoreException the cause, the message and a fixed note are joined by new
	         // lines into one error log entry, and the method returns null instead of throwing.
	         StringBuffer errorString = new StringBuffer();
	         errorString.append(dataStoreException.getCause());
	         errorString.append (Consts.STRING_NEW_LINE);
	         errorString.append (dataStoreException.getMessage());
	         errorString.append (Consts.STRING_NEW_LINE); 
	         errorString.append("AifConsumerFilter:interfaceToXMLString - Problem while converting Interface Object to string");         
	         _log.error(errorString.toString());    
	      }  
	      return ptrXMLString;
	}


	public static PortingStatusImpl portingStatusToPortingStatusImpl(PortingStatus parmyObj) {
		
		// The instance comes from Factory.CreateAnon for the OMS PortingStatus interface and is
		// cast to the implementation, so the factory must yield a PortingStatusImpl or a
		// ClassCastException follows.
		PortingStatusImpl objPortingStatusImpl = (PortingStatusImpl) Factory.CreateAnon(mellano.oms.osact.porting.PortingStatus.class);
		
		// A null source still returns the fresh, unfilled object, never null.
		if(parmyObj != null) {
			objPortingStatusImpl.setCode(parmyObj.getCode());
			objPortingStatusImpl.setStatus(parmyObj.getStatus());
			objPortingStatusImpl.setPortingRequestID(parmyObj.getPortingRequestId());
		}
		
		return objPortingStatusImpl;
	}

	
}
