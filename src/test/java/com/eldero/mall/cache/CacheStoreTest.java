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

        store.putWithExpiry("live", "{\"a\":1}", 60);
        store.putWithExpiry("old", "{\"b\":2}", -1);
        store.put("plain", "value");

        assertEquals("{\"a\":1}", store.get("live"));
        assertNull(store.get("old"));
        assertNull(store.get("old"));
        assertEquals("value", store.get("plain"));
        assertNull(store.get("missing"));
    }
}
