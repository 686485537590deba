/*
 * Picks and builds the request builder for an order action. createRequestBuilder tests four cases
 * in a fixed order; in each it copies the builder configuration for the context's sub type, sets a
 * fixed decorated class on the copy, builds that class reflectively from the context and wraps it
 * in every configured decorator. Any other order action falls through to the generic factory.
 * isPrepaidDiffMechanismRequired is also used by RequestBuilderContextImpl.setSubType, which then
 * returns the CH sub type, so the configuration looked up here follows the same check.
 */
package mellano.oms.cust.aamintegration.builder;

import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.phd.aamintegration.builder.RequestBuilder;
import mellano.oms.phd.aamintegration.builder.RequestBuilderContext;
import mellano.oms.phd.aamintegration.builder.RequestBuilderFactory;
import mellano.oms.phd.aamintegration.config.AAMMappingConfigurationException;
import mellano.oms.phd.aamintegration.config.RequestBuilderConfiguration;
import mellano.oms.phd.aamintegration.initializer.AAMMappingConfigurationInitializer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * This class is a derivation of the RequestBuilderFactory. the purpose of this
 * class is to add a custom builder on top of the Generic Builder in order to
 * add data that are related to Telco that could not be customized from the
 * shared design time (in MDA design time) for more details about the AAM
 * customizations please refer to AAM mapping configuration.
 * 
 */
public class RequestBuilderFactoryImpl extends RequestBuilderFactory {

    /**
     * Returns the outermost decorator when decorators are configured, otherwise the builder of the
     * decorated class itself.
     */
    @Override
    public RequestBuilder createRequestBuilder(RequestBuilderContext context) throws AAMMappingConfigurationException {

        // Only the first matching case is used, so a prepaid, pre-activated provide gets
        // PrepaidProvideRequestBuilder even if a later condition would also hold.
        if (isPrepaidDiffMechanismRequired(context)) {

            String oaType = context.getSubType();
            RequestBuilderConfiguration builderConfiguration = null;
            // The decorated class is set on the object returned by createCopy, not on the
            // configuration that getRequestBuilderConfiguration returns.
            builderConfiguration = AAMMappingConfigurationInitializer.getRequestBuilderConfiguration(oaType).createCopy();
            builderConfiguration.setDecoratedClass(PrepaidProvideRequestBuilder.class.getName());
            RequestBuilder genericRequestBuilder = null;
            RequestBuilder customRequestBuilder = null;

            try {
                genericRequestBuilder = createGenericRequestBuilder(context, builderConfiguration);
                customRequestBuilder = createCustomBuilder(genericRequestBuilder, builderConfiguration);
                // createCustomBuilder gives null when the decorator list is empty; the undecorated
                // builder is then returned.
                return customRequestBuilder != null ? customRequestBuilder : genericRequestBuilder;
            } catch (Exception e) {
                // Reflection failures and exceptions thrown by builder constructors all reach the
                // caller as AAMMappingConfigurationException.
                throw new AAMMappingConfigurationException(e);
            }
        } else if (ActivityServicesImpl.getInst().isMigrationToPreWithPreactivatedSIM(context.getOrderAction())) {
            // Migration to prepaid with a pre-activated SIM is built with ChangeRequestBuilderImpl
            // as the decorated class.
            String oaType = context.getSubType();
            RequestBuilderConfiguration builderConfiguration = null;
            builderConfiguration = AAMMappingConfigurationInitializer.getRequestBuilderConfiguration(oaType).createCopy();
            builderConfiguration.setDecoratedClass(ChangeRequestBuilderImpl.class.getName());
            RequestBuilder genericRequestBuilder = null;
            RequestBuilder customRequestBuilder = null;
            try {
                genericRequestBuilder = createGenericRequestBuilder(context, builderConfiguration);
                customRequestBuilder = createCustomBuilder(genericRequestBuilder, builderConfiguration);
                return customRequestBuilder != null ? customRequestBuilder : genericRequestBuilder;
            } catch (Exception e) {
                throw new AAMMappingConfigurationException(e);
            }
        }

        else if (ActivityServicesImpl.getInst().isToRevertCeasePartOfActivation(context.getOrderAction())) {
            // Reverting a cease that is part of an activation is built with
            // ReestablishRequestBuilderImpl.
            String oaType = context.getSubType();
            RequestBuilderConfiguration builderConfiguration = null;
            builderConfiguration = AAMMappingConfigurationInitializer.getRequestBuilderConfiguration(oaType).createCopy();
            builderConfiguration.setDecoratedClass(ReestablishRequestBuilderImpl.class.getName());
            RequestBuilder genericRequestBuilder = null;
            RequestBuilder customRequestBuilder = null;
            try {
                genericRequestBuilder = createGenericRequestBuilder(context, builderConfiguration);
                customRequestBuilder = createCustomBuilder(genericRequestBuilder, builderConfiguration);
                return customRequestBuilder != null ? customRequestBuilder : genericRequestBuilder;
            } catch (Exception e) {
                throw new AAMMappingConfigurationException(e);
            }
        } else if (context.getOAType().equals("EX")) {

            // The branch is chosen by the raw OA type EX, but the configuration is still looked up
            // by the sub type.
            String oaType = context.getSubType();
            RequestBuilderConfiguration builderConfiguration = null;
            builderConfiguration = AAMMappingConfigurationInitializer.getRequestBuilderConfiguration(oaType).createCopy();
            builderConfiguration.setDecoratedClass(ChangeRequestBuilderImpl.class.getName());
            RequestBuilder genericRequestBuilder = null;
            RequestBuilder customRequestBuilder = null;
            try {
                genericRequestBuilder = createGenericRequestBuilder(context, builderConfiguration);
                customRequestBuilder = createCustomBuilder(genericRequestBuilder, builderConfiguration);

                return customRequestBuilder != null ? customRequestBuilder : genericRequestBuilder;
            } catch (Exception e) {
                throw new AAMMappingConfigurationException(e);
            }

        } else {
            // No special case matched, so the inherited factory logic chooses the builder.
            return super.createRequestBuilder(context);
        }
    }

    // true for a provide of a prepaid, pre-activated main item
    protected boolean isPrepaidDiffMechanismRequired(RequestBuilderContext context) {
        // The flag stays false, so the result rests on the provide and prepaid checks alone.
        boolean isPRDiffReqForMigration = false;
        // Both must hold: the OA type code resolves to an action type counted as a provide, and
        // the main item is prepaid and pre-activated.
        return (OaNameGroupPHDImpl.getInst().isProvideOA((ActionTypeTP.ActionType) ActionTypeTP.def.findByCode(context.getOAType())) && EPCDependentServices.getInstance().isItemPrepaidAndPreactivated(context.getMainItem())) || isPRDiffReqForMigration;

    }

    /**
     * The decorated class must declare a constructor taking exactly one RequestBuilderContext; a
     * missing class or constructor surfaces as the declared checked exceptions.
     */
    protected RequestBuilder createGenericRequestBuilder(RequestBuilderContext context, RequestBuilderConfiguration builderConfiguration) throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException {
        RequestBuilder requestBuilder = null;
        Class genericBuilderClass = Class.forName(builderConfiguration.getDecoratedClass());
        Constructor builderContructor = genericBuilderClass.getDeclaredConstructor(RequestBuilderContext.class);
        requestBuilder = (RequestBuilder) builderContructor.newInstance(context);
        return requestBuilder;
    }

    protected RequestBuilder createCustomBuilder(RequestBuilder genericRequestBuilder, RequestBuilderConfiguration builderConfiguration) throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException {
        String[] customBuilderClassNames = builderConfiguration.getDecoratorClasses();

        // An empty decorator list yields null rather than the generic builder, which the caller
        // handles.
        if (customBuilderClassNames.length == 0) {
            return null;
        }

        // Each decorator wraps the builder made so far. With decorators [A, B], A is built around
        // the generic builder and B around A, so the last listed class is the outermost and is
        // returned.
        RequestBuilder customBuilder = genericRequestBuilder;

        for (String customBuilderClassName : customBuilderClassNames) {
            Class customBuilderClass = Class.forName(customBuilderClassName);
            // Every decorator class must declare a constructor taking a single RequestBuilder.
            Constructor ctor = customBuilderClass.getDeclaredConstructor(RequestBuilder.class);
            customBuilder = (RequestBuilder) ctor.newInstance(customBuilder);
        }
        return customBuilder;
    }

}
