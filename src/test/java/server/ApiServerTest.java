package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The API server replacement (stubs/server) over plain HTTP, as the app's Retrofit client talks to it:
 * envelope, session header, computed balances.
 */
public class ApiServerTest {

    private static ApiServer server;

    /** The envelope of the last call, and the token header it carried. */
    private JsonObject env;
    private String token;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void loginThenSessionCall() throws Exception {
        call("POST", "api/auth/login", null, "mobile", "13800000001", "password", "123456");
        assertEquals(200, env.get("code").getAsInt());
        assertEquals(2, env.getAsJsonObject("data").get("login_type").getAsInt());
        String session = token;
        assertNotNull(session);

        call("GET", "api/auth/user_info", session);
        assertEquals(200, env.get("code").getAsInt());
        assertEquals("100001", env.getAsJsonObject("data").get("no").getAsString());

        call("GET", "api/auth/user_info", "not-a-session");
        assertEquals(401, env.get("code").getAsInt());

        call("POST", "team/group_login", null, "mobile", "13900000001", "password", "agency888");
        assertEquals(1, env.getAsJsonObject("data").get("login_type").getAsInt());
        call("POST", "team/group/top_data", token);
        assertEquals(200, env.get("code").getAsInt());
    }

    @Test
    public void wrongPasswordAnswersWithMessage() throws Exception {
        call("POST", "api/auth/login", null, "mobile", "13800000001", "password", "wrong-password");
        assertTrue(env.get("code").getAsInt() != 200);
        assertEquals("error", env.get("status").getAsString());
        assertEquals("密码错误，请重新输入", env.get("message").getAsString());
    }

    @Test
    public void smsCodeRegistersOnce() throws Exception {
        call("POST", "api/auth/send_reg_sms", null, "mobile", "13700000009");
        String code = server.lastSmsCode("13700000009");
        assertNotNull(code);
        call("POST", "api/auth/register", null, "mobile", "13700000009", "code", code, "password", "abc123",
                "password_confirmation", "abc123", "invite_code", "DY1001", "name", "测试");
        assertEquals(200, env.get("code").getAsInt());
        call("POST", "api/auth/login", null, "mobile", "13700000009", "password", "abc123");
        assertEquals(200, env.get("code").getAsInt());
    }

    @Test
    public void signInRaisesBalance() throws Exception {
        call("POST", "api/auth/login", null, "mobile", "13800000002", "password", "123456");
        String session = token;
        BigDecimal before = balance(session);

        call("GET", "api/sign/today", session);
        assertEquals(200, env.get("code").getAsInt());
        BigDecimal amount = new BigDecimal(env.getAsJsonObject("data").get("amount").getAsString());
        assertTrue(amount.signum() > 0);
        assertEquals(before.add(amount), balance(session));

        call("GET", "api/sign/today", session);
        assertEquals(400, env.get("code").getAsInt());
    }

    @Test
    public void withdrawalLowersBalanceAndIsRecorded() throws Exception {
        call("POST", "api/auth/login", null, "mobile", "13800000001", "password", "123456");
        String session = token;
        call("GET", "api/withdrawal_mode/list", session);
        String alipayId = env.getAsJsonObject("data").getAsJsonObject("alipay").get("id").getAsString();
        BigDecimal before = balance(session);

        call("POST", "api/withdrawal", session, "withdrawal_mode_id", alipayId, "amount", "5.00", "money_id", "3");
        assertEquals(200, env.get("code").getAsInt());
        assertEquals(before.subtract(new BigDecimal("5.00")), balance(session));

        call("GET", "api/withdrawal?state=0&page=1", session);
        JsonObject row = env.getAsJsonObject("data").getAsJsonObject("list").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("5.00", row.get("amount").getAsString());
    }

    private BigDecimal balance(String session) throws Exception {
        call("GET", "api/auth/user_info", session);
        return new BigDecimal(env.getAsJsonObject("data").get("balance").getAsString());
    }

    private void call(String method, String path, String session, String... form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (session != null) c.setRequestProperty("token", session);
        if (form.length > 0) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        }
        token = c.getHeaderField("token");
        env = new JsonParser().parse(new String(bo.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
