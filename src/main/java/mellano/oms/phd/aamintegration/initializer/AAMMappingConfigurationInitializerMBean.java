/*
 * Empty management interface that the initializer implements; it declares no attributes or
 * operations.
 */
package mellano.oms.phd.aamintegration.initializer;

public interface AAMMappingConfigurationInitializerMBean
{
}
