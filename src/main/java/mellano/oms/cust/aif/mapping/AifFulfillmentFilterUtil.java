/*
 * Holds string constants and fixed characteristic-array sizes for fulfillment mapping. Two static
 * methods return those sizes, choosing by action type, so callers size their arrays from one
 * place.
 */
package mellano.oms.cust.aif.mapping;

import mellano.oms.infra.domains.ActionTypeTP;

public final class AifFulfillmentFilterUtil {
	public static final String AgreementTypeCN = "AgreementType";
	public static final String TierLevelCN = "TierLevel";
	public static final String WorkOrderIdCN = "WorkOrderId";
	public static final String FulfillmentPriorityCN = "FulfillmentPriority";
	public static final String IsRetroactiveCN = "IsRetroactive";
	public static final String EventsTypeCN = "EventsType";
	public static final String PriorityCN = "Priority";
	public static final String SuspendReasonCodeCN = "SuspendReasonCode";
	public static final String DeliveryMethodCN = "DeliveryMethod";
	/**
	 * These three hold short codes, unlike most neighbouring constants, whose value matches the
	 * name.
	 */
	public static final String PortInIndicatorCN = "IN";
	public static final String PortOutIndicatorCN = "OUT";
	public static final String EMUIIndicatorCN = "EMUI";
	public static final String PortTypeIndicatorCN = "PortTypeIndicator";
	public static final String ChannelLineUpCN = "ChannelLineUp";
	public static final String SamKeyCN = "SamKey";
	public static final String UserNameCN = "UserName";
	public static final String LanguageCN = "Language";
	/**
	 * The value differs from the constant's name, so search by "OldCBPID".
	 */
	public static final String OldCustomerIDCN = "OldCBPID";
	public static final String IsICSCN = "IsICS";
	public static final String CLLICN = "CLLI";
	public static final String MduIndicatorCN = "MduIndicator";
	public static final String TimeZoneCN = "TimeZone";
	public static final String ExtServiceCodeCN = "extServiceCode";
	public static final int PoiCharacteristicSize = 19;
	/**
	 * The suspend size is exactly one larger than the normal size (20 against 19), matching the
	 * extra characteristic for suspend actions.
	 */
	public static final int PoiCharacteristicSuspendSize = 20;
	public static final int GaaCharacteristicSize = 2;
	public static final String SubActionCN = "SubAction";
	public static final String isOverlappingMoveCN = "isOverlappingMove";
	public static final String PicInIndicatorCN = "PICIN";
	public static final String PicOutIndicatorCN = "PICOUT";
	public static final String WOMCN = "WOM";
	public static final String WorkOrderNotesCN = "workOrderNotes";
	public static final String NrisProductTypeCodeCN = "NRISProductCode";
	public static final String OrderIDCN = "OrderID";
	public static final String FirstNameCN = "FirstName";
	public static final String LastNameCN = "LastName";
	public static final String CatenatedNameCN = "CatenatedName";
	public static final String MduEligibilityCodeCN = "MduEligibilityCode";

	/**
	 * Only static members are used, so no instances are needed.
	 */
	private AifFulfillmentFilterUtil() {
		super();
	}

	/**
	 * Returns 20 for ActionTypeTP.SU and 19 for any other action. The reference comparison also
	 * returns 19 for null without throwing.
	 */
	public static int getProductOrderItemArrSize(ActionTypeTP.ActionType actionType) {
		// Suspend actions carry one extra characteristic
		return actionType == ActionTypeTP.SU ? PoiCharacteristicSuspendSize : PoiCharacteristicSize;
	}

	/**
	 * Always returns 2.
	 */
	public static int getGeographicAddressArrSize() {
		return GaaCharacteristicSize;
	}
}
