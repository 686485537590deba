// Stand-in for the host platform's Ilinitializer; derived from this project's calls.
package mellano.oms.infra;

import java.util.List;

public class Ilinitializer {
    public static String getGUIDateFormat() {
        return null;
    }

    public static List getMassTypesAndActions() {
        return null;
    }

    public static String getorderingWorkingMode() {
        return null;
    }

    public static boolean hasDiscountRules() {
        return false;
    }

    public static boolean isOldVersioningMechanism() {
        return false;
    }

    public static boolean isProductInheritanceSupported() {
        return false;
    }
}
