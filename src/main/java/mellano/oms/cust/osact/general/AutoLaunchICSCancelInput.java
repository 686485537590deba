/*
 * Carries the five string values needed to auto-launch a cancel and round-trips them through a
 * text form. toString writes the runtime class name followed by ",name:value" pairs for each
 * non-null instance field. parseString rebuilds an object of that class by reflection and rejects
 * it unless checkmandatoryFields finds all five values set. Instances come from getInstance, which
 * builds the class that Factory.substituteClass returns for this type.
 */
package mellano.oms.cust.osact.general;

import mellano.epi.error.AssertionException;
import mellano.oms.infra.Factory;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class AutoLaunchICSCancelInput implements Serializable{
	
	private static final long serialVersionUID = 1L;
	protected String customerId;
	protected String orderActionId;
	protected String autoCancelReasonCode;
	protected String oaType;
	protected String rootCustomerId;
	
	/**
	 * These are the separators of the text form; they are also passed to String.split as regular
	 * expressions, where both characters match literally.
	 */
	protected static String variableSeparator = ",";
	protected static String nameValueSeparator = ":";
	
	protected static AutoLaunchICSCancelInput getInstance() {
		try {
			// Instantiating the class that Factory.substituteClass returns lets a substituted
			// subclass be built; any reflection failure becomes an AssertionException.
			Class<AutoLaunchICSCancelInput> icsInputClass= Factory.substituteClass(AutoLaunchICSCancelInput.class);
			AutoLaunchICSCancelInput input = icsInputClass.newInstance();
			
			return input;
		}
		catch (Exception ex) {
			throw new AssertionException("Failed to instantiate AutoLaunchICSCancelInput class", ex);
		}			
	}
	
	protected AutoLaunchICSCancelInput(){
		
	}
	
	public static AutoLaunchICSCancelInput getInstance (String customerId,
			String orderActionId, String oaType, String rootCustomerId, String cancelReasonCode) {
		
		AutoLaunchICSCancelInput input = getInstance();
		
		input.customerId = customerId;
		input.orderActionId = orderActionId;
		input.oaType = oaType;
		input.autoCancelReasonCode = cancelReasonCode;
		input.rootCustomerId = rootCustomerId;
		
		return input;
	}
	
	public String getOrderActionId() {
		return orderActionId;
	}
	
	public void setOrderActionId(String orderActionId) {
		this.orderActionId = orderActionId;
	}
	
	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public String getOaType() {
		return oaType;
	}
	public void setOaType(String code) {
		this.oaType = code;
	}
	public String getReasonCodeAsString() {
		return autoCancelReasonCode;
	}
	public void setReasonCodeAsString(String code) {
		this.autoCancelReasonCode = code;
	}
	public String getRootCustomerId() {
		return rootCustomerId;
	}
	public void setRootCustomerId(String rootCustomerId) {
		this.rootCustomerId = rootCustomerId;
	}
	
	/*
	 * Generates the String representation of the Class Object in the below format
	 * className,variablename1:variablevalue1,variablename2:variablevalue2......
	 */
	@Override
	public String toString() {
		Class icsInputClass = this.getClass();
		StringBuilder outputString = new StringBuilder(icsInputClass.getName());
		try {
			// getDeclaredFields covers only fields declared by the runtime class itself. Static
			// ones such as the separators and serialVersionUID are skipped, as are null values, so
			// an object with only customerId C1 prints as its class name plus ",customerId:C1".
			Field[] fields = icsInputClass.getDeclaredFields();
			for(Field field : fields) {
				if(field.get(this) != null && ! Modifier.isStatic(field.getModifiers()))
					outputString.append(variableSeparator).append(field.getName()).append(nameValueSeparator).append(field.get(this));
			}
		}
		catch (Exception e) {
			throw new AssertionException("Failed to generate string representation of the object",e);
		}
		return outputString.toString();
	}
	
	/*
	 * Converts the String representation of the class object back to Class Object
	 */
	public static AutoLaunchICSCancelInput parseString (String input) {
		
		// Element 0 is the class name and each later element is one name:value pair. A value
		// holding "," or ":" would be cut apart. An empty value leaves no second element, so
		// reading index 1 fails and is reported as a parse exception.
		String[] fields = input.split(variableSeparator);
		
		try {
			Class cls = Class.forName(fields[0]);
			AutoLaunchICSCancelInput icsInput = (AutoLaunchICSCancelInput)cls.newInstance();
			
			for(int i=1; i< fields.length ;i++) {
				String[] fieldDetails = fields[i].trim().split(nameValueSeparator);
				// Each field is assigned its trimmed text as a String, so every named field must
				// be a String field of cls.
				cls.getDeclaredField(fieldDetails[0].trim()).set(icsInput, fieldDetails[1].trim());
			}
			
			if(! icsInput.checkmandatoryFields()) {
				throw new AutoLaunchICSCancelInputParseException("Mandatory fields are missing from the input string - " + input);
			}
			
			return icsInput;			
		}
		catch (ClassNotFoundException e) {
			throw new AutoLaunchICSCancelInputParseException("Failed to load the class " + fields[0], e);
		}
		catch (InstantiationException e) {
			throw new AutoLaunchICSCancelInputParseException("Failed to instantiate the class " + fields[0] , e);
		}
		catch (Exception e) {
			throw new AutoLaunchICSCancelInputParseException("Failed to parse the input String to the Class " + fields[0] , e);
		}
		
	}
	

	protected boolean checkmandatoryFields() {
		if(getCustomerId() == null || getOrderActionId()== null || getOaType() == null || getRootCustomerId() == null || getReasonCodeAsString() == null)
			return false;
		else
			return true;
	}
}
