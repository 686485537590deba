-- The number 56922223333 of the provide OA-HPC-1 is the service id of the assigned main product AP-HPC-2.
INSERT INTO TBAP_ITEM (AP_ID, AP_VERSION_ID, PARTITION_KEY, SERVICE_ID, MAIN_IND, STATE, STATUS, START_DATE, END_DATE)
VALUES ('AP-HPC-2', '1', 1, '56922223333', '1', 'AS', 'AC', DATE '2024-01-01', DATE '2999-12-31');
-- The cease ordered for a provide keeps the provide's order, order action and step (PROVIDE_PART_OF_IVR_MIGRATION).
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, TARGET, CLS, MANDATORY, SEND_TO_INTERFACE, COPY_IN_AMEND, COPY_IN_CANCEL, EXPORTED_TO_SDO) VALUES ('PROVIDE_PART_OF_IVR_MIGRATION', 'OA', 'java.lang.String', 'N', 'N', 'N', 'N', 'N');
