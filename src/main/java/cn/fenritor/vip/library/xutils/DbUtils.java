/*
 * create keeps one DbUtils per resolved file path and opens it. Every operation then goes through
 * two helpers. tableOf builds and caches the class's TableInfo by reflection and issues CREATE
 * TABLE IF NOT EXISTS before each use. db reopens the connection if it was closed or its file
 * removed. Writes build SQL from ColumnInfo names with ? placeholders, convert Date and Character
 * values through toSqlValue, and bind them; reads map each cursor row back into a new entity
 * through ColumnInfo.set. SQLExceptions are rethrown as DbException.
 */
package cn.fenritor.vip.library.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.fenritor.vip.library.xutils.db.annotation.Column;
import cn.fenritor.vip.library.xutils.db.annotation.Id;
import cn.fenritor.vip.library.xutils.db.annotation.Table;
import cn.fenritor.vip.library.xutils.db.sqlite.Selector;
import cn.fenritor.vip.library.xutils.db.sqlite.WhereBuilder;
import cn.fenritor.vip.library.xutils.exception.DbException;
import cn.fenritor.vip.library.xutils.util.LogUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores annotated entities in an SQLite database. An entity's table is named by @Table (else the
 * class name with '.' replaced by '_') and created when absent; its columns are its non-static,
 * non-transient fields of simple types, named by @Column (else the field name); its key is the @Id
 * field, and an int or long key is assigned by the database on save. All values are bound as
 * parameters.
 */
public class DbUtils {
	private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();
	/**
	 * Table layouts depend only on the class, so all databases share them.
	 */
	private static final Map<Class<?>, TableInfo> TABLES = new HashMap<Class<?>, TableInfo>();

	private final String path;
	private SQLiteDatabase database;
	/**
	 * Only saveAll reads this; single saves, updates and deletes run without an explicit
	 * transaction.
	 */
	private boolean allowTransaction;
	private boolean debug;

	private DbUtils(String path) {
		this.path = path;
	}

	/**
	 * Opens (creating it if needed) the database dbName: an absolute file path, or a name in the
	 * app's database directory. One instance is kept per database file.
	 */
	public static synchronized DbUtils create(Context context, String dbName) {
		// A name starting with '/' is taken as a full path. The same path always returns the same
		// instance, so configuration set on it is shared by every caller.
		String path = dbName.startsWith("/") ? dbName : context.getDatabasePath(dbName).getAbsolutePath();
		DbUtils dbUtils = INSTANCES.get(path);
		if (dbUtils == null) {
			dbUtils = new DbUtils(path);
			INSTANCES.put(path, dbUtils);
		}
		// Opens now, so the database file and its directories exist once create returns.
		dbUtils.db();
		return dbUtils;
	}

	public DbUtils configAllowTransaction(boolean allowTransaction) {
		this.allowTransaction = allowTransaction;
		return this;
	}

	public DbUtils configDebug(boolean debug) {
		this.debug = debug;
		return this;
	}

	private synchronized SQLiteDatabase db() {
		// Reopens when there is no open connection or the file no longer exists on disk. Any
		// still-open handle is closed first.
		if (database == null || !database.isOpen() || !new File(path).exists()) {
			if (database != null && database.isOpen()) {
				database.close();
			}
			File parent = new File(path).getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			database = SQLiteDatabase.openOrCreateDatabase(path, null);
		}
		return database;
	}

	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		return findAll(Selector.from(entityType));
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		TableInfo table = tableOf(selector.getEntityType());
		String sql = selector.toSql(table.name);
		List<Object> args = selector.getArgs();
		String[] strArgs = new String[args.size()];
		for (int i = 0; i < strArgs.length; i++) {
			Object v = toSqlValue(args.get(i));
			// rawQuery takes only strings, so a Boolean becomes 1 or 0 to match its INTEGER
			// column, and a Date becomes its millisecond count.
			strArgs[i] = v instanceof Boolean ? (((Boolean) v) ? "1" : "0") : String.valueOf(v);
		}
		log(sql, args);
		List<T> result = new ArrayList<T>();
		Cursor cursor = null;
		try {
			cursor = db().rawQuery(sql, strArgs);
			while (cursor.moveToNext()) {
				// Rows are mapped by column name. Columns the query does not return leave those
				// fields at their constructor values.
				result.add((T) table.fromCursor(cursor));
			}
		} catch (SQLException e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	public void save(Object entity) throws DbException {
		TableInfo table = tableOf(entity.getClass());
		insert(table, entity);
	}

	public void saveAll(List<?> entities) throws DbException {
		if (entities == null || entities.isEmpty()) {
			return;
		}
		// The first element's class decides the table for the whole list.
		TableInfo table = tableOf(entities.get(0).getClass());
		SQLiteDatabase db = db();
		// With transactions on, a failing insert throws before setTransactionSuccessful, so
		// endTransaction rolls back every row of the call. With them off, rows inserted before the
		// failure stay.
		if (allowTransaction) {
			db.beginTransaction();
		}
		try {
			for (Object entity : entities) {
				insert(table, entity);
			}
			if (allowTransaction) {
				db.setTransactionSuccessful();
			}
		} finally {
			if (allowTransaction) {
				db.endTransaction();
			}
		}
	}

	/**
	 * Updates the row with the entity's id: the given columns, or every column but the id.
	 */
	public void update(Object entity, String... updateColumnNames) throws DbException {
		TableInfo table = tableOf(entity.getClass());
		ColumnInfo id = table.requireId();
		// The row is matched by the id column equal to the entity's current id value.
		WhereBuilder where = WhereBuilder.b().and(id.name, "=", id.get(entity));
		update(table, entity, where, updateColumnNames);
	}

	/**
	 * Updates the rows matching whereBuilder: the given columns, or every column but the id.
	 */
	public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
		update(tableOf(entity.getClass()), entity, whereBuilder, updateColumnNames);
	}

	public void delete(Object entity) throws DbException {
		TableInfo table = tableOf(entity.getClass());
		ColumnInfo id = table.requireId();
		WhereBuilder where = WhereBuilder.b().and(id.name, "=", id.get(entity));
		execute("DELETE FROM \"" + table.name + "\" WHERE " + where.toSql(), where.getArgs());
	}

	public void deleteAll(Class<?> entityType) throws DbException {
		TableInfo table = tableOf(entityType);
		// With no WHERE clause every row is removed, but the table itself stays.
		execute("DELETE FROM \"" + table.name + "\"", new ArrayList<Object>());
	}

	private void insert(TableInfo table, Object entity) throws DbException {
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		List<Object> args = new ArrayList<Object>();
		for (ColumnInfo c : table.columns) {
			// An auto-increment id is left out so SQLite assigns it. A non-numeric id is inserted
			// like any other column.
			if (c == table.id && c.autoIncrement) {
				continue;
			}
			// args.size() counts the columns already written, so it tells whether a comma is
			// needed.
			if (args.size() > 0) {
				names.append(',');
				marks.append(',');
			}
			names.append('"').append(c.name).append('"');
			marks.append('?');
			args.add(c.get(entity));
		}
		String sql = "INSERT INTO \"" + table.name + "\" (" + names + ") VALUES (" + marks + ")";
		log(sql, args);
		try {
			SQLiteStatement statement = db().compileStatement(sql);
			try {
				for (int i = 0; i < args.size(); i++) {
					bind(statement, i + 1, toSqlValue(args.get(i)));
				}
				long rowId = statement.executeInsert();
				// executeInsert returns -1 when no row was inserted, so the id is written back
				// only on success; for example, rowId 15 sets the field to 15.
				if (table.id != null && table.id.autoIncrement && rowId != -1) {
					table.id.setNumber(entity, rowId);
				}
			} finally {
				statement.close();
			}
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	private void update(TableInfo table, Object entity, WhereBuilder where, String... updateColumnNames)
			throws DbException {
		// No names means all columns. Names are matched against column names, not field names, so
		// a field renamed by @Column must be given by that name.
		List<String> only = updateColumnNames == null || updateColumnNames.length == 0 ? null
				: Arrays.asList(updateColumnNames);
		StringBuilder sql = new StringBuilder("UPDATE \"").append(table.name).append("\" SET ");
		List<Object> args = new ArrayList<Object>();
		for (ColumnInfo c : table.columns) {
			// The id column is never set, even when named.
			if (c == table.id || (only != null && !only.contains(c.name))) {
				continue;
			}
			if (args.size() > 0) {
				sql.append(',');
			}
			sql.append('"').append(c.name).append("\"=?");
			args.add(c.get(entity));
		}
		// If no column matched, nothing is run.
		if (args.isEmpty()) {
			return;
		}
		// An empty WhereBuilder adds no WHERE, so the update applies to every row.
		if (where != null && where.getWhereItemSize() > 0) {
			sql.append(" WHERE ").append(where.toSql());
			args.addAll(where.getArgs());
		}
		execute(sql.toString(), args);
	}

	private void execute(String sql, List<Object> args) throws DbException {
		log(sql, args);
		// Values go to execSQL as objects, so only Date and Character need converting first.
		Object[] bindArgs = new Object[args.size()];
		for (int i = 0; i < bindArgs.length; i++) {
			bindArgs[i] = toSqlValue(args.get(i));
		}
		try {
			db().execSQL(sql, bindArgs);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	private void log(String sql, List<Object> args) {
		if (debug) {
			LogUtils.d(sql + " " + args);
		}
	}

	private static Object toSqlValue(Object value) {
		if (value instanceof Date) {
			// Dates are stored as epoch milliseconds, for example new Date(0) as 0, and
			// ColumnInfo.set rebuilds them from the long.
			return ((Date) value).getTime();
		}
		if (value instanceof Character) {
			return value.toString();
		}
		return value;
	}

	private static void bind(SQLiteStatement statement, int index, Object value) {
		if (value == null) {
			statement.bindNull(index);
		} else if (value instanceof Boolean) {
			statement.bindLong(index, ((Boolean) value) ? 1 : 0);
		} else if (value instanceof Float || value instanceof Double) {
			// Float and Double take this branch before the general Number one, so 2.5 is stored as
			// 2.5 rather than cut to 2 by longValue.
			statement.bindDouble(index, ((Number) value).doubleValue());
		} else if (value instanceof Number) {
			statement.bindLong(index, ((Number) value).longValue());
		} else if (value instanceof byte[]) {
			statement.bindBlob(index, (byte[]) value);
		} else {
			statement.bindString(index, value.toString());
		}
	}

	/**
	 * The table of an entity class, created in this database when absent.
	 */
	private synchronized TableInfo tableOf(Class<?> entityType) throws DbException {
		TableInfo table;
		// Under the TABLES lock each class's layout is built once for all instances. The CREATE
		// statement below still runs on every call, which also covers a database file that db has
		// just recreated.
		synchronized (TABLES) {
			table = TABLES.get(entityType);
			if (table == null) {
				table = new TableInfo(entityType);
				TABLES.put(entityType, table);
			}
		}
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name).append("\" (");
		for (int i = 0; i < table.columns.size(); i++) {
			ColumnInfo c = table.columns.get(i);
			if (i > 0) {
				sql.append(", ");
			}
			sql.append('"').append(c.name).append("\" ").append(c.sqlType);
			// Only the id column gets PRIMARY KEY, and int or long ids also get AUTOINCREMENT.
			if (c == table.id) {
				sql.append(c.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			}
		}
		sql.append(')');
		try {
			db().execSQL(sql.toString());
		} catch (SQLException e) {
			throw new DbException(e);
		}
		return table;
	}

	private static class TableInfo {
		final Class<?> type;
		final String name;
		final List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
		ColumnInfo id;

		TableInfo(Class<?> type) throws DbException {
			this.type = type;
			Table t = type.getAnnotation(Table.class);
			// The default name replaces dots, so com.example.User becomes com_example_User.
			name = t != null && t.name().length() > 0 ? t.name() : type.getName().replace('.', '_');
			// Walks up to but not including Object, so superclass fields become columns too, after
			// the subclass's own.
			for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					int mod = f.getModifiers();
					String sqlType = sqlTypeOf(f.getType());
					// Fields of types sqlTypeOf does not know, such as lists or nested entities,
					// are not stored.
					if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || sqlType == null) {
						continue;
					}
					Id idAnn = f.getAnnotation(Id.class);
					Column colAnn = f.getAnnotation(Column.class);
					String colName = f.getName();
					// @Id's column name takes precedence over @Column's.
					if (idAnn != null && idAnn.column().length() > 0) {
						colName = idAnn.column();
					} else if (colAnn != null && colAnn.column().length() > 0) {
						colName = colAnn.column();
					}
					ColumnInfo col = new ColumnInfo(f, colName, sqlType);
					// Only the first @Id found counts; later ones become plain columns.
					if (idAnn != null && id == null) {
						id = col;
					}
					columns.add(col);
				}
			}
			// Without @Id, a field named id or _id becomes the key.
			if (id == null) {
				for (ColumnInfo col : columns) {
					if ("id".equals(col.field.getName()) || "_id".equals(col.field.getName())) {
						id = col;
						break;
					}
				}
			}
			if (id != null) {
				Class<?> ft = id.field.getType();
				// Any int or long key, annotated or not, is left to the database to assign; a
				// String key must be set by the caller.
				id.autoIncrement = ft == int.class || ft == Integer.class || ft == long.class || ft == Long.class;
			}
			if (columns.isEmpty()) {
				throw new DbException("no columns in " + type.getName());
			}
		}

		ColumnInfo requireId() throws DbException {
			if (id == null) {
				throw new DbException("no id in " + type.getName());
			}
			return id;
		}

		Object fromCursor(Cursor cursor) throws DbException {
			try {
				// Needs a no-argument constructor, which may be private.
				java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
				constructor.setAccessible(true);
				Object entity = constructor.newInstance();
				for (ColumnInfo c : columns) {
					int index = cursor.getColumnIndex(c.name);
					if (index >= 0) {
						c.set(entity, cursor, index);
					}
				}
				return entity;
			} catch (Exception e) {
				throw new DbException(e);
			}
		}

		private static String sqlTypeOf(Class<?> t) {
			if (t == String.class || t == char.class || t == Character.class) {
				return "TEXT";
			}
			if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
					|| t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
					|| t == Boolean.class || t == Date.class) {
				return "INTEGER";
			}
			if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
				return "REAL";
			}
			if (t == byte[].class) {
				return "BLOB";
			}
			return null;
		}
	}

	private static class ColumnInfo {
		final Field field;
		final String name;
		final String sqlType;
		boolean autoIncrement;

		ColumnInfo(Field field, String name, String sqlType) {
			this.field = field;
			this.name = name;
			this.sqlType = sqlType;
			field.setAccessible(true);
		}

		Object get(Object entity) throws DbException {
			try {
				return field.get(entity);
			} catch (IllegalAccessException e) {
				throw new DbException(e);
			}
		}

		void setNumber(Object entity, long value) throws DbException {
			try {
				Class<?> t = field.getType();
				if (t == int.class || t == Integer.class) {
					// Field.set does not narrow a long to an int, so the value is cast for int
					// fields.
					field.set(entity, (int) value);
				} else {
					field.set(entity, value);
				}
			} catch (IllegalAccessException e) {
				throw new DbException(e);
			}
		}

		void set(Object entity, Cursor cursor, int index) throws IllegalAccessException {
			Class<?> t = field.getType();
			if (cursor.isNull(index)) {
				// A NULL leaves a primitive field at its default, such as 0 or false, because null
				// cannot be set into it.
				if (!t.isPrimitive()) {
					field.set(entity, null);
				}
			} else if (t == String.class) {
				field.set(entity, cursor.getString(index));
			} else if (t == int.class || t == Integer.class) {
				field.set(entity, cursor.getInt(index));
			} else if (t == long.class || t == Long.class) {
				field.set(entity, cursor.getLong(index));
			} else if (t == short.class || t == Short.class) {
				field.set(entity, cursor.getShort(index));
			} else if (t == byte.class || t == Byte.class) {
				field.set(entity, (byte) cursor.getInt(index));
			} else if (t == boolean.class || t == Boolean.class) {
				field.set(entity, cursor.getInt(index) != 0);
			} else if (t == float.class || t == Float.class) {
				field.set(entity, cursor.getFloat(index));
			} else if (t == double.class || t == Double.class) {
				field.set(entity, cursor.getDouble(index));
			} else if (t == Date.class) {
				field.set(entity, new Date(cursor.getLong(index)));
			} else if (t == char.class || t == Character.class) {
				String s = cursor.getString(index);
				// Only the first character is kept; an empty string gives null.
				field.set(entity, s.length() > 0 ? s.charAt(0) : null);
			} else if (t == byte[].class) {
				field.set(entity, cursor.getBlob(index));
			}
		}
	}
}
