-- The equipment the CPE details update: the LTE router and the wireline SIM.
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION) VALUES ('EquipmentCIDsForUpdateEquipmentDetailsActivity', 'EQ-ROUTER-LTE;EQ-SIM-TFI', 'LIST', 'Equipment updated by the CPE details');
