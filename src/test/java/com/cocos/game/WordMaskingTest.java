/*
 * Checks the answers to CheckWordMasking. Masked words come back as one star per letter whatever
 * their case, and clean or empty text comes back unchanged. A blocking word sets isShielded and
 * returns the text as it was sent.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class WordMaskingTest extends ScriptTestBase {

    @Test
    public void textComesBackWithMaskedWordsStarred() throws Exception {
        assertEquals(List.of("_on_word_masking_ret {\"word\":\"hello there\",\"isShielded\":false}"),
                call("CheckWordMasking", "hello there"));
        assertEquals(List.of("_on_word_masking_ret {\"word\":\"you **** fool, ****\",\"isShielded\":false}"),
                call("CheckWordMasking", "you damn fool, DAMN"));
        assertEquals(List.of("_on_word_masking_ret {\"word\":\"\",\"isShielded\":false}"),
                call("CheckWordMasking", ""));
    }

    @Test
    public void blockingWordShieldsTheWholeText() throws Exception {
        // Once the text is shielded nothing is starred, not even "damn", which is masked in the
        // other test.
        assertEquals(List.of("_on_word_masking_ret {\"word\":\"damn, selling hack tools\",\"isShielded\":true}"),
                call("CheckWordMasking", "damn, selling hack tools"));
    }
}
