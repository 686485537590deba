/*
 * Abstract, non-transactional business entity holding three string attributes (a component name, a
 * type and an APId), whose accessors the framework implements. createTemporary supplies instances,
 * and toString renders the values as an indented tag block.
 */
package mellano.oms.cust.ndd;

import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;

public abstract class ComponentAppointmentDetails 
	extends IlEntity
	implements BusinessObject, NonTransactional
{
	/**
	 * ObjName is the attribute that serves as this entity's primary key.
	 */
	public static final String atch$ComponentAppointmentDetails$PrimaryKey =
	"ObjName";
	
	/**
	 * create a temporary (transient-like) instance
	 * 
	 * @return an instance of ComponentAppointmentDetails
	 */
	public static ComponentAppointmentDetails createTemporary()
	{
		ComponentAppointmentDetails tmp = null;
		try
		{
			tmp =
				(ComponentAppointmentDetails) DataManagerFactory
				.get()
				.createTemporary(ComponentAppointmentDetails.class);
		}
		catch (Exception e) //$JL-EXC$,$JL-EXC$
		{
			// Any exception from the data manager, including failing to obtain it, is swallowed
			// here, and the anonymous factory builds the instance instead, so callers still
			// receive one.
			tmp =
				(ComponentAppointmentDetails) Factory.CreateAnon(
					ComponentAppointmentDetails.class);
		}
		return (tmp);
	}
	

	/** -----------------------------------------
	Attribute: ComponentName
	------------------------------------------- */
	public abstract String getComponentName();
	public abstract void setComponentName(String v);

	/** -----------------------------------------
	Attribute: Type
	------------------------------------------- */
	public abstract String getType();
	public abstract void setType(String v);

	/** -----------------------------------------
	Attribute: APId
	------------------------------------------- */
	public abstract String getAPId();
	public abstract void setAPId(String v);

	/**
	 * returns entity's details
	 * @return entity's details
	 */
	public String toString()
	{
		
		StringBuilder ret = new StringBuilder();
		ret.append("\n\t\t\t<ComponentAppointmentDetails>\n");
		ret.append("\t\t\t\tComponentName:"+ getComponentName());
		// Each field after the first is preceded by tabs and no newline, so all three values share
		// one line.
		ret.append("\t\t\tType:"+ getType());
		ret.append("\t\t\tAPId:"+ getAPId());
		ret.append("\n\t\t\t</ComponentAppointmentDetails>\n\t\t");
		return ret.toString();
	}
}
