/*
 * A Selector gathers WhereBuilder conditions and an optional order. toSql renders them against a
 * table name the caller supplies, and getArgs returns the bound values in the same order as the
 * placeholders. For example, where(a).and(b).orderBy("nm", true) on table T renders SELECT * FROM
 * "T" WHERE (a) AND (b) ORDER BY "nm" DESC.
 */
package cn.fenritor.vip.library.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * A SELECT of every column of an entity's table, with an optional WHERE and ORDER BY.
 */
public class Selector {
	private final Class<?> entityType;
	private final List<WhereBuilder> wheres = new ArrayList<WhereBuilder>();
	private String orderBy;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	/**
	 * Replaces the condition.
	 */
	public Selector where(WhereBuilder whereBuilder) {
		wheres.clear();
		wheres.add(whereBuilder);
		return this;
	}

	/**
	 * Adds a condition that must hold as well.
	 */
	public Selector and(WhereBuilder whereBuilder) {
		wheres.add(whereBuilder);
		return this;
	}

	public Selector orderBy(String columnName, boolean desc) {
		// Only the last orderBy call is kept.
		orderBy = '"' + columnName + '"' + (desc ? " DESC" : "");
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	public String toSql(String tableName) {
		StringBuilder sb = new StringBuilder("SELECT * FROM \"").append(tableName).append('"');
		String sep = " WHERE ";
		for (WhereBuilder w : wheres) {
			// Null or empty builders are skipped, and sep stays " WHERE " until a condition is
			// written. An empty builder has no args either, so the args from getArgs still line up
			// with the placeholders.
			if (w != null && w.getWhereItemSize() > 0) {
				sb.append(sep).append('(').append(w.toSql()).append(')');
				sep = " AND ";
			}
		}
		if (orderBy != null) {
			sb.append(" ORDER BY ").append(orderBy);
		}
		return sb.toString();
	}

	public List<Object> getArgs() {
		List<Object> args = new ArrayList<Object>();
		for (WhereBuilder w : wheres) {
			if (w != null) {
				args.addAll(w.getArgs());
			}
		}
		return args;
	}
}
