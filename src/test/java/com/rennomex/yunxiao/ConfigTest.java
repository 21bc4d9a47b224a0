package com.rennomex.yunxiao;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConfigTest {

    @Test
    public void baseUrlsFollowTheServerSetting() {
        assertEquals("http://127.0.0.1:18080/api3/", Config.API_V3_BASE_URL_PRO);
        assertEquals("http://127.0.0.1:18080/", Config.API_XX_BASE_URL_PRO);
        assertEquals("http://127.0.0.1:18080/api_app_yx/h5/account/cancel.html?userId=7",
                String.format(Config.ZHUXIAO, "7"));
    }
}
