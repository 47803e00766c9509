/*
 * Stand-in for the app's backend (not the real service): accounts. One-key registration, SMS and
 * voice login codes (written to System.out as an SMS gateway would send them), login by mobile and
 * code, tokens, logout, password, email captcha (written to System.out as a mail would carry it),
 * deactivation, stat logs, push and location registration, and OSS upload tokens.
 */
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

final class AccountApi {
    private static final Random RANDOM = new Random();
    private static final String[] FIRST = {"Sunny", "Lucky", "Happy", "Misty", "Silver", "Quiet", "Brave", "Gentle"};
    private static final String[] LAST = {"Cloud", "River", "Star", "Maple", "Breeze", "Wave", "Fox", "Lark"};

    private AccountApi() {
    }

    static void register(Router r) {
        r.post("api/log/v1/active", AccountApi::log);
        r.post("api/log/v1/choose_oneKey_reg", AccountApi::log);
        r.get("api/log/v1/to_index", AccountApi::log);
        r.get("api/log/v1/pay_icept", AccountApi::log);
        r.post("api/user/v1/regConfig", AccountApi::regConfig);
        r.post("api/user/v1/getSmsCode", c -> sendCode(c, "SMS"));
        r.post("api/user/v1/getVmsCode", c -> sendCode(c, "VOICE"));
        r.put("api/user/v2/login/mobile", AccountApi::loginByMobile);
        r.get("api/user/v1/getNickname/{gender}", AccountApi::fetchNickname);
        r.put("api/user/v1/sign_up/oneKey", AccountApi::signUp);
        r.post("api/user/v1/verifySmsCode", AccountApi::verifySmsCode);
        r.delete("api/user/v1/logout", AccountApi::logout);
        r.put("api/user/v1/pwd/reset", AccountApi::resetPwd);
        r.put("api/user/v1/pwd/forgot", AccountApi::forgotPwd);
        r.post("api/user/v1/check", c -> {
            if (!checkPwd(c.me(), c.str("pwd"))) throw Call.info("The password is wrong");
            return true;
        });
        r.put("api/user/v1/deactivate", AccountApi::deactivate);
        r.put("api/3rd/v1/email/captcha", AccountApi::fetchCaptcha);
        r.post("api/user/v1/email/captcha", AccountApi::verifyEmailCaptcha);
        r.put("api/user/v1/email", AccountApi::changeEmail);
        r.put("api/user/v1/email/v", AccountApi::emailVerify);
        r.post("api/user/v1/push_reg", AccountApi::pushReg);
        r.post("api/user/v1/lbs_location", AccountApi::registerLbs);
        r.get("api/other/v1/ossToken", AccountApi::ossToken);
    }

    private static Object log(Call c) {
        State.User u = c.meOrNull();
        JsonObject entry = c.body.deepCopy();
        entry.addProperty("uid", u == null ? null : u.id);
        entry.addProperty("time", System.currentTimeMillis());
        c.state.logs.add(entry);
        return true;
    }

    private static Object regConfig(Call c) {
        return Call.o("hideOneKeyReg", c.state.hideOneKeyReg);
    }

    private static Object sendCode(Call c, String channel) {
        String mobile = c.required("mobile");
        State.Code code = newCode(c, mobile, mobile, "LOGIN");
        System.out.println("[" + channel + " gateway] to " + mobile + ": your " + c.str("appName")
                + " verification code is " + code.code + " (valid 10 minutes)");
        return true;
    }

    private static State.Code newCode(Call c, String key, String target, String cate) {
        State.Code code = new State.Code();
        code.code = String.format("%06d", RANDOM.nextInt(1_000_000));
        code.target = target;
        code.cate = cate;
        code.expires = System.currentTimeMillis() + 10 * 60_000;
        c.state.codes.put(key, code);
        return code;
    }

    /** Checks a code without spending it; a wrong or expired code answers a message. */
    private static State.Code checkCode(Call c, String key, String given) {
        State.Code code = c.state.codes.get(key);
        if (code == null || given == null || !code.code.equals(given.trim()) || code.expires < System.currentTimeMillis()) {
            throw Call.info("Wrong or expired verification code");
        }
        return code;
    }

    private static Object loginByMobile(Call c) {
        String mobile = c.required("mobile");
        checkCode(c, mobile, c.str("code"));
        State.User u = c.state.byMobile(mobile);
        if (u == null) {
            // Not registered yet: the code stays valid for the one-key registration that follows.
            return Call.o("needReg", true, "mobile", mobile, "slogan", "--");
        }
        c.state.codes.remove(mobile);
        c.state.issueToken(u);
        return Views.login(c, u);
    }

    private static Object fetchNickname(Call c) {
        String name = FIRST[RANDOM.nextInt(FIRST.length)] + LAST[RANDOM.nextInt(LAST.length)] + (10 + RANDOM.nextInt(90));
        java.util.Calendar birth = java.util.Calendar.getInstance();
        birth.add(java.util.Calendar.YEAR, -(20 + RANDOM.nextInt(15)));
        birth.set(java.util.Calendar.DAY_OF_YEAR, 1 + RANDOM.nextInt(365));
        return Call.o("nickname", name, "birth", birth.getTimeInMillis(), "year", birth.get(java.util.Calendar.YEAR),
                "month", birth.get(java.util.Calendar.MONTH), "day", birth.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static Object signUp(Call c) {
        String mobile = c.str("mobile");
        if (mobile != null && !mobile.isEmpty()) {
            checkCode(c, mobile, c.str("code"));
            if (c.state.byMobile(mobile) != null) throw Call.info("This mobile number is already registered");
            c.state.codes.remove(mobile);
        }
        State.User u = c.state.newUser();
        u.name = c.required("nickname");
        u.gender = c.str("gender") == null ? "MALE" : c.str("gender");
        u.role = "MALE".equals(u.gender) ? "DADDY" : "BABY";
        u.birthday = c.str("birth");
        u.deviceId = c.str("deviceId");
        u.mobile = mobile == null || mobile.isEmpty() ? null : mobile;
        c.state.issueToken(u);
        System.out.println("[account] registered " + u.id + " " + u.name);
        return Views.login(c, u);
    }

    private static Object verifySmsCode(Call c) {
        State.User u = c.me();
        String mobile = c.required("mobile");
        checkCode(c, mobile, c.str("code"));
        State.User owner = c.state.byMobile(mobile);
        if (owner != null && owner != u) throw Call.info("This mobile number belongs to another account");
        c.state.codes.remove(mobile);
        u.mobile = mobile;
        return mobile;
    }

    private static Object logout(Call c) {
        State.User u = c.me();
        c.state.tokens.remove(u.token);
        u.token = null;
        return true;
    }

    private static Object resetPwd(Call c) {
        State.User u = c.me();
        if (!checkPwd(u, c.str("originalPwd"))) throw Call.info("The original password is wrong");
        u.pwd = c.required("newPwd");
        return Views.login(c, u);
    }

    /** The email captcha of the FORGOT category stands in for the original password. */
    private static Object forgotPwd(Call c) {
        State.User u = c.me();
        String key = u.id + ":FORGOT";
        checkCode(c, key, c.str("captcha"));
        u.pwd = c.required("newPwd");
        c.state.codes.remove(key);
        return Views.login(c, u);
    }

    /** An account that never set a password takes any original password once. */
    private static boolean checkPwd(State.User u, String pwd) {
        return u.pwd == null || u.pwd.equals(pwd);
    }

    private static Object deactivate(Call c) {
        State.User u = c.me();
        System.out.println("[account] deactivated " + u.id + " reasons " + c.arr("indexs") + " feedback " + c.str("feedback"));
        c.state.tokens.remove(u.token);
        c.state.users.remove(u.id);
        return true;
    }

    private static Object fetchCaptcha(Call c) {
        State.User u = c.me();
        String email = c.required("email");
        String cate = c.required("cate");
        State.Code code = newCode(c, u.id + ":" + cate, email, cate);
        System.out.println("[mail] to " + email + ": your email verification code is " + code.code);
        return true;
    }

    private static Object verifyEmailCaptcha(Call c) {
        State.User u = c.me();
        String cate = c.required("cate");
        State.Code code = checkCode(c, u.id + ":" + cate, c.str("captcha"));
        return Call.o("cate", code.cate);
    }

    /** Spends the code that verifyEmailCaptcha checked: the address it went to is verified. */
    private static Object emailVerify(Call c) {
        State.User u = c.me();
        String key = u.id + ":" + c.required("cate");
        State.Code code = checkCode(c, key, c.str("captcha"));
        c.state.codes.remove(key);
        u.email = code.target;
        u.emailVerified = true;
        return true;
    }

    private static Object changeEmail(Call c) {
        State.User u = c.me();
        if (!checkPwd(u, c.str("pwd"))) throw Call.info("The password is wrong");
        State.Code code = checkCode(c, u.id + ":CHANGE_EMAIL", c.str("captcha"));
        if (!code.target.equals(c.str("email"))) throw Call.info("The code was sent to another address");
        c.state.codes.remove(u.id + ":CHANGE_EMAIL");
        u.email = code.target;
        u.emailVerified = false;
        return Views.login(c, u);
    }

    private static Object pushReg(Call c) {
        c.me().pushId = c.str("pushId");
        return true;
    }

    private static Object registerLbs(Call c) {
        State.User u = c.me();
        u.lat = c.dbl("lat");
        u.lng = c.dbl("lng");
        if (c.str("city") != null) u.city = c.str("city");
        if (c.str("province") != null) u.state = c.str("province");
        return u.city == null ? "" : u.city;
    }

    private static Object ossToken(Call c) {
        c.me();
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // A host name, not the IP: the OSS SDK sends no Host header for an IP endpoint.
        return Call.o("accessKeyId", "STS." + State.newId(), "accessKeySecret", State.newId(),
                "securityToken", UUID.randomUUID().toString(), "expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000)),
                "bucket", "oss", "endpoint", c.base.replace("127.0.0.1", "localhost") + "/oss/");
    }
}
