/*
 * Supplies the reflection helpers a unit-test driver uses to build objects, call setup methods and
 * run one target call. Settings come from inputOutputMap, per-argument maps come from inputList,
 * and objects shared between steps live in globalMap under string ids. Each invoker does three
 * things: it creates or fetches a target and stores it as "ServiceObj", it runs setup methods
 * grouped by each input's MethodName, and then it makes the real call. Methods are located by name
 * with relaxed matching between primitive and wrapper types, and text values are turned into typed
 * objects by cast. The rules section fills epcRulesDataMap first and brackets each rule run
 * between RulesImplementation.start and end.
 */
package mellano.oms.junit.service;

import mellano.bpm.BusinessProcess;
import mellano.bpm.RootProcInstStatus;
import mellano.bpm.Step;
import mellano.bpm.StepInstStatus;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.process.AbstractActivity;
import mellano.ofc.process.Activity;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.Assignment;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.apcore.ApManager;
import mellano.oms.apcore.rule_services.rules.RuleAuxInterface;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RuleInfoGeneral;
import mellano.oms.apcore.rule_services.rules.RuleInterface;
import mellano.oms.apcore.rule_services.rules.RuleServices;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.apcore.rule_services.rules.RulesParameters;
import mellano.oms.bpaproxy.OmsBpaCase;
import mellano.oms.bpaproxy.OmsBpaStep;
import mellano.oms.bpaproxy.OmsBpaStepInst;
import mellano.oms.cust.infra.domains.ValidationStageTPImpl;
import mellano.oms.customizeproxies.ApCustomerProxy;
import mellano.oms.hrm.UserProxy;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.AssignmentConfigTP;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.ConfigurationTP;
import mellano.oms.infra.domains.LanguageTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.infra.domains.RuleExpTypeTP;
import mellano.oms.infra.domains.RuleRefTypeTP;
import mellano.oms.infra.domains.RuleTypeTP;
import mellano.oms.infra.domains.ValidationStageTP;
import mellano.oms.infra.domains.dynamic.DescTextTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.ProductResult;
import mellano.oms.osact.foundation.OmsalesChannelRef;
import mellano.oms.pc.ItemExpression;
import mellano.oms.pc.PCInitializer;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcExpression;
import mellano.oms.pc.PcProcessDefinition;
import mellano.oms.pc.PcProductDefinition;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.ClassUtils;

/*
 * To reflect and invoke methods based on case method maps
 */

public class ReflectionManager extends JunitConstants {

	/**
	 * Argument rows for the current call, as maps keyed "EntityType" (a type name), "Instance"
	 * (the value) and "MethodName" (the setup method the row belongs to); null rows are skipped
	 * only by prepareParamsForMethod.
	 */
	protected List<Map> inputList;

	/**
	 * Settings of the current case, read by key: ClassName, MethodName, ExecutionNodeId,
	 * EntityType, Customer (a map holding CustomerId) and the context objects for services.
	 */
	protected TreeMap<String, Object> inputOutputMap;

	/**
	 * Objects shared across steps by id; "Component:<id>" holds a ListSet of rule nodes, and
	 * "ServiceObj" holds the target of the latest invoker.
	 */
	protected Map<String, Object> globalMap;

	/**
	 * Fallback id-to-Class map that getTypeForGlobalId reads when globalMap has no object (or a
	 * null one) for an id.
	 */
	protected Map<String, Class> entityTypeMap;

	/**
	 * Pattern shared by cast and getParsedDateString for Date values; SimpleDateFormat keeps
	 * mutable state, so one manager should not be used from several threads at once.
	 */
	protected SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

	private static final Log LOG = LogManagerFactory.get().find(ReflectionManager.class);

	/**
	 * this method assumes the types of parameter. i.e. it assumes numeric
	 * parameters to be physical type and not objects their corresponding Object
	 * class
	 * 
	 * @param methodName
	 * @param cls
	 * @param obj
	 * @param params
	 * @return
	 * @throws Exception
	 */
	protected Object callMethodByMethodName(String methodName, Class cls, Object obj, Object[] params,
			boolean isForceAccess) throws Exception {

		Object returnObj = null;
		Class[] paramTypes = null;
		// checking whether input params are null or not
		if (null != params && params.length > 0) {
			// One type is taken per argument from its runtime class, so boxed numbers yield
			// wrapper types; the fallback scan in findMethodByMethodName still matches those to
			// primitive parameters through areTypesCompatible.
			paramTypes = new Class[params.length];
			for (int i = 0; i < params.length; i++) {
				// Each element must be non-null, because its class is read; a null argument throws
				// NullPointerException here, so use the overload that takes explicit types
				// instead.
				if (params[i].getClass().getName().equals("boolean")) { // checking
					// whether
					// boolean
					// param
					// are of
					// boolean
					// type
					// or
					// wrapper
					// type,so
					// that
					// method
					// could
					// be
					// invoked
					// based on
					// the type
					paramTypes[i] = boolean.class;

				} else if (params[i].getClass().getName().equals("int")) { // checking
					// whether
					// int
					// param
					// are of
					// primitive
					// type
					// or
					// wrapper
					// type,so
					// that
					// method
					// could
					// be
					// invoked
					// based on
					// the type
					paramTypes[i] = int.class;
				} else if (params[i].getClass().getName().equals("double")) {
					paramTypes[i] = double.class;
				} else {
					paramTypes[i] = params[i].getClass();
				}
			}
		}
		// With null or empty params, paramTypes stays null and the lookup resolves the no-argument
		// overload.
		returnObj = callMethodByMethodName(methodName, cls, obj, params, paramTypes, isForceAccess);
		return returnObj;

	}

	/**
	 * this method allows the user to pass method parameters types during run time
	 * and is useful when type cannot be obtained based on parameter value
	 * 
	 * @param methodName
	 * @param cls
	 * @param obj
	 * @param params
	 * @param paramTypes
	 * @param isForceAccess
	 * @return
	 * @throws Exception
	 */

	protected Object callMethodByMethodName(String methodName, Class cls, Object obj, Object[] params,
			Class[] paramTypes, boolean isForceAccess) throws Exception {
		Object returnObj = null;
		Method method = null;
		// Throws NoSuchMethodException when neither the class nor any superclass has a matching
		// method, so nothing is invoked.
		method = findMethodByMethodName(cls, methodName, paramTypes, isForceAccess);
		if (isForceAccess) {
			// Forced access is needed to call private or protected methods found through
			// getDeclaredMethod(s); without it, invoke throws IllegalAccessException.
			method.setAccessible(true);
		}
		// For a static method obj may be null; invocation exceptions come back wrapped in
		// InvocationTargetException.
		returnObj = method.invoke(obj, params);
		return returnObj;

	}

	/***
	 * Finds and returns method on class which matches same method name,number of
	 * params and type of params
	 * 
	 * @param cls
	 * @param methodName
	 * @param paramTypes
	 * @param isForceAccess
	 * @return
	 * @throws Exception
	 */
	protected Method findMethodByMethodName(Class cls, String methodName, Class[] paramTypes, boolean isForceAccess)
			throws Exception {
		Method method = null;
		Method[] allMethods = null;
		try {
			// Tries an exact signature first: forced access looks only at this class's own methods
			// of any visibility, while the other mode looks at public methods, inherited ones
			// included.
			if (isForceAccess) {
				method = cls.getDeclaredMethod(methodName, paramTypes);
			} else {
				method = cls.getMethod(methodName, paramTypes);
			}
		} catch (NoSuchMethodException noSuchMethodEx) {
			// When there is no exact match, scans methods with the same name and arity whose
			// parameters each accept the given type, for example an int parameter with an Integer
			// argument, and returns the first hit in reflection order.
			if (isForceAccess) {
				allMethods = cls.getDeclaredMethods();
			} else {
				allMethods = cls.getMethods();
			}
			for (int i = 0; i < allMethods.length; i++) {

				if (methodName.equals(allMethods[i].getName())) {
					Class[] paramTypesFromClassMethod = allMethods[i].getParameterTypes();
					// A null paramTypes never passes this check, so the no-argument case relies on
					// the exact lookup alone.
					if (null != paramTypesFromClassMethod && null != paramTypes
							&& paramTypesFromClassMethod.length == paramTypes.length) {
						boolean isMethodFound = true;
						for (int k = 0; k < paramTypesFromClassMethod.length; k++) {
							if (!areTypesCompatible(paramTypesFromClassMethod[k], paramTypes[k])) {
								isMethodFound = false;
								break;
							}

						}
						if (isMethodFound) {
							return allMethods[i];
						}
					}
				}

			}
			// Walks up one superclass per recursion, which lets forced access reach inherited
			// private methods; past Object the first NoSuchMethodException is rethrown.
			if (null == cls.getSuperclass()) {
				throw noSuchMethodEx;
			} else {
				method = findMethodByMethodName(cls.getSuperclass(), methodName, paramTypes, isForceAccess);
			}
		}
		return method;
	}

	/**
	 * returns the respective java class of input String type which is either
	 * fq(fully qualified) or Object/Physical type
	 * 
	 * @param entityType
	 * @return
	 * @throws ClassNotFoundException
	 */
	protected Class returnClassByEntityType(String entityType) throws ClassNotFoundException {
		Class cls = null;
		// Maps primitive type names, in bare or "java.lang."-prefixed lower-case form, to
		// primitive classes, and "String" or "java.lang.String" to String.class; for example "int"
		// gives int.class rather than Integer.class.
		if (("java.lang.byte".equals(entityType)) || ("byte".equals(entityType))) {

			cls = (byte.class);
		} else if (("java.lang.short".equals(entityType)) || ("short".equals(entityType))) {
			cls = (short.class);
		} else if (("java.lang.boolean".equals(entityType)) || ("boolean".equals(entityType))) {
			cls = (boolean.class);
		} else if (("java.lang.int".equals(entityType)) || ("int".equals(entityType))) {
			cls = (int.class);
		} else if (("java.lang.long".equals(entityType)) || ("long".equals(entityType))) {
			cls = (long.class);
		} else if (("java.lang.char".equals(entityType)) || ("char".equals(entityType))) {
			cls = (char.class);
		} else if (("java.lang.String".equals(entityType)) || ("String".equals(entityType))) {
			cls = (String.class);
		} else if (("java.lang.float".equals(entityType)) || ("float".equals(entityType))) {
			cls = (float.class);
		} else if (("java.lang.double".equals(entityType)) || ("double".equals(entityType))) {
			cls = (double.class);

		} else {
			// Any other name goes to Class.forName, so it must be a fully qualified or array
			// descriptor name; a bare "Integer" is not resolved here.
			cls = Class.forName(entityType);
		}
		return cls;
	}

	protected Object cast(String entityType, String value) throws Exception {
		Object obj = null;
		// The marker "JunitNull", in any letter case, stands for a null value whatever the type.
		if ("JunitNull".equalsIgnoreCase(value)) {
			return obj;
		}

		if (("java.lang.byte".equals(entityType)) || ("byte".equals(entityType))) {
			obj = Byte.parseByte(value);

		} else if (("java.lang.short".equals(entityType)) || ("short".equals(entityType))) {
			obj = Short.parseShort(value);
		} else if (("java.lang.boolean".equals(entityType)) || ("boolean".equals(entityType))) {
			obj = Boolean.parseBoolean(value);
		} else if (("java.lang.int".equals(entityType)) || ("int".equals(entityType))) {
			obj = Integer.parseInt(value);
		} else if (("java.lang.long".equals(entityType)) || ("long".equals(entityType))) {
			obj = Long.parseLong(value);
		} else if (("java.lang.char".equals(entityType)) || ("char".equals(entityType))) {
			// A char value takes only the first character of the text, so an empty value throws
			// ArrayIndexOutOfBoundsException.
			obj = (value.toCharArray()[0]);
		} else if (("java.lang.String".equals(entityType)) || ("String".equals(entityType))) {
			// A String that contains "+d" goes through date-token substitution first, so a
			// template like "MM/dd/yyyy" becomes the current date text.
			if (value.indexOf("+d") > -1) {
				value = getParsedDateString(value);
			}
			obj = value;
		}

		else if (("java.lang.float".equals(entityType)) || ("float".equals(entityType))) {
			obj = Float.parseFloat(value);
		} else if (("java.lang.double".equals(entityType)) || ("double".equals(entityType))) {
			obj = Double.parseDouble(value);

		} else if (("java.lang.Byte".equals(entityType)) || ("Byte".equals(entityType))) {
			obj = Byte.valueOf(value);

		} else if (("java.lang.Short".equals(entityType)) || ("Short".equals(entityType))) {
			obj = Short.valueOf(value);
		} else if (("java.lang.Integer".equals(entityType)) || ("Integer".equals(entityType))) {
			obj = Integer.valueOf(value);
		} else if (("java.lang.Boolean".equals(entityType)) || ("Boolean".equals(entityType))) {
			obj = Boolean.valueOf(value);
		} else if (("java.lang.Long".equals(entityType)) || ("Long".equals(entityType))) {
			obj = Long.valueOf(value);
		} else if (("java.lang.Double".equals(entityType)) || ("Double".equals(entityType))) {
			obj = Double.valueOf(value);

		} else if (("java.util.Date".equals(entityType)) || ("Date".equals(entityType))) {
			// Dates are substituted first and then parsed with sdf, so the result must match
			// "MM/dd/yyyy HH:mm:ss"; "sysdate" gives the current time.
			value = getParsedDateString(value);
			obj = sdf.parse(value);
		}

		// A type name that no branch knows, such as a domain class, yields null rather than an
		// error.
		return obj;
	}

	protected boolean areTypesCompatible(Class neededType, Class availableType) {
		boolean canAvailableTypeReplaceNeededType = false;
		// Accepts an exact class match, a subtype, or a primitive-wrapper pair in either
		// direction; for example (int, Integer) and (Object, String) are true, but (long, Integer)
		// is false because no widening is done.
		if (neededType.getName().equals(availableType.getName())) {
			canAvailableTypeReplaceNeededType = true;

		} else if (neededType.isAssignableFrom(availableType)) {
			canAvailableTypeReplaceNeededType = true;
		} else {
			// Only one side can be primitive at this point, since equal names were handled above
			// and two different primitives never box to each other's wrapper.
			if (neededType.isPrimitive()) {
				if (ClassUtils.primitiveToWrapper(neededType).getName().equals(availableType.getName())) {
					canAvailableTypeReplaceNeededType = true;
				}
			} else if (availableType.isPrimitive()) {
				if (ClassUtils.primitiveToWrapper(availableType).getName().equals(neededType.getName())) {
					canAvailableTypeReplaceNeededType = true;
				}
			}
		}

		return canAvailableTypeReplaceNeededType;

	}

	protected Object getStaticFieldFromClass(Class cls, String unparsedParamter) throws Exception {
		String fieldName = null;
		Object staticFieldObject = null;
		// Only text that starts with "{" is read, for example "{MAX_VALUE}" against cls, or
		// "{java.lang.Integer:MAX_VALUE}" naming its own class; any other text returns null.
		if (unparsedParamter.indexOf("{") == 0) {
			fieldName = unparsedParamter.substring(0, unparsedParamter.indexOf('}'));

			fieldName = fieldName.substring(fieldName.indexOf('{') + 1);
			if (fieldName.indexOf(":") != -1) {
				// The split on ':' honours backslash escapes, and the part before the colon
				// replaces cls for the lookup.
				String[] classFieldArray = this.splitWithEscapeCharacter(fieldName, ':', false);
				fieldName = classFieldArray[1];
				cls = this.returnClassByEntityType(classFieldArray[0]);
			}

			Field field = null;
			try {
				// The field declared on the class itself, of any visibility, is tried first, then
				// a public field that may be inherited.
				field = cls.getDeclaredField(fieldName);
			} catch (NoSuchFieldException e) {
				field = cls.getField(fieldName);
			}
			field.setAccessible(true);
			// Passing null as the target reads a static value; an instance field throws here.
			staticFieldObject = field.get(null);

		}
		return staticFieldObject;
	}

	protected String getParsedDateString(String date) {
		Date cDate = new Date();

		// A value starting with "sysdate" becomes the current time in sdf form, and anything after
		// that prefix is ignored.
		if (date.startsWith("sysdate")) {
			date = sdf.format(cDate);
		} else {
			DateFormat monthdf = new SimpleDateFormat("MM");
			String month = monthdf.format(cDate);

			DateFormat datedf = new SimpleDateFormat("dd");
			String dateOfMonth = datedf.format(cDate);

			DateFormat yeardf = new SimpleDateFormat("yyyy");
			String year = yeardf.format(cDate);

			DateFormat hourdf = new SimpleDateFormat("HH");
			String hour = hourdf.format(cDate);

			DateFormat minutedf = new SimpleDateFormat("mm");
			String minute = minutedf.format(cDate);

			DateFormat seconddf = new SimpleDateFormat("ss");
			String second = seconddf.format(cDate);

			// Each token is replaced with the current value; upper-case "MM" is replaced before
			// lower-case "mm", and because String.replace is case-sensitive the month and minute
			// tokens do not clash.
			date = date.replace("MM", month);
			date = date.replace("dd", dateOfMonth);
			date = date.replace("yyyy", year);
			date = date.replace("HH", hour);
			date = date.replace("mm", minute);
			date = date.replace("ss", second);
			// "#" stands for ':' in templates, so "HH#mm#ss" becomes the current time of day with
			// colons.
			date = date.replaceAll("#", ":");

			// Everything from "+d" onward is dropped; for example "MM/dd/yyyy+d3" leaves only the
			// current date text.
			if (date.indexOf("+d") > -1) {
				date = date.substring(0, date.indexOf("+d"));

			}
		}

		return date;
	}

	protected Class[] prepareParamTypes(Class cls, String methodName) throws Exception {
		Class[] types = null;
		// Returns the parameter types of the first public method with this name whose parameter
		// count equals the number of input rows, or null when none matches or there are no inputs.
		if (null != inputList && inputList.size() > 0) {
			Method[] methods = cls.getMethods();
			for (int i = 0; i < methods.length; i++) {
				if ((methodName.equals(methods[i].getName()))
						&& (methods[i].getParameterTypes().length == inputList.size())) {
					// Because the parameter count equals a non-zero input count, this call always
					// returns a non-empty array here, so the first method matching name and count
					// wins unless building its arguments throws.
					Object[] objArray = prepareParamsForMethod(methods[i]);
					if (null != objArray && objArray.length > 0) {
						types = methods[i].getParameterTypes();
					}
					if (null != types && types.length > 0) {
						return types;
					}
				}

			}
		}
		return types;
	}

	protected Object[] prepareParamsForMethod(Method method) throws Exception {
		Object[] objArray = null;
		String name = null;
		// Works on a copy, so each input row fills at most one parameter while inputList itself
		// stays unchanged.
		List<Map> tmpInputList = new ArrayList<Map>(inputList);
		Class[] cls = method.getParameterTypes();
		Class objClass = null;
		if (null != cls && cls.length > 0) {
			objArray = new Object[cls.length];
			for (int i = 0; i < cls.length; i++) {
				name = cls[i].getName();
				// The label lets a match found while walking the superclasses end the whole row
				// search for this parameter.
				inputLoop:
				for (Map testInputMap : tmpInputList) {
					if (testInputMap == null)
						continue;
					objClass = this.returnClassByEntityType((String) testInputMap.get("EntityType"));
					if (objClass.getName().equals(name)) {
						objArray[i] = testInputMap.get("Instance");

						// Removing the row and breaking out at once keeps the for-each loop from
						// reading the modified list again.
						tmpInputList.remove(testInputMap);
						break;
					} else {
						// Accepts a row whose class has the parameter type among its superclasses;
						// interfaces are not checked, so an interface parameter matches only an
						// exact type name and otherwise stays null.
						while (null != objClass.getSuperclass()) {
							objClass = objClass.getSuperclass();
							if (objClass.getName().equals(name)) {
								objArray[i] = testInputMap.get("Instance");

								tmpInputList.remove(testInputMap);
								break inputLoop;
							}

						}
					}
				}

			}
		}

		return objArray;
	}

	protected Object[] prepareCollectionParamsForMethod(Method method, List objList) throws Exception {

		Object[] objArray = null;

		Class[] cls = method.getParameterTypes();
		if (null != cls && cls.length > 0) {
			objArray = new Object[cls.length];
			for (int i = 0; i < cls.length; i++) {

				// An array parameter receives the whole list as a typed array; its component type
				// is taken from the list element at the same index as the parameter.
				if (cls[i].isArray()) {
					// For example, with a method (String[]) and the list ["a","b"], the element at
					// index 0 is a String, so the argument is String[]{"a","b"}.
					Class className = objList.get(i).getClass();
					Object arrayClassDummyObject = Array.newInstance(className, 0);
					objArray[i] = objList.toArray((Object[]) arrayClassDummyObject);
				} else if (cls[i].getName().equalsIgnoreCase("java.util.List")
						|| cls[i].getName().equals("java.util.ArrayList")) {
					objArray[i] = objList;
				} else if (cls[i].getName().equalsIgnoreCase("java.util.Set")
						|| cls[i].getName().equals("java.util.HashSet")) {
					// A Set parameter gets a new HashSet of the elements, so duplicates collapse
					// and order is lost; parameters of any other type stay null.
					Set inputSet = new HashSet();
					for (int j = 0; j < objList.size(); j++) {
						inputSet.add(objList.get(j));
					}
					objArray[i] = inputSet;
				}

			}
		}

		return objArray;
	}

	/**
	 * Collects the single-parameter methods of the given class whose parameter
	 * type matches an input entity type.
	 * 
	 * @param className
	 * @return
	 * @throws Exception
	 */
	protected List<Map> findAndReturnInputMethodsForService(String className) throws Exception {
		String entityType = null;
		List<Map> inputMapList = null;
		Class containerClass = Class.forName(className);
		Method[] methods = containerClass.getMethods();
		if (null != methods) {

			// One entry is added for each pair of a one-parameter public method and an input row,
			// so a row can be paired with several methods.
			inputMapList = new ArrayList();

			for (int i = 0; i < methods.length; i++) {
				for (Map testInputMap : inputList) {
					entityType = (String) testInputMap.get("EntityType");
					Class[] paramTypes = methods[i].getParameterTypes();
					// This is a substring test on the type names, so an EntityType that contains
					// the parameter's class name as part of a longer name also matches.
					if (null != paramTypes && paramTypes.length == 1 && entityType.contains(paramTypes[0].getName())) {
						Map inputMap = new HashMap();
						inputMap.put("EntityType", entityType);
						inputMap.put("Instance", testInputMap.get("Instance"));
						inputMap.put("Method", methods[i]);
						inputMapList.add(inputMap);
					}

				}
			}
		}
		return inputMapList;
	}

	/**
	 * invokes given rule from rule process map on the referenced node
	 * 
	 * @return
	 * @throws Exception
	 */
	protected Object ruleMethodInvoker() throws Exception {

		Object output = null;
		StringBuilder logBuilder = new StringBuilder();

		// The rule nodes come from globalMap under "Component:" plus the ExecutionNodeId; if there
		// is no such set, nothing runs and null is returned.
		String executionNodeId = (String) inputOutputMap.get("ExecutionNodeId");
		ListSet executionNodeSet = (ListSet) this.globalMap.get("Component:" + executionNodeId);

		if (null != executionNodeSet) {
			Iterator<RuleAuxInterface> itr = executionNodeSet.iterator();
			while (itr.hasNext()) {
				RuleAuxInterface executionNode = itr.next();
				String methodName = (String) inputOutputMap.get("MethodName");
				// If no method matches the name and input count, paramTypes is null and the lookup
				// falls back to the no-argument overload.
				Class[] paramTypes = prepareParamTypes(executionNode.getClass(), methodName);
				Method method = findMethodByMethodName(executionNode.getClass(), methodName, paramTypes, false);

				Object[] params = prepareParamsForMethod(method);
				logBuilder.setLength(0);
				logBuilder.append("########### Started Executing Rule Method : ");
				logBuilder.append(methodName);
				logBuilder.append(" on Node: ");
				if (executionNode.getItemVal().getserviceType() != null)
					logBuilder.append(executionNode.getItemVal().getserviceType().getCode());
				logBuilder.append(" ###########");
				LOG.info(logBuilder.toString());
				// Both log lines are written before the call, so a "Finished" line does not show
				// that invoke returned.
				logBuilder.setLength(0);
				logBuilder.append("########### Finished Executing Rule Method : ");
				logBuilder.append(methodName);
				logBuilder.append(" ###########");
				LOG.info(logBuilder.toString());
				// Every node in the set is invoked in turn, and only the last node's return value
				// is kept.
				output = method.invoke(executionNode, params);

			}
		}
		return output;
	}

	protected Object serviceInvoker() throws Exception {
		Object output = null;
		StringBuilder logBuilder = new StringBuilder();
		String className = (String) inputOutputMap.get("ClassName");
		Class serviceClass = Class.forName(className);
		// The service comes from Factory.CreateAnon rather than a constructor, and it is stored as
		// ServiceObj so that setup rows can refer to it.
		Object serviceObj = (Object) Factory.CreateAnon(serviceClass);
		this.globalMap.put("ServiceObj", serviceObj);
		this.entityTypeMap.put("ServiceObj", serviceClass);
		Method method = null;
		// Returns an empty list unless EntityType is "CIHService", in which case the setters for
		// the ordering, application and EJB contexts are listed.
		List<Map> contextMethodsList = this.getContextMethodsForService(className);

		Object[] objectArray = new Object[1];
		if (contextMethodsList != null) {
			for (Map inputMap : contextMethodsList) {
				method = (Method) inputMap.get("Method");

				objectArray[0] = inputMap.get("Instance");
				// The context setters run before any setup method or execute; the single-slot
				// array is refilled for each setter.
				method.invoke(serviceObj, objectArray);
			}
		}

		// Setup methods from inputList run next; a row whose MethodName equals the case's own
		// MethodName is stored rather than invoked.
		this.invokeMethodOnServiceObjFromMethodsParamMap();

		logBuilder.setLength(0);
		logBuilder.append("########### Started Executing Service : ");
		logBuilder.append(className);
		logBuilder.append(" ###########");
		LOG.info(logBuilder.toString());

		// The service must have a public execute with no parameters; its return value is the
		// result of the case.
		method = serviceClass.getMethod("execute", (Class[]) null);
		output = method.invoke(serviceObj, (Object[]) null);

		logBuilder.setLength(0);
		logBuilder.append("########### Finished Executing Service : ");
		logBuilder.append(className);
		logBuilder.append(" ###########");
		LOG.info(logBuilder.toString());
		logBuilder.append(className);

		return output;

	}

	protected void invokeMethodOnServiceObjFromMethodsParamMap() throws Exception {
		String className = (String) inputOutputMap.get("ClassName");
		String methodName = (String) inputOutputMap.get("MethodName");
		Class cls = Class.forName(className);
		Object classInstance = this.globalMap.get("ServiceObj");
		// Setup rows are grouped by method name, and each group's order gives the argument order.
		Map<String, List<Map>> methodsParamMap = this.getMethodParamsMap();
		Method[] declaredMethods = cls.getDeclaredMethods();
		Method[] publicInheritedMethods = cls.getMethods();
		// Declared and public methods are joined, so a method can appear twice; the second copy is
		// skipped once its group has been removed.
		Method[] methods = ((Method[]) ArrayUtils.addAll(declaredMethods, publicInheritedMethods));
		String entityType = null;

		if (methodsParamMap.size() > 0) {

			for (int i = 0; i < methods.length; i++) {
				if (methodsParamMap.get(methods[i].getName()) != null) {
					boolean isMethodFound = true;
					List<Map> methodParamMap = methodsParamMap.get(methods[i].getName());

					Object[] objArray = null;

					Class[] paramTypes = methods[i].getParameterTypes();
					// A method qualifies only when its parameter count equals its group's size and
					// each row's EntityType is compatible with the parameter at the same position.
					if (paramTypes != null && paramTypes.length == methodParamMap.size()) {
						objArray = new Object[paramTypes.length];
						for (int j = 0; j < objArray.length; j++) {
							entityType = (String) methodParamMap.get(j).get("EntityType");

							if (!areTypesCompatible(paramTypes[j], returnClassByEntityType(entityType))) {
								isMethodFound = false;
								break;
							}
							objArray[j] = methodParamMap.get(j).get("Instance");

						}
						if (isMethodFound) {
							// The group is removed after the first compatible overload, so each
							// name runs at most once and later overloads are ignored.
							methodsParamMap.remove(methods[i].getName());
							// to avoid invoke the actual method thats tested
							if (methodName.equals(methods[i].getName())) {
								this.utilityMethodToBeTested = methods[i];
								this.paramterForUtilityTestmethod = objArray;
								continue;
							}
							methods[i].setAccessible(true);
							methods[i].invoke(classInstance, objArray);

						}
					}
				}
			}
		}
		// Names still in the map matched no method by count and type; they are only logged.
		if (methodsParamMap.size() > 0) {
			Set<Map.Entry<String, List<Map>>> noSuchMethodsInClassSet = methodsParamMap.entrySet();
			Iterator<Map.Entry<String, List<Map>>> iterator = noSuchMethodsInClassSet.iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, List<Map>> methodNotFound = iterator.next();
				LOG.info("ReflectionManger:invokeMethodOnServiceObjFromMethodsParamMap::Method "
						+ methodNotFound.getKey() + " was not found in class " + cls
						+ " and hence was not invoked. Please check class and method junit excel");

			}
		}
	}

	/**
	 * Set by invokeMethodOnServiceObjFromMethodsParamMap and read by methodInvoker; they stay set
	 * across calls on the same manager.
	 */
	protected Method utilityMethodToBeTested = null;
	protected Object[] paramterForUtilityTestmethod = null;

	protected Object methodInvoker() throws Exception {

		String className = (String) inputOutputMap.get("ClassName");
		String methodName = (String) inputOutputMap.get("MethodName");
		// ClassName goes through returnClassByEntityType, so it must be fully qualified unless it
		// names a primitive or String.
		Class cls = returnClassByEntityType(className);
		Object classInstance = null;
		// A CustomerProxy target is looked up by the CustomerId in the case's Customer map instead
		// of being built.
		if ("CustomerProxy".equalsIgnoreCase((String) inputOutputMap.get("EntityType"))) {
			String customerId = (String) ((Map) inputOutputMap.get("Customer")).get("CustomerId");
			classInstance = ApCustomerProxy.getOrCreateCustomerProxy(customerId);
		} else {
			// The result may be null (interfaces, wrappers, no no-argument constructor); calling
			// an instance method on a null target then throws NullPointerException, while static
			// methods still work.
			classInstance = getEntityInstance(cls);
		}
		globalMap.put("ServiceObj", classInstance);

		this.entityTypeMap.put("ServiceObj", cls);

		// setting instance methods
		this.invokeMethodOnServiceObjFromMethodsParamMap();
		// If no setup row matched the tested method, the method declared under that name with no
		// parameters is used.
		if (null == utilityMethodToBeTested) {
			utilityMethodToBeTested = cls.getDeclaredMethod(methodName, (Class[]) null);
		}
		utilityMethodToBeTested.setAccessible(true);
		// A null argument array is treated as no arguments by Method.invoke.
		Object output = utilityMethodToBeTested.invoke(classInstance, paramterForUtilityTestmethod);
		return output;
	}

	protected Class getArrayClassBasedOnItsElements(List elementList) throws Exception {
		Class componentClass = null;
		// The first non-null element decides the component type; for example ["a", null] gives
		// String[].class.
		for (Iterator<?> iterator = elementList.iterator(); iterator.hasNext();) {
			Object object = (Object) iterator.next();
			if (object != null) {
				componentClass = object.getClass();
				break;
			}
		}
		if (componentClass == null) {
			LOG.info("ReflectionManager:getArrayClassBasedOnItsElements::All the elements of array are null");
			throw new Exception(
					"ReflectionManager:getArrayClassBasedOnItsElements::All the elements of array are null");
		}
		// Builds the JVM array descriptor "[L<name>;", so the component type is always a reference
		// type.
		Class arrayClass = Class.forName("[L" + componentClass.getName() + ";");
		return arrayClass;
	}

	/**
	 * Parses the String containing list of objects corresponding to a GlobalId and
	 * returns the List of objects.
	 * 
	 * @param unparsedString
	 * @return
	 */
	protected List parseStringAndGetObjectsList(String unparsedString) {

		// "JunitNull" gives null, while text without '[' gives an empty list.
		if ("JunitNull".equals(unparsedString))
			return null;
		List objList = new ArrayList();
		String globalId = null;
		String value = unparsedString;
		// Takes each id between '[' and ']' in turn; for example "[A][B]" yields the ids A and
		// then B, and the list holds their globalMap objects.
		while (unparsedString.indexOf('[') != -1) {
			globalId = value.substring(0, value.indexOf(']'));
			globalId = globalId.substring(globalId.lastIndexOf('[') + 1);
			objList.add(getObjectFromGlobalMap(globalId));
			unparsedString = value.substring(value.indexOf(']') + 1);
			if (unparsedString.indexOf('[') > -1)
				value = unparsedString.substring(value.indexOf('['));

		}
		return objList;
	}

	protected Class getTypeForGlobalId(String globalId) {
		Object globalObject = this.globalMap.get(globalId);
		// The runtime class of the stored object wins; entityTypeMap is used only when the object
		// is absent or null.
		if (null != globalObject) {
			return globalObject.getClass();
		}
		LOG.info("ReflectionManager:getTypeForGlobalId::global object for id " + globalId
				+ " is null, hence returnign type from entityTypeMap");
		return this.entityTypeMap.get(globalId);
	}

	protected Object getObjectFromGlobalMap(String globalId) {
		Object objectFromGlobalMap = null;
		// A Component id that holds a ListSet returns its first element, which gives the single
		// node of a one-node component.
		if ((globalId.startsWith("Component")) && (globalMap.get(globalId) instanceof ListSet)) {
			objectFromGlobalMap = ((ListSet) globalMap.get(globalId)).get(0);
		} else {
			objectFromGlobalMap = globalMap.get(globalId);
			// A stored "JunitNull" string is returned as null.
			if ("JunitNull".equals(objectFromGlobalMap)) {
				objectFromGlobalMap = null;
			}
		}
		return objectFromGlobalMap;
	}

	protected boolean isClassImplementingInterface(Class classObject, Class interfaceClass) {

		// Only the interfaces named directly on this class count, not those of superclasses or
		// superinterfaces.
		Class cls[] = classObject.getInterfaces();
		for (Class c : cls) {
			if (c.equals(interfaceClass)) {
				return true;
			}
		}
		return false;

	}

	protected boolean isNoArgConstructorDefinedInClass(Class cls) {
		try {
			// Any visibility counts; a null type array asks for the constructor that takes no
			// parameters.
			cls.getDeclaredConstructor((Class[]) null);
			return true;
		} catch (NoSuchMethodException e) {
			return false;
		}

	}

	protected Object getEntityInstance(Class cls) throws IllegalAccessException {
		Object entityInstance = null;
		// Names containing '$' are treated as nested classes, and their instances are built with
		// the enclosing instance when needed.
		if (cls.getName().indexOf("$") != -1) {
			return getEntityInstanceForNestedClass(cls);
		} else if (cls.isArray()) {
			// An array type yields an empty array of its component type.
			entityInstance = Array.newInstance(cls.getComponentType(), 0);
		} else if ((!cls.isPrimitive()) && (!cls.isInterface())) {
			String className = cls.getName();
			// Wrapper classes have no constructor without arguments, so null is returned;
			// primitives and interfaces also end with null.
			if (className.equalsIgnoreCase("java.lang.Boolean") || className.equalsIgnoreCase("java.lang.Integer")
					|| className.equalsIgnoreCase("java.lang.Short") || className.equalsIgnoreCase("java.lang.Long")
					|| className.equalsIgnoreCase("java.lang.Double") || className.equalsIgnoreCase("java.lang.Float")
					|| className.equalsIgnoreCase("java.lang.Byte"))
				return null;
			try {
				// Business objects must be created through Factory.CreateAnon.
				if (BusinessObject.class.isAssignableFrom(cls)) {
					entityInstance = (Object) Factory.CreateAnon(cls);

				} else if (isNoArgConstructorDefinedInClass(cls)) {
					// A private constructor here makes newInstance throw IllegalAccessException,
					// which this method passes on.
					entityInstance = cls.newInstance();
				}

			} catch (InstantiationException e) {
				// Abstract classes raise InstantiationException, which is logged and results in
				// null.
				LOG.info("ReflectionManager:getEntityInstance::cannot instantiate class:" + cls.getName());
			}
		}
		return entityInstance;
	}

	protected Object getEntityInstanceForNestedClass(Class nestedClass) {

		Object nestedInstance = null;
		try {
			// A static nested class needs no outer instance.
			if (Modifier.isStatic(nestedClass.getModifiers())) {
				nestedInstance = nestedClass.newInstance();
			} else {
				Class enclosingClass = nestedClass.getEnclosingClass();
				if (null != enclosingClass) {
					Object instanceOfEnclosingClass = getEntityInstance(enclosingClass);
					// An inner class's constructor takes the outer instance first; getConstructor
					// finds only public ones and throws when there is none.
					Constructor constructor = nestedClass.getConstructor(enclosingClass);
					if (null != constructor) {
						nestedInstance = constructor.newInstance(instanceOfEnclosingClass);
					}
				} else {
					LOG.info(
							"ReflectionManager:getEntityInstanceForNestedClass:: passed class is not nested class" + nestedClass);
				}
			}

		} catch (Exception e) {
			// Any failure, including a missing public constructor or an outer class that cannot be
			// built, is logged and returns null.
			LOG.info(
					"ReflectionManager:getEntityInstanceForNestedClass:: Exception while creating new instance of nested class:" + nestedClass
							+ " Exception thrown is:" + e);
		}

		return nestedInstance;
	}

	/** Returns the methods map with key as method name and value as List of map of method parameters needs to be invoked on specified entity prior to actual entity method invocation
	 * 
	 * @return
	 */
	protected Map<String, List<Map>> getMethodParamsMap() {
		Map<String, List<Map>> methodsParamMap = new HashMap<String, List<Map>>();

		// Groups keep inputList order; for example rows setA(x), setB(y), setA(z) give {setA: [x,
		// z], setB: [y]}, and rows without MethodName share a null key.
		for (Map inputMap : inputList) {
			
			String methodName = (String) inputMap.get("MethodName");
			if (methodsParamMap.get(methodName) == null || methodsParamMap.get(methodName).size() == 0) {
				List<Map> methodList = new ArrayList();
				methodList.add(inputMap);
				methodsParamMap.put(methodName, methodList);
			} else {
				List<Map> methodList = methodsParamMap.get(methodName);
				methodList.add(inputMap);
				methodsParamMap.put(methodName, methodList);

			}
		}

		return methodsParamMap;

	}

	protected List<Map> getContextMethodsForService(String className) throws Exception {
		List<Map> inputMapList = null;
		Class containerClass = Class.forName(className);
		Method[] methods = containerClass.getMethods();
		if (null != methods) {

			inputMapList = new ArrayList();
			String entityType = (String) inputOutputMap.get("EntityType");
			int counter = 0;
			// The match is case-insensitive; other entity types get an empty list, so no context
			// is injected.
			if ("CIHService".equalsIgnoreCase(entityType)) {

				for (int i = 0; i < methods.length; i++) {

					if (methods[i].getName().contains("setOrderingContext")) {
						Map inputMap = new HashMap();
						// Here EntityType holds a Class object, not a name, and each context value
						// must be non-null because its class is read.
						inputMap.put("EntityType", inputOutputMap.get("OrderingContext").getClass());
						inputMap.put("Instance", inputOutputMap.get("OrderingContext"));
						inputMap.put("Method", methods[i]);
						inputMapList.add(inputMap);
						counter++;
					} else if (methods[i].getName().contains("setApplicationContext")) {
						Map inputMap = new HashMap();
						inputMap.put("EntityType", inputOutputMap.get("ApplicationContext").getClass());
						inputMap.put("Instance", inputOutputMap.get("ApplicationContext"));
						inputMap.put("Method", methods[i]);
						inputMapList.add(inputMap);
						counter++;
					} else if (methods[i].getName().contains("setEjbContext")) {
						Map inputMap = new HashMap();
						inputMap.put("EntityType", inputOutputMap.get("EjbContext").getClass());
						inputMap.put("Instance", inputOutputMap.get("EjbContext"));
						inputMap.put("Method", methods[i]);
						inputMapList.add(inputMap);
						counter++;
					}
					// The scan stops once three setters are collected; methods that match more
					// than one name test count only once.
					if (counter == 3) {
						return inputMapList;

					}
				}
			}
		}
		return inputMapList;
	}
	
	protected static String[] splitWithEscapeCharacter(
			String text, char delimiter, boolean isToSplitFirstOccurenceOnly) {
		// A null text splits into no elements.
		if (text == null)
			return new String[0];

		List<String> parsedStringList = new ArrayList<String>();
		StringBuilder currentElement = new StringBuilder();
		boolean escaping = false;
		for (int i = 0; i < text.length(); ++i) {
			char c = text.charAt(i);
			if (escaping) {
				currentElement.append(c);
				escaping = false;
			} else {
				// A backslash makes the next character literal and is itself dropped; for example
				// "a\:b:c" split on ':' gives ["a:b", "c"].
				if (c == '\\') {
					escaping = true;
				} else {
					// Consecutive delimiters produce empty elements.
					if (c == delimiter) {
						// new element
						parsedStringList.add(currentElement.toString());
						currentElement = new StringBuilder();
					} else {
						// regular character
						currentElement.append(c);
					}
				}
			}
		}

		// A trailing lone backslash has nothing to escape and is rejected.
		if (escaping)
			throw new IllegalArgumentException("last character is escape character");

		// The last element is always added, so "a:" gives ["a", ""] and an empty text gives [""].
		parsedStringList.add(currentElement.toString());

		String[] parsedStringArray = new String[parsedStringList.size()];
		for (int i = 0; i < parsedStringArray.length; ++i)
			parsedStringArray[i] = parsedStringList.get(i);

		return parsedStringArray;
	}
	
	/**
	 * Invokes callInterface as part of CallInterface phase from interface mapping
	 * 
	 * @return
	 * @throws Exception
	 */
	protected Object callInterfaceInvoker() throws Exception {

		Object output = null;
		StringBuilder logBuilder = new StringBuilder();
		String className = (String) inputOutputMap.get("ClassName");
		String interfaceName = (String) inputOutputMap.get("MethodName");

		Class ilEntityClass = Class.forName(className);
		// The entity is created through the factory and stored as ServiceObj, so that setup rows
		// can target it.
		Object ilEntityObj = (Object) Factory.CreateAnon(ilEntityClass);
		Method method = null;

		// The interface class is loaded by name, and callInterface is later found on it by exact
		// signature.
		Class interfaceClass = Class.forName("mellano.oms.osmediation.Interface");
		Object[] params = null;

		// setting the input methods ahead of actual method invocation
		this.globalMap.put("ServiceObj", ilEntityObj);
		this.entityTypeMap.put("ServiceObj", ilEntityClass);
		Map<String, List<Map>> methodsParamMap = this.getMethodParamsMap();

		Method[] declaredMethods = ilEntityClass.getDeclaredMethods();
		Method[] publicInheritedMethods = ilEntityClass.getMethods();
		Method[] methods = ((Method[]) ArrayUtils.addAll(declaredMethods, publicInheritedMethods));

		String entityType = null;
		// callInterface gets the interface name (the case's MethodName), a list of the setup
		// results, and a holder that receives the output.
		params = new Object[3];
		params[0] = interfaceName;
		params[1] = new TypedListSet(IlEntity.class);
		params[2] = new ListSetHolder(new TypedListSet(IlEntity.class));
		Object interfaceObj = (Object) Factory.CreateAnon(interfaceClass);

		for (int i = 0; i < methods.length; i++) {

			if (methodsParamMap.get(methods[i].getName()) != null) {
				List<Map> methodParamMap = methodsParamMap.get(methods[i].getName());
				Object[] objArray = null;
				Class[] paramTypes = methods[i].getParameterTypes();
				// Unlike the service path, there is no type check; a method qualifies on name and
				// parameter count alone.
				if (paramTypes != null && paramTypes.length == methodsParamMap.get(methods[i].getName()).size()) {
					objArray = new Object[paramTypes.length];
					for (int j = 0; j < objArray.length; j++) {
						entityType = (String) methodParamMap.get(j).get("EntityType");
						// An argument is filled only when its EntityType equals the parameter's
						// class name exactly; otherwise null is passed.
						if (paramTypes[j].getName().equals(entityType)) {
							objArray[j] = methodParamMap.get(j).get("Instance");
						}
					}
					methods[i].setAccessible(true);
					((ListSet) params[1]).add(methods[i].invoke(ilEntityObj, objArray));
					// Whatever each invoked setup method returns was added to the list above, and
					// its group is removed so the name is not run again.
					methodsParamMap.remove(methods[i].getName());
				}
			}

		}

		// These declared types must match callInterface exactly, because getDeclaredMethod does no
		// compatibility matching.
		Class[] paramTypes = new Class[3];
		paramTypes[0] = String.class;
		paramTypes[1] = ListSet.class;
		paramTypes[2] = ListSetHolder.class;

		logBuilder.setLength(0);
		logBuilder.append("########### Started Executing Interface call : ");
		logBuilder.append(className);
		logBuilder.append(" ###########");
		LOG.info(logBuilder.toString());
		method = interfaceClass.getDeclaredMethod("callInterface", paramTypes);
		method.setAccessible(true);
		method.invoke(interfaceObj, params);

		logBuilder.setLength(0);
		logBuilder.append("########### Finished Executing Interface call : ");
		logBuilder.append(className);
		logBuilder.append(" ###########");
		LOG.info(logBuilder.toString());
		logBuilder.append(className);

		// The result is whatever callInterface placed in the holder, not the value of the call.
		output = ((ListSetHolder) params[2]).value;

		return output;

	}

	
	/**
	 * Runs the automatic activity named by ClassName on the order action
	 * referenced by ExecutionNodeId.
	 * 
	 * @return
	 * @throws Exception
	 */
	protected Object activityInvoker() throws Exception {
		Object output = null;

		String processObject = (String) inputOutputMap.get("ExecutionNodeId");
		String activityName = (String) inputOutputMap.get("ClassName");
		// ExecutionNodeId must name an OmOrderAction in globalMap; ClassName is the activity
		// implementation the assignment will run.
		OmOrderAction orderAction = (OmOrderAction) this.globalMap.get(processObject);
		ActivityManager activityManager = ActivityManager.getInstance();
		
		Step[] steps = new Step[1];
		PcProductDefinition productDefinition = orderAction.getAPITEM_RELVal().getProductDefinition();
		OmsalesChannelRef channel = ApManager.getSalesChannel(orderAction);

		ActionTypeTP.ActionType oaType = orderAction.getOrderTypeNameVal();
		// The business process is chosen from the product definition, action type and sales
		// channel of the order action.
		PcProcessDefinition processDef = ApManager.getBusinessProcessDefinition(productDefinition, oaType, channel,
				BooleanValTP._0);

		String businessProcessName = processDef.getProcessMapNameVal();

		BusinessProcess process = activityManager.getBusinessProcess(businessProcessName);
		OmsBpaStep step = (OmsBpaStep) Factory.CreateAnon(OmsBpaStep.class);
		steps[0] = step;
		// The process gets a single step, which the step instance and assignment below both point
		// to.
		process.setSteps(steps);
		step.setParentProcess(process);
		OmsBpaCase processInstance = (OmsBpaCase) Factory.CreateAnon(OmsBpaCase.class);
		// The case instance must be created and initialised before its root status is set.
		processInstance.onCreate();
		processInstance.init();
		// setRootStatusIntern is invoked reflectively with forced access
		Object[] params = new Object[1];
		// setRootStatusIntern is not publicly reachable, so it is called through forced access and
		// the lookup may climb to superclasses.
		params[0] = RootProcInstStatus.workableCN;
		callMethodByMethodName("setRootStatusIntern", processInstance.getClass(), processInstance,
				params, true);
		processInstance.setRootProcInst(processInstance);
		OmsBpaStepInst stepInst = (OmsBpaStepInst) Factory.CreateAnon(OmsBpaStepInst.class);
		stepInst.setStep(step);
		stepInst.setPriority(1);
		stepInst.setStatusIntern(StepInstStatus.availableCN);
		stepInst.setRootProcInst(processInstance);
		stepInst.setParentProcInst(processInstance);
		stepInst.setTimesStarted(0);
		IlEntityHolder entityHolder = new IlEntityHolder();
		// The assignment is created keyed on the step instance id; any status other than success
		// stops the run with an exception.
		ErrorCode assEntityStatus = Factory.createEntity(Assignment.class, stepInst.getId(), entityHolder);
		if (assEntityStatus != ErrorCode.successCN) {
			throw new Exception("ReflectionManager:activityInvoker::Assignment creation failed with status:"
					+ assEntityStatus);
		}
		Assignment assignment = (Assignment) entityHolder.value;
		assignment.onCreate();
		assignment.setProcessObject(orderAction);
		assignment.setStepImplementationFunction(activityName);
		assignment.setTaskState(AssignmentStateTP.RE);
		assignment.setStep(step);
		assignment.setassignmentConfig(AssignmentConfigTP.R);
		assignment.setStepInstanceId(stepInst.getId());
		// The configuration follows the order action's code when it has one, and otherwise falls
		// back to code "R".
		if (orderAction.getConfiguration() != null)
			assignment.setConfiguration((ConfigurationTP.Configuration) ConfigurationTP.def
					.findByCode(orderAction.getConfiguration().getCode()));
		else
			assignment.setConfiguration((ConfigurationTP.Configuration) ConfigurationTP.def.findByCode("R"));
		// The activity is built from the assignment, and its key is written back so the two refer
		// to each other.
		Activity activity = activityManager.createActivity(assignment);
		assignment.setActivityID((String) ((AbstractActivity) activity).getPrimaryKey());
		// The session must hold the running activity for the length of the run.
		IlSession.getSession().setActivityVal(activity);
		try {
			LOG.info("activityInvoker------------Started running activity:" + assignment.getStepImplementationFunction());
			activity.preInitActivityHandler();

			activityManager.getActivityLayer().onBeforeAutomatic(activity);

			BooleanHolder completeActivity = new BooleanHolder();
			ActivityCompletionStatusHolder completionStatus = new ActivityCompletionStatusHolder();
			// The activity must be an AutomaticActivity, or the cast throws ClassCastException;
			// the run status is only logged and never checked.
			ErrorCode runStatus = ((AutomaticActivity) activity).run(completeActivity, completionStatus);
			LOG.info("activityInvoker------------activity run status:" + runStatus.toString());
		} finally {
			// The session is cleared even when the run throws, so later calls do not see a stale
			// activity.
			IlSession.getSession().setActivityVal(null);
		}

		LOG.info("activityInvoker------------Finished running activity:" + assignment.getStepImplementationFunction());
		// Always null; the result of the run is not returned.
		return output;
	}
	
	
	/* -------------------EPC code to activate rules--------------------*/
	/* Starts-------------------------------------------------------------*/

	protected void populateEPCRulesRelatedData(TreeMap<String, Object> rulesInputMap) {
		String attributes = (String) rulesInputMap.get("Attributes");
		// Attributes look like "Validation_Stage:X;Activity:Y"; both splits honour backslash
		// escapes, and a null value adds nothing.
		String[] rulesInputArray = this.splitWithEscapeCharacter(attributes, ';', false);
		for (int i = 0; i < rulesInputArray.length; i++) {
			String inputForEPCRule = rulesInputArray[i];
			String[] epcRuleInput = this.splitWithEscapeCharacter(inputForEPCRule, ':', false);
			// A pair without ':' throws ArrayIndexOutOfBoundsException, and a repeated key keeps
			// its last value.
			this.epcRulesDataMap.put(epcRuleInput[0], epcRuleInput[1]);
		}
	}

	/**
	 * Filled by populateEPCRulesRelatedData and read by getValidationStage and checkEPCRules, so
	 * the populate step must run first.
	 */
	Map<String, String> epcRulesDataMap = new HashMap<String, String>();

	protected ValidationStageTP.ValidationStage getValidationStage() {
		String validationStage = this.epcRulesDataMap.get("Validation_Stage");
		// The stage is looked up by the code stored under "Validation_Stage".
		return (ValidationStageTP.ValidationStage) ValidationStageTPImpl.def.findByCode(validationStage);
	}

	protected void checkEPCRules() {
		try {
			ValidationStageTP.ValidationStage validationStage = getValidationStage();
			String activity = this.epcRulesDataMap.get("Activity");
			// The rule parameters come from the "Activity" and "Validation_Stage" entries, so
			// populateEPCRulesRelatedData must have run before this.
			RulesParameters rulesParam = RulesParameters.createRulesParameters(activity, validationStage);
			// The first node of "Component:1" is the root for the rule run and supplies the
			// context relation.
			RuleAuxInterface ruleNode = (RuleAuxInterface) ((ListSet) globalMap.get("Component:1")).get(0);
			rulesParam.setContextRelation(ruleNode.getRootRelationVal());
			rulesParam.setRuleType(RuleTypeTP.CO);

			// initialize the RulesImplementation object
			RulesImplementation.start();
			// RulesImplementation.start above is paired with end in the finally block, which runs
			// even when an earlier step throws.
			RuleInfoGeneral ruleInfoGen = null;
			// Debug info is collected only when debug messages are enabled, and it is labelled
			// with the activity name or, failing that, the form name.
			if (PCInitializer.getdisplayRuleDebugMessages()) {
				ruleInfoGen = RulesImplementation.getInstance().getRuleInfoGeneralInstance();
				String activityName = DescTextTP.getActivityName(rulesParam.getGuiFormName());
				if (activityName != null)
					ruleInfoGen.setActivityName(activityName);
				else
					ruleInfoGen.setActivityName(rulesParam.getGuiFormName());
				ruleInfoGen.setRuleType(RuleTypeTP.CO);
				ruleInfoGen.setRuleInfoExpList(new ArrayList());
			}
			// Rules are applied to three catalog item types, with no association types and an
			// empty role list.
			List<CatalogItemTypeTP.CatalogItemType> itemTypes = new ArrayList<CatalogItemTypeTP.CatalogItemType>();
			itemTypes.add(CatalogItemTypeTP.CO);
			itemTypes.add(CatalogItemTypeTP.PP);
			itemTypes.add(CatalogItemTypeTP.CC);

			List<AssociationTypeTP.AssociationType> associationTypes = new ArrayList<AssociationTypeTP.AssociationType>();
			String customerId = (String) ((Map) inputOutputMap.get("Customer")).get("CustomerId");
			rulesParam.setCustomerId(customerId);
			rulesParam.setCustomer(ApCustomerProxy.getOrCreateCustomerProxy(customerId));
			rulesParam.setUserId(IlSession.getSession().getUserId());
			ProductResult result = new ProductResult();
			// The status is only logged, so failed rules do not fail the case; only exceptions do.
			ErrorCode status = RuleServices.activateCompatibilityRulesRecursivelyFilterByGUIFormName(ruleNode,
					itemTypes, new TypedList(RoleTP.Role.class), associationTypes, true, result, rulesParam);

			LOG.info("checkEPCRules------------rules run status:" + status.toString());
		} catch (Exception e) {
			LOG.info("ReflectionManager:checkEPCRules::Exception while running rules:" + e);
			// Checked exceptions are wrapped so the method needs no throws clause.
			throw new RuntimeException(e);
		} finally {

			// to terminate the RulesImplementation object
			RulesImplementation.end();

		}

	}

	/**
	 * Returns the expressions relevant to the component's catalog item, filtered
	 * according to the guiFormName associated with the rules parameters.
	 * 
	 * @param ruleNode
	 *            The component for which we want to get the expressions that may
	 *            effect it.
	 * @param rulesParam
	 *            The rules parameters.
	 * @return Returns a list of expressions that may effect this component.
	 */
	protected ListSet getRelevantRulesForComponent(RuleAuxInterface ruleNode, RulesParameters rulesParam)
			{

		try {
			// A node without a catalog item has no expressions, and the shared empty ListSet is
			// returned.
			PcCatalogItem catalogItem = ruleNode.getCatalogItem();
			if (catalogItem == null) {
				LOG.info("OrderingInterpreter:getRelevantRulesForComponent::catalog item not set on component");
				return EpiCollections.EMPTY_LISTSET;
			}

			return catalogItem.getRelevantExpressionsFilterByGUIFormName(rulesParam);
		} catch (Exception e) {
			LOG.info(
					"OrderingInterpreter:getRelevantRulesForComponent::Exception while getting expressions for component"
							+ ruleNode.getCatalogItem().getCIdVal());
		}
		// When an exception occurs, it is logged and the shared empty set is returned; callers
		// must not add to it.
		return EpiCollections.EMPTY_LISTSET;
	}

	protected void checkIndividualRuleExpression() {
		try {
			// Builds one compatibility expression from fixed literal text and ids, then evaluates
			// it against the first node of "Component:1".
			String refType = "IT";
			StringBuilder ruleExpressionBuilder = new StringBuilder();
			ruleExpressionBuilder.append(
					"(myObj.getItem().hasChildByName(\"8024151\") || myObj.getItem().hasChildByName(\"8032651\")) && myObj.getItem().hasUniqueNumber(\"8024151\",\"F&F_Number\",\"8032651\",\"F&F_Number\")==false");
			String ruleExpression = ruleExpressionBuilder.toString();
			ItemExpression itemExpression = (ItemExpression) Factory.CreateAnon(ItemExpression.class);
			itemExpression.setExpressionVal(ruleExpression);

			itemExpression.setExpressionTypeVal(RuleExpTypeTP.CO);
			// The reference type is resolved from code "IT".
			RuleRefTypeTP.RuleRefType ruleRefType = (RuleRefTypeTP.RuleRefType) new RuleRefTypeTP().findByCode(refType);
			itemExpression.setRefType(ruleRefType);

			itemExpression.setGroupIdVal("8201671_0");
			itemExpression.setVersionIdVal(10010);
			// The node supplies the expression's context catalog item and is also the first
			// argument.
			RuleAuxMethodsInterface node = (RuleAuxMethodsInterface) ((ListSet) this.globalMap.get("Component:1")).get(0);
			itemExpression.setCONTEXT_ITEMVal(node.getCatalogItem());
			itemExpression.setRuleTypeVal(RuleTypeTP.CO);

			ErrorCodeHolder status = new ErrorCodeHolder(null);

			Object[] objParamArr = new Object[6];

			objParamArr[0] = node;
			objParamArr[1] = ApCustomerProxy.getOrCreateCustomerProxy("2007");
			objParamArr[2] = null;
			objParamArr[3] = null;
			objParamArr[4] = UserProxy.getOrCreateUserProxy("sampleUser");
			objParamArr[5] = status;

			// Explicit types are needed because two arguments are null and the declared types
			// differ from the runtime classes.
			Class[] paramTypes = new Class[6];
			paramTypes[0] = Object.class;
			paramTypes[1] = ApCustomerProxy.class;
			paramTypes[2] = Object.class;
			paramTypes[3] = Object.class;
			paramTypes[4] = UserProxy.class;
			paramTypes[5] = ErrorCodeHolder.class;

			// initialize the RulesImplementation object
			RulesImplementation.start();
			// evaluateExpr is called with forced access; its return value is logged, and a null
			// result would make toString throw.
			Object output = callMethodByMethodName("evaluateExpr", itemExpression.getClass(),
					itemExpression, objParamArr, paramTypes, true);
			LOG.info("Expression" + itemExpression.getExpressionVal() + " evaluated, evaluation result:"
					+ output.toString());

		} catch (Exception e) {
			LOG.info("ReflectionManager:checkIndividualRuleExpression::Exception while evaluating expression:" + e);
			// Failures are wrapped so the case fails.
			throw new RuntimeException(e);
		} finally {

			// to terminate the RulesImplementation object
			RulesImplementation.end();

		}

	}

	/**
	 * Evaluates the on-failure or on-success expressions of the given expression
	 * on the rule node.
	 * 
	 * @param expr
	 *            the expression whose on-failure or on-success expressions are
	 *            evaluated
	 * @param msgType
	 *            defines whether this action is activated in on-failure or
	 *            on-success scenario
	 * @param ruleNode
	 *            the node on which the expressions are evaluated
	 */
	protected void activateRulesOnComponents(PcExpression expr, RuleRefTypeTP.RuleRefType msgType, ProductResult result,
			RuleInterface ruleNode, boolean iDisplayMsg, LanguageTP.Language defLanguage, String defChannelCode,
			RulesParameters rulesParam) {

		Object o = ruleNode;
		try {
			RuleAuxInterface apitem = null;
			ErrorCode oStatus = null;
			ErrorCodeHolder oStatusH = new ErrorCodeHolder(oStatus);
			ListSet sortedExprList = new TypedListSet(PcExpression.class);
			// OF evaluates the on-failure list and OS the on-success list; any other type leaves
			// an empty list, so nothing runs.
			if (msgType.equals(RuleRefTypeTP.OF)) {
				sortedExprList = _sortExpressionsByExecutionSequence(expr.getOnFailure());
			} else if (msgType.equals(RuleRefTypeTP.OS)) {
				sortedExprList = _sortExpressionsByExecutionSequence(expr.getOnSuccess());
			}
			Iterator _itr_o = sortedExprList.iterator();
			while (_itr_o.hasNext()) {
				PcExpression expression = (PcExpression) _itr_o.next();
				// Each expression is evaluated on the version of the node that the expression asks
				// for.
				apitem = ((RuleAuxInterface) o).getNewVersionForRuleOnItemVal(expression);
				LOG.info(
						"OrderingInterpreter:checkEPCRules::Evaluating expression: " + expression.getExpression()
								+ " On node" + ((RuleAuxInterface) o).getCatalogItem().getCIdVal());
				boolean evaluateResult = expression.evaluate(apitem, rulesParam.getCustomer(), null, null,
						rulesParam.getUser(), oStatusH);
				// When a new version is returned, it replaces the current node, so later
				// expressions and the log lines use it.
				if ((apitem != null) && (!o.equals(apitem)))
					o = apitem;
				LOG.info(
						"OrderingInterpreter:checkEPCRules::Evaluated Expression: " + expression.getExpression()
								+ " On node" + ((RuleAuxInterface) o).getCatalogItem().getCIdVal());
				LOG.info("Evaluation result:" + evaluateResult);
			}
			// This is reached only when every expression evaluated without an exception; a failure
			// is logged and leaves the flag unset.
			rulesParam.setAssignmentActivated(true);

		} catch (Exception e) {
			// Exceptions are logged and not rethrown.
			LOG.info(
					"OrderingInterpreter:activateRulesOnComponents:: Exception captured while activating assignments  for expression "
							+ expr.getExpressionVal());
			LOG.info("OrderingInterpreter:activateRulesOnComponents::" + e);
		}
	}

	protected ListSet _sortExpressionsByExecutionSequence(ListSet i_exprsToSort) {
		// An empty input returns the shared empty set, so callers must not add to it.
		ListSet retVal = EpiCollections.EMPTY_LISTSET;
		if (!i_exprsToSort.isEmpty()) {
			final ListSet localList = i_exprsToSort;
			// The input is copied, so the caller's set keeps its order.
			List localListArr = new ArrayList(localList);
			// Collections.sort is stable, so expressions with equal sequence keep their input
			// order.
			Collections.sort(localListArr, new Comparator() {
				public int compare(Object o1, Object o2) {
					return PcExpression.sortExpressionBySequence((PcExpression) o1, (PcExpression) o2);
				}
			});
			retVal = new TypedListSet(PcExpression.class);
			retVal.addAll(localListArr);
		}
		return retVal;
	}

	/* Ends------------------------------------------------- */

}
