/*
 * Renders an attribute value as text: date attributes through their date string, other values
 * through toString, and a null value as an empty string.
 */
package mellano.oms.cust.apcore;

import mellano.oms.apcore.Apattribute;

public abstract class ApattributeImpl extends Apattribute{
	
	public String getValueAsString(){
		String m_strValue; 
		if(isDateAtr()){
			m_strValue = getDateAsString();
		}
		else{
			if (getValue()!= null){
				m_strValue = getValue().toString();
			}
			else 
			 m_strValue = "";
		}
		return m_strValue;
	}
	

}
