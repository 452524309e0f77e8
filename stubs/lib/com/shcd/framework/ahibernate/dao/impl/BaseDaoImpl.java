/*
 * Stand-in for the outside ORM library com.shcd.framework.ahibernate, which no registry serves:
 * stores, lists and deletes the rows of one annotated entity class, with values as parameters.
 */
package com.shcd.framework.ahibernate.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.shcd.framework.ahibernate.annotation.Column;
import com.shcd.framework.ahibernate.annotation.Id;
import com.shcd.framework.ahibernate.util.TableHelper;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class BaseDaoImpl<T> {

	private final SQLiteOpenHelper dbHelper;
	private final Class<T> clazz;
	private final String tableName;
	private final List<Field> columns = new ArrayList<Field>();
	private String idColumn;

	@SuppressWarnings("unchecked")
	public BaseDaoImpl(SQLiteOpenHelper dbHelper) {
		this.dbHelper = dbHelper;
		this.clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
				.getActualTypeArguments()[0];
		this.tableName = TableHelper.tableName(clazz);
		for (Field field : clazz.getDeclaredFields()) {
			if (field.isAnnotationPresent(Column.class)) {
				field.setAccessible(true);
				columns.add(field);
			}
			if (field.isAnnotationPresent(Id.class)) {
				idColumn = field.getAnnotation(Column.class).name();
			}
		}
	}

	public List<T> find() {
		List<T> list = new ArrayList<T>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(tableName, null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				T entity = clazz.newInstance();
				for (Field field : columns) {
					int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
					if (index < 0 || cursor.isNull(index)) {
						continue;
					}
					if (field.getType() == Integer.class) {
						field.set(entity, cursor.getInt(index));
					} else if (field.getType() == Long.class) {
						field.set(entity, cursor.getLong(index));
					} else {
						field.set(entity, cursor.getString(index));
					}
				}
				list.add(entity);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
			db.close();
		}
		return list;
	}

	public long insert(T entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns) {
				if (field.isAnnotationPresent(Id.class)) {
					continue;
				}
				Object value = field.get(entity);
				values.put(field.getAnnotation(Column.class).name(), value == null ? null : value.toString());
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			return db.insert(tableName, null, values);
		} finally {
			db.close();
		}
	}

	public void delete(int id) {
		delete(idColumn + " = ?", new String[] { String.valueOf(id) });
	}

	public void delete() {
		delete(null, null);
	}

	private void delete(String where, String[] args) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.delete(tableName, where, args);
		} finally {
			db.close();
		}
	}
}
