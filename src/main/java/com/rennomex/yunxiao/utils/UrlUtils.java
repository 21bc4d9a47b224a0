/*
 * Turns each http, https or ftp address found in text into a blue link without underline that
 * opens the address through an ACTION_VIEW intent when tapped.
 */
package com.rennomex.yunxiao.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本中的网址处理
 */
public class UrlUtils {

    /**
     * An address runs from the scheme and :// up to the first character outside the allowed set,
     * such as a space or a Chinese character.
     */
    private static final Pattern URL_PATTERN = Pattern.compile("(http|https|ftp)://[a-zA-Z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+");

    /**
     * 文本中的网址标为蓝色链接，点击用浏览器打开
     *
     * @param content
     * @return
     */
    public static SpannableStringBuilder formatUrlString(String content) {
        SpannableStringBuilder sp = new SpannableStringBuilder(StringUtils.nullStrToEmpty(content));
        if (StringUtils.isEmpty(content)) {
            return sp;
        }
        Matcher matcher = URL_PATTERN.matcher(content);
        while (matcher.find()) {
            // The url is captured as final so that each span opens its own match when tapped.
            final String url = matcher.group();
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    widget.getContext().startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // 0xFF3F7BC4 is an opaque blue; the default underline of ClickableSpan is
                    // turned off.
                    ds.setColor(0xFF3F7BC4);
                    ds.setUnderlineText(false);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }
}
