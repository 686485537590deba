-- The options example: the handset of OA-NFO-5 is in stock (GetStock kept EQP_AVAILABILITY Available), that of OA-NFO-6
-- is not (no availability kept); both are provides of postpaid GSM lines, no channel sells door to door.
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE) VALUES ('WLSM_ServiceAndPlanType', 'GSM:*');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE) VALUES ('IsDoorToDoorSalesChannel', 'DTD');
INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('Provide', 'PR');
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('EQP_AVAILABILITY', 'java.lang.String', 'OA', 'N', 'N', 'N');
INSERT INTO TBDYNORDER_ATR_VAL (CODE_NAME, ORDER_UNIT_ID, "VALUE") VALUES ('EQP_AVAILABILITY', 'OA-NFO-5', 'Available');
