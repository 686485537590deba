-- Rows for the RequestActivationAffiliate example: the services whose combination selects the provisioning parameters of
-- a line, the parameters of a postpaid (PP) line with its provisioning component (AAMP) and no voicemail, and the
-- wireless service types (GSM, any plan type) whose activation request takes the line's Plan_Type.
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('ServicetobeValidated', 'AAMP;VMAIL', 'STRING', 'Services whose combination selects the provisioning parameters');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('WLSM_ServiceAndPlanType', 'GSM:*', 'STRING', 'Wireless service types and their plan types');
INSERT INTO X_PROVISION_PARAMETERS (LINE_OF_BUSINESS, PLAN_TYPE, SERVICE_TYPE, PARAMETER_VALUES)
VALUES ('W', 'PP', 'AAMP+Y,VMAIL+N', 'AAM_PROFILE+POSTPAGO;AAM_VOICEMAIL+NO');
-- The order action's fulfillment option: picked up in store (IM), so a sent activation sets its point of no return.
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('FO', 'java.lang.String', 'OA', 'N', 'N', 'N');
INSERT INTO TBDYNORDER_ATR_VAL (CODE_NAME, ORDER_UNIT_ID, "VALUE") VALUES ('FO', 'OA-RAA-1', 'IM');
