package mellano.oms.phd.services.orderaction;

import mellano.oms.oem.OmOrderAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Output of pending order action handling: the order actions to handle plus the reject and hold
 * flags.
 */
public class HandlePendingOAOutput {

	/**
	 * Stays null until a list is set or an order action is added, so getPendingOAsToBeHandled can
	 * return null.
	 */
	private List<OmOrderAction> mPendingOAsToBeHandled = null;
	
	/**
	 * The reject and hold flags are independent, and both default to false.
	 */
	private boolean mIsToRejectRequest = false;
	private boolean mIsToHoldRequest = false;
	
	
	/**
	 * @return the omOrderActions
	 */
	public List<OmOrderAction> getPendingOAsToBeHandled() {
		return mPendingOAsToBeHandled;
	}
	/**
	 * @param omOrderActions the omOrderActions to set
	 */
	public void setPendingOAsToBeHandled(List<OmOrderAction> omOrderActions) {
		this.mPendingOAsToBeHandled = omOrderActions;
	}
	
	/**
	 * @param pendingOA the order action to add, creating the list if needed
	 */
	public void addPendingOAToBeHandled(final OmOrderAction pendingOA) {
		if(mPendingOAsToBeHandled == null){
			mPendingOAsToBeHandled = new ArrayList <> ();
		}		
		mPendingOAsToBeHandled.add(pendingOA);
	}
	
	/**
	 * @return the isRejectOA
	 */
	public boolean isToRejectRequest() {
		return mIsToRejectRequest;
	}
	/**
	 * @param isRejectOA the isRejectOA to set
	 */
	public void setToRejectRequest(boolean isRejectOA) {
		this.mIsToRejectRequest = isRejectOA;
	}
	/**
	 * @return the isHoldOA
	 */
	public boolean isToHoldRequest() {
		return mIsToHoldRequest;
	}
	/**
	 * @param isHoldOA the isHoldOA to set
	 */
	public void setToHoldRequest(boolean isHoldOA) {
		this.mIsToHoldRequest = isHoldOA;
	}
	
	
}
