/*
 * Checks CacheStore on temporary folders: entries that expire by a per-entry lifetime, values
 * containing line breaks, and how its size limit is kept when keys are replaced, removed or added
 * past it. Puts are spaced a few milliseconds apart so each entry has a distinct time, which makes
 * the eviction order definite.
 */
package com.eldero.mall.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void keepsAValueUntilItsExpiryAndDropsItAfter() throws Exception {
        File dir = folder.newFolder("cache");
        CacheStore store = CacheStore.getCache(dir, 1000 * 1000, 100);

        store.put("live", "{\"a\":1}", 60);
        // A lifetime of -1 leaves the entry already expired, so it reads back as null, the same as
        // a key never stored.
        store.put("old", "{\"b\":2}", -1);
        // The two-argument put gives no lifetime, and the entry is still readable right after.
        store.put("plain", "value");

        assertEquals("{\"a\":1}", store.getValue("live"));
        // getValue, getCache and getParam all return the stored string for a live key.
        assertEquals("{\"a\":1}", store.getCache("live"));
        assertEquals("{\"a\":1}", store.getParam("live"));
        assertNull(store.getValue("old"));
        assertNull(store.get("old"));
        assertEquals("value", store.get("plain"));
        assertNull(store.getValue("missing"));
    }

    @Test
    public void aValueWithLineBreaksComesBackAsStored() throws Exception {
        CacheStore store = newStore(1000 * 1000);
        store.put("lines", "{\n\"a\": 1\r\n}\n", 60);

        // Both \n and \r\n inside the value must come back unchanged.
        assertEquals("{\n\"a\": 1\r\n}\n", store.get("lines"));
    }

    @Test
    public void aReplacedValueLeavesRoomForTheOthers() throws Exception {
        // Four 40-char puts under a limit of 100: only a and the latest b, 80 in all, should
        // count, so a must survive the replacements of b.
        CacheStore store = newStore(100);
        store.put("a", repeat('a', 40));
        Thread.sleep(5);
        store.put("b", repeat('b', 40));
        Thread.sleep(5);
        store.put("b", repeat('c', 40));
        Thread.sleep(5);
        store.put("b", repeat('d', 40));

        assertEquals(repeat('a', 40), store.get("a"));
        assertEquals(repeat('d', 40), store.get("b"));
    }

    @Test
    public void storingPastTheLimitAfterAMissAndARemoveEvictsTheOldest() throws Exception {
        final CacheStore store = newStore(100);
        // The puts run on their own daemon thread joined for at most 10 seconds, so a store that
        // blocks fails the assertion below instead of hanging the run.
        Thread fill = new Thread(() -> {
            try {
                assertNull(store.get("missing"));
                Thread.sleep(5);
                store.put("k1", repeat('1', 60));
                Thread.sleep(5);
                store.put("k2", repeat('2', 60));
                Thread.sleep(5);
                // After k2 is removed only k1's 60 counts; k3's 60 brings the total to 120, past
                // 100, so the oldest entry, k1, is evicted and k3 stays.
                store.remove("k2");
                store.put("k3", repeat('3', 60));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        fill.setDaemon(true);
        fill.start();
        fill.join(10000);

        assertFalse("storing did not end", fill.isAlive());
        assertNull(store.get("k1"));
        assertNull(store.get("k2"));
        assertEquals(repeat('3', 60), store.get("k3"));
    }

    /** A store on a new folder, once its start-up scan of the folder has run. */
    private CacheStore newStore(long size) throws Exception {
        CacheStore store = CacheStore.getCache(folder.newFolder(), size, 100);
        Thread.sleep(200);
        return store;
    }

    private static String repeat(char c, int n) {
        // A new char array is all '\0', so replacing that char yields n copies of c, e.g.
        // repeat('a', 3) gives "aaa".
        return new String(new char[n]).replace('\0', c);
    }
}
