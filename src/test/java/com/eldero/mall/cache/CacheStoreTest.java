package com.eldero.mall.cache;

import static org.junit.Assert.assertEquals;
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
        // A negative lifetime leaves the entry already expired, so both getValue and get give null
        // for it.
        store.put("old", "{\"b\":2}", -1);
        store.put("plain", "value");

        // getValue, getCache and getParam must all return the same stored text for a live key.
        assertEquals("{\"a\":1}", store.getValue("live"));
        assertEquals("{\"a\":1}", store.getCache("live"));
        assertEquals("{\"a\":1}", store.getParam("live"));
        assertNull(store.getValue("old"));
        assertNull(store.get("old"));
        assertEquals("value", store.get("plain"));
        assertNull(store.getValue("missing"));
    }
}
