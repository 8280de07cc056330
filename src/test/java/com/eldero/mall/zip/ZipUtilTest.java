package com.eldero.mall.zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesEachEntryUnderTheNameTheListenerReturns() throws Exception {
        File zip = folder.newFile("anim.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("anim/setting.txt"));
        out.write("speed=3".getBytes(StandardCharsets.UTF_8));
        out.closeEntry();
        out.putNextEntry(new ZipEntry("../evil.png"));
        out.write(new byte[] {1, 2, 3});
        out.closeEntry();
        out.close();
        File target = folder.newFolder("target");

        ZipUtil.unzip(zip, target, new UnzipFileListener() {
            @Override
            public String onFileFound(String fileName) {
                return new File(fileName).getName();
            }
        });

        assertEquals("speed=3", new String(Files.readAllBytes(new File(target, "setting.txt").toPath()),
                StandardCharsets.UTF_8));
        assertEquals(3, new File(target, "evil.png").length());
        assertFalse(new File(target.getParentFile(), "evil.png").exists());
    }
}
