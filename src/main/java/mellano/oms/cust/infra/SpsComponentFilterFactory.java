/*
 * Resolves an SPS equipment-type code to a SpsComponentFilter implementation, creates it
 * reflectively and keeps one instance per code for reuse. getComponentFilterInstance rejects a
 * null code and returns a cached filter when one exists. Otherwise it calls
 * getFilterImplementationClass, which maps the code to a SpsComponentType (falling back to
 * HANDSET), builds a class name, loads it and passes it through Factory.substituteClass. The class
 * is then instantiated with newInstance and stored. Lookup and creation failures push an IlMessage
 * onto the session message stack, log, and end in InvalidUsageException via
 * throwInvalidUsageException.
 */
package mellano.oms.cust.infra;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.InvalidUsageException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpsComponentFilterFactory {

    /**
     *
     * Enum which contains tags of equipment types supported by SPS.
     * 
     */
    private enum SpsComponentType {

        /**
         * Codes are matched against the caller's serviceType with exact, case-sensitive equals, so
         * "hndst" or "HNDST " matches nothing and is treated as HANDSET. Some codes contain
         * spaces, such as "TELEFONO TFI" and "ROUTER LTE".
         */
        HANDSET("HNDST"), ACCESORIO("ACC"), SIM("SIM"), SETTOPBOX("STB"), KIT("KIT"), EQUIPO("EQUIPO"), TelephonyTFI(
                "TELEFONO TFI"), BAFI("ROUTER LTE"), TVHFC("STNDTV"), TelephonyHFC("STNDTL"), BroadbandHFC(
                "STNDBB"), StandAloneWLN("EXTENSORDLINK");

        String code = null;

        /**
         * private constructor so that it can be instantiated only within enum
         * <p>
         * Each instance is associated with it's code.
         * 
         * @param componentCode
         *            code of the component
         */
        private SpsComponentType(String componentCode) {
            code = componentCode;
        }

        /**
         * Get the code for enum component type.
         * 
         * @return code of the component
         */
        public String getCode() {
            return code;
        }

        /**
         * Get the SpsComponentType based on the given component code.
         * 
         * @param code
         *            component code for which associated SpsComponentType has
         *            to be returned
         * @return SpsComponentType associated with the given component code
         */
        public static SpsComponentType getSpsComponentTypeByCode(String code) {

            // Scans every constant without stopping early; the twelve codes are distinct, so at
            // most one matches. A null or unknown code yields null rather than an exception,
            // because each constant's code is non-null and String.equals(null) is false.
            SpsComponentType spsComponentType = null;
            for (SpsComponentType componentType : SpsComponentType.values()) {
                if (componentType.getCode().equals(code)) {
                    spsComponentType = componentType;
                }
            }
            return spsComponentType;
        }
    }

    /**
     * Created eagerly during class initialization, which publishes it to all threads without
     * locking; the private constructor keeps it the only instance.
     */
    private final static SpsComponentFilterFactory mInstance = new SpsComponentFilterFactory();

    private static final Log _log = LogManagerFactory.get().find(
            SpsComponentFilterFactory.class);

    public static SpsComponentFilterFactory getInstance() {
        return mInstance;
    }

    /**
     * Keyed by the raw serviceType, not the resolved enum, so unknown codes such as "X" and "Y"
     * get separate entries, each holding its own instance of the HANDSET class. A cached filter is
     * returned to every caller using that key, so any state it holds is shared between them.
     */
    private Map<String, SpsComponentFilter> instanceRegistry =
            new ConcurrentHashMap<String, SpsComponentFilter>();

    private SpsComponentFilterFactory() {
        // do nothing
    }

    /**
     * Example: the first call with "SIM" resolves, instantiates and caches the SIM filter class,
     * and a later "SIM" call returns that same object straight from the map. The returned filter
     * is not initialised here.
     */
    public SpsComponentFilter getComponentFilterInstance(String serviceType)
            throws InvalidUsageException {

        SpsComponentFilter instance = null;
        if (serviceType == null) {

            _log.error("SpsComponentFilterFactory->getComponentFilterInstance : "
                    + "The input key to retrieve instance of SpsComponentFilter is null");

            // The null case throws directly with message 461 and, unlike the other failures,
            // pushes nothing onto the session message stack.
            IlMessage message = new IlMessage(461);

            throw new InvalidUsageException(message.getMsgText());
        }

        // Check and insert are separate steps, so two threads asking for the same new key can each
        // create an instance. The later put replaces the earlier one in the map, while each caller
        // keeps the object it created.
        if (instanceRegistry.containsKey(serviceType)) {
            return instanceRegistry.get(serviceType);
        }

        Class<? extends SpsComponentFilter> creatorClass =
                getFilterImplementationClass(serviceType);

        try {
            // newInstance needs an accessible no-argument constructor; an exception thrown inside
            // that constructor is not caught by the handlers below and propagates unchanged.
            instance = creatorClass.newInstance();
        } catch (InstantiationException e) {
            // push error on the stack
            IlMessage msg = new IlMessage(3009, e,
                    true);
            // The IlMessage carries the caught exception, so the cause stays on the session stack
            // even though the thrown InvalidUsageException only carries message 338's text.
            IlSession.getSession().getMessageStack().push(msg);
            _log.error("SpsComponentFilterFactory->getComponentFilterInstance : "
                    + "Unable to instantiate implementation class of SpsComponentFilter "
                    + "Exception message is :- " + e.getMessage());

            // throwInvalidUsageException always throws, so instance is non-null whenever the put
            // below runs; ConcurrentHashMap would reject a null value.
            throwInvalidUsageException(serviceType);

        } catch (IllegalAccessException e) {

            // push error on the stack
            IlMessage msg = new IlMessage(3009, e,
                    true);
            IlSession.getSession().getMessageStack().push(msg);
            _log.error("SpsComponentFilterFactory->getComponentFilterInstance : "
                    + "Unable to instantiate implementation class of SpsComponentFilter "
                    + "Exception message is :- " + e.getMessage());

            // Raised when the class or its no-argument constructor is not accessible from here;
            // handled the same way as the instantiation failure above.
            throwInvalidUsageException(serviceType);
        }

        // Populate instance to instanceRegistry
        instanceRegistry.put(serviceType, instance);
        return instance;
    }

    /**
     * Get the implementation class of SpsComponentFilter based on
     * component type passed
     */
    private Class<? extends SpsComponentFilter> getFilterImplementationClass(
            String serviceType) throws InvalidUsageException {

        SpsComponentType spsComponentType =
                SpsComponentType.getSpsComponentTypeByCode(serviceType);

        String creatorClassName = null;
        Class<? extends SpsComponentFilter> creatorClass = null;

        // An unknown or null code becomes HANDSET here, so an unrecognised serviceType is never an
        // error and the switch below never sees null.
        spsComponentType =
                (spsComponentType != null ? spsComponentType
                        : SpsComponentType.HANDSET);

        switch (spsComponentType) {

            case HANDSET:
                // Class names are built from SpsComponentFilter's own package, so implementations
                // must live there. For example, SIM resolves to
                // mellano.oms.cust.infra.SpsComponentSimFilter.
                creatorClassName =
                        SpsComponentFilter.class.getPackage().getName()
                                + ".SpsComponentHandsetFilter";
                break;
            case ACCESORIO:
                creatorClassName =
                        SpsComponentFilter.class.getPackage().getName()
                                + ".SpsComponentAccesoryFilter";
                break;
            case SIM:
                creatorClassName =
                        SpsComponentFilter.class.getPackage().getName()
                                + ".SpsComponentSimFilter";
                break;
            case SETTOPBOX:
                creatorClassName =
                        SpsComponentFilter.class.getPackage().getName()
                                + ".SpsComponentSetTopBoxFilter";
                break;
            case KIT:
                creatorClassName =
                        SpsComponentFilter.class.getPackage().getName()
                                + ".SpsComponentKitFilter";
                break;
            case EQUIPO:
                creatorClassName =
                        SpsComponentFilter.class.getPackage().getName()
                                + ".SpsComponentEquipoFilter";
                break;
            case TelephonyTFI:
                creatorClassName =
                        SpsComponentFilter.class.getPackage().getName()
                                + ".SpsComponentTelephonyTFIFilter";
                break;
            case TVHFC:
                creatorClassName =
                        SpsComponentFilter.class.getPackage().getName()
                                + ".SpsComponentTVHFCFilter";
                break;
            case TelephonyHFC:
                creatorClassName =
                        SpsComponentFilter.class.getPackage().getName()
                                + ".SpsComponentTelephonyHFCFilter";
                break;
            case BroadbandHFC:
                creatorClassName =
                        SpsComponentFilter.class.getPackage().getName()
                                + ".SpsComponentBroadbandHFCFilter";
                break;
            case StandAloneWLN:
                creatorClassName =
                        SpsComponentFilter.class.getPackage().getName()
                                + ".SpsComponentStandAloneWLNFilter";
                break;
            // Class names do not always mirror the constant: BAFI maps to
            // SpsComponentTelephonyBAFIFilter.
            case BAFI:
                creatorClassName =
                        SpsComponentFilter.class.getPackage().getName()
                                + ".SpsComponentTelephonyBAFIFilter";
                break;
            // Each of the twelve constants has its own case, so the current enum never reaches
            // this branch; a constant added without a case would get the handset class.
            default:
                creatorClassName =
                        SpsComponentFilter.class.getPackage().getName()
                                + ".SpsComponentHandsetFilter";
                break;
        }

        try {
            // Class.forName loads through this class's loader. asSubclass throws
            // ClassCastException, which is not caught, if the loaded class does not extend
            // SpsComponentFilter.
            creatorClass =
                    Class.forName(
                            creatorClassName).asSubclass(
                            SpsComponentFilter.class);
            // Whatever class Factory.substituteClass returns replaces the one just loaded and is
            // the one getComponentFilterInstance instantiates.
            creatorClass =
                    Factory
                            .substituteClass(creatorClass);

        } catch (ClassNotFoundException e) {

            // push error on the stack
            IlMessage msg = new IlMessage(3009, e,
                    true);
            IlSession.getSession().getMessageStack().push(msg);

            _log.error("SpsComponentFilterFactory->getFilterImplementationClass : "
                    + "Unable to find implementation class of SpsComponentFilter "
                    + "Exception message is :- " + e.getMessage());

            // Always throws, so the return below is reached only after the class loaded
            // successfully.
            throwInvalidUsageException(serviceType);
        }

        return creatorClass;

    }

    /**
     * Constructs and throws an InvalidUsageException.
     */
    private void throwInvalidUsageException(String filterType)
            throws InvalidUsageException {

        // The message is built from the code the caller passed, not from the resolved class name.
        IlMessage message = new IlMessage(338,
                filterType);
        throw new InvalidUsageException(message.getMsgText());
    }
}
