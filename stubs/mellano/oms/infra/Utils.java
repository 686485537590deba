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
        return false;
    }

    public static boolean isNullOrEmpty(Object arg0) {
        return false;
    }

    public static boolean isNumber(String arg0) {
        return false;
    }

    public static boolean loadAllClassForExpr(Class arg0, Object arg1, StringHolder arg2) {
        return false;
    }

    public static boolean loadAllClassForExpr(Class arg0, Object arg1, StringHolder arg2, List arg3) {
        return false;
    }

    public static void mapExternalDataMap(DataMap arg0, Object arg1, Object arg2, Direction arg3) {
    }

    public static Attribute requireAttribute(Class arg0, String arg1) {
        return null;
    }

    public static List splitString(Object arg0, String arg1) {
        return null;
    }

    public static String strCast(Object arg0) {
        return null;
    }

    public static CharSequence trim(String arg0) {
        return null;
    }

    public static Object xmlConvert(Address arg0, Class arg1) {
        return null;
    }
}
