package mellano.oms.phd.mass;

import java.util.Set;

/**
 * Interface CustomStructureValidation which should be implemented in order to produce 
 * custom mandatory/computed fields sets.
 *
 */
public interface CustomStructureValidation {

	/**
	 * Returns a set containing all the fields which must be marked as mandatory.  
	 * 
	 * @return Set<String>
	 */
	public Set<String> getCustomMandatoryFields();
	
	/**
	 * Returns a set containing all fields classified as computed. These fields must be assigned
	 * a value from within the business logic.
	 * 
	 * @return Set<String>
	 */
	public Set<String> getCustomComputedFields();

}
