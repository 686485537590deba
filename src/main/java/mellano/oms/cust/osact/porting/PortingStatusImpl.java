/*
 * Declares an abstract porting status entity that exposes an order action ID and a porting request
 * ID, plus a constant whose value is "yes".
 */
package mellano.oms.cust.osact.porting;

import mellano.oms.osact.porting.PortingStatus;

public abstract class PortingStatusImpl extends PortingStatus{

	public static final String atch$PortingStatusImpl$NoTransaction = "yes";
	
	public PortingStatusImpl()
	{
		
	}
	
	public abstract  java.lang.String getOrderActionId();
	public abstract  void setOrderActionId(String p_OrderActionId);
	
	public abstract java.lang.String getPortingRequestID();
	public abstract void setPortingRequestID(String p_PortingRequestID);

}
