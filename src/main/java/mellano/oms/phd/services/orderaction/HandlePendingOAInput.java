package mellano.oms.phd.services.orderaction;

import mellano.oms.apcore.ApItem;

import java.util.Date;

/**
 * Plain input holder for pending order action handling; every field starts null or false and no
 * setter validates its value.
 */
public class HandlePendingOAInput {

	/**
	 * Fields describing the current order action and the product it acts on.
	 */
	private String mCurrentOaID = null;
	private ApItem mProduct = null;
	private Date mCurrentOaDueDate = null; 
	private String mCurrentOaReasonID = null;
	private String mCurrentOaSalesChannel = null;
	private String mCurrentOaActionType = null;
	
	/**
	 * The auto-action flag and the auto launch request id are set independently; nothing here ties
	 * them together.
	 */
	private boolean mIsToPerformAutoAction = false;	
	private String mAutoLaunchRequestID = null;
		
		
	
	
	/**
	 * @return the currentOaID
	 */
	public String getCurrentOaID() {
		return mCurrentOaID;
	}
	/**
	 * @param currentOaID the currentOaID to set
	 */
	public void setCurrentOaID(String currentOaID) {
		this.mCurrentOaID = currentOaID;
	}
	/**
	 * @return the product
	 */
	public ApItem getProduct() {
		return mProduct;
	}
	/**
	 * @param product the product to set
	 */
	public void setProduct(ApItem product) {
		this.mProduct = product;
	}
	/**
	 * @return the currentOaDueDate
	 */
	public Date getCurrentOaDueDate() {
		return mCurrentOaDueDate;
	}
	/**
	 * @param currentOaDueDate the currentOaDueDate to set
	 */
	public void setCurrentOaDueDate(Date currentOaDueDate) {
		this.mCurrentOaDueDate = currentOaDueDate;
	}
	/**
	 * @return the mCurrentOaReasonID
	 */
	public String getCurrentOaReasonID() {
		return mCurrentOaReasonID;
	}
	/**
	 * @param currentOaReasonID the currentOaReasonID to set
	 */
	public void setCurrentOaReasonID(String currentOaReasonID) {
		this.mCurrentOaReasonID = currentOaReasonID;
	}
	/**
	 * @return the currentOaSalesChannel
	 */
	public String getCurrentOaSalesChannel() {
		return mCurrentOaSalesChannel;
	}
	/**
	 * @param currentOaSalesChannel the currentOaSalesChannel to set
	 */
	public void setCurrentOaSalesChannel(String currentOaSalesChannel) {
		this.mCurrentOaSalesChannel = currentOaSalesChannel;
	}
	/**
	 * @return the currentOaActionType
	 */
	public String getCurrentOaActionType() {
		return mCurrentOaActionType;
	}
	/**
	 * @param currentOaActionType the currentOaActionType to set
	 */
	public void setCurrentOaActionType(String currentOaActionType) {
		this.mCurrentOaActionType = currentOaActionType;
	}
	/**
	 * @return the isToPerformAutoAction
	 */
	public boolean isToPerformAutoAction() {
		return mIsToPerformAutoAction;
	}
	/**
	 * @param isToPerformAutoAction the isToPerformAutoAction to set
	 */
	public void setToPerformAutoAction(boolean isToPerformAutoAction) {
		this.mIsToPerformAutoAction = isToPerformAutoAction;
	}
	/**
	 * @return the autoLaunchRequestID
	 */
	public String getAutoLaunchRequestID() {
		return mAutoLaunchRequestID;
	}
	/**
	 * @param autoLaunchRequestID the autoLaunchRequestID to set
	 */
	public void setAutoLaunchRequestID(String autoLaunchRequestID) {
		this.mAutoLaunchRequestID = autoLaunchRequestID;
	}		
	
}
