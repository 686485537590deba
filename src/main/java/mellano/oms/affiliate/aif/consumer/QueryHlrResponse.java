/*
 * JAXB-bound response carrying one required element object, bound directly through the field since
 * the access type is FIELD.
 */
package mellano.oms.affiliate.aif.consumer;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryHlrResponse", propOrder = 
{ "elementObject" })
public class QueryHlrResponse
{

	// Required only in the schema sense; the setter still accepts null.
	@XmlElement(required = true)
	private ElementObject elementObject;

	public ElementObject getElementObject()
	{
		return elementObject;
	}

	public void setElementObject(ElementObject value)
	{
		this.elementObject = value;
	}
	
}
