package com.galmedex.news.appservice;

import com.galmedex.news.AppHost;
import com.galmedex.news.appservice.net.MineHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The poverty-relief platform's account that the service tab looks up by the reader's phone. */
@RunWith(RobolectricTestRunner.class)
public class ReliefAccountTest {

    @Before
    public void setUp() {
        AppHost.server();
    }

    private static String lookUp(String phone) {
        List<String> answer = new ArrayList<>();
        MineHelper.getUserInfoFP(phone, new MineHelper.OnUserInfo() {
            @Override
            public void onUser(String account, String pwd) {
                answer.add(account + "/" + pwd);
            }

            @Override
            public void onMsg(int code, String msg) {
                answer.add(code + " " + msg);
            }
        });
        AppHost.await(() -> !answer.isEmpty(), 5000);
        return answer.get(0);
    }

    @Test
    public void aPhoneGivesThePlatformAccountOrSaysWhyNot() {
        assertEquals("fp-wenshui-1001/fp-token-1001", lookUp("13800000001"));
        assertEquals("200 未配置扶贫账号！", lookUp("13800000002"));
        assertEquals("400 用户不存在", lookUp("13900000000"));
    }
}
