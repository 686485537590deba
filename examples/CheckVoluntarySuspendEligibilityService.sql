-- Rows for the CheckVoluntarySuspendEligibilityService example: the voluntary suspension limits.
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION) VALUES ('NoOfSuspensionsPerYear', '2', 'NUMBER', 'Voluntary suspensions allowed per period');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION) VALUES ('MinimumActivePeriod', '90', 'NUMBER', 'Days a product must be active before a voluntary suspension');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION) VALUES ('ConfigureDaysForSuspensionCheck', '365', 'NUMBER', 'Days back in which suspensions are counted');
