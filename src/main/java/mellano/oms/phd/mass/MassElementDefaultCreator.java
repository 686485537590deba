/*
 * Builds a MassElement from a parsed ElementList tree by reflection. init resolves the element
 * class from the request type and element type, loads optional custom mandatory and computed field
 * sets, and reset indexes the class's public setters. process creates the element and walks the
 * tree: each entry's text is converted to its setter's parameter type and set, while each nested
 * list becomes a DataType from the element's package, is filled recursively, and is attached to
 * its parent, or appended when the setter takes an array. Setters are keyed "<class>::set<Name>"
 * with any trailing X-digit suffix stripped. mandatorySetters is a shared pending set that each
 * set value shrinks, so whatever is left after the walk is reported missing; init must run before
 * process, and reset refills that set.
 */
package mellano.oms.phd.mass;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.mass.Computed;
import mellano.oms.mass.Mandatory;
import mellano.oms.mass.MassElement;
import mellano.oms.mass.MassHeader;
import mellano.oms.mass.MassParsingException;
import mellano.oms.phd.infra.PHDConstants;

import com.mellano.datatypes.DataType;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MassElementDefaultCreator implements MassElementCreator {

	private static final Log _plog = LogManagerFactory.get().findPerformance(MassElementDefaultCreator.class);	
	private static final Log _log = LogManagerFactory.get().find(MassElementDefaultCreator.class);

	/**
	 * Element class resolved by init; the top-level setter keys carry its name.
	 */
	protected Class<? extends MassElement> massElementClass;
	/**
	 * Cache of getters found by getGetter, keyed like the setters; reset does not clear it, and
	 * its keys include the class name.
	 */
	protected Map<String, Method> gettersMap = new HashMap<String, Method>();
	/**
	 * Every one-argument public setter of the element class and of each sub-type met so far, keyed
	 * "<fully qualified class>::set<Name>".
	 */
	protected Map<String, Method> settersMap = new HashMap<String, Method>();
	protected Map<String, Method> nonSettableSetters = new HashMap<String, Method>();
	/**
	 * Mandatory setters still waiting for a value; callSetterForProperty and callSetterForSubType
	 * remove a key when they set it, so what remains is missing.
	 */
	protected Map<String, Method> mandatorySetters = new HashMap<String, Method>();
	/**
	 * SimpleDateFormat pattern used by formatValue for Date parameters.
	 */
	protected String dateFormat = null;
	
	//Fields that need to be defined as mandatory although they are not specifically defined as so on the DataType
	protected Set<String> customMandatoryFields = Collections.emptySet();
	//Fields that do not need to be defined although they are not specifically defined as so on the DataType
	protected Set<String> customComputedFields = Collections.emptySet();
	
	/**
	 * The constant names double as method-name prefixes through toString, giving "get" and "set".
	 */
	private enum MethodType {get,set};

	public void init(String iRequestType, MassElementType iElemType, int iSourceLineNumber, String iDateFormat) throws MassParsingException {
		
		// The name is the MassElement package plus the request type plus the element type's
		// toString, for example request type Foo with a type printing Header gives
		// <package>.FooHeader.
		String elemClassName = MassElement.class.getPackage().getName() + "." + iRequestType + iElemType.toString() ;
		
		try {			
			massElementClass = Class.forName(elemClassName).asSubclass(MassElement.class);
		} catch (ClassNotFoundException e) {
			// Only a header may fall back to MassHeader; for any other element type a missing
			// class means the request type is unknown.
			if (iElemType != MassElementType.Header) {
				throw new MassParsingException(elemClassName + " not found for " + iRequestType, MassParsingException.ErrorCode.REQUEST_TYPE_UNKNOWN, iSourceLineNumber,
						new String[]{iRequestType, elemClassName});
			} 
			massElementClass = MassHeader.class;
		}
		dateFormat = iDateFormat;
		// The custom field sets must be loaded before reset, because indexing the setters consults
		// them to classify computed and mandatory fields.
		initCustomStructureValidations();
		
		reset();
	}

	@SuppressWarnings("unchecked")
	protected void initCustomStructureValidations() {
		CustomStructureValidation customValidations = null;
		// Looked up by convention in the CustomStructureValidation package as the element's simple
		// name followed by CustomStructureValidation, e.g. FooHeaderCustomStructureValidation.
		String validationClassName = CustomStructureValidation.class.getPackage().getName() 
				+ "." + this.massElementClass.getSimpleName() + CustomStructureValidation.class.getSimpleName() ;
		Class<? extends CustomStructureValidation> tmpClass = null;
		try {			
			tmpClass = Class.forName(validationClassName).asSubclass(CustomStructureValidation.class);
						
			customValidations = tmpClass.newInstance();
		} catch (Exception e) {
			//This means that customization does not exist for this mass datatype.
			StringBuilder builder = new StringBuilder("MassElementDefaultCreator:: unable to locate CustomStructureValidation instance with name - ");
			builder.append(validationClassName);
			builder.append(PHDConstants.NEW_LINE);
			builder.append("MassElementDefaultCreator:: Structure Validations will be performed only based on static definitions made on the DataType - ");
			builder.append(this.massElementClass.getName());
			_log.info(builder.toString());
		}
		// Both custom sets stay empty unless an instance was created; any failure to load or
		// instantiate, not only a missing class, takes the logging path above.
		if(customValidations != null){
			this.customMandatoryFields = customValidations.getCustomMandatoryFields();
			this.customComputedFields = customValidations.getCustomComputedFields();
		}
	
	}

	/**
	 * Only the setter indexes are rebuilt, which refills mandatorySetters after a previous process
	 * consumed it; gettersMap is left as is.
	 */
	public void reset() throws MassParsingException {
		settersMap.clear();
		nonSettableSetters.clear();
		mandatorySetters.clear();

		initSettersForInputClass(massElementClass);
	}

	protected void initSettersForInputClass(Class<?> clazz) {
		
		// Adds to the shared maps rather than replacing them, so sub-type setters build up beside
		// the element's own, kept apart by the class name in each key.
		Map<String, Method> tmpSetters = getSetters(clazz);
		settersMap.putAll(tmpSetters);
		for (Map.Entry<String, Method> e : tmpSetters.entrySet()) {
			String key = e.getKey();
			Method setter = e.getValue();
			// Strips only the set prefix, so a suffixed setter such as setStatusX1 yields StatusX1
			// here.
			String simpleFieldName = setter.getName().substring(3);
			String fullFieldName = MassADTStructureValidataionService.getFieldName(clazz, simpleFieldName);
			// Computed wins: a field that is both computed and mandatory goes only into
			// nonSettableSetters and is never demanded.
			boolean isComputed = (setter.getAnnotation(Computed.class) != null) || this.customComputedFields.contains(fullFieldName); 
			if (isComputed) {
				nonSettableSetters.put(key, setter);
			} else {
				boolean isMandatory = (setter.getAnnotation(Mandatory.class) != null) || this.customMandatoryFields.contains(fullFieldName);
				if (isMandatory) {
					mandatorySetters.put(key, setter);
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	protected Map<String, Method> getSetters(Class<?> aClass) {
		Map<String, Method> tmpMap = new HashMap<String, Method>();
		// getMethods returns public methods including inherited ones, so overridden and customized
		// variants of one setter all arrive here and are merged under one key.
		Method[] methods = aClass.getMethods();

		for (Method method : methods) {
			if (Modifier.isStatic(method.getModifiers()) || ! method.getName().startsWith(MethodType.set.toString())) {
				continue;
			}
			// getParameterTypes returns an empty array rather than null, so in effect only
			// one-parameter methods are kept.
			if (method.getParameterTypes() == null || method.getParameterTypes().length == 1) {
				String key = getMapKey(aClass, method); 
				// On a key clash the higher X-digit level wins, e.g. setStatusX2 over setStatusX1
				// over setStatus; at equal level the method from the more derived class wins,
				// otherwise the first one seen stays.
				Method m = tmpMap.get(key);
				if (m == null) {
					tmpMap.put(getMapKey(aClass, method), method);
				} else {
					String nameInMap = m.getName();
					String newName = method.getName();
					int custLevelInMap = getCustomizationLevelFromMethodName(nameInMap);
					int newCustLevel = getCustomizationLevelFromMethodName(newName);
					if (newCustLevel > custLevelInMap) {
						tmpMap.put(key, method);
					} else if (newCustLevel == custLevelInMap) {
						Class<?> clazzInMap = m.getDeclaringClass();
						Class<?> newClazz = method.getDeclaringClass();
						if (clazzInMap.isAssignableFrom(newClazz)) {
							tmpMap.put(key, method);
						}
					}
				}
			}
		}
		
		return tmpMap;
	}
	
	protected int getCustomizationLevelFromMethodName(String methodName){
		int custLevel = 0;
		// Reads the last two characters: setNameX2 gives level 2 and setName gives 0; only one
		// digit is read, so levels run from 0 to 9.
		String suffix = methodName.substring(methodName.length() - 2, methodName.length());
		if (suffix.substring(0, 1).equals("X") && Character.isDigit(suffix.charAt(1))) {
			custLevel = Integer.parseInt(Character.toString(suffix.charAt(1)));
		}
		return custLevel;
	}
	
	public MassElement process(ElementList detailsData) throws MassParsingException {

		long startTime = _plog.canLogPerformance() ? System.currentTimeMillis() : 0;
		
		try {
			// A fresh instance per call; mandatorySetters is not refilled here, so it holds
			// whatever the last reset and earlier calls left.
			MassElement element = massElementClass.newInstance();

			processElementList(element, detailsData);

			// The loop throws on its first remaining entry, so only one missing field is reported,
			// and which one depends on HashMap order.
			for (Iterator iterator = mandatorySetters.values().iterator(); iterator.hasNext();) {
				Method setter = (Method) iterator.next();
				String fieldname = getSimpleMapKey(setter);
				// Example: setStatusX1 becomes setStatus after suffix stripping, then Status here.
				fieldname = fieldname.substring(3);
				throw new MassParsingException(setter.getName() + " mandatory field is missing", MassParsingException.ErrorCode.MANDATORY_MISSING, detailsData.sourceLineNumber, new String[]{fieldname});
			}
			return element;

		} catch (InstantiationException e) {
			// Instantiation failures are not reported as MassParsingException and carry no source
			// line.
			throw new RuntimeException(e.getLocalizedMessage(), e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e.getLocalizedMessage(), e);
		}
		
		finally {
			// Time is only measured when performance logging is on, and the line is written only
			// if the logger accepts the elapsed time.
			if(_plog.canLogPerformance()) {
		      long elapsedTime = System.currentTimeMillis() - startTime;
		      if(_plog.canLogPerformance(elapsedTime)) {
		    	  StringBuilder logLine = new StringBuilder(this.getClass().getName());
		    	  logLine.append(".process()");
		    	  logLine.append(":: MassElementClass=");
		    	  logLine.append(this.massElementClass.getName());
		    	  _plog.performance(elapsedTime, logLine.toString());
		      }
			}
		}
	
	}

	protected void processElementList(DataType instance, ElementList list) throws MassParsingException {
		// Any node that is not an ElementEntry is cast to ElementList, so the tree is walked
		// depth-first in list order.
		for (ElementNode node : list.list) {
			if (node instanceof ElementEntry) {
				handleElementEntry(instance, (ElementEntry) node);
			} else {
				handleSubElementList(instance, (ElementList) node);
			}
		}
	}
	
	protected void handleElementEntry(DataType dataType, ElementEntry entry) throws MassParsingException {
		// An empty or null name raises an unchecked exception rather than a MassParsingException.
		if(entry.name == null || entry.name.length() == 0){
			throw new RuntimeException("field name is null");
		}
		// The computed check runs first, so a computed field is refused with NOT_ASSIGNABLE before
		// its value is parsed.
		ensureSettableSetter(dataType, entry);
		callSetterForProperty(dataType, entry);
	}

	protected void ensureSettableSetter(DataType dataType, ElementEntry entry) throws MassParsingException {
		// Example: an instance of class a.B with entry name status checks the key a.B::setStatus.
		if (nonSettableSetters.containsKey(getMapKey(dataType.getClass(), entry.name, MethodType.set))) {
			throw new MassParsingException(entry.name  + " field is not settable", MassParsingException.ErrorCode.NOT_ASSIGNABLE, entry.sourceLineNumber, new String[]{entry.name});
		}
	}

	protected void handleSubElementList(DataType dataType, ElementList list) throws MassParsingException {
		
		// The list name is both the simple class name, looked up in the element class's package,
		// and the parent's property: a list named Address creates <package>.Address and is
		// attached through setAddress.
		String classname = massElementClass.getPackage().getName() + "." + list.name;
		DataType instance = null;
		Class<? extends DataType> clazz = null;
		try {
			clazz = Class.forName(classname).asSubclass(DataType.class);
			instance = clazz.newInstance();
		} catch (Exception e) {
			throw new MassParsingException("Unable to assign field '" + list.name  + "' on parent class - " + dataType.getClass().getName(), MassParsingException.ErrorCode.NOT_ASSIGNABLE, list.sourceLineNumber, new String[]{list.name});
		}
		// Registering the sub-type's setters adds its mandatory keys again on every occurrence, so
		// each repeated sub-element is checked on its own.
		initSettersForInputClass(clazz);
		
		processElementList(instance, list);

		// Only keys prefixed by this sub-type's class are checked, so a missing field is reported
		// at the sub-list's line before the parent is touched.
		for (Map.Entry<String, Method> e : mandatorySetters.entrySet()) {
			if (e.getKey().startsWith(clazz.getName() + "::")) {
				Method setter = e.getValue();
				throw new MassParsingException(setter.getName() + " mandatory field is missing", MassParsingException.ErrorCode.MANDATORY_MISSING, list.sourceLineNumber, new String[]{getSimpleMapKey(setter).substring(3)});
			}
		}

		callSetterForSubType(dataType, instance, list.name, list.sourceLineNumber);
	}

	protected void callSetterForProperty(DataType parent, ElementEntry entry) throws MassParsingException {
		Class<?> clazz = parent.getClass();
		String methodName = getMapKey(clazz, entry.name, MethodType.set);
		// The lookup uses the instance's runtime class, which matches the class name used when its
		// setters were registered.
		Method setter = settersMap.get(methodName);
		if (setter == null) {
			throw new MassParsingException(methodName + "() setter was not found", MassParsingException.ErrorCode.FIELD_NOT_FOUND, entry.sourceLineNumber, new String[]{entry.name, clazz.getName()});
		}
		
		// Conversion happens before the mandatory key is removed, so a value that fails to parse
		// throws before the field counts as supplied.
		Object value = formatValue(entry,setter);
		
		// A null value still counts as supplying the field.
		mandatorySetters.remove(methodName);
		try {
			// A null reaching a primitive parameter makes invoke throw IllegalArgumentException,
			// which is rethrown unchecked.
			setter.invoke(parent, value);
		} catch (IllegalAccessException e) {
			throw new MassParsingException(setter.getName() + " cannot be assigned " + entry.value, MassParsingException.ErrorCode.NOT_ASSIGNABLE, entry.sourceLineNumber, new String[]{entry.name});
		} catch (IllegalArgumentException e) {
			throw new RuntimeException("failed to invoke " + setter.getName() + " for " + entry.name, e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException("exception thrown from " + setter.getName() + " for " + entry.name, e);
		}
	}
	
	protected Object formatValue(ElementEntry entry, Method setter) throws MassParsingException {
		Object formattedValue;
		String value = entry.value;
		// A missing value skips conversion and goes to the setter as null.
		if(value == null){
			return null;
		}
		formattedValue=value;
		// The setter's single parameter type picks the conversion; the first matching branch wins,
		// and any other type, such as String, receives the raw text.
		Class<?> fieldClass = setter.getParameterTypes()[0];
		try{
			if (fieldClass.isAssignableFrom(Date.class)) {
				SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
				formattedValue = sdf.parse(value);
			}
			else if (fieldClass.isAssignableFrom(Boolean.class) ||(fieldClass == boolean.class) ) {
				// Boolean.valueOf never fails: only "true" in any case gives true, anything else
				// gives false.
				formattedValue =  Boolean.valueOf(value);
			} 
			else if (fieldClass.isAssignableFrom(Integer.class) ||(fieldClass == int.class)) {
				// Example: "42" gives 42, while "4.2" throws NumberFormatException and is reported
				// as FORMAT_ERROR.
				formattedValue =  Integer.valueOf(value);
			}
			else if (fieldClass.isAssignableFrom(Float.class) ||(fieldClass == float.class)) {
				formattedValue =  Float.valueOf(value);
			}
			else if (fieldClass.isAssignableFrom(Double.class) || (fieldClass == double.class) ) {
				formattedValue =  Double.valueOf(value);
			} 
		}catch(Exception e){
			// Any conversion failure, including a date that does not match dateFormat, is reported
			// as FORMAT_ERROR with the field name and the raw value.
			throw new MassParsingException(setter.getName() + " cannot be assigned value " + entry.value, MassParsingException.ErrorCode.FORMAT_ERROR, entry.sourceLineNumber, new String[]{entry.name, entry.value});
		}
		
		return formattedValue;
	}

	protected void callSetterForSubType(DataType parent, DataType child, String name, int sourceLineNumber) throws MassParsingException {
		
		Class<?> clazz = parent.getClass();
		String methodName = getMapKey(clazz, name, MethodType.set);
		Method setter = settersMap.get(methodName);
		if (setter == null) {
			throw new MassParsingException(methodName + "() setter was not found", MassParsingException.ErrorCode.FIELD_NOT_FOUND, sourceLineNumber, new String[]{name, clazz.getName()});
		}

		Class<?> fieldClass = setter.getParameterTypes()[0]; 
		
		try {
			Object objToSet = null;
			// For array properties the child is appended: the current array is read through the
			// getter, with null taken as empty, then copied into a new array one element longer
			// whose component type is the child's class; two existing elements give three, the
			// child last.
			if (fieldClass.isArray()) {
				Method getMethod = getGetter(parent, name);
				DataType dType[] = null;
				Object[] retValue =  (DataType[])getMethod.invoke(parent, (Object[])null);
				if (retValue == null) {
					retValue = new DataType[0];
				}
				dType = (DataType[]) Array.newInstance(child.getClass(), retValue.length + 1);
				System.arraycopy(retValue, 0, dType, 0, retValue.length);
				dType[dType.length - 1] = child;
				objToSet = dType;
			} else {
				objToSet = child;
			}

			// The mandatory key is cleared before invoking, as in callSetterForProperty.
			mandatorySetters.remove(methodName);
			setter.invoke(parent, objToSet);

		} catch (NoSuchMethodException e) {
			throw new MassParsingException(methodName + " cannot be assigned " + child, MassParsingException.ErrorCode.NOT_ASSIGNABLE, sourceLineNumber, new String[]{name});
		} catch (IllegalAccessException e) {
			throw new MassParsingException(methodName + " cannot be assigned " + child, MassParsingException.ErrorCode.NOT_ASSIGNABLE, sourceLineNumber, new String[]{name});
		} catch (IllegalArgumentException e) {
			throw new RuntimeException("failed to invoke " + methodName + " for " + name, e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException("exception thrown from " + setter.getName() + " for " + name, e);
		}
	}


	protected Method getGetter(DataType parent, String name) throws NoSuchMethodException {
		String key = getMapKey(parent.getClass(), name, MethodType.get);

		Method getter = gettersMap.get(key);
		if (getter != null) {
			return getter;
		}
		
		// The name becomes get plus the capitalised property, e.g. address gives getAddress, and
		// is compared with method names stripped of any X-digit suffix, so getAddressX1 also
		// matches; the first zero-argument match in getMethods order is cached.
		name = getSimpleKey(name, MethodType.get);
		
		Method[] methods = parent.getClass().getMethods();
		for (Method m : methods) {
			
			String simpleMethodName = getSimpleMapKey(m);
			
			if (simpleMethodName.equals(name)) {
				if (m.getParameterTypes() == null || m.getParameterTypes().length == 0) {
					gettersMap.put(key, m);
					return m;
				}
			}
		}
		// Nothing is cached when no getter matches, so a later call searches again.
		return null;
	}
	
	protected String getMapKey(Class<?> clazz, String propertyName, MethodType iMethodType) {
		String simpleKey = getSimpleKey(propertyName, iMethodType);
		// Keys read "<fully qualified class>::<set|get><Name>", the same shape that
		// getMapKey(Class, Method) builds from a method name.
		return clazz.getName() + "::" + simpleKey;
	}

	protected String getMapKey(Class<?> clazz, Method m) {
		String name = getSimpleMapKey(m);
		return clazz.getName() + "::" + name;
	}
	
	protected String getSimpleMapKey(Method m) {
		String name = m.getName();
		
		// A trailing X followed by one digit marks a customized variant and is dropped, so
		// setNameX3 and setName share one key.
		String suffix = name.substring(name.length() - 2, name.length());
		if (suffix.substring(0, 1).equals("X") && Character.isDigit(suffix.charAt(1))) {
			name = name.substring(0, name.length() - 2);
		}
		
		return name;
	}

	
	protected String getSimpleKey(String propertyName, MethodType iMethodType){
		//modify propertyName to start with Uppercase
				if(!Character.isUpperCase(propertyName.charAt(0))){
					 propertyName = propertyName.substring(0, 1).toUpperCase() + propertyName.substring(1);
				}
				
		return iMethodType + propertyName;
	}
}
