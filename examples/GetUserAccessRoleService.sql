-- The roles that may tick the wireless checkbox (WRLS_PR), separated by ';'.
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('WRLS_PR', 'SUPERVISOR;WIRELESS_CSR', 'STRING', 'Roles enabling the wireless checkbox');
