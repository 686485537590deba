package mellano.oms.phd.oem;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.domains.EncodedStringType;
import mellano.epi.reflect.Attribute;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.phd.infra.MsgPHD;

import java.util.Date;

/**
 * Holds the value of a dynamic attribute for an order unit. Keyed by ObjName.
 * 
 * @see DynOrderingAtrDefinition
 */

public abstract class DynOrderingAtr extends IlEntity implements Persistent {

	// Data

	/**
	 * This is the actual attribute value
	 * {@link #getAtrValue_Int <i>get</i>} {@link #setAtrValue_Int <i>set</i>}
	 */
	public static final Attribute _AtrValue_Int = Utils.requireAttribute(DynOrderingAtr.class, "AtrValue_Int");

	/**
	 * ObjName is built as code name + "__" + order unit id, e.g. "SPEED" and "OU1" give
	 * "SPEED__OU1" (see DynOrderingAtrsFilter.CodeNameAndOrderIdToObjName).
	 */
	public static final String atch$DynOrderingAtr$PrimaryKey = "ObjName";

	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(DynOrderingAtr.class, pk);
	}

	public static IlEntity create(String pk) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(DynOrderingAtr.class, pk);
	}

	// Accessors

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle. Sets the attribute value.
	 * 
	 * Application code should use <code>setAtrValue</code> instead.
	 * 
	 * @param value the new attribute value
	 * @see #_AtrValue_Int
	 */
	protected abstract void setAtrValue_Int(Object value);

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle. Returns the attribute value.
	 * 
	 * Application code should use <code>getDynAtrVal</code> instead.
	 * 
	 * @return the value of the attribute
	 * @see #_AtrValue_Int
	 */
	protected abstract Object getAtrValue_Int();

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle.
	 * 
	 * @param value the new attribute definition
	 * @see DynOrderingAtrDefinition
	 */
	protected abstract void setAtrDef(DynOrderingAtrDefinition value);

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle. Returns the attribute definition.
	 * 
	 * @return the attribute definition
	 * @see DynOrderingAtrDefinition
	 */
	protected abstract DynOrderingAtrDefinition getAtrDef();

	protected abstract String getOrderUnitId();

	protected abstract void setOrderUnitId(String value);

	/**
	 * Set the value of this attribute.
	 * 
	 * 
	 * @param value The new value; must be null or of the definition's class
	 * @return ErrorCode
	 * @see #getDynAtrVal
	 */
	public ErrorCode setAtrValue(Object value) {

		// check the value's type
		if (value == null) {
			setAtrValue_Int(value);
			return ErrorCode.successCN;
		}

		// compare the value dynamic class to the attribute definition's class
		if (value.getClass() == getAtrDef().getCls()) {
			setAtrValue_Int(value);
			return ErrorCode.successCN;
		}

		// On a type mismatch the value is not stored. Two messages are pushed, the general one
		// first and then the detailed one.
		IlMessage msg = new IlMessage(98);
		IlSession.getSession().getMessageStack().push(msg);

		// getAtrDispName returns null when the definition is not exported to SDO, so the
		// display-name argument can be null here.
		msg = new IlMessage(MsgPHD.InvalidTypeValueForAttributeCN, value.toString(),
				getAtrDef().getAtrDispName(), getAtrDef().getCls().toString());
		IlSession.getSession().getMessageStack().push(msg);

		return ErrorCode.errorCN;
	}

	/**
	 * Get the value of this attribute.
	 * 
	 * @return The value of this attribute
	 * @see #setAtrValue
	 */
	public Object getDynAtrVal() {
		return getAtrValue_Int();
	}

	public String getDynAtrValAsString() {

		Object obj = getDynAtrVal();

		if (obj == null)
			return null;

		if (String.class.isInstance(obj))
			return (String) obj;

		// Domain values are returned as their code, not toString(), so that stringToDefaultValue
		// can turn the result back into the value through findByCode.
		if (EncodedStringType.EncodedString.class.isAssignableFrom(obj.getClass())) {
			return ((EncodedStringType.EncodedString) obj).getCode();
		}

		return obj.toString();
	}

	public Long getDynAtrValAsLong() {
		Object obj = getDynAtrVal();

		if (obj == null)
			return null;

		// Only a Long is returned; an Integer or any other number gives null rather than being
		// widened.
		if (Long.class.isInstance(obj))
			return (Long) obj;

		return null;
	}

	public Boolean getDynAtrValAsBoolean() {

		Object obj = getDynAtrVal();
		if (obj == null)
			return null;

		if (Boolean.class.isInstance(obj))
			return (Boolean) obj;

		return null;
	}

	public EncodedStringType.EncodedString getDynAtrValAsDomain() {

		Object obj = getDynAtrVal();
		if (obj == null)
			return null;

		if (EncodedStringType.EncodedString.class.isAssignableFrom(obj.getClass())) {
			return (EncodedStringType.EncodedString) obj;
		}

		return null;
	}

	public Date getDynAtrValAsDate() {

		Object obj = getDynAtrVal();
		if (obj == null)
			return null;

		// Exact class comparison: java.sql.Date, java.sql.Timestamp and other Date subclasses give
		// null.
		if (Date.class == obj.getClass())
			return (Date) obj;

		return null;
	}

	/**
	 * Public access to the protected getOrderUnitId.
	 */
	public String getOrderUnitID() {
		return getOrderUnitId();
	}

}
