/*
 * Holds a class's table name, its primary key column, and two string maps for its columns and
 * column types. The constructor takes all four once from TableUtils.extratToTableInfo.
 */
package com.syderel.table;

import java.util.List;
import java.util.Map;

public class TableInfo {

    private String tableName;

    private String primaryKey;

    private Map<String, String> columns;

    private Map<String, String> columnsType;

    public TableInfo(Class clazz) {
        // The list is read by position: 0 is the table name, 1 the primary key, 2 the columns map
        // and 3 the column types map. If that order changes, the String casts throw
        // ClassCastException.
        List<Object> tableInfo = TableUtils.extratToTableInfo(clazz);
        tableName = (String) tableInfo.get(0);
        primaryKey = (String) tableInfo.get(1);
        columns = (Map<String, String>) tableInfo.get(2);
        columnsType = (Map<String, String>) tableInfo.get(3);
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public Map<String, String> getColumns() {
        return columns;
    }

    public Map<String, String> getColumnsType() {
        return columnsType;
    }

    public String getPrimaryColoum() {
        return primaryKey;
    }

}
