package mellano.oms.cust.osact.porting;

/**
 * Wraps the porting status for a porting request. It is null until set.
 */
public class HandlePortingResponse 
{
 private PortingStatusImpl mPortingStatus;

	/**
	 * @return the mPortingStatus
	 */
	public PortingStatusImpl getPortingStatus() {
		return mPortingStatus;
	}

	/**
	 * @param portingStatus the mPortingStatus to set
	 */
	public void setPortingStatus(PortingStatusImpl portingStatus) {
		this.mPortingStatus = portingStatus;
	}
}
