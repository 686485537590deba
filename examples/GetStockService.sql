-- The order action's attribute that records the equipment's availability (with the rows of NotifySAPImpl.sql).
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('EQP_AVAILABILITY', 'java.lang.String', 'OA', 'N', 'N', 'N');
