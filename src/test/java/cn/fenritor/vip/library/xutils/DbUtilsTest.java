/*
 * Opens a new database file for each test through open and checks saving, where-clause queries,
 * update by entity or by condition, and deletion. The first test uses AirComp; the second uses
 * Visit, a class whose only annotation is @Id. The file name is unique, so the two tests never see
 * each other's rows, and the file must exist right after create, even under the sub folder.
 */
package cn.fenritor.vip.library.xutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import cn.fenritor.vip.commonly.entity.AirComp;
import cn.fenritor.vip.library.xutils.db.annotation.Id;
import cn.fenritor.vip.library.xutils.db.sqlite.Selector;
import cn.fenritor.vip.library.xutils.db.sqlite.WhereBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

	/** An int id (assigned on save), fields without @Column and no @Table, like the history entities. */
	static class Visit {
		@Id(column = "_id")
		int _id;
		String cityName;
		String createDate;
	}

	/**
	 * Sets only the three fields that the queries and updates below use.
	 */
	private static AirComp air(String code, String name, String gngj) {
		AirComp a = new AirComp();
		a.setAirCode(code);
		a.setAllName(name);
		a.setGngj(gngj);
		return a;
	}

	private DbUtils open() {
		Context context = RuntimeEnvironment.getApplication();
		// nanoTime makes every call open a new, empty database.
		File file = new File(context.getFilesDir(), "sub/test_" + System.nanoTime() + ".db");
		DbUtils db = DbUtils.create(context, file.getAbsolutePath());
		db.configAllowTransaction(true);
		db.configDebug(true);
		assertTrue(file.exists());
		return db;
	}

	@Test
	public void savedRowsAreFoundByWhereUpdatedAndDeleted() throws Exception {
		DbUtils db = open();
		List<AirComp> airlines = new ArrayList<AirComp>();
		airlines.add(air("CA", "Air China", "0"));
		// The apostrophe in the name checks that values are quoted correctly both in the insert
		// and in the LIKE pattern below.
		airlines.add(air("MU", "O'Eastern", "0"));
		airlines.add(air("LH", "Lufthansa", "1"));
		db.saveAll(airlines);

		// The nationality condition keeps two of the three rows. The OR group then keeps only the
		// one whose name contains 'East, since no row has the code XX.
		List<AirComp> found = db.findAll(Selector.from(AirComp.class)
				.where(WhereBuilder.b().and("nationality", "=", "0"))
				.and(WhereBuilder.b().or("allname", "LIKE", "%'East%").or("aircode", "=", "XX")));
		assertEquals(1, found.size());
		assertEquals("MU", found.get(0).getAirCode());
		assertEquals("O'Eastern", found.get(0).getAllName());

		AirComp ca = air("CA", "Air China Ltd", "0");
		// No WhereBuilder is given, yet the ordered read below shows the CA row was changed.
		db.update(ca);
		AirComp lh = air("LH", "Deutsche Lufthansa", "1");
		db.update(lh, WhereBuilder.b().and("aircode", "=", "LH"));
		// Only the code is set, yet the MU row is removed, so the entity's other fields are not
		// used to find the row.
		db.delete(air("MU", null, null));
		// true sorts by aircode in descending order, so LH comes before CA.
		List<AirComp> all = db.findAll(Selector.from(AirComp.class).orderBy("aircode", true));
		assertEquals(2, all.size());
		assertEquals("Deutsche Lufthansa", all.get(0).getAllName());
		assertEquals("Air China Ltd", all.get(1).getAllName());

		db.deleteAll(AirComp.class);
		assertEquals(0, db.findAll(AirComp.class).size());
	}

	@Test
	public void intIdIsAssignedOnSaveAndUsedByUpdate() throws Exception {
		DbUtils db = open();
		Visit first = new Visit();
		first.cityName = "北京";
		first.createDate = "2016-10-01";
		// save writes the generated id back into _id, and the second save gets a larger one.
		db.save(first);
		Visit second = new Visit();
		second.cityName = "上海";
		second.createDate = "2016-10-02";
		db.save(second);
		assertTrue(first._id > 0 && second._id > first._id);

		first.createDate = "2016-10-03";
		db.update(first);
		// Sorted by createDate in descending order, the updated first row now has the later date
		// and comes first. The count of 2 shows that update changed the row with that _id instead
		// of adding a new one.
		List<Visit> newestFirst = db.findAll(Selector.from(Visit.class).orderBy("createDate", true));
		assertEquals(2, newestFirst.size());
		assertEquals("北京", newestFirst.get(0).cityName);
		assertEquals(first._id, newestFirst.get(0)._id);
	}
}
