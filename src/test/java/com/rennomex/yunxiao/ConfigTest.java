/*
 * Checks that the base URLs and the account-cancel URL template in Config are built from the
 * yunxiao.server system property.
 */
package com.rennomex.yunxiao;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConfigTest {

    @Test
    public void baseUrlsFollowTheServerSetting() {
        String server = System.getProperty("yunxiao.server");
        assertEquals(server + "api3/", Config.API_V3_BASE_URL_PRO);
        assertEquals(server, Config.API_XX_BASE_URL_PRO);
        assertEquals(server + "api_app_yx/h5/account/cancel.html?userId=7", String.format(Config.ZHUXIAO, "7"));
    }
}
