-- Rows for the activation examples (RequestActivationImpl, RequestActivationAffiliate, RequestActivationAdditional):
-- the services whose combination selects the provisioning parameters of a line, the parameters of a postpaid (PP)
-- line without voicemail, with its provisioning component (AAMP) or without it, and the wireless service types (GSM,
-- any plan type) whose activation request takes the line's Plan_Type.
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('ServicetobeValidated', 'AAMP;VMAIL', 'STRING', 'Services whose combination selects the provisioning parameters');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('WLSM_ServiceAndPlanType', 'GSM:*', 'STRING', 'Wireless service types and their plan types');
INSERT INTO X_PROVISION_PARAMETERS (LINE_OF_BUSINESS, PLAN_TYPE, SERVICE_TYPE, PARAMETER_VALUES)
VALUES ('W', 'PP', 'AAMP+Y,VMAIL+N', 'AAM_PROFILE+POSTPAGO;AAM_VOICEMAIL+NO');
INSERT INTO X_PROVISION_PARAMETERS (LINE_OF_BUSINESS, PLAN_TYPE, SERVICE_TYPE, PARAMETER_VALUES)
VALUES ('W', 'PP', 'AAMP+N,VMAIL+N', 'AAM_PROFILE+POSTPAGO;AAM_VOICEMAIL+NO');
-- The order actions' fulfillment option: picked up in store (IM), so a sent activation sets the point of no return.
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('FO', 'java.lang.String', 'OA', 'N', 'N', 'N');
INSERT INTO TBDYNORDER_ATR_VAL (CODE_NAME, ORDER_UNIT_ID, "VALUE") VALUES ('FO', 'OA-RA-1', 'IM');
INSERT INTO TBDYNORDER_ATR_VAL (CODE_NAME, ORDER_UNIT_ID, "VALUE") VALUES ('FO', 'OA-RAA-1', 'IM');
INSERT INTO TBDYNORDER_ATR_VAL (CODE_NAME, ORDER_UNIT_ID, "VALUE") VALUES ('FO', 'OA-RAD-1', 'IM');
-- The activation system's item mapping (read at start): the line to its service with its plan type, the provisioning
-- component to the AAMP service with the provisioning parameters set on it as attributes.
INSERT INTO TBITEM_PROVISIONABLE (ITEM_ID, ITEM_CAPTION, PCVERSION_ID, IS_REFERENCE) VALUES ('IP-RA-LINE', 'Mobile_Line', 0, 0);
INSERT INTO TBITEM_PROVISIONABLE (ITEM_ID, ITEM_CAPTION, PCVERSION_ID, IS_REFERENCE) VALUES ('IP-RA-AAMP', 'AAM_Provisioning', 0, 0);
INSERT INTO TBITEM_TO_SERVICE (ITEM_TO_SERV_ID, ITEM_ID, SVC_NAME, CREATE_NEW_IND) VALUES ('IS-RA-LINE', 'IP-RA-LINE', 'MOBILE_LINE', 'N');
INSERT INTO TBITEM_TO_SERVICE (ITEM_TO_SERV_ID, ITEM_ID, SVC_NAME, CREATE_NEW_IND) VALUES ('IS-RA-AAMP', 'IP-RA-AAMP', 'AAMP', 'N');
INSERT INTO TBITEM_TO_PROPERTY (ITEM_TO_PROP_ID, ITEM_TO_SERV_ID, PROP_NAME, ATTRIBUTE_NAME, USE_CUSTOM_MAPPING) VALUES ('IPR-RA-PLAN', 'IS-RA-LINE', 'PLAN_TYPE', 'Plan_Type', 'N');
INSERT INTO TBITEM_TO_PROPERTY (ITEM_TO_PROP_ID, ITEM_TO_SERV_ID, PROP_NAME, ATTRIBUTE_NAME, USE_CUSTOM_MAPPING) VALUES ('IPR-RA-PROF', 'IS-RA-AAMP', 'AAM_PROFILE', 'AAM_PROFILE', 'N');
INSERT INTO TBITEM_TO_PROPERTY (ITEM_TO_PROP_ID, ITEM_TO_SERV_ID, PROP_NAME, ATTRIBUTE_NAME, USE_CUSTOM_MAPPING) VALUES ('IPR-RA-VM', 'IS-RA-AAMP', 'AAM_VOICEMAIL', 'AAM_VOICEMAIL', 'N');
