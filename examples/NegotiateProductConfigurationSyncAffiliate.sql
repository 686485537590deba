-- Rows for the NegotiateProductConfigurationSyncAffiliate example: the rural friends-and-family number format.
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('FnFRuralNumberFormat', 'startsWith:5620000,5621111;endsWith:;length:11', 'STRING', 'Rural friends-and-family numbers');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('FnFMaskValue', '###########', 'STRING', 'Friends-and-family number mask');
