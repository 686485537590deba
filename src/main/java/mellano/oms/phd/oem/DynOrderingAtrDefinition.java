package mellano.oms.phd.oem;

import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlSession;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrTargetTP;

/**
 * 
 * Holds an entry in the catalog that matches dynamic attribute types description.
 * Dynamic attributes enable the creation of new attributes types at runtime via
 * configuration. Keyed by ObjName.
 */
public abstract class DynOrderingAtrDefinition extends IlEntity implements UsesCachePermanentObjectCache, Persistent,
		NonTransactional {

	/**
	 * Name of the primary key attribute. Application code reaches definitions by name and target
	 * through DynOrderingAtrsServices.getDynAtrDefByNameAndTarget.
	 */
	public static final String atch$DynOrderingAtrDefinition$PrimaryKey = "ObjName";

	// UnderlyingEntityDataAccessMethods

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle. Sets the code name of the attribute.
	 * 
	 * @param name the new attribute value
	 */
	protected abstract void setCodeName(OmDYNAtrNameTP.OmDYNAtrName name);

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle. Returns the code name of the attribute.
	 * 
	 * @return the value of the attribute
	 */
	protected abstract OmDYNAtrNameTP.OmDYNAtrName getCodeName();

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle. Sets the target the attribute applies to.
	 * 
	 * @param value the new attribute value
	 */
	protected abstract void setTarget(OmDYNAtrTargetTP.OmDYNAtrTarget value);

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle. Returns the target the attribute applies to.
	 * 
	 * @return the value of the attribute
	 */
	protected abstract OmDYNAtrTargetTP.OmDYNAtrTarget getTarget();

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle. Sets the class of the attribute's values.
	 * 
	 * @param value the new attribute value
	 * @see Class
	 */
	protected abstract void setCls(Class value);

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle. Returns the class of the attribute's values.
	 * 
	 * @return the value of the attribute
	 * @see Class
	 */
	protected abstract Class getCls();

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle. Sets the default value for the attribute.
	 * 
	 * @param value the new attribute value
	 */
	protected abstract void setDefaultValue(Object value);

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle. Returns the default value for the attribute.
	 * 
	 * @return the value of the attribute
	 */
	protected abstract Object getDefaultValue();

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle. Sets whether the attribute value is mandatory.
	 * 
	 * @param value the new attribute value
	 */

	protected abstract void setIsMandatory(boolean value);

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle. Returns whether the attribute value is mandatory.
	 * 
	 * @return the value of the attribute
	 */
	protected abstract boolean getIsMandatory();

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle. Sets whether the attribute value is sent to the interface.
	 * 
	 * @param value the new attribute value
	 */

	protected abstract void setSendToInteface(boolean value);

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle. Returns whether the attribute value is sent to the interface.
	 * 
	 * @return the value of the attribute
	 */
	protected abstract boolean getSendToInteface();

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle. Sets whether the attribute value is copied in the amend process.
	 * 
	 * @param value the new attribute value
	 */

	protected abstract void setCopyInAmend(boolean value);

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle. Returns whether the attribute value is copied in the amend process.
	 * 
	 * @return the value of the attribute
	 */
	protected abstract boolean getCopyInAmend();

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle. Sets whether the attribute value is copied in the cancel process.
	 * 
	 * @param value the new attribute value
	 */

	protected abstract void setCopyInCancel(boolean value);

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle. Returns whether the attribute value is copied in the cancel process.
	 * 
	 * @return the value of the attribute
	 */
	protected abstract boolean getCopyInCancel();

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle. Sets whether the attribute is exported to SDO.
	 * 
	 * @param value the new attribute value
	 */
	protected abstract void setIsExportedToSDO(boolean value);

	/**
	 * The underlying entity data access method, implemented by generated code and
	 * normally called by the data manager in the course of the normal entity
	 * lifecycle. Returns whether the attribute is exported to SDO.
	 * 
	 * @return the value of the attribute
	 */
	protected abstract boolean getIsExportedToSDO();

	// Code

	/**
	 * {@link #getAtrDispName <i>get</i>}
	 * 
	 * @return the display name of the attribute, or null if it is not exported to SDO.
	 * 
	 */
	public String getAtrDispName() {
		// There are three outcomes. Not exported gives null; exported without a code name gives
		// ""; otherwise the result is the decode of the code name. Callers that build messages
		// from this must allow for null.
		if (getIsExportedToSDO()) // Exported to SDO -> get code name.
		{
			if (getCodeName() == null)
				return "";

			// The decode uses the session locale, whereas getAttributeValueList in
			// DynOrderingAtrsFilter uses the JVM default locale, so the two can produce different
			// text.
			return getCodeName().getDecode(IlSession.getSession().getLocale());
		}
		return null;
	}

}
