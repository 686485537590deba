-- Rows for the IVRInterfaceExtBean.replaceOffer example: 56977005577 is the service id of the assigned line AP-RIV-1;
-- two replacements are free.
INSERT INTO TBAP_ITEM (AP_ID, AP_VERSION_ID, PARTITION_KEY, SERVICE_ID, MAIN_IND, STATE, STATUS, START_DATE, END_DATE)
VALUES ('AP-RIV-1', '1', 1, '56977005577', '1', 'AS', 'AC', DATE '2024-01-01', DATE '2999-12-31');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE) VALUES ('NumberOfFreeReplaceAllowed', '2');
