-- Rows for the getPriceDiffFromEquipment example: the order action's attribute that keeps the difference calculated.
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('NEW_RECALC_EQUIP_APID', 'java.lang.String', 'OA', 'N', 'N', 'N');
