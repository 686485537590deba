/*
 * Turns a CustomerType into one flat string and back, so it can be stored as a single value.
 * customerType2FlatList writes the customer id, then one token per property, joined by the list
 * delimiter. Each property token holds four fields joined by the field delimiter: name, value,
 * change code and updatedFrom. Null and empty strings become marker strings on the way out and are
 * restored on the way in. flatList2CustomerType splits the string the same way, so both directions
 * depend on the same two delimiters.
 */
package mellano.oms.phd.aamintegration.persist;

import mellano.epi.reflect.ValueMapFilter;
import mellano.gpve.utils.datatypes.request.ChangeType;
import mellano.gpve.utils.datatypes.request.CustomerType;
import mellano.gpve.utils.datatypes.request.ModifiablePropertyType;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApFilter;
import mellano.oms.infra.domains.AbsDelimitersTP;
import mellano.oms.phd.aamintegration.utils.RequestBuilderUtils;

import java.util.List;

public class AAMFilter implements ValueMapFilter {

	/**
	 * Both delimiters are resolved once, when the class loads. Encoding and decoding must see the
	 * same values or the split will not line up.
	 */
	private static final String fieldDelimiter = ApController.getDecodeByValidValue(AbsDelimitersTP.atrFields);
	private static final String listDelimiter = ApController.getDecodeByValidValue(AbsDelimitersTP.atrList);
	
	public static final String ADDED = "ADDED";
	public static final String NONE = "NONE";
	public static final String REMOVED = "REMOVED";
	public static final String UPDATED = "UPDATED";
	
	/**
	 * Markers that stand in for null and "" inside a field, so an absent value still takes up its
	 * slot.
	 */
	public static final String NULL = "<null>";
	public static final String EMPTY = "<empty>";

	
	/**
	 * Example: id 42 with one property collected=Y, UPDATED, updatedFrom N gives "42", the list
	 * delimiter, then "collected", "Y", "UPDATED" and "N" joined by the field delimiter.
	 */
	public static String customerType2FlatList(CustomerType customer) {
				
		StringBuilder buf = new StringBuilder();
		buf.append(String.valueOf(customer.getCustomerId())).append(listDelimiter);
		
		List<ModifiablePropertyType> customerProperties = customer.getProperty();
		for (ModifiablePropertyType customerProperty : customerProperties) {						
			String flatProperty = createFlatProperty(customerProperty);
			buf.append(flatProperty).append(listDelimiter);
		}
		//delete last list delimiter
		buf.deleteCharAt(buf.length()-1);
		
		return buf.toString();
	}

	private static String createFlatProperty(ModifiablePropertyType customerProperty) {
		StringBuilder flatProperty = new StringBuilder();
		String change = customerProperty.getChange().value();
		//For REMOVED the value and the updatedFrom value are written in swapped order
		if (AAMFilter.REMOVED.equals(change)){
			flatProperty.append(customerProperty.getPropName()).append(fieldDelimiter);
			// Null or empty fields go through nullSafeEncode. For example, a null updatedFrom is
			// written as "<null>".
			flatProperty.append(nullSafeEncode(customerProperty.getUpdatedFrom())).append(fieldDelimiter);
			flatProperty.append(customerProperty.getChange().value()).append(fieldDelimiter);
			flatProperty.append(nullSafeEncode(customerProperty.getPropValue()));
		} else {
			flatProperty.append(customerProperty.getPropName()).append(fieldDelimiter);
			flatProperty.append(nullSafeEncode(customerProperty.getPropValue())).append(fieldDelimiter);
			flatProperty.append(customerProperty.getChange().value()).append(fieldDelimiter);
			flatProperty.append(nullSafeEncode(customerProperty.getUpdatedFrom()));
		}
		
		return flatProperty.toString();
	}

	/**
	 * The string must start with a numeric customer id, or Long.valueOf throws
	 * NumberFormatException.
	 */
	public static CustomerType flatList2CustomerType(String flatPropertyList) {
		CustomerType customer = new CustomerType();
		List<String> flatProperties = ApFilter.brakeBySep(flatPropertyList, listDelimiter);
				
		//customer id is the first entity in the tokenized list
		String customerId = flatProperties.get(0); 
		customer.setCustomerId(Long.valueOf(customerId));
		
		//the rest is all properties
		flatProperties = flatProperties.subList(1, flatProperties.size());
		for (String flatProperty : flatProperties) {						
			ModifiablePropertyType customerPoperty = createCustomerProperty(flatProperty);
			customer.getProperty().add(customerPoperty);
		}
		
		return customer;
	}

	private static ModifiablePropertyType createCustomerProperty(
			String flatProperty) {
		// The token needs at least four fields, or get(3) throws IndexOutOfBoundsException.
		List<String> propertyDetails = ApFilter.brakeBySep(flatProperty, fieldDelimiter);
		RequestBuilderUtils requestHelper = RequestBuilderUtils.create(null);
		
		//flatProperty is tokenized to be insert to properties structure
		String propName = propertyDetails.get(0);
		String propValue = nullSafeDecode(propertyDetails.get(1));
		ChangeType changeType = getChangeType(propertyDetails.get(2));
		String updatedFrom = nullSafeDecode(propertyDetails.get(3));
		
		//build property
		return requestHelper.buildProperty(propName, propValue, changeType, updatedFrom);
	}

	/**
	 * Unknown or null codes fall through to NONE, the same code that NONE itself maps to.
	 */
	private static ChangeType getChangeType(String change) {
		if(ADDED.equals(change)){
			return ChangeType.ADDED;
		}
		else if(REMOVED.equals(change)){
			return ChangeType.REMOVED;
		}
		else if(UPDATED.equals(change)){
			return ChangeType.UPDATED;
		}
		return ChangeType.NONE;
	}

	private static String nullSafeEncode(String input){
		if(input==null){
			return NULL;
		}
		if(input.equals("")){
			return EMPTY;
		}
		return input;
	}
	
	private static String nullSafeDecode(String input){
		if(NULL.equals(input)){
			return null;
		}
		if(EMPTY.equals(input)){
			return "";
		}
		return input;
	}

}
