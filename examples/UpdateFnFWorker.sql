-- Rows for the UpdateFnFWorker example: 3004567799 is the service id of the assigned main product AP-UFW-1, and the number mask.
INSERT INTO TBAP_ITEM (AP_ID, AP_VERSION_ID, PARTITION_KEY, SERVICE_ID, MAIN_IND, STATE, STATUS, START_DATE, END_DATE)
VALUES ('AP-UFW-1', '1', 1, '3004567799', '1', 'AS', 'AC', DATE '2024-01-01', DATE '2999-12-31');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('FnFMaskValue', '###########', 'STRING', 'Friends-and-family number mask');
