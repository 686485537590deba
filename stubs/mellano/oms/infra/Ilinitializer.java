// Stand-in for the host platform's Ilinitializer; derived from this project's calls.
package mellano.oms.infra;

import java.util.HashMap;
import java.util.List;

/** The host's ordering settings: the host's start builds it from its settings (start.list), each getter reads its key. */
public class Ilinitializer {
    private static HashMap settings = new HashMap();

    public Ilinitializer(HashMap initialSettings) {
        settings = initialSettings;
    }

    public static String getGUIDateFormat() {
        return (String) settings.get("GUIDateFormat");
    }

    public static List getMassTypesAndActions() {
        return (List) settings.get("massTypesAndActions");
    }

    /** The sales channels whose requests ignore the catalog's defaults, as the settings list them (none when they do not). */
    public static List getIgnoreCatalogDefaultsSalesChannels() {
        return (List) settings.get("ignoreCatalogDefaultsSalesChannels");
    }

    public static String getorderingWorkingMode() {
        return (String) settings.get("orderingWorkingMode");
    }

    public static boolean hasDiscountRules() {
        return Boolean.TRUE.equals(settings.get("hasDiscountRules"));
    }

    public static boolean isOldVersioningMechanism() {
        return Boolean.TRUE.equals(settings.get("oldVersioningMechanism"));
    }

    public static boolean isProductInheritanceSupported() {
        return Boolean.TRUE.equals(settings.get("productInheritanceSupported"));
    }
}
