/*
 * Checks that TableInfo names the table, finds the primary key and maps fields to columns and SQL
 * types, for an annotated class and a plain one.
 */
package com.syderel.table;

import static org.junit.Assert.assertEquals;

import com.syderel.annotation.Column;
import com.syderel.annotation.OneToMany;
import com.syderel.annotation.Table;

import org.junit.Test;

import java.util.List;

public class TableInfoTest {

    @Table(name = "user")
    static class User {
        /**
         * Static, so it must not become a column.
         */
        static int count;
        long id;
        @Column(name = "username")
        String name;
        double score;
        /**
         * A relation, so it must not become a column.
         */
        @OneToMany(targetEntity = User.class)
        List<User> friends;
    }

    static class Photo {
        int _id;
        byte[] data;
    }

    private static String map(Class clazz) {
        TableInfo info = new TableInfo(clazz);
        return info.getTableName() + " " + info.getPrimaryColoum() + " " + info.getColumns() + " " + info.getColumnsType();
    }

    @Test
    public void annotatedClass() {
        // long id gives INTEGER, name is renamed to username as TEXT, and score gives REAL.
        assertEquals("user id {id=id, name=username, score=score} {id=INTEGER, username=TEXT, score=REAL}", map(User.class));
    }

    @Test
    public void plainClass() {
        // With no @Table the simple name is used, _id is the key, and byte[] gives BLOB.
        assertEquals("Photo _id {_id=_id, data=data} {_id=INTEGER, data=BLOB}", map(Photo.class));
    }
}
