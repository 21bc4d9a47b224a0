/*
 * Pins the text helpers the screens use: blank and empty checks, null-safe equality, password,
 * mobile and alias rules, guardian codes, placeholders for missing values, class names, HTML
 * joining and whitespace removal. It also covers JSON shape and image-size parameters. Each test
 * calls static methods directly with inputs on both sides of a rule, and no Android runtime is
 * needed.
 */
package com.rennomex.yunxiao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

/**
 * The text rules of StringUtils and JsonUtils that screens rely on.
 */
public class StringUtilsTest {

    @Test
    public void blankCountsSpacesButEmptyDoesNot() {
        // isBlank counts whitespace-only text as blank, while isEmpty treats a single space as
        // content.
        assertTrue(StringUtils.isBlank(" \t"));
        assertFalse(StringUtils.isEmpty(" "));
        assertTrue(StringUtils.isEmpty(null));
        // The literal text "null" counts as blank for isBlanks.
        assertTrue(StringUtils.isBlanks("null"));
        assertFalse(StringUtils.isBlanks("A"));
    }

    @Test
    public void equalsTreatsTwoNullsAsEqual() {
        assertTrue(StringUtils.isEquals(null, null));
        assertFalse(StringUtils.isEquals(null, "1"));
        assertFalse(StringUtils.isEquals("1", null));
        assertTrue(StringUtils.isEquals("1", "1"));
    }

    @Test
    public void safePasswordNeedsBothLettersAndDigitsOnly() {
        assertTrue(StringUtils.isLetterOrDigit("abc123"));
        // Letters only and digits only both fail, and an underscore fails even alongside letters
        // and digits.
        assertFalse(StringUtils.isLetterOrDigit("abcdef"));
        assertFalse(StringUtils.isLetterOrDigit("123456"));
        assertFalse(StringUtils.isLetterOrDigit("abc_123"));
    }

    @Test
    public void mobileNumberIsElevenDigitsStartingWith1() {
        assertTrue(StringUtils.isMobileNO("13812345678"));
        // Ten digits, a leading 2 and a second digit of 2 all fail, so starting with 1 is not
        // enough.
        assertFalse(StringUtils.isMobileNO("1381234567"));
        assertFalse(StringUtils.isMobileNO("23812345678"));
        assertFalse(StringUtils.isMobileNO("12812345678"));
    }

    @Test
    public void guardianCodesBecomeRelations() {
        assertEquals("爸爸", StringUtils.relationTrans("G1"));
        assertEquals("外婆", StringUtils.relationTrans("G5"));
        assertEquals("外公", StringUtils.relationTrans("G6"));
        // G0 is not one of the named relations and falls to the catch-all text.
        assertEquals("其他", StringUtils.relationTrans("G0"));
    }

    @Test
    public void missingValuesShowAsEmptyOrZanWu() {
        assertEquals("", StringUtils.nullStrToEmpty(null));
        // Non-string values become their text, so 3 becomes "3".
        assertEquals("3", StringUtils.nullStrToEmpty(3));
        assertEquals("", StringUtils.nullStrToEmptyString("null"));
        assertEquals("暂无", StringUtils.nullStrToEmptyStringZanWu("null"));
        assertEquals("暂无", StringUtils.nullStrToEmptyStringZanWu(null));
        assertEquals("5分", StringUtils.nullStrToEmptyStringZanWu("5分"));
    }

    @Test
    public void classNameJoinsGradeAndClassSkippingNull() {
        assertEquals("一年级1班", StringUtils.getClassGradeName("一年级", "1班"));
        // A null grade is skipped, leaving only the second part.
        assertEquals("爸爸", StringUtils.getClassGradeName(null, "爸爸"));
    }

    @Test
    public void htmlTransAppendsOptionsToBody() {
        assertEquals("1.题<br>A.3<br>B.4",
                StringUtils.htmlTrans("1.题", Arrays.asList("<br>A.3", "<br>B.4")));
    }

    @Test
    public void replaceBlankRemovesAllWhitespace() {
        assertEquals("ab", StringUtils.replaceBlank(" a\r\n\tb "));
        assertEquals("", StringUtils.replaceBlank(null));
    }

    @Test
    public void pushAliasAllowsOnlyTheListedCharacters() {
        assertTrue(StringUtils.isValidTagAndAlias("user_01"));
        assertTrue(StringUtils.isValidTagAndAlias("学校A"));
        assertFalse(StringUtils.isValidTagAndAlias("user 01"));
        assertFalse(StringUtils.isValidTagAndAlias("a-b"));
    }

    @Test
    public void onlyObjectsAndArraysAreGoodJson() {
        assertTrue(JsonUtils.isGoodJson("{\"message\":\"x\"}"));
        assertTrue(JsonUtils.isGoodJson("[1]"));
        // A gateway error page, truncated JSON and the empty string all fail.
        assertFalse(JsonUtils.isGoodJson("504 Gateway Time-out"));
        assertFalse(JsonUtils.isGoodJson("{\"a\":"));
        assertFalse(JsonUtils.isGoodJson(""));
    }

    @Test
    public void cropAddsSizeOnlyToWebAddresses() {
        // Width and height are added as w and h, joined with & when a query already exists; a
        // single size is used for both.
        assertEquals("http://h/a.jpg?w=200&h=150", CropImageUtils.CropImage("http://h/a.jpg", 200, 150));
        assertEquals("http://h/a.jpg?x=1&w=80&h=80", CropImageUtils.CropImage("http://h/a.jpg?x=1", 80));
        // A local path is returned unchanged.
        assertEquals("/sdcard/a.jpg", CropImageUtils.CropImage("/sdcard/a.jpg", 80));
        assertEquals("", CropImageUtils.CompressImage(""));
    }
}
