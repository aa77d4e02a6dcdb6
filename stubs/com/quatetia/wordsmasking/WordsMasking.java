// Small working replacement for the chat word-masking library. It checks a text against the small
// list of sensitive words below: a blocking word shields the whole message; each masked word is
// replaced by as many '*' as it has characters. Matching ignores case.
package com.quatetia.wordsmasking;

public class WordsMasking {
    static final String[] BLOCKING_WORDS = {"cheat", "hack", "外挂", "代充"};
    static final String[] MASKED_WORDS = {"fuck", "shit", "damn", "傻逼"};

    private static ChatMaskingFilterCallback filterCallback;
    private static ChatMaskingShieldCallback shieldCallback;

    public static void setChatMessageMaskingCallback(ChatMaskingFilterCallback filter, ChatMaskingShieldCallback shield) {
        filterCallback = filter;
        shieldCallback = shield;
    }

    private static boolean matchesAt(String text, int index, String word) {
        return text.regionMatches(true, index, word, 0, word.length());
    }

    public static void chatMessageMasking(String text) {
        for (int i = 0; i < text.length(); i++) {
            for (String word : BLOCKING_WORDS) {
                if (matchesAt(text, i, word)) {
                    shieldCallback.OnShielded(text);
                    return;
                }
            }
        }
        StringBuilder masked = new StringBuilder(text);
        for (int i = 0; i < text.length(); i++) {
            for (String word : MASKED_WORDS) {
                if (matchesAt(text, i, word)) {
                    for (int j = i; j < i + word.length(); j++) masked.setCharAt(j, '*');
                }
            }
        }
        filterCallback.OnFiltered(masked.toString());
    }
}
