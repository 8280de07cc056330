/*
 * Feeds JsonParser three replies and checks what comes back. A full success reply goes through
 * fromJson and fills the DTO and its nested custInfo. A reply with a non-zero code goes through
 * parse and leaves custInfo null. HTML goes through parseObject and gives null.
 */
package com.eldero.mall.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.eldero.mall.bean.custom.CustInfoDto;

import org.junit.Test;

public class JsonParserTest {

    @Test
    public void readsTheReplyIntoTheDtoAndGivesNullForBrokenJson() {
        String reply = "{\"rtnCode\":0,\"rtnMsg\":\"成功\","
                + "\"custInfo\":{\"custId\":\"MTIz\",\"custNm\":\"张三\",\"token\":\"t1\"}}";

        CustInfoDto dto = JsonParser.fromJson(reply, CustInfoDto.class);
        assertEquals(0, dto.getRtnCode());
        assertEquals("成功", dto.getRtnMsg());
        assertEquals("张三", dto.getCustInfo().getCustNm());
        assertEquals("t1", dto.getCustInfo().getToken());

        CustInfoDto failed = JsonParser.parse("{\"rtnCode\":-5,\"rtnMsg\":\"无货\"}", CustInfoDto.class);
        assertEquals(-5, failed.getRtnCode());
        assertEquals("无货", failed.getRtnMsg());
        assertNull(failed.getCustInfo());

        // A body that is not JSON, such as an error page, gives null rather than an exception.
        assertNull(JsonParser.parseObject("<html>502</html>", CustInfoDto.class));
    }
}
