/*
 * Describes a database table by reflecting over a class's declared fields. It returns a four-item
 * list: table name, primary key column or null, a map from field name to column name, and a map
 * from column name to SQL type. Static, synthetic and @OneToMany fields are left out.
 */
package com.syderel.table;

import com.syderel.annotation.Column;
import com.syderel.annotation.OneToMany;
import com.syderel.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TableUtils {

    public static List<Object> extratToTableInfo(Class clazz) {
        Table table = (Table) clazz.getAnnotation(Table.class);
        // A @Table name is used when present and non-empty; otherwise the simple name, so Photo
        // maps to "Photo".
        String tableName = table == null || table.name().isEmpty() ? clazz.getSimpleName() : table.name();
        String primaryKey = null;
        // LinkedHashMap keeps the order in which getDeclaredFields returned the fields.
        Map<String, String> columns = new LinkedHashMap<String, String>();
        Map<String, String> columnsType = new LinkedHashMap<String, String>();
        for (Field field : clazz.getDeclaredFields()) {
            // Static fields are no columns, and @OneToMany collections are relations.
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                    || field.isAnnotationPresent(OneToMany.class)) {
                continue;
            }
            Column column = field.getAnnotation(Column.class);
            String columnName = column == null || column.name().isEmpty() ? field.getName() : column.name();
            // The key is found by field name but recorded as the column name; if both id and _id
            // exist, the later one wins, and with neither it stays null.
            if (field.getName().equals("id") || field.getName().equals("_id")) {
                primaryKey = columnName;
            }
            // Note the keys: the first map uses field names, the second uses column names.
            columns.put(field.getName(), columnName);
            columnsType.put(columnName, sqlType(field.getType()));
        }
        return Arrays.<Object>asList(tableName, primaryKey, columns, columnsType);
    }

    private static String sqlType(Class<?> type) {
        // The lowercased simple name must match as a whole: Long gives "long" and thus INTEGER,
        // Double gives REAL, and both byte[] and Byte[] give "byte[]" and thus BLOB.
        String name = type.getSimpleName().toLowerCase();
        if (name.matches("int|integer|long|short|byte|boolean")) {
            return "INTEGER";
        }
        if (name.matches("float|double")) {
            return "REAL";
        }
        // Anything else, such as String or char, is stored as TEXT.
        return name.equals("byte[]") ? "BLOB" : "TEXT";
    }
}
