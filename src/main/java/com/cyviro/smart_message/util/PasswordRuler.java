/*
 * Validates a password, returning an empty string when it passes or is empty, else a message for
 * the first rule it fails.
 */
package com.cyviro.smart_message.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.StringUtils;

public class PasswordRuler {
    public static String isInvalidPwd(String pwd) {
        if (StringUtils.isEmpty(pwd)) {
            return "";
        } else if (pwd.length() < 8) {
            return "密码不足8位，请重新设置密码";
        } else if (pwd.length() > 16) {
            return "密码要小于16位，请重新设置密码";
        } else {
            // Besides needing 8 to 16 non-space characters, the lookaheads reject a password made
            // of one character class only, so abcdefgh fails and abcd1234 passes.
            Pattern pattern = Pattern.compile("^(?![A-Z]+$)(?![a-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{8,16}$");
            Matcher matcher = pattern.matcher(pwd);
            if (!matcher.matches()) {
                return "密码需要8~16位包含至少两种字符组成";
            }
        }
        return "";
    }
}
