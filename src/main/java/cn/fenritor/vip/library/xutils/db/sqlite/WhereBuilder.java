package cn.fenritor.vip.library.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * A WHERE condition built from (column, operator, value) terms joined by AND / OR in the order
 * they are added; the first term takes no joiner. Values are bound as parameters; "=" and "!="
 * with a null value become IS NULL / IS NOT NULL.
 */
public class WhereBuilder {
	private final StringBuilder sql = new StringBuilder();
	private final List<Object> args = new ArrayList<Object>();

	private WhereBuilder() {
	}

	public static WhereBuilder b() {
		return new WhereBuilder();
	}

	public WhereBuilder and(String columnName, String op, Object value) {
		return append("AND", columnName, op, value);
	}

	public WhereBuilder or(String columnName, String op, Object value) {
		return append("OR", columnName, op, value);
	}

	private WhereBuilder append(String joiner, String columnName, String op, Object value) {
		if (sql.length() > 0) {
			sql.append(' ').append(joiner).append(' ');
		}
		sql.append('"').append(columnName).append('"');
		if (value == null && ("=".equals(op) || "==".equals(op))) {
			sql.append(" IS NULL");
		} else if (value == null && ("!=".equals(op) || "<>".equals(op))) {
			sql.append(" IS NOT NULL");
		} else {
			sql.append(' ').append(op).append(" ?");
			args.add(value);
		}
		return this;
	}

	public int getWhereItemSize() {
		return sql.length();
	}

	public String toSql() {
		return sql.toString();
	}

	public List<Object> getArgs() {
		return args;
	}
}
