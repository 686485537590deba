// Stand-in for the host platform's Utils; derived from this project's calls.
package mellano.oms.infra;

import java.util.List;
import mellano.epi.datamanager.DataMap;
import mellano.epi.datamanager.Direction;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.params.StringHolder;
import mellano.oms.omsinterface.Address;

public class Utils {
    public static boolean isNotEmpty(Object arg0) {
        return !isNullOrEmpty(arg0);
    }

    /** Null, an empty text, or an empty collection, map or array. */
    public static boolean isNullOrEmpty(Object arg0) {
        if (arg0 == null) return true;
        if (arg0 instanceof CharSequence) return ((CharSequence) arg0).length() == 0;
        if (arg0 instanceof java.util.Collection) return ((java.util.Collection<?>) arg0).isEmpty();
        if (arg0 instanceof java.util.Map) return ((java.util.Map<?, ?>) arg0).isEmpty();
        if (arg0.getClass().isArray()) return java.lang.reflect.Array.getLength(arg0) == 0;
        return false;
    }

    /** Digits only. */
    public static boolean isNumber(String arg0) {
        return arg0 != null && !arg0.isEmpty() && arg0.chars().allMatch(Character::isDigit);
    }

    /** Loads all entities of the class into the host's object cache (the expression is always none here). */
    public static boolean loadAllClassForExpr(Class arg0, Object arg1, StringHolder arg2) {
        return loadAllClassForExpr(arg0, arg1, arg2, null);
    }

    public static boolean loadAllClassForExpr(Class arg0, Object arg1, StringHolder arg2, List arg3) {
        arg2.value = mellano.epi.host.Cache.load(arg0, arg3);
        return arg2.value == null;
    }

    /** Maps the first object onto the second by the map: like-named properties, as {@code DataMapper.map} does. */
    public static void mapExternalDataMap(DataMap arg0, Object arg1, Object arg2, Direction arg3) {
        mellano.epi.mapping.DataMapper.map(arg0, arg1, arg2);
    }

    public static Attribute requireAttribute(Class arg0, String arg1) {
        return Attribute.getAttribute(arg0, arg1);
    }

    /** The parts of the text between the delimiters, in order. */
    public static List splitString(Object arg0, String arg1) {
        List<String> parts = new java.util.ArrayList<>();
        if (arg0 != null) parts.addAll(java.util.Arrays.asList(arg0.toString().split(java.util.regex.Pattern.quote(arg1), -1)));
        return parts;
    }

    /** The text of a value: a domain value's code. */
    public static String strCast(Object arg0) {
        Object code = mellano.epi.host.DomainValues.codeOf(arg0);
        return code != null ? code.toString() : arg0 == null ? null : arg0.toString();
    }

    public static CharSequence trim(String arg0) {
        return arg0 == null ? null : arg0.trim();
    }

    /** The address as an object of the other interface class: a new one with the like-named properties copied. */
    public static Object xmlConvert(Address arg0, Class arg1) {
        if (arg0 == null) return null;
        Object converted = mellano.epi.host.Instances.create(arg1);
        mellano.epi.mapping.DataMapper.map(null, arg0, converted);
        return converted;
    }
}
