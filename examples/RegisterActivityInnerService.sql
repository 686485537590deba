-- The order's attributes the answered appointment is kept in, and the base plan service type of an internet plan
-- (the technician visit's install details look for it).
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('APPOINTMENT_NUMBER', 'java.lang.String', 'OR', 'N', 'N', 'N');
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('SUBSCRIBER_IDS', 'java.lang.String', 'OR', 'N', 'N', 'N');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('MainPlanToBasePlanServiceTypeMapping', 'HSI:HSBP', 'STRING', 'Main plan service type to its base plan service type');
