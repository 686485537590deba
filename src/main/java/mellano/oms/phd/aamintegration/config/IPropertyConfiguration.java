package mellano.oms.phd.aamintegration.config;

import mellano.oms.phd.aamintegration.mapping.IPropertyMapping;

/**
 * Implemented by both PropertyConfiguration and SpecialPropertyConfiguration, so update code can
 * treat the two kinds of entries alike.
 */
public interface IPropertyConfiguration
{
	/**
	 * Get the class name of the IPropertyMapping for customization
	 * 
	 * @return
	 */
	public String getCustomizationClassName();
	
	/**
	 * Get property name for assignment
	 * 
	 * @return
	 */
	public String getPropertyName();

	/**
	 * Get the customized IPropertyMapping class to be used for update
	 * 
	 * @return
	 */
	public IPropertyMapping getCustomizationObj();

	/**
	 * Set the customization object to be used in update.
	 * 
	 * @param val
	 */
	public void setCustomizationObj(IPropertyMapping val);
}
