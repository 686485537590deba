// Stand-in for the host platform's DataMapper; derived from this project's calls.
package mellano.epi.mapping;

import java.util.Map;
import mellano.core.CoreSession;
import mellano.epi.datamanager.Direction;
import mellano.oms.omsinterface.OrderContact;

public class DataMapper {
    public static CoreSession getCoreSession() {
        return null;
    }

    public static Map getMapContext(String arg0) {
        return null;
    }

    /**
     * Maps the source onto the target: a message gives its number and text; otherwise each property the target can set
     * gets the source's value of the same name (in any case; an entity's m_ prefix aside, and a CIH type's version suffix,
     * X11 of auditNumberX11, where no name matches whole) where it fits: a value of the
     * property's type (a primitive takes its boxed value), else, for a data type (or an array of them) of another class, a
     * new one of the property's class with the value's like-named properties mapped the same way. A pair of classes
     * that the host's map settings (datamaps.properties) give a map of the project's is mapped by it instead; otherwise a
     * property they give a value filter of the project's is filled by it. The catalog's
     * maps are the host's own: a catalog item's product takes its CID as id and its details, a property's attribute its
     * property id (also as its name), its property's name and default value, a relation's its relation id; a catalog item
     * onto the interface's takes its CID and its name for the GUI (as HandleMassOperation fills one). So are the host's
     * default maps of a charge info onto a recurring charge's record, whose base rate is the charge's actual price (the
     * monthly rate that ActivityServicesImpl and CPERequestDeliveryMapper multiply by the months in advance), and of a
     * contact onto the CIH contact, whose person id is the contact's id (as ClfyServicesPHD sends a contact).
     */
    public static OrderContact map(Object arg0, Object arg1, Object arg2) {
        if (arg1 == null || arg2 == null) return null;
        java.lang.reflect.Method configured = configured(arg1.getClass(), arg2.getClass());
        if (configured != null) {
            try {
                configured.invoke(null, arg1, arg2);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("map " + configured.getName() + ": " + e.getCause(), e.getCause());
            }
            return null;
        }
        if (hostMap(arg0, arg1, arg2)) return null;
        if (arg1 instanceof mellano.oms.infra.IlMessage && arg2 instanceof com.mellano.cih.common.datatypes.Message) {
            mellano.oms.infra.IlMessage message = (mellano.oms.infra.IlMessage) arg1;
            ((com.mellano.cih.common.datatypes.Message) arg2).setMessageID(String.valueOf(message.getMsgId()));
            ((com.mellano.cih.common.datatypes.Message) arg2).setMessageText(message.getMsgText());
            return null;
        }
        mapProperties(arg1, arg2, 0);
        filtered(arg1, arg2);
        return null;
    }

    /**
     * The properties of the target that the host's map settings fill through a value filter of the project's
     * ({@code Source>Target.property = Class.method SourceProperty}, the source's property a path of properties): the
     * filter of the source's property; a filter that also takes the target fills the target itself.
     */
    private static void filtered(Object from, Object to) {
        for (Class<?> f = from.getClass(); f != null; f = f.getSuperclass())
            for (Class<?> t = to.getClass(); t != null; t = t.getSuperclass())
                for (String key : MAPS.stringPropertyNames()) {
                    if (!key.startsWith(f.getName() + ">" + t.getName() + ".")) continue;
                    String property = key.substring(key.lastIndexOf('.') + 1);
                    String[] filter = MAPS.getProperty(key).trim().split("\\s+");
                    String method = filter[0].substring(filter[0].lastIndexOf('.') + 1);
                    try {
                        Object value = from;
                        for (String part : filter[1].split("\\."))
                            value = value == null ? null : value.getClass().getMethod("get" + part).invoke(value);
                        boolean filled = false;
                        for (java.lang.reflect.Method m : Class.forName(filter[0].substring(0, filter[0].lastIndexOf('.'))).getMethods()) {
                            if (!m.getName().equals(method)) continue;
                            if (m.getParameterCount() == 1) value = m.invoke(null, value);
                            if (m.getParameterCount() == 2) {
                                m.invoke(null, value, to);
                                filled = true;
                            }
                        }
                        if (!filled)
                            for (java.lang.reflect.Method set : to.getClass().getMethods())
                                if (set.getName().equalsIgnoreCase("set" + property) && set.getParameterCount() == 1) set.invoke(to, value);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("map " + key + ": " + (e.getCause() != null ? e.getCause() : e), e);
                    }
                }
    }

    private static boolean hostMap(Object session, Object from, Object to) {
        if (from instanceof mellano.oms.pc.PcCatalogItem && to instanceof com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogProduct) {
            com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogProductID id = new com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogProductID();
            com.mellano.cih.common.core.EntityIDBaseAssist.setOMSMasterId(id, ((mellano.oms.pc.PcCatalogItem) from).getCIdVal());
            com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogProductDetails details = new com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogProductDetails();
            mapProperties(from, details, 0);
            ((com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogProduct) to).setCatalogProductID(id);
            ((com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogProduct) to).setCatalogProductDetails(details);
        } else if (from instanceof mellano.oms.pc.PcItemProperty && to instanceof com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttribute) {
            mellano.oms.pc.PcItemProperty property = (mellano.oms.pc.PcItemProperty) from;
            com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttributeDetails details = new com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttributeDetails();
            details.setPropertyNameX1(property.getPropertyName());
            details.setDefaultValue(property.getDefaultValueVal());
            details.setName(new com.prilano.rcis.schemas.RCISTypes.Name());
            details.getName().setValueAsString(property.getPropertyIdVal());
            ((com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttribute) to).setCatalogAttributeID(property.getPropertyIdVal());
            ((com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttribute) to).setCatalogAttributeDetails(details);
        } else if (from instanceof mellano.oms.pc.Relation && to instanceof com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogPricing) {
            com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogPricingID id = new com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogPricingID();
            com.mellano.cih.common.core.EntityIDBaseAssist.setOMSMasterId(id, ((mellano.oms.pc.Relation) from).getchildId());
            mellano.epi.host.Fields.set(id, "relationId", ((mellano.oms.pc.Relation) from).getRelationIdVal());
            mellano.epi.host.Fields.set(to, "catalogPricingID", id);
            mellano.epi.host.Fields.set(to, "catalogPricingDetails", new com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogPricingDetails());
        } else if (from instanceof mellano.oms.pc.Relation && to instanceof com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogRelation) {
            com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogRelationID id = new com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogRelationID();
            com.mellano.cih.common.core.EntityIDBaseAssist.setOMSMasterId(id, ((mellano.oms.pc.Relation) from).getRelationIdVal());
            ((com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogRelation) to).setCatalogRelationID(id);
        } else if (from instanceof mellano.oms.pc.PcCatalogItem && to instanceof mellano.oms.omsinterface.CatalogItem) {
            ((mellano.oms.omsinterface.CatalogItem) to).setcatalogID(((mellano.oms.pc.PcCatalogItem) from).getCIdVal());
            ((mellano.oms.omsinterface.CatalogItem) to).setname(((mellano.oms.pc.PcCatalogItem) from).getNameForGUIVal());
        } else if (from instanceof mellano.oms.apbiz.ApChargeInfo && to instanceof com.mellano.cih.services.invoicing.lib.ExternalRecord) {
            Double price = ((mellano.oms.apbiz.ApChargeInfo) from).getActualPriceVal();
            ((com.mellano.cih.services.invoicing.lib.ExternalRecord) to).setBaseRate(price == null ? null : java.math.BigDecimal.valueOf(price));
        } else if (from instanceof mellano.oms.osmediation.Contact && to instanceof com.mellano.cih.services.contact.lib.Contact) {
            com.mellano.cih.services.party.lib.PersonID id = new com.mellano.cih.services.party.lib.PersonID();
            id.setId(((mellano.oms.osmediation.Contact) from).getContactIdVal());
            ((com.mellano.cih.services.contact.lib.Contact) to).setPersonID(id);
        } else return false;
        return true;
    }

    private static final java.util.Properties MAPS = mellano.epi.host.Instances.load("/datamaps.properties");

    /** The project's map (a static method of two parameters) that the settings name for the classes, or for classes above them. */
    private static java.lang.reflect.Method configured(Class<?> from, Class<?> to) {
        for (Class<?> f = from; f != null; f = f.getSuperclass())
            for (Class<?> t = to; t != null; t = t.getSuperclass()) {
                String name = MAPS.getProperty(f.getName() + ">" + t.getName());
                if (name == null) continue;
                try {
                    for (java.lang.reflect.Method m : Class.forName(name.substring(0, name.lastIndexOf('.'))).getMethods())
                        if (m.getName().equals(name.substring(name.lastIndexOf('.') + 1)) && m.getParameterCount() == 2) return m;
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("no map class " + name, e);
                }
                throw new IllegalStateException("no map " + name);
            }
        return null;
    }

    /** Like-named properties; a data type inside another is mapped a few levels deep (a data graph may lead back to itself). */
    private static void mapProperties(Object arg1, Object arg2, int depth) {
        java.util.Map<String, java.lang.reflect.Method> getters = new java.util.HashMap<>();
        java.util.Map<String, java.lang.reflect.Method> unsuffixed = new java.util.HashMap<>();
        for (java.lang.reflect.Method get : arg1.getClass().getMethods())
            if (get.getParameterCount() == 0 && get.getDeclaringClass() != Object.class && get.getName().matches("(get|is).+")) {
                for (String name : new String[] {get.getName().replaceFirst("^(get|is)", "").toLowerCase(), get.getName().replaceFirst("^(get|is)m_", "").toLowerCase()})
                    getters.putIfAbsent(name, get);
                unsuffixed.putIfAbsent(unsuffixed(get.getName().replaceFirst("^(get|is)", "")), get);
            }
        for (java.lang.reflect.Method set : arg2.getClass().getMethods()) {
            String name = set.getName().substring(3).toLowerCase();
            java.lang.reflect.Method get = getters.containsKey(name) ? getters.get(name) : getters.get(name.replaceFirst("^m_", ""));
            if (get == null && set.getName().startsWith("set")) get = unsuffixed.get(unsuffixed(set.getName().substring(3)));
            if (!set.getName().startsWith("set") || set.getParameterCount() != 1 || get == null) continue;
            try {
                Object value = fit(get.invoke(arg1), set.getParameterTypes()[0], depth);
                if (value != null) set.invoke(arg2, value);
            } catch (ReflectiveOperationException | RuntimeException e) {
                // a property that cannot be read or set is left as it is
            }
        }
    }

    /** The property's name without a CIH type's version suffix (X9, X11), in lower case. */
    private static String unsuffixed(String property) {
        return property.replaceFirst("X\\d+$", "").toLowerCase();
    }

    /** The value as the type takes it: itself, or a data type of another class mapped into a new one of the type; else null. */
    private static Object fit(Object value, Class<?> type, int depth) throws ReflectiveOperationException {
        if (value == null || (type.isPrimitive() ? java.lang.invoke.MethodType.methodType(type).wrap().returnType() : type).isInstance(value)) return value;
        if (type.isArray() && value.getClass().isArray() && depth <= 3) {
            // an array of data types of another class: each element mapped into the property's element class
            Object mapped = java.lang.reflect.Array.newInstance(type.getComponentType(), java.lang.reflect.Array.getLength(value));
            for (int i = 0; i < java.lang.reflect.Array.getLength(mapped); i++)
                java.lang.reflect.Array.set(mapped, i, fit(java.lang.reflect.Array.get(value, i), type.getComponentType(), depth + 1));
            return mapped;
        }
        if (type.isPrimitive() || type.isArray() || type.isInterface() || type.getName().startsWith("java") || value.getClass().getName().startsWith("java")
                || java.lang.reflect.Modifier.isAbstract(type.getModifiers()) || depth > 3) return null;
        Object mapped = type.getConstructor().newInstance();
        mapProperties(value, mapped, depth + 1);
        return mapped;
    }

    /** Maps by the named map: the map of the two classes (as {@code map(session, source, target)}). */
    public static void map(Object arg0, String arg1, Object arg2, Object arg3) {
        map(arg0, arg2, arg3);
    }

    public static Object submap(String arg0, Object arg1, Direction arg2) {
        return null;
    }
}
