// Stand-in for the Easemob chat SDK 2.x (com.easemob), which is not served: chat kept in memory.
package com.easemob.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits a text into tokens: each Chinese character becomes one token whose target is its pinyin in
 * capitals (ICU's Han-Latin names transliteration, as Android's own contacts use), and each run of
 * other characters one token whose target is the text itself. Spaces separate tokens and are dropped.
 */
public class HanziToPinyin {

    private static HanziToPinyin sInstance;

    private final Transliterator transliterator =
            Transliterator.getInstance("Han-Latin/Names; Latin-Ascii; Any-Upper");

    public static class Token {
        /** The pinyin of a Chinese character, or the text of any other token. */
        public String target;

        Token(String target) {
            this.target = target;
        }
    }

    public static synchronized HanziToPinyin getInstance() {
        if (sInstance == null) {
            sInstance = new HanziToPinyin();
        }
        return sInstance;
    }

    public synchronized ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        StringBuilder other = new StringBuilder();
        int i = 0;
        while (i < input.length()) {
            int cp = input.codePointAt(i);
            i += Character.charCount(cp);
            if (Character.isWhitespace(cp)) {
                addToken(tokens, other);
            } else if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                addToken(tokens, other);
                tokens.add(new Token(transliterator.transliterate(new String(Character.toChars(cp)))));
            } else {
                other.appendCodePoint(cp);
            }
        }
        addToken(tokens, other);
        return tokens;
    }

    private static void addToken(ArrayList<Token> tokens, StringBuilder text) {
        if (text.length() > 0) {
            tokens.add(new Token(text.toString()));
            text.setLength(0);
        }
    }
}
