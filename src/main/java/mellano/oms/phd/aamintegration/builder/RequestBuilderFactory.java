/*
 * Builds the request builder for a context's sub type from the mapping configuration. The sub type
 * selects a configuration entry. Its generic builder class is then instantiated by reflection
 * through a constructor taking the context. The configured decorator classes are applied on top of
 * it, each through a constructor taking a RequestBuilder. The outermost decorator is returned, or
 * the generic builder when none are configured.
 */
package mellano.oms.phd.aamintegration.builder;

import mellano.oms.infra.Factory;
import mellano.oms.phd.aamintegration.config.AAMMappingConfigurationException;
import mellano.oms.phd.aamintegration.config.RequestBuilderConfiguration;
import mellano.oms.phd.aamintegration.initializer.AAMMappingConfigurationInitializer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class RequestBuilderFactory {

	public static RequestBuilderFactory getInstance() {
		return (RequestBuilderFactory) Factory.CreateAnon(RequestBuilderFactory.class);
	}

	/**
	 * The sub type, not the OA type getter, drives the lookup, so contexts created with an
	 * explicit sub type pick their own flow.
	 */
	public RequestBuilder createRequestBuilder(RequestBuilderContext context) throws AAMMappingConfigurationException {
		String oaType = context.getSubType();
		RequestBuilderConfiguration builderConfiguration = AAMMappingConfigurationInitializer.getRequestBuilderConfiguration(oaType);
		// A missing entry fails here, before any class is loaded or any diff is computed.
		if (builderConfiguration == null) {
			StringBuilder msg = new StringBuilder();
			msg.append("Unsupported flow ").append(oaType).append(
					". Please check the configuration of the AAM Request builders in OMS AAM Mapping Configuration service from apm.xml!");
			throw new AAMMappingConfigurationException(msg.toString());
		}
		RequestBuilder genericRequestBuilder = null;
		RequestBuilder customRequestBuilder = null;
		try {
			genericRequestBuilder = createGenericRequestBuilder(context, builderConfiguration);
			customRequestBuilder = createCustomBuilder(genericRequestBuilder, builderConfiguration);
			// createCustomBuilder returns null only for an empty decorator list, so the generic
			// builder is returned unwrapped in that case.
			return customRequestBuilder != null ? customRequestBuilder : genericRequestBuilder;
		} catch (Exception e) {
			// This catches reflection failures and also exceptions thrown inside a builder's
			// constructor, such as during diff computation. All of them surface as
			// AAMMappingConfigurationException with the original as cause.
			throw new AAMMappingConfigurationException(e);
		}
	}

	private RequestBuilder createGenericRequestBuilder(RequestBuilderContext context, RequestBuilderConfiguration builderConfiguration)
			throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException,
			IllegalAccessException, InvocationTargetException {
		RequestBuilder requestBuilder = null;
		// The class must be a RequestBuilder subtype with a constructor taking a
		// RequestBuilderContext, or the cast or lookup below fails.
		Class genericBuilderClass = Class.forName(builderConfiguration.getDecoratedClass());
		Constructor builderContructor = genericBuilderClass.getDeclaredConstructor(RequestBuilderContext.class);
		requestBuilder = (RequestBuilder) builderContructor.newInstance(context);
		return requestBuilder;
	}

	private RequestBuilder createCustomBuilder(RequestBuilder genericRequestBuilder, RequestBuilderConfiguration builderConfiguration)
			throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException,
			IllegalAccessException, InvocationTargetException {
		String[] customBuilderClassNames = builderConfiguration.getDecoratorClasses();
		if (customBuilderClassNames.length == 0) {
			return null;
		}

		// Each decorator wraps the builder produced by the previous one
		RequestBuilder customBuilder = genericRequestBuilder;
		for (String customBuilderClassName : customBuilderClassNames) {
			Class customBuilderClass = Class.forName(customBuilderClassName);
			Constructor ctor = customBuilderClass.getDeclaredConstructor(RequestBuilder.class);
			// With decorators A then B, the result is B wrapping A wrapping the generic builder.
			customBuilder = (RequestBuilder) ctor.newInstance(customBuilder);
		}
		return customBuilder;
	}
}
