/*
 * Answers a request for item properties: given a service ID and a list of captions, it returns
 * each caption's attributes from the latest assigned version of the service's main item.
 * inputMapping checks the request and throws InvalidUsageException when the input, service ID or
 * captions are missing. executeImpl finds the items for the service ID, falling back to items in
 * cease status, then fills a caption-to-properties map, a status and a Main_ServiceId entry. A
 * user context is set on the item when none exists and is reset in a finally block; outputMapping
 * copies the results into the response.
 */
package mellano.oms.cust.api.services;

import mellano.epi.util.StringUtil;
import mellano.oms.apcore.ApContext;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.apcore.ApattributeImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.phd.infra.UtilsPHD;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.services.cust.propertydomain.ItemPropertyRequestInfo;
import com.mellano.services.cust.propertydomain.ItemPropertyResponseInfo;
import com.mellano.services.cust.propertydomain.PropertyInfo;
import com.mellano.services.cust.propertydomain.Status;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class GetItemPropertiesByCaptionService extends CihStatelessServiceBase {

	private ItemPropertyRequestInfo mInput;
	private ItemPropertyResponseInfo mOutput;
	private String mServiceID;
	private String[] mCaptions;
	/**
	 * Keyed by caption; a caption whose component is not found maps to null rather than being left
	 * out.
	 */
	private HashMap<String, PropertyInfo[]> mCaptionInfo;
	private Status mStatus;

	private List<ApItem> mApItems = null;
	/**
	 * Records that this instance set the user context, so only then is it reset in the finally
	 * block.
	 */
	protected boolean mIsContextSet = false;

	private PropertyInfo[] mAdditionalInfo = null;

	protected void inputMapping() throws CihBaseException {

		if (getmInput() != null) {

			mServiceID = getmInput().getServiceIdX9();
			if (StringUtil.isEmptyOrNull(mServiceID)) {
				throw new InvalidUsageException("ServiceID is empty or null");
			}

			mCaptions = getmInput().getCaptionsX9();
			if (mCaptions == null || mCaptions.length == 0) {
				throw new InvalidUsageException("Captions is empty or null");
			}

		}

		else {
			throw new InvalidUsageException("Input is empty or null");
		}

	}

	protected ErrorCode executeImpl() throws CihBaseException {
		ErrorCode errorCode = getMainItemForItemPropertiesDetails();
		if (ErrorCode.successCN == errorCode) {
			setItemPropertiesDetails();
		}

		return errorCode;
	}

	@Override
	protected Object outputMapping() throws CihBaseException {

		mOutput = new ItemPropertyResponseInfo();
		mOutput.setCaptionInfoX9(mCaptionInfo);
		mOutput.setStatusX9(mStatus);
		mOutput.setAdditionalInfoX9(mAdditionalInfo);

		return mOutput;
	}

	public ErrorCode getMainItemForItemPropertiesDetails()
			throws CihBaseException {

		ErrorCode errorCode = ErrorCode.successCN;

		// Active items are tried first, and ceased ones only when none exist. An empty result from
		// both ends the request with an exception rather than an error code, so this method only
		// returns successCN.
		mApItems = ApControllerImpl.getItemsByServiceId(mServiceID);

		if (UtilsPHD.getInstance().isEmpty(mApItems)) {
			mApItems = ApControllerImpl
					.getItemsByServiceIdWithCeaseStatus(mServiceID);

			if (UtilsPHD.getInstance().isEmpty(mApItems)) {
				throw new InvalidUsageException(
						"Cannot find main item for given Service ID");
			}
		}

		return errorCode;
	}

	public void setItemPropertiesDetails() throws CihBaseException {

		mCaptionInfo = new HashMap<String, PropertyInfo[]>();
		ApItem mainItem = null;
		ApItem captionApItem = null;
		PropertyInfo[] mPropertyInfo = null;
		try {
			// -->Get Last Assigned MainItem from MainItems
			mainItem = ApTechImpl.getLastAssignedVersion(mApItems);

			// With no last assigned version the status becomes INACTIVEX9, the caption map stays
			// empty and mAdditionalInfo is not filled.
			if (null != mainItem) {
				// -->set Context
				setUserContext(mainItem);

				// -->Get PropertyInfo for each Caption
				for (String caption : mCaptions) {
					// --Getting the caption Item with all possible
					// status(e.g.in
					// case some caption's version might be in DRAFTED status
					// but we r
					// supposed
					// to consider Assigned one)
					captionApItem = ((ApTechImpl) mainItem)
							.getComponentByCaptionWithAllStatus(caption);

					if (null != captionApItem) {
						mPropertyInfo = setPropertyInfo(captionApItem);
					}

					mCaptionInfo.put(caption, mPropertyInfo);

					// Cleared on each pass so a caption with no component stores null instead of
					// the previous caption's properties.
					mPropertyInfo = null;

				}

				mStatus = Status.SUCCESSX9;

				if (isAdditionalInfoRequired()) {
					mAdditionalInfo = setAdditonalInfo(mainItem);
				}

			} else {
				mStatus = Status.INACTIVEX9;
			}
		} finally {
			// Runs even when a caption lookup throws, so the user set in setUserContext does not
			// outlast this call.
			if (mIsContextSet) {
				ApContext.resetUser();
			}
		}
	}

	protected PropertyInfo[] setPropertyInfo(ApItem captionApItem) {

		// -->Get All Properties for Caption copying set values to an array
		Object[] attributeList = captionApItem.getItemAttributeList().toArray();
		// One entry per attribute in the list's iteration order; an item without attributes yields
		// an empty array, not null.
		PropertyInfo[] mPropertyInfo = new PropertyInfo[attributeList.length];

		// -->Map Each Property with mbean
		for (int i = 0; i < attributeList.length; i++) {
			// Each attribute is cast to ApattributeImpl; any other implementation makes this throw
			// ClassCastException.
			ApattributeImpl itemProperty = (ApattributeImpl) attributeList[i];
			mPropertyInfo[i] = new PropertyInfo();
			mPropertyInfo[i].setPropertyNameX9(itemProperty.getName());
			mPropertyInfo[i].setPropertyStringValueX9(itemProperty
					.getValueAsString());
			mPropertyInfo[i].setDatePropertyX9(itemProperty.isDateAtr());
			// The date value is filled only for date attributes; others carry just the string
			// value and a false date flag.
			if (itemProperty.isDateAtr()) {
				mPropertyInfo[i].setPropertyDateValueX9(itemProperty
						.getDateValue());
			}

		}

		return mPropertyInfo;
	}

	public PropertyInfo[] setAdditonalInfo(ApItem mItem) {

		String mainItemServiceId = null;
		ApItem mainItem = null;

		// Get Last Assigned Main Component of Given Ap_Item
		mainItem = ((ApTechImpl) mItem).getLastAssignedMainComponent();
		// When the item has no last assigned main component, Main_ServiceId is still returned,
		// with a null value.
		if (null != mainItem) {
			// We need Value only
			mainItemServiceId = mainItem.getServiceIdVal();
		}

		// Initializing The Response Object
		PropertyInfo[] mAdditionalInfo = new PropertyInfo[1];
		mAdditionalInfo[0] = new PropertyInfo();
		mAdditionalInfo[0].setPropertyNameX9("Main_ServiceId");
		mAdditionalInfo[0].setPropertyStringValueX9(mainItemServiceId);
		mAdditionalInfo[0].setDatePropertyX9(Boolean.FALSE);

		return mAdditionalInfo;

	}

	protected void setUserContext(ApItem mainItem) {
		// The context is set at most once per instance and only when the item has none, so a
		// context the caller already set is left untouched and not reset later.
		if (!mIsContextSet && ApContext.getContext(mainItem) == null) {
			ApContext.setUser("GetItemPropertiesByCaption");
			mainItem.setOrderActionContext(mainItem.getOrderActionVal());
			mIsContextSet = true;
		}
	}

	/**
	 * Always true here; a subclass can override it to omit the Main_ServiceId entry.
	 */
	protected boolean isAdditionalInfoRequired() {
		return true;
	}

	public ItemPropertyRequestInfo getmInput() {
		return mInput;
	}

	public void setmInput(ItemPropertyRequestInfo mInput) {
		this.mInput = mInput;
	}

	public ItemPropertyResponseInfo getmOutput() {
		return mOutput;
	}

	public void setmOutput(ItemPropertyResponseInfo mOutput) {
		this.mOutput = mOutput;
	}

	public List<ApItem> getmApItems() {
		return mApItems;
	}

	public void setmApItems(List<ApItem> mApItems) {
		this.mApItems = mApItems;
	}

	public PropertyInfo[] getmAdditionalInfo() {
		return mAdditionalInfo;
	}

	public void setmAdditionalInfo(PropertyInfo[] mAdditionalInfo) {
		// A null argument is stored as an empty array. Otherwise the array itself is copied, so
		// later changes to the caller's array do not reach this field, though the PropertyInfo
		// elements are shared.
		if (mAdditionalInfo == null) {
			this.mAdditionalInfo = new PropertyInfo[0];
		} else {
			this.mAdditionalInfo = Arrays.copyOf(mAdditionalInfo,
					mAdditionalInfo.length);
		}
	}

}
