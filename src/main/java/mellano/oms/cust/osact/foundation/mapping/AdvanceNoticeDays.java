package mellano.oms.cust.osact.foundation.mapping;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;

import java.util.ArrayList;
import java.util.List;

/**
 * Advance notice days per customer type, reason code, order action type, customer sub type and
 * line of business (table X_TBAD_NOTICE_DAYS).
 *
 * @persistent.entity
 * @persistent.logical-table
 *  name = "TBAD_NOTICE_DAYS"
 * description = "Advance notice days"
 */
public abstract class AdvanceNoticeDays extends IlEntity implements Persistent {

	public static final String atch$AdvanceNoticeDays$PrimaryKey = "ObjName";

	/**
	 * CUSTOMERTYPE, REASONCODE, OATYPE, CUSTOMERSUBTYPE and LINEOFBUSINESS together form the lookup
	 * used by getAdvanceNoticeDays.
	 */
	public static final Attribute CUSTOMERTYPE = Utils.requireAttribute(AdvanceNoticeDays.class, "CustomerType");
	public static final Attribute REASONCODE = Utils.requireAttribute(AdvanceNoticeDays.class, "ReasonCode");
	public static final Attribute OATYPE = Utils.requireAttribute(AdvanceNoticeDays.class, "OaType");
	public static final Attribute CUSTOMERSUBTYPE = Utils.requireAttribute(AdvanceNoticeDays.class, "CustomerSubType");
	public static final Attribute LINEOFBUSINESS = Utils.requireAttribute(AdvanceNoticeDays.class, "LineOfBusiness");

	/**
	 * @persistent.field column.name = "CUSTOMER_TYPE"
	 */
	public abstract String getCustomerType();
	public abstract void setCustomerType(String customerType);

	/**
	 * @persistent.field column.name = "REASON_CODE"
	 */
	public abstract String getReasonCode();
	public abstract void setReasonCode(String reasonCode);

	/**
	 * @persistent.field column.name = "OA_TYPE"
	 */
	public abstract String getOaType();
	public abstract void setOaType(String oaType);

	/**
	 * @persistent.field column.name = "CUSTOMER_SUB_TYPE"
	 */
	public abstract String getCustomerSubType();
	public abstract void setCustomerSubType(String customerSubType);

	/**
	 * @persistent.field column.name = "LINE_OF_BUSINESS"
	 */
	public abstract String getLineOfBusiness();
	public abstract void setLineOfBusiness(String lineOfBusiness);

	/**
	 * @persistent.field column.name = "ADVANCE_NOTICE_DAYS"
	 */
	public abstract String getAdvanceNoticeDays();
	public abstract void setAdvanceNoticeDays(String advanceNoticeDays);

	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(AdvanceNoticeDays.class, pk);
	}

	public static IlEntity create(String pk) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(AdvanceNoticeDays.class, pk);
	}

	/**
	 * Returns the advance notice days of the row matching all five values, or 0 when no row
	 * matches, the query fails or the stored value is not a number. The order action type is
	 * matched by its code.
	 */
	public int getAdvanceNoticeDays(String customerType, String reasonCode, ActionTypeTP.ActionType actionType,
			String customerSubType, String lineOfBusiness) {
		Attribute[] attr = {CUSTOMERTYPE, REASONCODE, OATYPE, CUSTOMERSUBTYPE, LINEOFBUSINESS};
		Object[] objs = {customerType, reasonCode, actionType == null ? null : actionType.getCode(),
				customerSubType, lineOfBusiness};
		List<AdvanceNoticeDays> rows = new ArrayList<AdvanceNoticeDays>();
		if (IlQuery.getEntityByMultipleAttr(AdvanceNoticeDays.class, attr, objs, rows) != ErrorCode.successCN
				|| rows.isEmpty()) {
			return 0;
		}
		String days = rows.get(0).getAdvanceNoticeDays();
		if (!Utils.isNumber(days)) {
			return 0;
		}
		return Integer.parseInt(days);
	}
}
