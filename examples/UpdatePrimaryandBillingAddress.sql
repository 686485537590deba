-- A move's provide part (MR); its billing address selection saved under the order.
INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('ProvidePartOfMove', 'MR');
