package mellano.oms.cust.osact.porting;

/**
 * Holds only whether the cancellation succeeded. It stays false until set.
 */
public class CancelPortInResponse  
{
	private boolean mCancelStatus;

	/**
	 * @return the mCancelStatus
	 */
	public boolean isMCancelStatus() {
		return mCancelStatus;
	}

	/**
	 * @param cancelStatus the mCancelStatus to set
	 */
	public void setMCancelStatus(boolean cancelStatus) {
		mCancelStatus = cancelStatus;
	}
	
}
