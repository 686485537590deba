package mellano.oms.cust.osact.foundation.productalignment;

import java.util.Arrays;
import java.util.List;

/**
 * 
 * this class represent attribute and its name if its belongs to an enum type
 * also hold the options 
 *
 */
public class AtrNameValues {
	private String nameOfAttribute;
	private String[] validValuesOfAttribute;
	private String value;

	/**
	 * default c'tor
	 */
	public AtrNameValues() {

	}

	/**
	 * constructor
	 * 
	 * @param name
	 * @param values
	 */
	public AtrNameValues(String name, String[] values) {

		// A null array becomes an empty one, and otherwise a copy of the array is stored.
		this.nameOfAttribute = name;

		if (values == null) {
			validValuesOfAttribute = new String[0];
		} else {
			validValuesOfAttribute = Arrays.copyOf(values, values.length);
		}
	}

	/**
	 * constructor
	 * 
	 * @param iName
	 * @param iValue
	 */
	public AtrNameValues(String iName, String iValue) {

		// This constructor leaves the valid values null, which isValueMatch treats as having no
		// valid values.
		this.nameOfAttribute = iName;
		this.value = iValue;
	}

	public String getNameOfAttribute() {
		return nameOfAttribute;
	}

	public void setNameOfAttribute(String nameOfAttribute) {
		this.nameOfAttribute = nameOfAttribute;
	}

	public String[] getValidValuesOfAttribute() {
		// Returns the stored array itself, not a copy.
		return validValuesOfAttribute;
	}

	public void setValidValuesOfAttribute(String[] validValuesOfAttribute) {
		if (validValuesOfAttribute == null) {
			this.validValuesOfAttribute = new String[0];
		} else {
			this.validValuesOfAttribute = Arrays.copyOf(validValuesOfAttribute,
					validValuesOfAttribute.length);
		}
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * check that specific value is in the range of valid values
	 * 
	 * @param inputVal
	 *            - a given parameter to check match
	 * @return true if we found, false if we didn't
	 */
	public boolean isValueMatch(String inputVal) {
		boolean evalVal = false;
		int validValLength = validValuesOfAttribute == null ? 0
				: validValuesOfAttribute.length;

		// Null or empty input never matches, even if an empty string is among the valid values.
		if (inputVal == null || inputVal.length() == 0 || validValLength == 0) {
			return evalVal;
		}

		for (int i = 0; i < validValLength; ++i) {
			if (validValuesOfAttribute[i].equals(inputVal)) {
				evalVal = true;
				break;
			}
		}

		return evalVal;
	}

	/**
	 * looks for AtrNameValues with a given attrName in attrName of AtrNameValues and returns its static value
	 * Iterate over group and seek for attribute name 
	 * 
	 * @param attrName
	 *            = name of the the attribute trying to search in the given
	 *            array
	 * @param group
	 *            = collection of AtrNameValues to search in
	 * @return the value that is in the specific place
	 */
	public static String getRelevantValByName(String attrName,
			List<AtrNameValues> group) {
		// Returns null for a null or empty group, but "" when no element has that name. It returns
		// null when the matching element has no value. Only the first match counts.
		String val = "";

		if (group == null || group.isEmpty()) {
			return null;
		}

		for (AtrNameValues element : group) {
			if (element.nameOfAttribute.equals(attrName)) {
				val = element.value;
				break;
			}
		}
		return val;
	}

	/**
	 * we implement as we want to compare if two AtrNameValues hold the same
	 * elements of type
	 */
	@Override
	public boolean equals(Object obj) {
		// For each field, two nulls count as equal. Valid values must match element by element in
		// the same order.
		boolean isName = false;
		boolean isValue = false;
		boolean isValidValues = false;
		int count = 0;

		if (obj == null || !(obj instanceof AtrNameValues)) {
			return isName & isValue & isValidValues;
		}

		AtrNameValues compareObj = (AtrNameValues) obj;
		if ((nameOfAttribute == null && compareObj.getNameOfAttribute() == null)
				|| (null != nameOfAttribute && nameOfAttribute
						.equals(compareObj.getNameOfAttribute()))) {
			isName = true;
		}

		if ((value == null && compareObj.getValue() == null)
				|| (null != getValue() && getValue().equals(compareObj
						.getValue()))) {
			isValue = true;
		}

		if (validValuesOfAttribute == null
				&& compareObj.getValidValuesOfAttribute() == null) {
			isValidValues = true;
		}
		if (validValuesOfAttribute != null
				&& compareObj.getValidValuesOfAttribute() != null
				&& (validValuesOfAttribute.length == compareObj
						.getValidValuesOfAttribute().length)) {
			if (validValuesOfAttribute.length > 0) {
				isValidValues = true;
				for (String val : compareObj.getValidValuesOfAttribute()) {
					if (!val.equals(validValuesOfAttribute[count])) {
						isValidValues = false;
						break;
					}
					++count;
				}
			} else {
				isValidValues = true;
			}
		}

		return isName & isValue & isValidValues;
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;

		result = PRIME * result
				+ ((nameOfAttribute == null) ? 0 : nameOfAttribute.hashCode());
		// Arrays.hashCode is 0 for null and depends on order, in line with how equals compares the
		// arrays.
		result = PRIME * result + Arrays.hashCode(validValuesOfAttribute);
		result = PRIME * result + ((value == null) ? 0 : value.hashCode());

		return result;
	}

}
