/*
 * Saves four rows of a small entity and reads them back through Selector queries that combine
 * where, and, orderBy and count. The queries use snake_case column names for the camelCase fields
 * (is_guest, login_time), and the assertions depend on that mapping. A second part saves a new
 * object that carries an existing row's id and checks that it overwrites that row rather than
 * adding a fifth.
 */
package com.elvano.android.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elvano.android.framework.db.annotation.Id;
import com.elvano.android.framework.db.sqlite.Selector;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {
	static class Acc {
		@Id
		int id;
		String username;
		int type;
		boolean isGuest;
		long loginTime;
	}

	/**
	 * Leaves id at its default 0, so each saveOrUpdate of a fresh object adds a row; the count of
	 * 4 after four saves relies on this.
	 */
	private static Acc acc(String username, int type, boolean guest, long loginTime) {
		Acc a = new Acc();
		a.username = username;
		a.type = type;
		a.isGuest = guest;
		a.loginTime = loginTime;
		return a;
	}

	@Test
	public void selectorFormsAndSaveOrUpdateById() throws Exception {
		DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "test.db");
		db.saveOrUpdate(acc("g", 1, true, 1));
		db.saveOrUpdate(acc("qq", 11, false, 4));
		db.saveOrUpdate(acc("b", 2, false, 2));
		db.saveOrUpdate(acc("c", 3, false, 3));
		// Only b (type 2) and c (type 3) are non-guest with type other than 11; orderBy with true
		// sorts descending, so c (login_time 3) comes before b (2).
		List<Acc> list = db.findAll(Selector.from(Acc.class).where("is_guest", "=", false).and("type", "<>", 11)
				.orderBy("login_time", true));
		assertEquals(2, list.size());
		assertEquals("c", list.get(0).username);
		assertEquals("b", list.get(1).username);
		// Three of the four rows have type other than 11: g, b and c.
		assertEquals(3, db.count(Selector.from(Acc.class).where("type", "<>", 11)));
		assertEquals("g", db.<Acc>findFirst(Selector.from(Acc.class).where("is_guest", "=", true)).username);

		// a new object given a stored row's id replaces that row
		Acc b = db.findFirst(Selector.from(Acc.class).where("username", "=", "b"));
		Acc renamed = acc("b2", 2, false, 5);
		renamed.id = b.id;
		db.saveOrUpdate(renamed);
		assertEquals(4, db.count(Acc.class));
		assertNull(db.findFirst(Selector.from(Acc.class).where("username", "=", "b")));
		// renamed has the largest login_time, 5, so it leads the descending order, and it still
		// has b's id.
		assertEquals(b.id, db.<Acc>findFirst(Selector.from(Acc.class).orderBy("login_time", true)).id);
	}
}
