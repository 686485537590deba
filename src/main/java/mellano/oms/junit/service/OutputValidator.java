/*
 * Checks a returned value against expected-output specifications held in inputOutputMap, where
 * each entry (keyed "Output:1", "Output:2" and so on, or by a bracketed id) carries an
 * "Attributes" string and an "EntityType". The attributes are semicolon-separated pairs: an
 * ACTION: pair checks the state of an object from the global map, a name:rest pair reads a Map key
 * or calls a no-argument method and recurses on the rest, a name:[id] pair recurses into another
 * entry, and a bare value is compared by matchObjects. verifyOutput, verifyAction and matchObjects
 * call each other recursively and stop at the first failing pair. The listToCheck field is shared
 * across these recursive calls.
 */
package mellano.oms.junit.service;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.infra.Utils;
import mellano.oms.oem.OmOrderAction;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * inputOutputMap, sdf and the split, cast, class-lookup and reflective-call helpers used below are
 * not declared here and come from ReflectionManager.
 */
public class OutputValidator extends ReflectionManager {
	/**
	 * <i> Member holding the last {@link OmOrderAction}, for services APIs to
	 * verify their actions from </i>
	 */
	protected OmOrderAction lastOrderAction;

	private static final Log _log = LogManagerFactory.get().find(
			OutputValidator.class);

	/**
	 * Mutable copy of the list or array currently being matched. Elements are removed as expected
	 * entries match them, so two expected entries cannot both claim the same element. Nested calls
	 * swap it out and restore it.
	 */
	private List<Object> listToCheck = null;

	/**
	 * With isFirstCall true, the attributes and cls arguments are replaced by the first Output
	 * entry whose attributes start with OUTPUT: or ACTION:. On later calls they are used as given.
	 * Returns false when attributes is null or yields no pairs.
	 */
	protected boolean verifyOutput(Object output, String attributes,
			Class cls, boolean isFirstCall, boolean isVerificationForException)
			throws Exception {
		boolean testResult = false;
		Object obj = null;
		Map outputMap = null;
		String atrValuePair = null;
		String methodName = null;
		String entityType = null;
		String value = null;
		boolean isVerificationReq = true;

		// Keys are probed as "Output:1", "Output:2" and so on until one is missing. attributes and
		// entityType are overwritten on each pass, so the values from the last entry read stay in
		// place if no entry qualifies.
		if (isFirstCall) {
			listToCheck = null;

			int counter = 1;
			while ((inputOutputMap.get("Output:" + (counter))) != null) {

				outputMap = (TreeMap<String, String>) inputOutputMap
						.get("Output:" + (counter));
				attributes = (String) outputMap.get("Attributes");
				counter++;
				entityType = (String) outputMap.get("EntityType");
				cls = returnClassByEntityType(entityType);
				if ((attributes.indexOf("OUTPUT:")) == 0
						|| (attributes.indexOf("ACTION:") == 0)) {
					// The copy is needed because matched elements are later removed. The list from
					// Arrays.asList is fixed-size and would throw UnsupportedOperationException on
					// remove.
					if (output != null && output instanceof List) {
						listToCheck = new ArrayList<Object>((List) output);
					} else if (output != null && output.getClass().isArray()) {
						List<Object> nonModifiableList = Arrays
								.asList((Object[]) output);
						listToCheck = new ArrayList<Object>(nonModifiableList);
					}
					break;
				}
			}
		}

		if (attributes != null) {
			String[] atrValueArray = splitWithEscapeCharacter(attributes, ';',
					false);

			for (int i = 0; i < atrValueArray.length; i++) {

				atrValuePair = atrValueArray[i];
				// Only the leading OUTPUT: marker is dropped: "OUTPUT:getId:5" becomes "getId:5".
				if (atrValuePair.indexOf("OUTPUT:") == 0) {
					atrValuePair = atrValuePair.substring(atrValuePair
							.indexOf(':') + 1);
				}

				// entityType here is whatever the first-call scan or a bracketed reference last
				// assigned. For the exception type, the pair only has to occur as a substring of
				// the output's text.
				if ("java.lang.Exception".equalsIgnoreCase(entityType)) { // for
																			// entity
																			// type
																			// java.lang.Exception
																			// we
																			// need
																			// to
																			// match
																			// with
																			// output
																			// only
					if (output != null
							&& ((String) output).contains(atrValuePair)) {
						testResult = true;
					}
				}

				// In exception mode only the first pair is examined, and its containment result is
				// returned immediately.
				if (isVerificationForException) { // Verification for exception
													// ends here.
					return testResult;
				}

				if (atrValuePair.indexOf("ACTION:") == 0) {

					testResult = verifyAction(atrValuePair);
					if (!testResult) {
						return testResult;
					}

				} else {
					// An empty list copy passes only when the pair is empty (for example,
					// attributes of just "OUTPUT:") and the expected class is compatible with the
					// output's class. Any other pair fails immediately.
					if (listToCheck != null && listToCheck.size() == 0) {
						if ((output.getClass().isArray() || output instanceof List)
								&& areTypesCompatible(
										returnClassByEntityType(entityType),
										output.getClass())
								&& "".equals(atrValuePair)) {
							return true;
						} else {
							_log.info("OutputValidator:verifyOutput::returned list or array is empty. Either type does not match or non size zero is expected");
							return false;
						}
					}

					// methodName is the text before the first colon, so it serves both as a Map
					// key and as a method name.
					if (atrValuePair.indexOf(':') > -1) {
						methodName = atrValuePair.substring(0,
								atrValuePair.indexOf(':'));
						if (atrValuePair.indexOf('[') > -1) {
							String outputId = null;
							// Each pass handles one bracketed id. For "getItems:[A][B]", outputId
							// is the text between the last '[' before the first ']' and that ']',
							// which is "A"; the pair is then cut to "[B]", and then to "", which
							// ends the loop.
							while (atrValuePair.indexOf('[') != -1) {
								outputId = atrValuePair.substring(0,
										atrValuePair.indexOf(']'));
								outputId = outputId.substring(outputId
										.lastIndexOf('[') + 1);

								outputMap = (TreeMap<String, String>) inputOutputMap
										.get(outputId);
								attributes = (String) outputMap
										.get("Attributes");
								entityType = (String) outputMap
										.get("EntityType");
								if (output instanceof Map) {
									obj = ((Map) output)
											.get(methodName);
								} else if (output instanceof List
										|| (output != null && output.getClass()
												.isArray())) {
									isVerificationReq = false;
									testResult = false;
									for (int j = 0; j < listToCheck.size(); j++) {
										obj = listToCheck.get(j);
										cls = returnClassByEntityType(entityType);
										testResult = verifyOutput(obj,
												attributes, cls, false, false);
										if (testResult == true) {
											listToCheck.remove(j);
											break;
										}
									}
								} else if (output != null) {

									cls = returnClassByEntityType(entityType);
									// Any other non-null output has the named method called
									// reflectively with no arguments, and the result is verified
									// against the referenced entry below.
									obj = callMethodByMethodName(
											methodName, output.getClass(),
											output, (Object[]) null, true);

								}
								// The enclosing list is saved, a copy of obj becomes listToCheck
								// if obj is a list or array, and the original is restored after
								// the recursion. This lets the outer element matching resume with
								// its own remaining elements.
								if (isVerificationReq) {
									List<Object> enclosingList = listToCheck;
									if (obj instanceof List) {
										listToCheck = new ArrayList<Object>(
												(List) obj);
									} else if (obj != null
											&& obj.getClass().isArray()) {
										List<Object> nonModifiableList = Arrays
												.asList((Object[]) obj);
										listToCheck = new ArrayList<Object>(
												nonModifiableList);
									}
									testResult = verifyOutput(obj, attributes,
											cls, false, false);
									listToCheck = enclosingList;
								}
								if (!testResult) {
									return testResult;
								}
								// This moves past the current ']' and on to the next '[', if there
								// is one.
								atrValuePair = atrValuePair
										.substring(atrValuePair.indexOf(']') + 1);
								if (atrValuePair.indexOf('[') > -1) {
									atrValuePair = atrValuePair
											.substring(atrValuePair
													.indexOf('['));
								}
							}

						}

						else {
							// Without brackets, the text after the first colon becomes the
							// attributes of the recursive call. For example,
							// "getCustomer:getName:Bob" reads getCustomer, then getName on that
							// result, then compares the final value with "Bob".
							if (output instanceof Map) {
								String key = atrValuePair.substring(0,
										atrValuePair.indexOf(':'));
								obj = ((Map) output).get(key);
								atrValuePair = atrValuePair
										.substring(atrValuePair.indexOf(':') + 1);
							}

							else {
								atrValuePair = atrValuePair
										.substring(atrValuePair.indexOf(':') + 1);
								obj = (output == null) ? null : callMethodByMethodName(
										methodName, output.getClass(), output,
										(Object[]) null, true);
							}
							testResult = verifyOutput(obj, atrValuePair, cls,
									false, false);
							if (!testResult) {
								return testResult;
							}
						}
					} else {
						// A bare value with no colon is compared directly. "JunitNull", in any
						// case, means null is expected.
						if ("JunitNull".equalsIgnoreCase(atrValuePair)) {
							value = null;
						} else {
							value = atrValuePair;
						}

						testResult = matchObjects(value, output);
						if (!testResult) {
							return testResult;
						}
					}
				}

			}
		}
		return testResult;

	}

	/**
	 * Expects "ACTION:[id]:method:params=value". For example, "ACTION:[obj1]:getStatus:=Active"
	 * looks up obj1, calls getStatus with no parameters, and compares the result with "Active".
	 * Returns false when the part after the first colon does not start with '['.
	 */
	protected boolean verifyAction(String atrValuePair) throws Exception {
		Class[] parameterTypes = null;
		atrValuePair = atrValuePair.substring(atrValuePair.indexOf(':') + 1);
		if (atrValuePair.indexOf('[') == 0) {
			String objectId = atrValuePair.substring(0,
					atrValuePair.indexOf(']'));
			objectId = objectId.substring(objectId.indexOf('[') + 1);
			Object objectInstance = getObjectFromGlobalMap(objectId);
			_log.info("OutputValidator:VerifyAction::Checking Object: "
					+ objectInstance);
			// A missing object passes only for the exact form "[id]=JunitNull", which is compared
			// case-sensitively here.
			if (objectInstance == null) { // Accept a null object only when
											// JunitNull is expected
				atrValuePair = atrValuePair.substring(atrValuePair
						.indexOf(']') + 1);
				if (atrValuePair.indexOf('=') == 0) {
					atrValuePair = atrValuePair.substring(1);
					if ("JunitNull".equals(atrValuePair)) {
						return true;
					}
				}
				_log.info("OutputValidator:VerifyAction::object to check is null, you cannot check its state. ID: "
						+ objectId);
				return false;
			}

			Class entityClass = objectInstance.getClass();

			// From here the text after "]:" is split into the method name (up to the next colon),
			// the parameter text (up to '='), and the expected value (after '=').
			atrValuePair = atrValuePair.substring(atrValuePair.indexOf("]:") + 2);

			Object output = null;
			String methodName = atrValuePair.substring(0,
					atrValuePair.indexOf(':'));
			atrValuePair = atrValuePair.substring(atrValuePair.indexOf(':') + 1);
			String value = atrValuePair
					.substring(atrValuePair.indexOf('=') + 1);
			// A name starting with PARAMETER reads a field instead. For example,
			// "PARAMETER:status=Active" reads the field status. getField finds only public fields,
			// including inherited ones.
			if (methodName.indexOf("PARAMETER") == 0) {
				String classParameter = atrValuePair.substring(0,
						atrValuePair.indexOf('='));
				Field classField = entityClass.getField(classParameter);
				classField.setAccessible(true);
				output = classField.get(objectInstance);
			} else {
				String paramString = atrValuePair.substring(0,
						atrValuePair.indexOf('='));
				_log.info("OutputValidator:VerifyAction::Method called: "
						+ methodName);
				Object[] parameters = getParametersForMethod(paramString);
				// Parameter types are taken from the runtime classes of the built arguments. With
				// no parameters, both the arguments and the types stay null.
				if (!UtilsImpl.getInstance().isArrayEmpty(parameters)) {
					parameterTypes = new Class[parameters.length];
					for (int i = 0; i < parameters.length; i++) {
						_log.info("OutputValidator:VerifyAction::Parameter "
								+ (i + 1) + ":" + parameters[i]);
						parameterTypes[i] = parameters[i].getClass();
					}
				}
				output = callMethodByMethodName(methodName,
						entityClass, objectInstance, parameters,
						parameterTypes, true);
			}

			// An expected value of the form "[id]" is checked against that entry's attributes and
			// entity type. Anything else is compared as a plain value.
			if (value.indexOf('[') == 0) {
				String outputId = value.substring(0, value.indexOf(']'));
				outputId = outputId.substring(outputId.indexOf('[') + 1);

				Map outputMap = (TreeMap<String, String>) inputOutputMap
						.get(outputId);
				String attributes = (String) outputMap.get("Attributes");
				String entityType = (String) outputMap.get("EntityType");
				entityClass = returnClassByEntityType(entityType);
				_log.info("OutputValidator:VerifyAction::Output: " + output);
				return verifyOutput(output, attributes, entityClass, false,
						false);
			}
			return matchObjects(value, output);
		}
		return false;
	};

	/**
	 * Hook for subclasses to supply the effective object to check. The default
	 * implementation returns null.
	 */
	protected Object getObjectForChecking(Object objectInstance,
			String methodParamUnparsedString) {
		return null;
	};

	/**
	 * Each comma-separated item must contain a bracketed entry id, such as "[p1],[p2]". Each
	 * argument is built by cast from that entry's EntityType and Attributes. Empty or missing text
	 * returns null instead of an empty array.
	 */
	private Object[] getParametersForMethod(String paramString) throws Exception {
		Object[] parameters = null;
		if (Utils.isNotEmpty(paramString)) {
			String[] parameterValues = splitWithEscapeCharacter(paramString,
					',', false);
			parameters = new Object[parameterValues.length];
			for (int i = 0; i < parameterValues.length; i++) {
				String outputId = parameterValues[i];
				outputId = outputId.substring(0, outputId.indexOf(']'));
				outputId = outputId.substring(outputId.indexOf('[') + 1);

				Map outputMap = (TreeMap<String, String>) inputOutputMap
						.get(outputId);
				String attributes = (String) outputMap.get("Attributes");
				String entityType = (String) outputMap.get("EntityType");
				parameters[i] = cast(entityType, attributes);
			}
		}
		return parameters;
	}

	/**
	 * Both null gives true, and exactly one null gives false. Otherwise the output's runtime class
	 * name chooses how the expected text is parsed. Numeric parse failures throw
	 * NumberFormatException to the caller.
	 */
	protected boolean matchObjects(String inObject, Object outObject) {
		boolean matchResult = true;

		if (inObject != null && outObject == null) {
			matchResult = false;
		} else if (inObject == null && outObject != null) {
			matchResult = false;
		} else if (inObject != null && outObject != null) {
			// Case-insensitive name checks mean, for example, "java.lang.byte" matches
			// java.lang.Byte. Any class not listed, including Date subclasses with other names, is
			// rejected.
			if (!(outObject.getClass().getName().equals("String") || outObject
					.getClass().getName().equals("java.lang.String"))) {
				if (!(outObject.getClass().getName()
						.equalsIgnoreCase("boolean") || outObject.getClass()
						.getName().equalsIgnoreCase("java.lang.boolean"))) {
					if (!(outObject.getClass().getName()
							.equalsIgnoreCase("int")
							|| outObject.getClass().getName()
									.equalsIgnoreCase("java.lang.int")
							|| outObject.getClass().getName()
									.equalsIgnoreCase("java.lang.Integer") || outObject
							.getClass().getName().equalsIgnoreCase("Integer"))) {
						if (!(outObject.getClass().getName()
								.equalsIgnoreCase("byte") || outObject
								.getClass().getName()
								.equalsIgnoreCase("java.lang.byte"))) {
							if (!(outObject.getClass().getName()
									.equalsIgnoreCase("short") || outObject
									.getClass().getName()
									.equalsIgnoreCase("java.lang.short"))) {
								if (!(outObject.getClass().getName()
										.equalsIgnoreCase("long") || outObject
										.getClass().getName()
										.equalsIgnoreCase("java.lang.long"))) {
									if (!(outObject.getClass().getName()
											.equalsIgnoreCase("float") || outObject
											.getClass()
											.getName()
											.equalsIgnoreCase("java.lang.float"))) {
										if (!(outObject.getClass().getName()
												.equalsIgnoreCase("double") || outObject
												.getClass()
												.getName()
												.equalsIgnoreCase("java.lang.double"))) {
											if (!(outObject.getClass().getName()
													.equalsIgnoreCase("Date") || outObject
													.getClass()
													.getName()
													.equalsIgnoreCase("java.util.Date"))) {
												_log.error("OutputValidator:matchObjects:: Output type does not match with any of the defined types.");
												matchResult = false;
											} else if (!inObject.trim()
													.isEmpty()) {
												Date inDate = null;
												boolean isTimeToBeChecked = true;
												// If the expected text contains any pattern letters
												// (MM, dd, yyyy, HH, mm, ss) or equals "sysdate",
												// only the calendar day is compared, through
												// yyyyMMdd formatting. Otherwise the parsed date
												// must equal the output exactly.
												if ((inObject.indexOf("MM") > -1
														|| inObject
																.indexOf("dd") > -1
														|| inObject
																.indexOf("yyyy") > -1
														|| inObject
																.indexOf("HH") > -1
														|| inObject
																.indexOf("mm") > -1
														|| inObject
																.indexOf("ss") > -1 || "sysdate"
														.equalsIgnoreCase(inObject))) {
													isTimeToBeChecked = false;
												}
												try {
													inObject = getParsedDateString(inObject);
													if (isTimeToBeChecked) {
														matchResult = (sdf
																.parse(inObject)
																.compareTo((Date) outObject) == 0);
													} else {
														inDate = sdf
																.parse(inObject);
														SimpleDateFormat dateOnlydf = new SimpleDateFormat(
																"yyyyMMdd");
														matchResult = dateOnlydf
																.format(inDate)
																.equals(dateOnlydf
																		.format((Date) outObject));
													}
												} catch (ParseException exception) {
													matchResult = false;
													_log.error(
															"OutputValidator:matchObjects:: Exception while parsing",
															exception);
												}

											}
										} else {
											matchResult = (((Double) outObject)
													.doubleValue() == Double
													.parseDouble(inObject));
										}
									} else {
										matchResult = (((Float) outObject)
												.floatValue() == Float
												.parseFloat(inObject));
									}
								} else {
									matchResult = (((Long) outObject)
											.longValue() == Long
											.parseLong(inObject));
								}
							} else {
								matchResult = (((Short) outObject)
										.shortValue() == Short
										.parseShort(inObject));
							}
						} else {
							matchResult = (((Byte) outObject).byteValue() == Byte
									.parseByte(inObject));
						}
					} else {
						matchResult = (((Integer) outObject).intValue() == Integer
								.parseInt(inObject));
					}
				} else {
					// Boolean.parseBoolean treats any text other than "true", in any case, as
					// false, so "yes" matches a false output.
					matchResult = (((Boolean) outObject).booleanValue() == Boolean
							.parseBoolean(inObject));
				}
			} else {
				// Expected text containing "+d" is first converted through getParsedDateString,
				// and then compared with the output's toString.
				if (inObject.indexOf("+d") > -1) {
					inObject = getParsedDateString(inObject);
				}
				matchResult = (outObject.toString().equals(inObject));
			}
		}

		return matchResult;
	}

	protected boolean matchArray(Object[] inObjArr, Object[] outObjArr) {
		return true;
	}

	protected boolean matchCollection(Collection inCollection,
			Collection outCollection) {
		return true;
	}

	protected boolean matchMap(Map inMap, Map outMap) {
		return true;
	}
}
