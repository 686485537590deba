/*
 * Holds an OA type, a decorated class name and a list of decorator class names, and can produce an
 * independent copy through the Factory.
 */
package mellano.oms.phd.aamintegration.config;

import mellano.oms.infra.Factory;

import java.util.Arrays;

/**
 * Represents Request Builder configuration for the attributes to be added to an OA object and/or OA nested objects
 * 
 */
public class RequestBuilderConfiguration {
	
	private String oaType;
	private String decoratedClass;	
	private String[] decoratorClasses;

	public RequestBuilderConfiguration()
	{
		
	}	
	
	public String getDecoratedClass() {
		return decoratedClass;
	}
	
	public void setDecoratedClass(String decoratedClass) {
		this.decoratedClass = decoratedClass;
	}

	public String[] getDecoratorClasses() {
		return decoratorClasses;
	}
	
	/**
	 * Stores its own copy, so later edits to the caller's array do not show here; null becomes an
	 * empty array.
	 */
	public void setDecoratorClasses(String[] decoratorClasses) {
		if ( decoratorClasses == null )
			this.decoratorClasses = new String[0];
		else
			this.decoratorClasses = Arrays.copyOf(decoratorClasses, decoratorClasses.length);
	}
	
	public String getOAType() {
		return oaType;
	}

	public void setOAType(String oaType) {
		this.oaType = oaType;
	}

	public RequestBuilderConfiguration createCopy()
	{
		// Passing decoratorClasses through the setter gives the copy its own array; a never-set
		// null arrives as an empty array.
		RequestBuilderConfiguration copyObj = (RequestBuilderConfiguration)Factory.CreateAnon(RequestBuilderConfiguration.class);

		copyObj.setOAType(oaType);
		copyObj.setDecoratedClass(decoratedClass);
		copyObj.setDecoratorClasses(decoratorClasses);

		return copyObj;
	}
}
