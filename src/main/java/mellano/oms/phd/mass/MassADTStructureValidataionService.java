/*
 * Checks a DataType object graph by reflection against mandatory and non-assignable rules. Each
 * public non-static setter names a property; its value is read through the matching get or is
 * getter. A null value fails if the setter carries @Mandatory or the field is in the custom
 * mandatory set. A non-null value fails if it is @Computed or in the custom computed set, and
 * nested DataType values are checked the same way. The first failure stops the walk, records
 * errorMessage and returns errorCN.
 */
package mellano.oms.phd.mass;

import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.mass.Computed;
import mellano.oms.mass.Mandatory;

import com.mellano.datatypes.DataType;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Set;

public class MassADTStructureValidataionService extends InnerServiceBase
{
	/**
	 * Passed as the parameter types so getMethod looks up only getters that take no arguments.
	 */
	private static final Class<?>[] EMPTY_CLASS_ARRAY = new Class[0];

	private enum MethodType
	{
		get, set
	}
	
	protected DataType inputDataType;
	protected String errorMessage;
	/**
	 * The custom sets start empty and must never be null, because contains is called on them;
	 * their entries use the form built by getFieldName.
	 */
	protected Set<String> customMandatoryFields = Collections.emptySet();
	protected Set<String> customComputedFields = Collections.emptySet();

	public void setInputDataType(DataType dt)
	{
		inputDataType = dt;
	}
	
	public void setCustomMandatoryFields(Set<String> fields)
	{
		customMandatoryFields = fields;
	}
	
	public void setCustomComputedFields(Set<String> fields)
	{
		customComputedFields = fields;
	}
	
	public String getErrorMessage()
	{
		return errorMessage;
	}
	
	public ErrorCode executeImpl()
	{
		ErrorCode res = ErrorCode.successCN;
		// A missing input fails at once and leaves errorMessage as it was, null on a new instance.
		if (inputDataType == null)
		{
			return ErrorCode.errorCN;
		}
		
		res = validateDataTypeStructureRecursively(inputDataType);
		
		return res;
	}
	
	protected ErrorCode validateDataTypeStructureRecursively(DataType inputDT)
	{
		Class<? extends DataType> aClass = inputDT.getClass();
		// getMethods returns public methods, inherited ones included, in no fixed order, so when
		// several fields fail, which one gets reported can change.
		Method[] methods = aClass.getMethods(); 
		for (Method method : methods)
		{
			//process only non-static setters
			if (!Modifier.isStatic(method.getModifiers()) &&
				method.getName().startsWith(MethodType.set.toString()) &&
				(method.getParameterTypes() == null || method.getParameterTypes().length <= 1))
			{
				// This strips "set": setStatus gives "Status" and the getter "getStatus".
				// Properties read only through an "is" getter are read through that getter
				// instead.
				String simpleFieldName = method.getName().substring(3);
				String fullFieldName = getFieldName(aClass, simpleFieldName);
				Object retValue = null;
				//try to reach getter 
				try
				{
					Method getterMethod;
					try
					{
						getterMethod = aClass.getMethod(MethodType.get.toString() + simpleFieldName, EMPTY_CLASS_ARRAY);
					}
					catch (NoSuchMethodException nsme)
					{
						// Tried only when no get-prefixed getter exists; if neither exists, the
						// exception reaches the outer catch and the field is reported as
						// unreadable.
						getterMethod = aClass.getMethod("is" + simpleFieldName, EMPTY_CLASS_ARRAY);
					}
				    retValue = getterMethod.invoke(inputDT, (Object[])null);
				}
				catch (Exception e)
				{
		        	// Getter lookup failures and exceptions thrown by the getter itself both end
		        	// up here as the same error.
		        	errorMessage = "Error examining content of field - " + fullFieldName;
		        	return ErrorCode.errorCN;
		        }

				if (retValue == null)
				{
					// A null value passes unless it is mandatory, so optional fields may be left
					// unset.
					boolean isMandatory =
						method.getAnnotation(Mandatory.class) != null ||
						customMandatoryFields.contains(fullFieldName);
					
					if (isMandatory)
					{
						errorMessage = "Mandatory field is missing - " + fullFieldName;
						return ErrorCode.errorCN;
					}
				}
				else
				{
					// A computed field may only be null, for example a Status computed on
					// com.x.Order fails as soon as any value is present.
					boolean isComputed =
						method.getAnnotation(Computed.class) != null ||
						customComputedFields.contains(fullFieldName);
					
					if (isComputed)
					{
						errorMessage = "Field is not assignable - " + fullFieldName;
						return ErrorCode.errorCN;
					}
					else if (retValue instanceof DataType)
					{
						//recursively validate internal structure
						ErrorCode res = validateDataTypeStructureRecursively((DataType)retValue);
						// A nested failure has already set errorMessage with the nested class
						// name, so it is passed up unchanged.
						if (res == ErrorCode.errorCN)
						{
							return res;
						}
					}
				}
			}
		}
		return ErrorCode.successCN;
	}
	
	/**
	 * Builds the key used in messages and custom sets, for example class com.x.Order and Status
	 * give com.x.Order.Status.
	 */
	public static String getFieldName(Class<?> iClass, String iSimpleFieldName)
	{
		return iClass.getName() + "." + iSimpleFieldName;
	}

}
