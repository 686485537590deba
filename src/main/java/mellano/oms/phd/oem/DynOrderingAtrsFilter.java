package mellano.oms.phd.oem;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.domains.EncodedStringType;
import mellano.epi.mapping.DataMapper;
import mellano.epi.mapping.DataMapperException;
import mellano.epi.reflect.Attribute;
import mellano.epi.reflect.ValueMapFilter;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.oms.infra.Domain;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.OmsDomain;
import mellano.oms.oem.OmOrderUnit;
import mellano.oms.oem.OmOrderUnitHolder;
import mellano.oms.omsinterface.OUAttribute;
import mellano.oms.omsinterface.Order;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrTargetTP;
import mellano.oms.phd.oem.db.TBDYNORDER_ATR_VAL;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Static helpers that convert between dynamic attribute entities, their ObjName keys, string
 * values, database rows and interface elements.
 */
public class DynOrderingAtrsFilter implements ValueMapFilter {

	private static final String TWO_UNDERSCORES = "__";

	/**
	 * Finds the attribute definition that matches the code name and the target type of the
	 * given order unit.
	 * 
	 * @param codeName
	 * @param orderUnitId
	 * @return the matching definition, or null if the order unit is not found or has no target type
	 */
	public static DynOrderingAtrDefinition codeNameAndOrderUnitIdToAtrDef(String codeName, String orderUnitId) {
		OmOrderUnit orderUnit = null;
		// The holder is an out-parameter; getOrderUnitByUnitId fills holder.value, which is read
		// back below.
		OmOrderUnitHolder orderUnitH = new OmOrderUnitHolder(orderUnit);
		OmDYNAtrNameTP.OmDYNAtrName atrName = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def.findByCode(codeName);
		OmOrderUnit.getOrderUnitByUnitId(orderUnitId, false, orderUnitH);
		orderUnit = orderUnitH.value;

		// Only order units that implement OmOrderUnitInterface can report a target type; any other
		// unit, or no unit, gives null.
		if (orderUnit != null && orderUnit instanceof OmOrderUnitInterface) {

			OmDYNAtrTargetTP.OmDYNAtrTarget target = ((OmOrderUnitInterface) orderUnit).checkOrderUnitType();
			return DynOrderingAtrsServices.getInstance().getDynAtrDefByNameAndTarget(atrName, target);

		}

		return null;

	}

	public static String atrDefToCodeName(DynOrderingAtrDefinition atrDef) {
		return atrDef.getCodeName().getCode();
	}

	public static Class stringToClass(String cls) {
		try {
			// This needs the binary name, with "$" for nested classes; Class.getName() returns
			// that form. On failure a message is pushed and null is returned.
			return Class.forName(cls);
		} catch (ClassNotFoundException e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	/**
	 * Retrieves all dynamic attributes of the given order unit id from the db and loads them into
	 * a new container on the order action.
	 * 
	 * @param codeName
	 * @param orderUnitId
	 * @param objOmOrderActionPHD
	 */
	public static void loadDynAtrContainerForOA(String codeName, String orderUnitId, OmOrderActionPHD objOmOrderActionPHD) {
		ArrayList dynAtr = DynOrderingAtrsFilter.getDynOrderingAtrs(orderUnitId, codeName);
		// A null list means the query failed. An empty list is not an error and leads to an empty
		// container.
		if (dynAtr == null)
			throw new DataMapperException("Attribute :" + codeName + " is not found for order unit id :" + orderUnitId);

		OmDynAtrContainer.New(objOmOrderActionPHD);
		Iterator itr = dynAtr.iterator();
		while (itr.hasNext()) {
			DynOrderingAtr dynElement = (DynOrderingAtr) itr.next();
			objOmOrderActionPHD.getDynAtrContainer().addDynAtr(dynElement);
		}

	}

	/**
	 * Retrieves all dynamic attributes of the given order unit id from the db and loads them into
	 * a new container on the order.
	 * 
	 * @param codeName
	 * @param orderUnitId
	 * @param objOmOrderPHD
	 */
	public static void loadDynAtrContainerForOrder(String codeName, String orderUnitId, OmOrderPHD objOmOrderPHD) {
		ArrayList dynAtr = DynOrderingAtrsFilter.getDynOrderingAtrs(orderUnitId, codeName);
		if (dynAtr == null)
			throw new DataMapperException("Attribute :" + codeName + " is not found for order unit id :" + orderUnitId);

		OmDynAtrContainer.New(objOmOrderPHD);
		Iterator itr = dynAtr.iterator();
		while (itr.hasNext()) {
			DynOrderingAtr dynElement = (DynOrderingAtr) itr.next();
			objOmOrderPHD.getDynAtrContainer().addDynAtr(dynElement);
		}

	}

	public static void objNameToCodeNameAndOrderId(String objName, TBDYNORDER_ATR_VAL dynAtr) {
		// Splits on every "__". "A__B__C" gives code "A" and unit "B", so the code name must not
		// contain "__". "A" or "A__" leaves no second element and throws
		// ArrayIndexOutOfBoundsException.
		String[] objs = objName.split(TWO_UNDERSCORES);
		dynAtr.setORDER_UNIT_ID(objs[1]);
		dynAtr.setCODE_NAME(objs[0]);
	}

	public static String CodeNameAndOrderIdToObjName(String parCODE_NAME, String parORDER_UNIT_ID) {
		return parCODE_NAME + TWO_UNDERSCORES + parORDER_UNIT_ID;
	}

	public static ArrayList getDynOrderingAtrs(String orderUnitId, String codeName) {
		DataManager dm = DataManagerFactory.get();
		ArrayList loadedAtrs = new ArrayList();

		try {
			DynOrderingAtr tempAtr = (DynOrderingAtr) dm.createTemporary(DynOrderingAtr.class);
			tempAtr.setOrderUnitId(orderUnitId);

			// query only by the order unit id
			Attribute[] constraints = new Attribute[1];
			// Only OrderUnitId is constrained, so all attributes of the unit are returned whatever
			// codeName is passed.
			constraints[0] = Attribute.getAttribute(DynOrderingAtr.class, "OrderUnitId");

			dm.queryByExample(tempAtr, constraints, loadedAtrs);

			return loadedAtrs;
		} catch (Exception dme) {
			IlMessage msg = new IlMessage(391, dme);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}

	}

	public static String objNameToCodeName(String objName) {
		String[] objs = objName.split(TWO_UNDERSCORES);
		return objs[0];
	}

	/**
	 * Retrieves the DynOrderingAtrDefinition for the given code name and order unit, sets it
	 * inside the DynOrderingAtr instance and assigns the converted value.
	 * 
	 * @param val
	 * @param orderId
	 * @param codeName
	 * @param atr
	 */
	public static void stringToObjectValue(String val, String orderId, String codeName, DynOrderingAtr atr) {
		DynOrderingAtrDefinition atrDef = codeNameAndOrderUnitIdToAtrDef(codeName, orderId);
		if (atrDef == null)
			throw new DataMapperException("Attribute :" + codeName + " is not found for order unit id :" + orderId);
		atr.setAtrDef(atrDef);

		Class atrCls = atrDef.getCls();
		String cls = atrCls.getName();
		atr.setAtrValue_Int(stringToDefaultValue(val, cls));
	}

	/**
	 * String values are returned as is. Boolean values use Boolean.valueOf, so anything other than
	 * "true" in any case gives false. OmsDomain subclasses are looked up by code. A null val, Date
	 * and every other class give null.
	 */
	public static Object stringToDefaultValue(String val, String cls) {
		Class atrCls = stringToClass(cls);

		// the outer class of a nested domain value class holds the domain in its "def" field
		String[] obj = cls.split("[$]");

		// For "p.OmDYNAtrNameTP$OmDYNAtrName" this loads "p.OmDYNAtrNameTP"; a top-level class
		// keeps its full name.
		Class clz = stringToClass(obj[0]);

		if (val == null)
			return null;

		if (String.class.isAssignableFrom(atrCls))
			return val;

		if (Date.class.isAssignableFrom(atrCls))
			return null;

		if (Boolean.class.isAssignableFrom(atrCls))
			return Boolean.valueOf(val);

		if (OmsDomain.class.isAssignableFrom(atrCls)) {
			try {
				// getDeclaredField throws instead of returning null, so a missing field ends in
				// the catch below. "def" must be static, because get(null) reads it without an
				// instance.
				Field f = clz.getDeclaredField("def");
				if (f == null)
					return null;
				OmsDomain domain = (OmsDomain) f.get(null);
				Object value = domain.findByCode(val);
				return value;
			} catch (Exception e) {
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				return null;
			}
		}

		return null;
	}

	public static String objectValueToString(Object val) {

		if (val == null)
			return null;

		return val.toString();

	}

	/**
	 * Maps code to decode for Boolean or domain classes. It gives null for primitives, String,
	 * Integer, Long, Double, both Date classes and classes that have no domain.
	 */
	private static HashMap<String, String> getAttributeValueList(Class clazz) {
		if ((clazz.isPrimitive()) || (clazz == String.class) || (clazz == Integer.class) || (clazz == Long.class)
				|| (clazz == Double.class) || (clazz == java.util.Date.class) || (clazz == java.sql.Date.class))
			return null;

		HashMap<String, String> attributeValueList = new HashMap<String, String>();
		OmsDomain domain = null;
		Locale local = null;
		Set<EncodedStringType.EncodedString> values = null;

		// handle the case that the attribute is Boolean
		if (clazz == Boolean.class) {
			attributeValueList.put("False", "false");
			attributeValueList.put("True", "true");
		} else {
			domain = Domain.getDomain(clazz);
			if (domain == null) {
				return null;
			}

			values = domain.getValidValues();
			// This is the JVM default locale, not the session locale.
			local = Locale.getDefault();

			for (EncodedStringType.EncodedString encodedString : values) {
				attributeValueList.put(encodedString.getCode(), encodedString.getDecode(local));
			}
		}

		return attributeValueList;

	}

	public static void orderUnitToDynAtr(OmDynAtrContainer container, Order order) {

		TypedList attributesList = atrMapToElement(container);
		order.setOUAttribute(attributesList);

	}

	public static void orderActionUnitToDynAtr(OmDynAtrContainer container, OrderAction orderAction) {

		TypedCollection attributesList = atrMapToElement(container);
		orderAction.setOUAttribute(attributesList);

	}

	/**
	 * Returns null for a null container or when no attribute is marked for the interface.
	 * Attributes with a null value are skipped, so the list can be empty but not null.
	 */
	private static TypedList atrMapToElement(OmDynAtrContainer container) {
		TypedList atrCollection = null;

		atrCollection = new TypedList(OUAttribute.class);
		if (container == null) {
			return null;
		}
		List listToBeSentToInterface = container.getSendToInterfceAtrs();

		if ((listToBeSentToInterface == null) || (listToBeSentToInterface.isEmpty())) {
			return null;
		}

		Iterator iter = listToBeSentToInterface.iterator();

		while (iter.hasNext()) {
			DynOrderingAtr atrSendToInterface = (DynOrderingAtr) iter.next();

			OUAttribute atrElement = new OUAttribute();
			// This uses the code name's toString(), whereas atrDefToCodeName uses getCode().
			atrElement.setcodeName(atrSendToInterface.getAtrDef().getCodeName().toString());

			if (atrSendToInterface.getDynAtrValAsString() == null)
				continue;

			atrElement.setvalue(atrSendToInterface.getDynAtrValAsString());
			atrCollection.add(atrElement);
		}
		return atrCollection;
	}

	public static void parDynAtrContainerToDB(OmDynAtrContainer parDynAtrContainer, TBDYNORDER_ATR_VAL objTBDYNORDER_ATR_VAL) {

		// FILL TBDYNORDER_ATR_VAL - DB Table with the DynAtrs
		// 1. Retrieve the DynAtrs as a List
		List dynAtrsList = parDynAtrContainer.getAllDynAtrsAsList();
		// 2. iterate the Elements
		Iterator iter = dynAtrsList.iterator();
		// Every element is mapped onto the same row object that was passed in.
		while (iter.hasNext()) {
			DynOrderingAtr dynAtrsElement = (DynOrderingAtr) iter.next();
			// 3. Map each Element into TBDYNORDER_ATR_VAL table
			DataMapper.map(IlSession.getSession(), "DynOrderingAtr_TBDYNORDER_ATR_VAL", dynAtrsElement, objTBDYNORDER_ATR_VAL);
		}

	}

	/**
	 * Merges the attributes into the action's current container instead of replacing it, so that
	 * container must already exist.
	 */
	public static void dynAtrContainerToDynAttrsOnOrderAction(OmDynAtrContainer parDynAtrContainer,
			OmOrderActionPHD objOmOrderActionPHD) {

		// 1. Retrieve the DynAtrs as a List
		List dynAtrsList = parDynAtrContainer.getAllDynAtrsAsList();

		// 2. Prepare dynamic attributes collection in OmOrderActionPHD
		OmDynAtrContainer dynAtrContainer = objOmOrderActionPHD.getDynAtrContainer();

		// 3. iterate the Elements
		Iterator iter = dynAtrsList.iterator();
		while (iter.hasNext()) {
			DynOrderingAtr dynAtrsElement = (DynOrderingAtr) iter.next();
			// 4. Add Atr to dynAtrContainer
			dynAtrContainer.addDynAtr(dynAtrsElement);
		}

		// Assign back the set of dynamic Attributes to OmOrderActionPHD
		objOmOrderActionPHD.setDynAtrContainer(dynAtrContainer);

	}

	/**
	 * Merges the attributes into the order's current container instead of replacing it, so that
	 * container must already exist.
	 */
	public static void dynAtrContainerToDynAttrsOnOrder(OmDynAtrContainer parDynAtrContainer, OmOrderPHD objOmOrderPHD) {

		// 1. Retrieve the DynAtrs as a List
		List dynAtrsList = parDynAtrContainer.getAllDynAtrsAsList();

		// 2. Prepare dynamic attributes collection in OmOrderPHD
		OmDynAtrContainer dynAtrContainer = objOmOrderPHD.getDynAtrContainer();

		// 3. iterate the Elements
		Iterator iter = dynAtrsList.iterator();
		while (iter.hasNext()) {
			DynOrderingAtr dynAtrsElement = (DynOrderingAtr) iter.next();
			// 4. Add Atr to dynAtrContainer
			dynAtrContainer.addDynAtr(dynAtrsElement);
		}

		// Assign back the set of dynamic Attributes to OmOrderPHD
		objOmOrderPHD.setDynAtrContainer(dynAtrContainer);

	}
}
