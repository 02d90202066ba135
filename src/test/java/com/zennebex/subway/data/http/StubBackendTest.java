/*
 * Checks the stub server's user endpoints through the real UserApiService: SMS-code login,
 * rejected codes and token checks. setUp obtains the server, initialises UserLocalManger and
 * clears the stored user, so every test starts signed out.
 */
package com.zennebex.subway.data.http;

import com.zennebex.subway.TestSupport;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.api.UserApiService;
import com.zennebex.subway.data.local.UserLocalManger;
import com.zennebex.subway.entitiy.MyInfoEntity;
import com.zennebex.subway.entitiy.UserEntity;
import com.zennebex.subway.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class StubBackendTest {
    private static final String PHONE = "13800000005";
    private StubServer server;
    private UserApiService api;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        UserLocalManger.init(RuntimeEnvironment.getApplication());
        UserLocalManger.clear();
        api = ApiService.getInstance().getUserApiService();
    }

    @Test
    public void smsCodeLogsInAndTheTokenOpensTheAccount() {
        assertNull(TestSupport.call(api.getMsgCode(PHONE)).error);
        // server.lastCode returns the code issued for the phone. Login yields account type 5,
        // status 1 and a token, and storing that user lets getMyInfo return the account.
        TestSupport.Result<UserEntity> login = TestSupport.call(api.codeLogin(PHONE, server.lastCode(PHONE), 1, null));
        assertEquals(5, login.data.getAccountType());
        assertEquals(1, login.data.getAccountStatus());
        assertNotNull(login.data.getToken());

        UserLocalManger.update(login.data);
        MyInfoEntity info = TestSupport.call(api.getMyInfo()).data;
        assertEquals(PHONE, info.getAccount().getMobile());
        assertEquals("地铁1号线一期", info.getAccount().getProjectName());
    }

    @Test
    public void wrongOrReusedCodeFailsWithTheServersMessage() {
        TestSupport.call(api.getMsgCode(PHONE));
        String code = server.lastCode(PHONE);
        // Picks a code that can't equal the issued one. The real code works once, and a second use
        // fails with the same "wrong code" message as a wrong code.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals("验证码错误", TestSupport.call(api.codeLogin(PHONE, wrong, 1, null)).error.getMsg());
        assertNotNull(TestSupport.call(api.codeLogin(PHONE, code, 1, null)).data);
        assertEquals("验证码错误", TestSupport.call(api.codeLogin(PHONE, code, 1, null)).error.getMsg());
        // Asking for a code for an unregistered phone fails with the "not registered" message.
        assertEquals("该手机号未注册", TestSupport.call(api.getMsgCode("13900000000")).error.getMsg());
    }

    @Test
    public void callWithoutValidTokenEndsInMinus99() {
        // With no stored user, and again with a token the server doesn't know, the call ends in
        // code -99.
        assertEquals(-99, TestSupport.call(api.getMyInfo()).error.getCode());
        UserEntity stale = new UserEntity();
        stale.setToken("stale");
        UserLocalManger.update(stale);
        assertEquals(-99, TestSupport.call(api.getMyInfo()).error.getCode());
    }
}
