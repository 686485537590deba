-- Rows for the CreateSubscriberAndVideoStatusWebService example: the set-top box whose attributes hold the serial.
INSERT INTO TBAP_ITEM (AP_ID, AP_VERSION_ID, MAIN_IND, ITEM_ATRS_LIST) VALUES ('AP-STB-77', '1', '0', 'Serial_Number=STB-SER-77001;Model=HD-2');
